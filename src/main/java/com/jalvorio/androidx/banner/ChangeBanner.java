/*
 * Wraps a ViewPager that it creates itself and stacks an Indicator view above it in the same
 * FrameLayout. One listener on the pager fans every page event out, first to the indicator and
 * then to each added OnPageChangeListener. A GestureDetector fed from dispatchTouchEvent turns
 * single taps into OnBannerClick. The auto loop is one Runnable, mLoopTask, posted on this view's
 * handler. start always removes it before posting, so at most one step is pending. stop, a
 * touch-down and detaching from the window all remove it. Setters return this so calls can be
 * chained.
 */
package com.jalvorio.androidx.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.comm.Indicator;
import com.jalvorio.androidx.comm.OnPageChangeListener;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The mall's banner: a pager of pictures and videos (from a MediaVideoBannerAdapter) with an
 * indicator over its bottom edge. Tapping a page tells the OnBannerListener its index; page
 * changes go to the indicator and to every OnPageChangeListener added, with the index of the
 * page. With auto loop on (the default) it moves to the next page every
 * {@link #DEFAULT_LOOP_TIME} ms, going round; the mall turns that off and lets a
 * BannerVideoManager choose when to move, so that a video can play to its end.
 */
public class ChangeBanner extends FrameLayout {

    public static final long DEFAULT_LOOP_TIME = 3000;

    private final ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private Indicator mIndicator;
    private int mIndicatorGravity = Gravity.CENTER_HORIZONTAL;
    private final List<OnPageChangeListener> mPageListeners = new ArrayList<>();
    private OnBannerListener mBannerListener;
    private boolean mAutoLoop = true;
    private long mLoopTime = DEFAULT_LOOP_TIME;
    private final GestureDetector mTapDetector;

    /**
     * Moves to the next page and reposts itself, and the modulo wraps the last page back to the
     * first. For example, with 3 pages, page 2 goes to page 0. If auto loop was turned off, or
     * only one page or none remains, the task stops reposting.
     */
    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            int count = getItemCount();
            if (mAutoLoop && count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
                postDelayed(this, mLoopTime);
            }
        }
    };

    public ChangeBanner(@NonNull Context context) {
        this(context, null);
    }

    public ChangeBanner(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeBanner(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // A generated id gives the pager a unique id, which a View needs for its state to be saved
        // and restored.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mIndicator != null) {
                    mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
                // A copy is iterated so that a listener may add or remove listeners during the
                // call without a ConcurrentModificationException.
                for (OnPageChangeListener listener : new ArrayList<>(mPageListeners)) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.onPageSelected(position);
                }
                for (OnPageChangeListener listener : new ArrayList<>(mPageListeners)) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mIndicator != null) {
                    mIndicator.onPageScrollStateChanged(state);
                }
                for (OnPageChangeListener listener : new ArrayList<>(mPageListeners)) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Reports the page showing at the time of the tap. With no pages there is no call.
                if (mBannerListener != null && getItemCount() > 0) {
                    mBannerListener.OnBannerClick(getCurrentItem());
                }
                return false;
            }
        });
    }

    /**
     * Whether the banner moves on by itself every loop time.
     */
    public ChangeBanner isAutoLoop(boolean autoLoop) {
        mAutoLoop = autoLoop;
        // Turning auto loop on restarts the delay from now. Turning it off removes any pending
        // step.
        if (autoLoop) {
            start();
        } else {
            stop();
        }
        return this;
    }

    public ChangeBanner setLoopTime(long loopTime) {
        // Applies from the next post onward. A step already pending keeps its old delay.
        mLoopTime = loopTime;
        return this;
    }

    /**
     * Shows the adapter's pages from the first one.
     */
    public ChangeBanner setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        // Returns to page 0 without animation, so a new adapter always starts from its first page.
        mViewPager.setCurrentItem(0, false);
        if (adapter != null) {
            // Keeps every page alive. With n pages the limit is n-1, so all pages stay built, e.g.
            // 4 pages give a limit of 3. The limit is at least 1 when there is one page or none.
            // Pages, and any video in them, are therefore not destroyed and rebuilt as the banner
            // moves.
            mViewPager.setOffscreenPageLimit(Math.max(1, adapter.getCount() - 1));
        }
        if (mIndicator != null) {
            mIndicator.onPageChanged(getItemCount(), getCurrentItem());
        }
        // Restarts the loop for the new page count. With one page or none, start only stops it.
        start();
        return this;
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Puts the indicator over the bottom edge of the banner, replacing any earlier one.
     */
    public ChangeBanner setIndicator(Indicator indicator) {
        if (mIndicator != null) {
            removeView(mIndicator.getIndicatorView());
        }
        mIndicator = indicator;
        if (indicator != null) {
            indicator.getIndicatorConfig().setGravity(mIndicatorGravity);
            View view = indicator.getIndicatorView();
            // A view can have only one parent, and addView would throw IllegalStateException if
            // the view were still attached elsewhere.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, indicatorLayoutParams(indicator));
            // Brought up to date with the current count and page, since the indicator may be set
            // after the adapter.
            indicator.onPageChanged(getItemCount(), getCurrentItem());
        }
        return this;
    }

    /**
     * Where the indicator sits along the bottom edge (Gravity.LEFT, CENTER_HORIZONTAL, RIGHT).
     */
    public ChangeBanner setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        if (mIndicator != null) {
            mIndicator.getIndicatorConfig().setGravity(gravity);
            mIndicator.getIndicatorView().setLayoutParams(indicatorLayoutParams(mIndicator));
        }
        return this;
    }

    private LayoutParams indicatorLayoutParams(Indicator indicator) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | (indicator.getIndicatorConfig().getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK));
        lp.bottomMargin = indicator.getIndicatorConfig().getBottomMargin();
        return lp;
    }

    public ChangeBanner setOnBannerListener(OnBannerListener listener) {
        mBannerListener = listener;
        return this;
    }

    public ChangeBanner addOnPageChangeListener(OnPageChangeListener listener) {
        // A null or already added listener is ignored, so each listener is called once per event.
        if (listener != null && !mPageListeners.contains(listener)) {
            mPageListeners.add(listener);
        }
        return this;
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mPageListeners.remove(listener);
    }

    public int getItemCount() {
        // 0 without an adapter, which keeps the loop, the tap handling and the indicator idle.
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentItem(int position, boolean smoothScroll) {
        mViewPager.setCurrentItem(position, smoothScroll);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Starts the auto loop, if it is on.
     */
    public void start() {
        stop();
        if (mAutoLoop && getItemCount() > 1) {
            postDelayed(mLoopTask, mLoopTime);
        }
    }

    public void stop() {
        removeCallbacks(mLoopTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event is fed to the detector, and its result is ignored, so the pager still
        // receives every event.
        mTapDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        // The auto loop waits while the user holds the banner.
        if (action == MotionEvent.ACTION_DOWN) {
            stop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // ACTION_CANCEL is handled too, so a gesture taken over by a parent still restarts the
            // loop.
            start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching restarts the loop and detaching stops it, so no step is posted while the view
        // is off the window.
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}

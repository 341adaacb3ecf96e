/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout, the 1.x layout of the
 * "SmartRefreshLayout" pull-to-refresh library (not served by any registry). Written from this
 * app's calls and layouts. It wraps one content view (given in XML or added later) and builds on
 * androidx SwipeRefreshLayout for the pull: a pull from the top, while the content cannot scroll
 * further up, refreshes; reaching the end of the content (scrolling to its end, or dragging up
 * where it cannot scroll further down) loads more. A ClassicsFooter under the content shows a
 * running load-more. Refresh and load-more can be switched off; after
 * finishLoadMoreWithNoMoreData nothing more is loaded until the next refresh starts or
 * resetNoMoreData is called.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * This class builds on SwipeRefreshLayout and its spinner, while the library's SmartRefreshLayout
 * is its own ViewGroup that moves the content and draws the header and footer as the user pulls.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    /** How long "no more data" stays under the content after a load-more is refused, in ms. */
    private static final long NO_MORE_DATA_SHOWN_MS = 1000;

    private final View mSpinnerView;
    private final int mTouchSlop;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    // Named in full: the simple name means SwipeRefreshLayout's own listener inside this class.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mLoading;
    private boolean mNoMoreData;
    private boolean mContentCouldScrollDown;
    private float mDownY;
    private boolean mDragTriedLoadMore;

    private final Runnable mHideNoMoreData = new Runnable() {
        @Override
        public void run() {
            if (!mLoading && mFooter != null) {
                mFooter.setVisibility(GONE);
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    View scrollable = findScrollable();
                    if (scrollable == null) {
                        return;
                    }
                    boolean canScrollDown = scrollable.canScrollVertically(1);
                    // The content has just been scrolled to its end.
                    if (mContentCouldScrollDown && !canScrollDown) {
                        tryLoadMore();
                    }
                    mContentCouldScrollDown = canScrollDown;
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SwipeRefreshLayout adds its spinner as the first child.
        mSpinnerView = getChildCount() > 0 ? getChildAt(0) : null;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A header or footer given in XML is taken out of the content.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                removeViewAt(i);
                mHeader = (ClassicsHeader) child;
            } else if (child instanceof ClassicsFooter) {
                removeViewAt(i);
                setRefreshFooter((ClassicsFooter) child);
            }
        }
    }

    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        mHeader = header;
        return this;
    }

    public RefreshLayout setRefreshFooter(ClassicsFooter footer) {
        if (mFooter == footer) {
            return this;
        }
        boolean shown = mFooter != null && mFooter.getVisibility() == VISIBLE;
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        if (footer != null) {
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            footer.showState(mNoMoreData && !mLoading);
            footer.setVisibility(shown ? VISIBLE : GONE);
            // Added after the content: SwipeRefreshLayout takes its first child other than the
            // spinner as the content.
            super.addView(footer, -1, generateDefaultLayoutParams());
        }
        return this;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Content added later still goes before the footer.
        if (mFooter != null && child != mFooter && mFooter.getParent() == this) {
            int footerIndex = indexOfChild(mFooter);
            if (index < 0 || index > footerIndex) {
                index = footerIndex;
            }
        }
        super.addView(child, index, params);
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        if (mFooter != null) {
            mFooter.setVisibility(GONE);
        }
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        showNoMoreData();
        return this;
    }

    /** Lets more be loaded again, as a refresh does, for a list started over without one. */
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    /** A pull from the top is refused while refresh is off or the content can scroll up. */
    @Override
    public boolean canChildScrollUp() {
        if (!mEnableRefresh) {
            return true;
        }
        View scrollable = findScrollable();
        if (scrollable != null) {
            return scrollable.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragTriedLoadMore = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up where the content cannot scroll further down.
                if (!mDragTriedLoadMore && mDownY - ev.getY() > mTouchSlop && !contentCanScrollDown()) {
                    mDragTriedLoadMore = true;
                    tryLoadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = getContent();
        if (mFooter == null || mFooter.getVisibility() == GONE || content == null) {
            return;
        }
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        mFooter.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        int contentHeight = Math.max(0, height - mFooter.getMeasuredHeight());
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getContent();
        if (mFooter == null || mFooter.getVisibility() == GONE || content == null) {
            return;
        }
        // The content keeps its top and the footer goes under it.
        int contentTop = content.getTop();
        int contentBottom = contentTop + content.getMeasuredHeight();
        content.layout(content.getLeft(), contentTop, content.getLeft() + content.getMeasuredWidth(), contentBottom);
        mFooter.layout(getPaddingLeft(), contentBottom, getPaddingLeft() + mFooter.getMeasuredWidth(),
                contentBottom + mFooter.getMeasuredHeight());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        removeCallbacks(mHideNoMoreData);
        super.onDetachedFromWindow();
    }

    private void startRefresh() {
        if (mRefreshListener == null) {
            setRefreshing(false);
            return;
        }
        // A refresh starts the list over, so more can be loaded again.
        mNoMoreData = false;
        mLoading = false;
        if (mFooter != null) {
            mFooter.setVisibility(GONE);
        }
        mRefreshListener.onRefresh(this);
    }

    private void tryLoadMore() {
        if (!isEnabled() || !mEnableLoadMore || mLoadMoreListener == null || mLoading || isRefreshing()) {
            return;
        }
        if (mNoMoreData) {
            showNoMoreData();
            return;
        }
        mLoading = true;
        removeCallbacks(mHideNoMoreData);
        ClassicsFooter footer = ensureFooter();
        footer.showState(false);
        footer.setVisibility(VISIBLE);
        mLoadMoreListener.onLoadMore(this);
    }

    private void showNoMoreData() {
        if (!mEnableLoadMore) {
            return;
        }
        ClassicsFooter footer = ensureFooter();
        footer.showState(true);
        footer.setVisibility(VISIBLE);
        removeCallbacks(mHideNoMoreData);
        postDelayed(mHideNoMoreData, NO_MORE_DATA_SHOWN_MS);
    }

    private ClassicsFooter ensureFooter() {
        if (mFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        return mFooter;
    }

    private boolean contentCanScrollDown() {
        View scrollable = findScrollable();
        return scrollable != null && scrollable.canScrollVertically(1);
    }

    /** The wrapped content: the first child that is neither the spinner nor the footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mSpinnerView && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    /** The view that scrolls inside the content (the content itself when nothing in it does). */
    private View findScrollable() {
        View content = getContent();
        if (content == null) {
            return null;
        }
        View scrollable = findScrollable(content);
        return scrollable != null ? scrollable : content;
    }

    private static View findScrollable(@NonNull View view) {
        if (view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * A horizontal adapter-backed strip with one number behind it: mScroll, where position × (item
 * width + spacing) centers that item. Drags change mScroll directly. Flings, taps and releases
 * start a Scroller animation to a target item, run frame by frame by mScrollRunnable. That
 * runnable snaps to the target and selects it at the end. layoutChildren places the views for the
 * visible positions plus one extra on each side, moving views between mActiveViews and the
 * mRecycled pool. Selection changes go through the base class's posted notification.
 */
package com.jalvorio.androidx.ecogallery;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of items (film posters) with the selected one in the middle. Dragging moves
 * the strip; when it is let go, or after a fling, it comes to rest with the nearest item in the
 * middle, and that item becomes the selection. Tapping an item scrolls it to the middle and
 * selects it. Item views are reused: those that leave the screen are handed back to the adapter
 * as convertView. All items are taken to be as wide as the first one measured.
 */
public class EcoGallery extends EcoGalleryAdapterView<Adapter> {

    /**
     * The default gap between items, converted to pixels in the constructor.
     */
    private static final int DEFAULT_SPACING_DP = 10;
    /**
     * Length in milliseconds of each animated move to an item.
     */
    private static final int SCROLL_DURATION = 250;

    private Adapter mAdapter;
    /**
     * Any change or invalidation of the adapter's data rebuilds every view and clamps the
     * selection.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            handleDataChanged();
        }

        @Override
        public void onInvalidated() {
            handleDataChanged();
        }
    };

    private int mSpacing;
    /**
     * Stays 0 until an item has been measured. Until then a step is only the spacing.
     */
    private int mItemWidth = 0;
    /**
     * How far the strip is scrolled: 0 puts item 0 in the middle, one step puts item 1 there.
     */
    private float mScroll = 0;
    /**
     * Views on screen, by position.
     */
    private final SparseArray<View> mActiveViews = new SparseArray<>();
    /**
     * Views off screen, waiting to be reused.
     */
    private final List<View> mRecycled = new ArrayList<>();

    /**
     * Animates mScroll between two whole-pixel values. mSettling is true while that animation
     * runs.
     */
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    private boolean mSettling = false;
    /**
     * Item the strip is moving to after a fling, a tap or a let-go.
     */
    private int mTargetPosition = INVALID_POSITION;

    /**
     * Each frame copies the Scroller's position into mScroll, lays out and posts itself again.
     * When the Scroller finishes, the target item is selected.
     */
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                mScroll = mScroller.getCurrX();
                layoutChildren();
                postOnAnimation(this);
            } else {
                mSettling = false;
                if (mTargetPosition != INVALID_POSITION) {
                    // Snaps to the exact item position, because startScroll was given rounded
                    // whole pixels.
                    mScroll = mTargetPosition * step();
                    selectPosition(mTargetPosition);
                    mTargetPosition = INVALID_POSITION;
                    layoutChildren();
                }
            }
        }
    };

    public EcoGallery(Context context) {
        this(context, null);
    }

    public EcoGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcoGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SPACING_DP,
                getResources().getDisplayMetrics());
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureListener());
        // Drawing-order support must be on, or getChildDrawingOrder is never consulted.
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Gap between two items, in pixels.
     */
    public void setSpacing(int spacing) {
        mSpacing = spacing;
        requestLayout();
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter stops notifying this view before it is replaced.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        // Views and pooled views from the old adapter are dropped, so they are never offered to
        // the new adapter as convertView.
        removeAllViewsInLayout();
        mActiveViews.clear();
        mRecycled.clear();
        mItemWidth = 0;
        // With the selection reset, handleDataChanged selects item 0 of the new data.
        mSelectedPosition = INVALID_POSITION;
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataSetObserver);
        }
        // This also runs for a null adapter, which counts as 0 items and clears the selection.
        handleDataChanged();
    }

    private void handleDataChanged() {
        // Any animation is stopped because its target may no longer exist.
        stopScrolling();
        int count = getCount();
        // Views may now show other items: all are made again.
        for (int i = 0; i < mActiveViews.size(); i++) {
            mRecycled.add(mActiveViews.valueAt(i));
        }
        mActiveViews.clear();
        removeAllViewsInLayout();
        if (count == 0) {
            mSelectedPosition = INVALID_POSITION;
            mScroll = 0;
        } else {
            // Example: item 7 is selected and the count drops to 5, so item 4 is selected and
            // centered.
            int position = mSelectedPosition < 0 ? 0 : Math.min(mSelectedPosition, count - 1);
            mSelectedPosition = position;
            mScroll = position * step();
        }
        // The listener hears of it later, only if the position or its row id differs from what it
        // last heard.
        checkSelectionChanged();
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        // Returns null when the selected item has no view on screen.
        return mSelectedPosition < 0 ? null : mActiveViews.get(mSelectedPosition);
    }

    @Override
    public void setSelection(int position) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Out-of-range positions are clamped. The strip jumps there without animation.
        position = Math.max(0, Math.min(position, count - 1));
        stopScrolling();
        mScroll = position * step();
        selectPosition(position);
        requestLayout();
    }

    /**
     * Only views on screen are marked here. Views added later are marked in layoutChildren.
     */
    private void selectPosition(int position) {
        mSelectedPosition = position;
        for (int i = 0; i < mActiveViews.size(); i++) {
            mActiveViews.valueAt(i).setSelected(mActiveViews.keyAt(i) == position);
        }
        checkSelectionChanged();
    }

    /**
     * Example: items 300 px wide with 30 px spacing give a step of 330.
     */
    private float step() {
        return mItemWidth + mSpacing;
    }

    /**
     * Example: 5 items with a step of 330 allow scrolling up to 1320, which centers the last item.
     */
    private float maxScroll() {
        return Math.max(0, (getCount() - 1) * step());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is always taken from the spec, whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childHeight = 0;
        if (getCount() > 0) {
            // One item, the selected one or else item 0, decides the item width and this view's
            // wrap height.
            int position = mSelectedPosition >= 0 ? mSelectedPosition : 0;
            View sample = mActiveViews.get(position);
            boolean borrowed = sample == null;
            if (borrowed) {
                // A view is borrowed from the adapter when none is on screen, and added to the
                // pool after measuring.
                sample = obtainView(position);
            }
            // An unspecified height is passed as 0. measureItem treats 0 as having no height
            // limit.
            measureItem(sample, width, heightMode == MeasureSpec.UNSPECIFIED ? 0 : height);
            updateItemWidth(sample.getMeasuredWidth());
            childHeight = sample.getMeasuredHeight();
            if (borrowed) {
                mRecycled.add(sample);
            }
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            int wanted = childHeight + getPaddingTop() + getPaddingBottom();
            // Example: a 200 px item with 10 px padding top and bottom wants 220. Under AT_MOST
            // 180 it gets 180.
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Widths of 0 are ignored. When the width changes and no animation is running, mScroll is
     * recomputed so the selected item stays centered.
     */
    private void updateItemWidth(int width) {
        if (width > 0 && width != mItemWidth) {
            mItemWidth = width;
            if (mSelectedPosition >= 0 && !mSettling) {
                mScroll = mSelectedPosition * step();
            }
        }
    }

    private void measureItem(View child, int parentWidth, int parentHeight) {
        LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
            child.setLayoutParams(lp);
        }
        int innerWidth = Math.max(0, parentWidth - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, parentHeight - getPaddingTop() - getPaddingBottom());
        int widthSpec = itemSpec(lp.width, innerWidth);
        // With no parent height, a fixed item height is exact and any other height is unlimited.
        int heightSpec = parentHeight > 0 ? itemSpec(lp.height, innerHeight)
                : (lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        child.measure(widthSpec, heightSpec);
    }

    /**
     * A fixed size is exact, MATCH_PARENT is exactly the available space, and WRAP_CONTENT is at
     * most that space.
     */
    private static int itemSpec(int size, int available) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        } else if (size == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /**
     * Pooled views are taken from the end of the list. The adapter may reuse the one passed or
     * return a new one.
     */
    private View obtainView(int position) {
        View convertView = mRecycled.isEmpty() ? null : mRecycled.remove(mRecycled.size() - 1);
        return mAdapter.getView(position, convertView, this);
    }

    /**
     * Puts on screen the items the current scroll shows, reusing the views of those it no longer
     * shows.
     */
    private void layoutChildren() {
        int count = getCount();
        // Nothing is placed before this view has a width.
        if (count == 0 || getWidth() == 0) {
            return;
        }
        float step = step();
        float centerX = getWidth() / 2f;
        int first;
        int last;
        // A step of 0 (no measured width and no spacing) would make the division meaningless, so
        // only the selected item is shown.
        if (step <= 0) {
            first = last = Math.max(0, mSelectedPosition);
        } else {
            // Example: width 1080 (center 540), step 330, mScroll 660. Then first = floor(120/330)
            // − 1 = −1, which is clamped to 0, and last = ceil(1200/330) + 1 = 5.
            first = (int) Math.floor((mScroll - centerX) / step) - 1;
            last = (int) Math.ceil((mScroll + centerX) / step) + 1;
        }
        first = Math.max(0, first);
        last = Math.min(count - 1, last);

        // Views of items no longer shown go back to the pool.
        for (int i = mActiveViews.size() - 1; i >= 0; i--) {
            int position = mActiveViews.keyAt(i);
            if (position < first || position > last) {
                View view = mActiveViews.valueAt(i);
                removeViewInLayout(view);
                mActiveViews.removeAt(i);
                mRecycled.add(view);
            }
        }

        int innerTop = getPaddingTop();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int position = first; position <= last; position++) {
            View child = mActiveViews.get(position);
            if (child == null) {
                child = obtainView(position);
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = generateDefaultLayoutParams();
                }
                // addViewInLayout attaches the view without asking for another layout pass while
                // this one is running.
                addViewInLayout(child, -1, lp, true);
                mActiveViews.put(position, child);
                measureItem(child, getWidth(), getHeight());
            } else if (child.isLayoutRequested()) {
                measureItem(child, getWidth(), getHeight());
            }
            // Every laid-out view may update the shared item width, so all positions use the width
            // last measured.
            updateItemWidth(child.getMeasuredWidth());
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Example: at mScroll 660 with step 330, item 2's center is 540 + 660 − 660 = 540, the
            // middle of a 1080 px view.
            float itemCenter = centerX + position * step() - mScroll;
            int left = Math.round(itemCenter - childWidth / 2f);
            int top = innerTop + (innerHeight - childHeight) / 2;
            child.layout(left, top, left + childWidth, top + childHeight);
            child.setSelected(position == mSelectedPosition);
        }
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The selected item is drawn last, over its neighbours.
        View selected = getSelectedView();
        // If nothing selected is on screen, children are drawn in their normal order.
        int selectedIndex = selected == null ? -1 : indexOfChild(selected);
        if (selectedIndex < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return selectedIndex;
        }
        // Example: with 4 children and the selected one at index 1, the drawing order is 0, 2, 3,
        // 1.
        return i >= selectedIndex ? i + 1 : i;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Sideways drags belong to the strip, not to the item views.
        return mGestureDetector.onTouchEvent(ev) && ev.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0) {
            return super.onTouchEvent(event);
        }
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // When the finger lifts and no animation was started by a fling or tap, the strip moves to
        // the nearest item. Example: mScroll 500 with step 330 is 1.52, which rounds to item 2.
        // Math.max(1f, …) avoids dividing by 0.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !mSettling) {
            scrollToPosition(Math.round(mScroll / Math.max(1f, step())));
        }
        // Returning true on a down event keeps the rest of the gesture coming to this view.
        return handled || action == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }

    private void stopScrolling() {
        // The callback is removed first so no frame of the stopped animation runs afterwards.
        removeCallbacks(mScrollRunnable);
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        mSettling = false;
        mTargetPosition = INVALID_POSITION;
    }

    /**
     * Moves the strip until the item at position is in the middle, then selects it.
     */
    private void scrollToPosition(int position) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        position = Math.max(0, Math.min(position, count - 1));
        stopScrolling();
        // The Scroller takes whole pixels, so both ends are rounded here and the runnable corrects
        // any rounding when it finishes.
        int from = Math.round(mScroll);
        int to = Math.round(position * step());
        mTargetPosition = position;
        mSettling = true;
        mScroller.startScroll(from, 0, to - from, 0, SCROLL_DURATION);
        postOnAnimation(mScrollRunnable);
    }

    /**
     * Returns the first on-screen item whose bounds contain the point, in this view's coordinates.
     */
    private int positionAt(float x, float y) {
        for (int i = 0; i < mActiveViews.size(); i++) {
            View child = mActiveViews.valueAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return mActiveViews.keyAt(i);
            }
        }
        return INVALID_POSITION;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch freezes the strip where it is. The selection stays unchanged until the
            // finger lifts.
            stopScrolling();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (getParent() != null) {
                // Keeps ancestors, such as a vertical scroller, from taking over the drag once it
                // has started.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // A positive distanceX (the finger moving left) moves the strip toward later items.
            // The value is clamped between item 0 and the last item.
            mScroll = Math.max(0, Math.min(maxScroll(), mScroll + distanceX));
            layoutChildren();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The strip carries on about a quarter of a second at the fling's speed.
            float projected = mScroll - velocityX / 4f;
            scrollToPosition(Math.round(projected / Math.max(1f, step())));
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap outside every item returns false and does nothing.
            int position = positionAt(e.getX(), e.getY());
            if (position != INVALID_POSITION) {
                scrollToPosition(position);
                return true;
            }
            return false;
        }
    }
}

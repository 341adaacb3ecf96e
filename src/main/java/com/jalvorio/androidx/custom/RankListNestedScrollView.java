/*
 * Makes this scroll view and a list nested inside its content share one vertical drag. Upward
 * drags and flings are taken by this view until the list's block reaches stickScrollY; any other
 * scroll is left to NestedScrollView. stickScrollY finds that block by walking up from the list,
 * then subtracts the header height set through setLl_head_countdowntime_height. The result is
 * clamped to contentScrollRange.
 */
package com.jalvorio.androidx.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

/**
 * Scroll view of the rank list page. The countdown header floats over its top edge; below the
 * page's head sits the block with the tabs and the goods lists. When the user drags a list
 * upwards, this view scrolls first, until that block reaches the bottom of the floating header,
 * and only then lets the list scroll. Dragging down, the list returns to its top before the page
 * scrolls back.
 */
public class RankListNestedScrollView extends NestedScrollView {

    /**
     * Height of the floating countdown header, in pixels; 0 until the page has measured it.
     */
    private int ll_head_countdowntime_height = 0;

    public RankListNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public RankListNestedScrollView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankListNestedScrollView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Should be called once the header is measured. While the height is 0, the block is held
     * against this view's top edge instead of under the header.
     */
    public void setLl_head_countdowntime_height(int height) {
        this.ll_head_countdowntime_height = height;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // A positive dy is an upward drag. Example: stick point 500, scrollY 480, dy 50. Then left
        // is 20, this view scrolls by 20, and consumed[1] = 20 leaves the other 30 for the list.
        if (dy > 0) {
            int left = stickScrollY(target) - getScrollY();
            if (left > 0) {
                int step = Math.min(dy, left);
                scrollBy(0, step);
                consumed[1] = step;
                return;
            }
        }
        // Downward drags, and upward ones once the stick point is reached, get NestedScrollView's
        // default handling.
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // The older overload is routed to the touch type, so both paths follow the same rule.
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // An upward fling that starts before the stick point is taken over by this view. Returning
        // true keeps the list from flinging as well.
        if (velocityY > 0 && getScrollY() < stickScrollY(target)) {
            fling((int) velocityY);
            return true;
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    /**
     * The scroll position at which the block holding target sits right under the floating
     * header, never past the end of the content.
     */
    private int stickScrollY(View target) {
        // The range is worked out first because it is also the answer when there is no content, or
        // when target is not inside it.
        int range = contentScrollRange();
        if (getChildCount() == 0) {
            return range;
        }
        View content = getChildAt(0);
        // Walks up from the list to the child of the content view that holds it.
        View block = target;
        ViewParent parent = target.getParent();
        while (parent instanceof ViewGroup && parent != content) {
            block = (View) parent;
            parent = parent.getParent();
        }
        // The walk ended without reaching the content view, so target is not inside it.
        if (parent != content) {
            return range;
        }
        // Example: block top 600 and header 100 give 500, which is then clamped to between 0 and
        // the range.
        int stick = block.getTop() - ll_head_countdowntime_height;
        return Math.max(0, Math.min(stick, range));
    }

    private int contentScrollRange() {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = getChildAt(0);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int childSize = child.getHeight() + lp.topMargin + lp.bottomMargin;
        // Example: a 2000 px child with no margins in an 800 px view with no padding gives a range
        // of 1200.
        int parentSpace = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, childSize - parentSpace);
    }
}

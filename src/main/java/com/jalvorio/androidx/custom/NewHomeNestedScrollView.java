/*
 * Overrides the nested pre-scroll and pre-fling callbacks so this view moves before its nested
 * list does, with contentScrollRange telling how much of its own scroll is left.
 */
package com.jalvorio.androidx.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

/**
 * Scroll view of the new home page: a header (banner, search bar) above tabs and a pager of
 * lists. When the user drags a list upwards, this view scrolls first until the header is gone
 * and only then lets the list scroll; dragging down, the list scrolls back to its top first and
 * the header comes back after (NestedScrollView's own handling of what the list leaves over).
 */
public class NewHomeNestedScrollView extends NestedScrollView {

    public NewHomeNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public NewHomeNestedScrollView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewHomeNestedScrollView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // dy > 0 is an upward drag. Example: range 600, scrollY 550 and dy 80 give a step of 50;
        // this view reaches its end, consumed[1] is 50, and the list scrolls the remaining 30
        // itself.
        if (dy > 0) {
            int left = contentScrollRange() - getScrollY();
            if (left > 0) {
                int step = Math.min(dy, left);
                scrollBy(0, step);
                consumed[1] = step;
                return;
            }
        }
        // Downward drags, and upward ones once this view is at its end, go to NestedScrollView's
        // default handling.
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // Forwarding as a touch scroll gives callers of the older signature the same handling.
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // A fling upwards while the header still shows scrolls this view, not the list.
        if (velocityY > 0 && getScrollY() < contentScrollRange()) {
            fling((int) velocityY);
            // Returning true tells the list the fling has been taken, so the list does not fling
            // itself.
            return true;
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    /**
     * How far the content can scroll: its height beyond this view's own.
     */
    private int contentScrollRange() {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = getChildAt(0);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int childSize = child.getHeight() + lp.topMargin + lp.bottomMargin;
        int parentSpace = getHeight() - getPaddingTop() - getPaddingBottom();
        // The heights are 0 before layout, which makes the range 0 and sends every scroll to the
        // default handling until layout; max(0, …) covers content shorter than the view.
        return Math.max(0, childSize - parentSpace);
    }
}

/*
 * Splits each touch gesture between the list and one row. onInterceptTouchEvent records the row
 * and its menu width at ACTION_DOWN, and claims the gesture once the finger moves mostly sideways.
 * onTouchEvent then scrolls that row and, on release, starts the Scroller, whose frames
 * computeScroll applies to the row. flingView, menuWidth and the recorded touch points are shared
 * by all these steps, so the DOWN handling must run before any move is judged. dispatchTouchEvent,
 * the scroll-state callback, the detach callback and the adapter observer each close or forget the
 * open row.
 */
package com.jalvorio.androidx.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list whose rows slide left to uncover a menu (such as a delete button). A row is a
 * ViewGroup whose last child is the menu, laid out past the right edge; dragging a row sideways
 * scrolls it by up to the menu's width, and on release it opens fully or closes. Only one row is
 * open at a time: touching the list anywhere else, or scrolling it, closes the open row first.
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Release speed in pixels per second beyond which the direction of the fling decides between
     * open and closed, rather than how far the row is open.
     */
    private static final int SNAP_VELOCITY = 600;

    private final int touchSlop;
    private final Scroller scroller;
    /**
     * Obtained on the first event of a gesture and recycled at UP or CANCEL.
     */
    private VelocityTracker velocityTracker;

    /**
     * The row being dragged, or the one left open.
     */
    private ViewGroup flingView;
    /**
     * Width of the row's last child, taken at ACTION_DOWN; it is 0 when no row with at least two
     * children is under the finger, which blocks sliding.
     */
    private int menuWidth;
    /**
     * Set when the gesture is claimed for a row; while it is true, onTouchEvent moves the row
     * instead of the list.
     */
    private boolean isSliding;
    /**
     * True from a DOWN that closed the open row until that gesture's UP or CANCEL.
     */
    private boolean swallowGesture;
    private float firstX;
    private float firstY;
    private float lastX;

    public SlideRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        obtainVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a settle in progress where it is, so the finger picks the row
                // up at its current offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                firstX = lastX = x;
                firstY = y;
                View touched = findChildViewUnder(x, y);
                ViewGroup row = touched instanceof ViewGroup ? (ViewGroup) touched : null;
                if (row != null && row.getChildCount() >= 2) {
                    flingView = row;
                    menuWidth = row.getChildAt(row.getChildCount() - 1).getWidth();
                } else {
                    flingView = null;
                    menuWidth = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - firstX);
                float dy = Math.abs(y - firstY);
                // The move must pass the touch slop and be more sideways than vertical: with a
                // slop of 16, dx 20 and dy 10 slides the row, while dx 20 and dy 25 leaves the
                // gesture to the list.
                if (flingView != null && menuWidth > 0 && dx > touchSlop && dx > dy) {
                    isSliding = true;
                    // Returning true makes the list take the gesture: the child gets a CANCEL, and
                    // later events reach onTouchEvent.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (isSliding && flingView != null) {
            obtainVelocity(e);
            float x = e.getX();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving left gives a positive dx, which opens the row further, and the sum is
                    // kept between 0 and menuWidth. With scrollX 50, a 30px move left and a 60px
                    // menu, the row stops at 60.
                    int dx = (int) (lastX - x);
                    int target = Math.max(0, Math.min(menuWidth, flingView.getScrollX() + dx));
                    flingView.scrollTo(target, 0);
                    lastX = x;
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    int scrollX = flingView.getScrollX();
                    boolean open;
                    // A negative velocity is a fling to the left, which opens the row.
                    if (velocity < -SNAP_VELOCITY) {
                        open = true;
                    } else if (velocity > SNAP_VELOCITY) {
                        open = false;
                    } else {
                        // A slow release opens the row only when at least half the menu shows:
                        // with a 200px menu, an offset of 100 opens it and 99 closes it.
                        open = scrollX >= menuWidth / 2;
                    }
                    int to = open ? menuWidth : 0;
                    // The duration equals the distance in pixels, one millisecond per pixel, so
                    // settling 80px takes 80ms.
                    scroller.startScroll(scrollX, 0, to - scrollX, 0, Math.abs(to - scrollX));
                    // The redraw makes computeScroll run, which moves the row frame by frame.
                    invalidate();
                    isSliding = false;
                    releaseVelocity();
                    return true;
            }
            // Other actions during a slide, such as a second finger, are consumed.
            return true;
        }
        // Scrolling the list closes an open row.
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && flingView != null && flingView.getScrollX() != 0
                && Math.abs(e.getY() - firstY) > touchSlop) {
            closeMenu();
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset is true while the animation runs; each frame moves the row and asks
        // for another draw.
        if (scroller.computeScrollOffset() && flingView != null) {
            flingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Closes the open row, if there is one.
     */
    public void closeMenu() {
        if (flingView != null && flingView.getScrollX() != 0) {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            int scrollX = flingView.getScrollX();
            // Animates back to offset 0 at the same speed of one millisecond per pixel; flingView
            // is kept, so the row can be grabbed again.
            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
            invalidate();
        }
    }

    /**
     * Whether the row under a point is the open one; a menu tap must reach it.
     */
    private boolean isInOpenMenu(int x, int y) {
        if (flingView == null || flingView.getScrollX() == 0) {
            return false;
        }
        Rect rect = new Rect();
        // The hit rectangle is in the list's coordinates, like the event's, and covers the whole
        // row, so taps on the row's content pass through as well as taps on its menu.
        flingView.getHitRect(rect);
        return rect.contains(x, y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            swallowGesture = false;
            if (flingView != null && flingView.getScrollX() != 0
                    && !isInOpenMenu((int) ev.getX(), (int) ev.getY())) {
                // A touch outside the open row only closes it; the rest of that gesture is
                // dropped.
                closeMenu();
                swallowGesture = true;
            }
        }
        if (swallowGesture) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swallowGesture = false;
            }
            // Every event of a swallowed gesture is reported as handled without reaching the list
            // or its rows, so the touch that closes a row does not also click something.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            // Any drag of the list, however it began, closes the open row with the animation.
            closeMenu();
        }
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        // A recycled row must come back closed.
        if (child.getScrollX() != 0) {
            child.scrollTo(0, 0);
        }
        // Forgetting the detached row keeps later gestures and Scroller frames from moving a view
        // that may be rebound.
        if (child == flingView) {
            flingView = null;
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            // The observer moves with the adapter, so only the current adapter's changes close
            // rows, and the old adapter keeps no reference to this list.
            old.unregisterAdapterDataObserver(closeOnChange);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(closeOnChange);
        }
    }

    /**
     * When the rows change (a row deleted from its menu, a reload) the open row is shut at once,
     * since its view may now show another item.
     */
    private final AdapterDataObserver closeOnChange = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            closeNow();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            closeNow();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            closeNow();
        }
    };

    /**
     * Unlike closeMenu, snaps the row shut without animation and forgets it.
     */
    private void closeNow() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (flingView != null) {
            flingView.scrollTo(0, 0);
            flingView = null;
        }
    }

    /**
     * Every event seen while the gesture is judged or the row slides is added, so the velocity at
     * release covers the whole drag.
     */
    private void obtainVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void releaseVelocity() {
        if (velocityTracker != null) {
            // Recycling returns the tracker to the shared pool; the field is cleared so that the
            // next gesture obtains a new one.
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}

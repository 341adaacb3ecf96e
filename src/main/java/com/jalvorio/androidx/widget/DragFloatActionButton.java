/*
 * Handles every touch on a floating action button itself, to tell a tap from a drag. ACTION_DOWN
 * records the start point and stops the parent from intercepting. ACTION_MOVE turns the gesture
 * into a drag once either axis moves past the touch slop, then moves the button by each event's
 * raw delta, kept inside the parent. ACTION_UP either slides the button to the nearer side edge or
 * delivers a click. Raw screen coordinates are used because the view itself moves under the
 * finger.
 */
package com.jalvorio.androidx.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button the user can drag anywhere inside its parent. When let go it slides to
 * the nearer side edge. A touch that does not move past the touch slop is a click: it goes to the
 * listener given to {@link #setOnClickListener(OnClickListener)} of this class if there is one,
 * otherwise to the usual View click listener. Movement keeps the button inside the parent.
 */
public class DragFloatActionButton extends FloatingActionButton {

    /**
     * Told about taps that were not drags.
     */
    public interface OnClickListener {
        void onClick();
    }

    /**
     * Set through this class's own setOnClickListener overload; when set, it receives taps in
     * place of performClick.
     */
    private OnClickListener dragClickListener;
    /**
     * The distance in pixels a finger may wander and still count as a tap, taken from the device's
     * ViewConfiguration.
     */
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    /**
     * Position of the previous event; each move applies only the distance travelled since then.
     */
    private float lastRawX;
    private float lastRawY;
    private boolean isDrag;

    public DragFloatActionButton(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.dragClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDrag = false;
                downRawX = lastRawX = rawX;
                downRawY = lastRawY = rawY;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture once the finger starts
                    // moving.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture becomes a drag it stays one until the next ACTION_DOWN. For
                // example, with a 16 px slop a 10 px wobble is still a tap, while 20 px sideways
                // starts a drag.
                if (!isDrag && (Math.abs(rawX - downRawX) > touchSlop || Math.abs(rawY - downRawY) > touchSlop)) {
                    isDrag = true;
                    setPressed(false);
                }
                if (isDrag && getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) getParent();
                    // Adds the finger's movement since the last event to the current position. Raw
                    // coordinates stay steady while the view moves, which view-relative
                    // coordinates would not.
                    float x = getX() + rawX - lastRawX;
                    float y = getY() + rawY - lastRawY;
                    // Keeps the position between 0 and the parent's size minus the button's size.
                    // For example, in a 1080 px wide parent a 150 px button keeps x between 0 and
                    // 930.
                    x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                    y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
                    setX(x);
                    setY(y);
                }
                lastRawX = rawX;
                lastRawY = rawY;
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (isDrag) {
                    // A drag never counts as a click.
                    stickToSide();
                } else if (dragClickListener != null) {
                    dragClickListener.onClick();
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (isDrag) {
                    stickToSide();
                }
                return true;
        }
        // Any other action, such as a second finger going down, gets the default handling.
        return super.onTouchEvent(event);
    }

    /**
     * Slides the button to the left or right edge of the parent, whichever is nearer.
     */
    private void stickToSide() {
        if (!(getParent() instanceof View)) {
            return;
        }
        View parent = (View) getParent();
        // Compares the button's centre with the parent's centre; y stays where the drag ended. For
        // example, in a 1080 px parent a 150 px button at x=500 has its centre at 575, which is
        // not below 540, so it slides to x=930.
        float center = getX() + getWidth() / 2f;
        float target = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), target);
        animator.setDuration(250);
        animator.start();
    }
}

/*
 * Cycles through its children using ViewFlipper's own timer and slide animations. init sets the
 * interval, the in and out animations and auto start once. updateFlipping runs whenever a child is
 * added or removed and on attach; it starts the timer when there are two or more children and
 * stops it otherwise.
 */
package com.jalvorio.androidx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Shows its rows (such as "X** just ordered this") one at a time: every
 * {@link #FLIP_INTERVAL} ms the current row slides up and out while the next slides in from
 * below, going round. With a single row it just shows it.
 */
public class VerticalMarqueeLayout extends ViewFlipper {

    public static final int FLIP_INTERVAL = 3000;
    /**
     * Length of each slide, in milliseconds.
     */
    private static final long SLIDE_DURATION = 500;

    public VerticalMarqueeLayout(Context context) {
        super(context);
        init();
    }

    public VerticalMarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFlipInterval(FLIP_INTERVAL);
        // The Y values are fractions of the row's own height: the new row starts one height below
        // and the old one ends one height above, so both move up together.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setAutoStart(true);
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SLIDE_DURATION);
        return animation;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updateFlipping();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        updateFlipping();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With auto start, the super call starts the timer even for a single row; this call stops
        // it again.
        updateFlipping();
    }

    /**
     * Flips only while there is more than one row.
     */
    private void updateFlipping() {
        if (getChildCount() > 1) {
            if (!isFlipping()) {
                startFlipping();
            }
        } else if (isFlipping()) {
            stopFlipping();
        }
    }
}

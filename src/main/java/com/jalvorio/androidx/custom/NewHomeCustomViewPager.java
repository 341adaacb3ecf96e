/*
 * Changes only measuring: when the height is not fixed, it finds the tallest page and hands
 * ViewPager an exact height.
 */
package com.jalvorio.androidx.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the new home page's tabs, which sits inside the page's scroll view. A plain ViewPager
 * given a wrap_content height there measures to nothing; this one then takes the height of its
 * tallest page. With a fixed height it behaves as a ViewPager.
 */
public class NewHomeCustomViewPager extends ViewPager {

    public NewHomeCustomViewPager(@NonNull Context context) {
        super(context);
    }

    public NewHomeCustomViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An unspecified height lets each page report its full natural height; only the
                // pages currently attached as children are measured.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // With no children, or all of them zero high, the original spec passes on unchanged
            // and the pager measures as a ViewPager would.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

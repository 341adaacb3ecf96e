/*
 * Lays out a grid whose RecyclerView always measures to a fixed height of 150dp, converted to
 * pixels with the context that each constructor saves. The width spec is passed through unchanged,
 * and the content size and the incoming height spec are ignored.
 */
package com.jalvorio.androidx.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.util.DimensionConvert;

public class AutoGridLayoutManager extends GridLayoutManager {
    private int measuredWidth = 690;
    private int measuredHeight = 0;
    /**
     * This context is kept only so onMeasure can convert dp to pixels.
     */
    private Context context;

    public AutoGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.context = context;
    }

    public AutoGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.context = context;
    }

    public AutoGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * Because the superclass measurement is skipped, the measured height never grows or shrinks
     * with the number of items.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Fixed height of 150dp regardless of content
        setMeasuredDimension(widthSpec, DimensionConvert.dip2px(context,150f));
    }
}

/*
 * Adds fixed offsets to RecyclerView items. Each item gets left, right and bottom space, and top
 * space only in the first row. The size of that first row is the span count of a grid or staggered
 * grid layout, otherwise 1.
 */
package com.jalvorio.androidx.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Leaves the given space (in pixels) around every item of a list or grid: on the left, right and
 * bottom of each item, and on top of the items of the first row.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // getChildAdapterPosition can be negative (no position), for example for a view being
        // removed. Such a view gets no top space.
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
        }
        // With 2 spans, positions 0 and 1 get top space. Neighbouring items each add space, so the
        // gap between them is twice the space.
        outRect.top = (position >= 0 && position < spanCount) ? space : 0;
    }
}

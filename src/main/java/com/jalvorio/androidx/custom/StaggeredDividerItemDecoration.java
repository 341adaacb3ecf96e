/*
 * Gives each item of a grid or staggered grid horizontal offsets from its span index. Every column
 * gives up the same total width, so the columns stay equal. Items that span the whole width get no
 * offset, and a list with any other layout is treated as one column.
 */
package com.jalvorio.androidx.custom;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps for a two-column (or n-column) staggered list of goods: the given spacing in dp
 * between the columns, at both outer edges and below every item. Full-span rows (the list's
 * header and footer) get no gap.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public StaggeredDividerItemDecoration(Context context, int spacingDp) {
        // Converts dp to pixels, rounded to nearest. Example: 8 dp at density 2.75 is 22.0, plus
        // 0.5, truncated to 22.
        this.spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int spanCount;
        int spanIndex;
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) params;
            // Full-span items, such as header and footer rows, are left flush so they can fill the
            // width.
            if (lp.isFullSpan()) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            // The cast relies on the layout manager matching the type of the item's layout params.
            spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            spanIndex = lp.getSpanIndex();
        } else if (params instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) params;
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // A grid item covering every span is treated like a full-span row.
            if (lp.getSpanSize() == spanCount) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            spanIndex = lp.getSpanIndex();
        } else {
            spanCount = 1;
            spanIndex = 0;
        }
        // A negative span index is treated as the first column, so the arithmetic below stays in
        // range.
        if (spanIndex < 0) {
            spanIndex = 0;
        }
        // Each column gives up the same width: the outer edges get a full gap and the gap between
        // two columns is split between them.
        outRect.left = spacing - spanIndex * spacing / spanCount;
        outRect.right = (spanIndex + 1) * spacing / spanCount;
        outRect.top = 0;
        outRect.bottom = spacing;
    }
}

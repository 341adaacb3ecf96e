/*
 * Reserves space after each RecyclerView child and paints a filled rectangle dividerHeight pixels
 * thick into that space. getItemOffsets and onDraw both branch on the same orientation test, so
 * the gap they reserve and the strip they paint are always on the same side: the bottom when
 * orientation equals LinearLayoutManager.HORIZONTAL, the right side otherwise.
 */
package com.jalvorio.androidx.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a plain coloured line between the items of a RecyclerView. With orientation
 * LinearLayoutManager.HORIZONTAL the lines are horizontal, under each item of a vertical list;
 * with any other orientation (VERTICAL) they are vertical, to the right of each item of a horizontal list. The line's
 * thickness is given in pixels.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Compared only with LinearLayoutManager.HORIZONTAL; every other value, including ones that
     * are not real orientations, takes the right-side branch.
     */
    private final int orientation;
    private final int dividerHeight;
    /**
     * Built once in the constructor and reused for every rectangle on every frame; the context
     * argument is not kept.
     */
    private final Paint paint;

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The offset side must match the drawing side, or the line would be painted over the next
        // item instead of into the gap.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            drawHorizontalLines(c, parent);
        } else {
            drawVerticalLines(c, parent);
        }
    }

    /**
     * Spans the list's inner width between its paddings, and each strip starts at the child's
     * bottom edge plus its bottom margin. For example, a child ending at y=100 with a 10 px margin
     * and dividerHeight 2 gets a strip from y=110 to y=112.
     */
    private void drawHorizontalLines(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Visits only the children currently laid out, so the last visible item also gets a line.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            canvas.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }

    /**
     * Works like drawHorizontalLines turned sideways: each strip covers the full inner height and
     * starts at the child's right edge plus its right margin.
     */
    private void drawVerticalLines(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            canvas.drawRect(left, top, left + dividerHeight, bottom, paint);
        }
    }
}

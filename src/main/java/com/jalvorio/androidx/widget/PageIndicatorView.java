/*
 * Draws a centred row of small dots, one per page, with the selected page's dot in a second
 * colour. The owner calls initIndicator whenever the page count changes and setSelectedPage as the
 * current page moves. Both calls only store a number and ask for a redraw, and initIndicator also
 * asks for a new layout. onMeasure sizes the row from the count, and onDraw lays the dots out from
 * the measured width.
 */
package com.jalvorio.androidx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Row of dots under a PageRecyclerView: one dot per page, the current page's dot highlighted.
 * With a single page (or none) nothing is drawn.
 */
public class PageIndicatorView extends View {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never negative, because initIndicator clamps it; 0 or 1 leaves onDraw with nothing to draw.
     */
    private int pageCount = 0;
    /**
     * Stays within 0..pageCount-1 whenever pageCount is above 0, because setSelectedPage ignores
     * anything out of range.
     */
    private int selectedPage = 0;
    private float dotRadius;
    private float dotSpace;

    public PageIndicatorView(Context context) {
        super(context);
        init();
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        normalPaint.setColor(0xFFDDDDDD);
        selectedPaint.setColor(0xFFFF4A5A);
        // Radius and gap are converted from dp to pixels once, for the screen density the view was
        // created with.
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        dotSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    /**
     * Sets how many pages there are and selects the first.
     */
    public void initIndicator(int count) {
        pageCount = Math.max(0, count);
        // Selection always goes back to page 0, so a caller that wants to keep its place must call
        // setSelectedPage again afterwards.
        selectedPage = 0;
        requestLayout();
        invalidate();
    }

    public void setSelectedPage(int page) {
        // Out-of-range pages are dropped silently rather than clamped; with pageCount 0, every
        // call is ignored.
        if (page < 0 || page >= pageCount) {
            return;
        }
        selectedPage = page;
        invalidate();
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getSelectedPage() {
        return selectedPage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example with 3 pages, radius 3dp and gap 6dp: 3 × 6 + 2 × 6 = 30dp wide plus padding,
        // and 6 + 12 = 18dp tall plus padding.
        int wanted = (int) (pageCount * dotRadius * 2 + Math.max(0, pageCount - 1) * dotSpace)
                + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) (dotRadius * 2 + dotSpace * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount <= 1) {
            return;
        }
        float total = pageCount * dotRadius * 2 + (pageCount - 1) * dotSpace;
        // Starting at half the leftover width plus one radius centres the whole row, whatever
        // width the parent actually gave.
        float x = (getWidth() - total) / 2f + dotRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            canvas.drawCircle(x, y, dotRadius, i == selectedPage ? selectedPaint : normalPaint);
            // Each step moves one diameter plus one gap, matching the total used above.
            x += dotRadius * 2 + dotSpace;
        }
    }
}

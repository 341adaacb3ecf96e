/*
 * Draws a scaled-down copy of the attached SeatView on a translucent dark background, fitting the
 * map's scale-1 drawing into its own bounds with one uniform scale and centring it. It keeps no
 * seat state of its own: each draw asks the seat view for sizes, row and column ranges, seat
 * states and the part in view. The seat view invalidates it whenever the seats, the selection or
 * the map's position change.
 */
package com.jalvorio.androidx.widget.seatview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overview of a SeatView's hall: every seat as a small mark (sold, selected or free) and a frame
 * around the part of the hall the seat map shows now. It follows the seat map it is attached to
 * with SeatView.attachThumbnailView.
 */
public class SeatThumbnailView extends View {

    private SeatView mSeatView;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SeatThumbnailView(Context context) {
        super(context);
        init();
    }

    public SeatThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.FILL);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(SeatView.COLOR_SELECTED);
        // The frame line is one dp wide, but never thinner than one pixel.
        mFramePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    void setSeatView(SeatView seatView) {
        mSeatView = seatView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSeatView == null || mSeatView.getSeatData().isEmpty()) {
            return;
        }
        float contentWidth = mSeatView.contentWidth();
        float contentHeight = mSeatView.contentHeight();
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        canvas.drawColor(0x99000000);
        // For a 200x100 view and an 800x600 drawing, the scale is min(0.25, 0.167) = 0.167, which
        // gives a 133x100 copy centred with offsetX of about 33.
        float scale = Math.min(getWidth() / contentWidth, getHeight() / contentHeight);
        float offsetX = (getWidth() - contentWidth * scale) / 2f;
        float offsetY = (getHeight() - contentHeight * scale) / 2f;
        int rows = mSeatView.getMaxRow() - mSeatView.getMinRow() + 1;
        // Same layout as the seat map: columns across, rows down under the screen strip.
        float columnCell = contentWidth / Math.max(1, mSeatView.getMaxColumn() - mSeatView.getMinColumn() + 1);
        // columnCell equals the seat map's cell size, since contentWidth is the column count times
        // the cell, so screenStrip comes out as the height of the map's screen strip.
        float screenStrip = contentHeight - columnCell * rows;
        for (SeatData seat : mSeatView.getSeatData()) {
            float left = offsetX + (seat.column() - mSeatView.getMinColumn()) * columnCell * scale;
            float top = offsetY + (screenStrip + (seat.row() - mSeatView.getMinRow()) * columnCell) * scale;
            // Each mark is shrunk by 12% of a cell on every side, which leaves space between
            // neighbours.
            float inset = columnCell * scale * 0.12f;
            mRect.set(left + inset, top + inset, left + columnCell * scale - inset, top + columnCell * scale - inset);
            if (mSeatView.isSold(seat)) {
                mPaint.setColor(SeatView.COLOR_SOLD);
            } else if (mSeatView.isSelected(seat)) {
                mPaint.setColor(SeatView.COLOR_SELECTED);
            } else {
                mPaint.setColor(SeatView.COLOR_FREE);
            }
            canvas.drawRect(mRect, mPaint);
        }
        mSeatView.getVisibleContentRect(mRect);
        // The visible part is clamped to the drawing, so the frame stays inside the copy when the
        // map is panned or zoomed out past its edges.
        mRect.set(offsetX + Math.max(0, mRect.left) * scale, offsetY + Math.max(0, mRect.top) * scale,
                offsetX + Math.min(contentWidth, mRect.right) * scale, offsetY + Math.min(contentHeight, mRect.bottom) * scale);
        canvas.drawRect(mRect, mFramePaint);
    }
}

/*
 * Clips all image drawing to a rounded rectangle that covers the whole view. Each onDraw rebuilds
 * the reused path from the current width and height, clips a saved canvas, lets the image view
 * draw into it and then restores the canvas; the pixel radius is worked out once, when the view is
 * built.
 */
package com.jalvorio.androidx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view drawn with rounded corners (the pages use it for the filled part of progress bars,
 * whose width they set from the progress). The corner radius is 10dp, but never more than half
 * the shorter side, so a thin bar gets fully round ends.
 */
public class RoundCornerImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundCornerImageView(Context context) {
        super(context);
        init();
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Converts 10dp to pixels for this display; at a density of 3 this gives 30px.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        // For a 300x12 bar at density 3, min(30, 12 / 2) gives 6, so each end is a half circle.
        float r = Math.min(radius, Math.min(width, height) / 2f);
        clipPath.reset();
        rect.set(0, 0, width, height);
        clipPath.addRoundRect(rect, r, r, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so drawing done after onDraw is not
        // rounded.
        canvas.restoreToCount(save);
    }
}

/*
 * Draws its dots from an IndicatorConfig. ChangeBanner writes the page count and position into the
 * config through onPageChanged and onPageSelected, and onMeasure and onDraw read them back. Sizes
 * are set in dp once, at creation, and colors come from the config as it stands. Scroll offsets
 * are not used, so the highlight jumps to the new dot when a page is selected rather than sliding.
 */
package com.jalvorio.androidx.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalvorio.androidx.comm.Indicator;
import com.jalvorio.androidx.comm.IndicatorConfig;

/**
 * A row of dots, one per banner page; the current page's dot is larger and brighter. Hidden when
 * the banner has a single page.
 */
public class CircleIndicator extends View implements Indicator {

    private final IndicatorConfig config = new IndicatorConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        config.setNormalWidth(dp(5))
                .setSelectedWidth(dp(7))
                .setIndicatorSpace(dp(5))
                .setBottomMargin(dp(8));
        paint.setStyle(Paint.Style.FILL);
    }

    private int dp(float value) {
        // Truncates to whole pixels. For example, 5dp at a density of 2.75 is 13.75 px, which
        // becomes 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onPageChanged(int itemCount, int currentItem) {
        config.setIndicatorSize(itemCount);
        config.setCurrentPosition(currentItem);
        // GONE takes the row out of layout, which matches the 0x0 size onMeasure gives for one
        // page or none.
        setVisibility(itemCount > 1 ? VISIBLE : GONE);
        // requestLayout is needed because the width depends on the count, and invalidate redraws
        // the dots.
        requestLayout();
        invalidate();
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    @NonNull
    @Override
    public View getIndicatorView() {
        return this;
    }

    @Override
    public void onPageSelected(int position) {
        config.setCurrentPosition(position);
        // Only a redraw is needed, because the width does not depend on which dot is selected.
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = config.getIndicatorSize();
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        // Makes room for one selected dot, count-1 normal dots and count-1 spaces. For example, 4
        // pages with normal 5, selected 7 and space 5 px give 3*(5+5)+7 = 37 px. The measure specs
        // from the parent are not consulted.
        int width = (count - 1) * (config.getNormalWidth() + config.getIndicatorSpace()) + config.getSelectedWidth();
        int height = Math.max(config.getNormalWidth(), config.getSelectedWidth());
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        float centerY = getHeight() / 2f;
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = i == config.getCurrentPosition();
            // Each circle is drawn in a box of its own width, so the selected circle is larger,
            // and the next dot starts after it plus the space.
            int width = selected ? config.getSelectedWidth() : config.getNormalWidth();
            paint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            canvas.drawCircle(left + width / 2f, centerY, width / 2f, paint);
            left += width + config.getIndicatorSpace();
        }
    }
}

/*
 * Holds the settings one indicator is drawn from, with nothing computed here. Each setter stores
 * its value and returns the same object, so a config is built in one chained call such as new
 * IndicatorConfig().setIndicatorSize(n).setCurrentPosition(0). Getters hand back the stored values
 * unchanged. No setter checks its value, so out-of-range positions or negative sizes are kept as
 * given.
 */
package com.jalvorio.androidx.comm;

import android.view.Gravity;

/**
 * What an Indicator draws: how many pages there are, which one is current, where the indicator
 * sits in the banner (gravity along the bottom edge), and the size, spacing and colours of its
 * marks. Sizes are in pixels.
 */
public class IndicatorConfig {

    /**
     * Fields with no initial value start at 0, so size, spacing, widths and bottom margin are all
     * 0 until set.
     */
    private int indicatorSize;
    private int currentPosition;
    /**
     * Unless set, the indicator is centred horizontally.
     */
    private int gravity = Gravity.CENTER_HORIZONTAL;
    private int indicatorSpace;
    private int normalWidth;
    private int selectedWidth;
    /**
     * Colours are ARGB ints: normal marks default to white at alpha 0x88, partly see-through, and
     * the selected mark to opaque white.
     */
    private int normalColor = 0x88FFFFFF;
    private int selectedColor = 0xFFFFFFFF;
    /**
     * Gap between the indicator and the bottom edge of the banner.
     */
    private int bottomMargin;

    public int getIndicatorSize() {
        return indicatorSize;
    }

    public IndicatorConfig setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
        return this;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public IndicatorConfig setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public int getGravity() {
        return gravity;
    }

    public IndicatorConfig setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int getIndicatorSpace() {
        return indicatorSpace;
    }

    public IndicatorConfig setIndicatorSpace(int indicatorSpace) {
        this.indicatorSpace = indicatorSpace;
        return this;
    }

    public int getNormalWidth() {
        return normalWidth;
    }

    public IndicatorConfig setNormalWidth(int normalWidth) {
        this.normalWidth = normalWidth;
        return this;
    }

    public int getSelectedWidth() {
        return selectedWidth;
    }

    public IndicatorConfig setSelectedWidth(int selectedWidth) {
        this.selectedWidth = selectedWidth;
        return this;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public IndicatorConfig setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public IndicatorConfig setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public IndicatorConfig setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
        return this;
    }
}

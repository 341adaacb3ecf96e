/*
 * Callbacks for page selection, for scrolling with fractional and pixel offsets, and for scroll
 * state changes.
 */
package com.jalvorio.androidx.comm;

import androidx.annotation.Px;

public interface OnPageChangeListener {
    void onPageSelected(int position);

    //positionOffset :当前页面偏移的百分比
    //positionOffsetPixels: 当前页面偏移的像素位置
    void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels);

    void onPageScrollStateChanged(int state);
}

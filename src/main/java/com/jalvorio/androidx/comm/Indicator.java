/*
 * Extends the page-change callbacks with onPageChanged, which takes the item count and current
 * index, plus getters for its config and a non-null view.
 */
package com.jalvorio.androidx.comm;

import android.view.View;

import androidx.annotation.NonNull;

public interface Indicator extends OnPageChangeListener {
    void onPageChanged(int itemCount, int currentItem);
    IndicatorConfig getIndicatorConfig();
    @NonNull
    View getIndicatorView();
}

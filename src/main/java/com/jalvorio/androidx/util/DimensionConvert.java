/*
 * Converts dp to whole pixels for the current screen density.
 */
package com.jalvorio.androidx.util;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels.
 */
public class DimensionConvert {

    /** dp in pixels at the screen's density, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dp * density + 0.5f);
    }
}

/*
 * Stand-in for com.azhon.appupdate.utils.DensityUtil (the AppUpdate library), which no registry
 * serves. Written from this app's callers: turns density-independent pixels into pixels for the
 * screen's density.
 */
package com.azhon.appupdate.utils;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

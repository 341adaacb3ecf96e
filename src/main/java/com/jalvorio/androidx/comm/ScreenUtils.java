/*
 * Finds the height of an activity's content area and falls back step by step when layout has not
 * run yet.
 */
package com.jalvorio.androidx.comm;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Screen measures of an activity.
 */
public class ScreenUtils {

    /**
     * The height in pixels of the activity's content area (android.R.id.content). Before the first
     * layout it is the window's visible height, or else the screen height minus the status bar.
     */
    public static int getScreenContentHeight(Activity activity) {
        View content = activity.getWindow().findViewById(android.R.id.content);
        // getHeight() is 0 until the view has been laid out, as during onCreate, so the measured
        // height is used only when it is positive.
        if (content != null && content.getHeight() > 0) {
            return content.getHeight();
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int visible = frame.height();
        // The visible frame can be empty before the window is attached; the last fallback then
        // uses the screen height less the status bar.
        if (visible > 0) {
            return visible;
        }
        return activity.getResources().getDisplayMetrics().heightPixels - getStatusBarHeight(activity);
    }

    /** The status bar's height in pixels, 0 when the system does not tell it. */
    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the size is looked up only for
        // a positive id.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}

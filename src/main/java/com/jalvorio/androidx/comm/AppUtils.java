/*
 * Static helpers with no shared state: text for possibly-null values, two-decimal rounding,
 * toasts, dp-to-pixel conversion and banner height, a full-screen picture viewer, a location
 * prompt for web pages and status bar settings. bannerHeight builds on dp2px. The other helpers
 * stand alone, and each takes the Context or Activity it works on as a parameter.
 */
package com.jalvorio.androidx.comm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small helpers used all over the app: text of possibly-null values, rounding, toasts, sizes and
 * status bar looks.
 */
public class AppUtils {

    /** Width, in design pixels, of a full-width banner in the app's 750-pixel-wide design. */
    private static final float BANNER_DESIGN_WIDTH = 702f;

    /** Side margins of a banner (12 dp each side). */
    private static final float BANNER_SIDE_MARGINS_DP = 24f;

    /** The value as text; "" for null. */
    public static String toString(Object value) {
        // Without the check, String.valueOf would turn null into the four letters null; values
        // that are not null go through their own toString.
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Shows msg as a short toast. type tells what kind of news it is (0 plain, 1 success, 2 warning
     * or failure); every kind shows the same plain toast.
     */
    public static void ToastCustom(Context context, String msg, int type) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** value rounded half-up to two decimals (2.345 gives 2.35, 40 stays 40.0). */
    public static double formatDouble2(double value) {
        // BigDecimal.valueOf throws a NumberFormatException for NaN and infinities, so those
        // values come back unchanged.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // valueOf goes through Double.toString, so 2.345 is rounded as the decimal 2.345 and gives
        // 2.35; a BigDecimal built from the raw double would see a value just below it and give
        // 2.34.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** dp in pixels at the screen's density, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive sizes to the nearest pixel: 10 dp at density
        // 2.75 is 27.5, which becomes 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * The on-screen height in pixels of a banner whose picture is designHeight pixels high in the
     * 702-pixel-wide design: the banner spans the screen width less 12 dp on each side and keeps
     * the design's proportions.
     */
    public static int bannerHeight(Context context, int designHeight) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int bannerWidth = screenWidth - dp2px(context, BANNER_SIDE_MARGINS_DP);
        // Example: a screen 1080 px wide at density 3 gives margins of 72 px and a banner 1008 px
        // wide; a design height of 300 gives 300 × 1008 / 702 ≈ 430.8, rounded to 431.
        return Math.round(designHeight * bannerWidth / BANNER_DESIGN_WIDTH);
    }

    /** Shows the picture at url full screen over a black background; a tap closes it. */
    public static void show_dialog(Context context, String url) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Besides the back key, which cancels a Dialog by default, a tap anywhere on the picture
        // closes it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        // Glide fills the view once the picture has loaded, so the dialog opens at once and stays
        // black until then.
        Glide.with(context).load(url).into(imageView);
        dialog.show();
    }

    /**
     * A WebView client that asks the user before a page's origin gets the device location. The
     * false passed with the answer means it is not kept for later requests.
     */
    public static WebChromeClient askingForLocation(final Context context) {
        return new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Not cancelable, so neither the back key nor a touch outside can close the prompt
                // unanswered; one of the two buttons always calls back, and the page's request
                // always gets its answer.
                new AlertDialog.Builder(context)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setCancelable(false)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }
        };
    }

    /** Dark status bar icons and text, for pages with a light bar. */
    public static void bar_color(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // OR-ing keeps the other visibility flags; nothing here clears this flag again, and
        // StatusBarUtil.setStatusBarMode with dark false is what removes it.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** A transparent status bar with the page drawn under it. */
    public static void setbarTran(Activity activity) {
        Window window = activity.getWindow();
        // A translucent-status flag would stop setStatusBarColor from taking effect, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window to paint the bar colour at
        // all.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN puts the content under the bar, and LAYOUT_STABLE keeps the insets the
        // same when the bar shows or hides.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}

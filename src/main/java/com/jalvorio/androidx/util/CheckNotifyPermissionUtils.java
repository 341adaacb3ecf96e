/*
 * Checks whether this app may post notifications and opens the system page where the user can
 * allow them.
 */
package com.jalvorio.androidx.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may show notifications, and the way to the system page that allows them.
 */
public class CheckNotifyPermissionUtils {

    /** True when the user lets this app show notifications. */
    public static boolean checkNotifyPermission(Context context) {
        // NotificationManagerCompat gives this answer on all API levels, including those before
        // notification channels existed.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the system's notification settings of this app (on older systems, the app's details
     * page). Nothing happens when the system has no such page.
     */
    public static void tryJumpNotifyPage(Context context) {
        Intent intent;
        // The per-app notification settings action exists from API 26. Older systems get the app
        // details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // An activity started from a context that is not an Activity, such as the application,
        // needs NEW_TASK or the start can throw.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}

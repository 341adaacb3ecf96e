/*
 * Stand-in for android.support.v4.content.PermissionChecker of the old Android support library
 * (com.android.support, which no registry here serves). The grantor library (2.5) was built against
 * the support library and calls it; this hands the call on to androidx's PermissionChecker, as the
 * jetified library would.
 */
package android.support.v4.content;

import android.content.Context;

import androidx.annotation.NonNull;

public final class PermissionChecker {

    private PermissionChecker() {
    }

    /** Whether the app holds the permission (PERMISSION_GRANTED) or not. */
    public static int checkSelfPermission(@NonNull Context context, @NonNull String permission) {
        return androidx.core.content.PermissionChecker.checkSelfPermission(context, permission);
    }
}

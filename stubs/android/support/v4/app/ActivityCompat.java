/*
 * Stand-in for android.support.v4.app.ActivityCompat of the old Android support library
 * (com.android.support, which no registry here serves), for the grantor library (2.5) built against
 * it: hands the call on to androidx's ActivityCompat, as the jetified library would.
 */
package android.support.v4.app;

import android.app.Activity;

import androidx.annotation.NonNull;

public class ActivityCompat {

    protected ActivityCompat() {
    }

    /** Asks the user for the permissions; the answer comes to the activity's onRequestPermissionsResult. */
    public static void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}

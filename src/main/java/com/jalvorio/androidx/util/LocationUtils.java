/*
 * Provides the device location through one shared AMap location client and starts driving
 * navigation in the AMap or Baidu map app. The first getInstance creates the client and requests a
 * single fix. The listener keeps the latest successful fix, and each showLocation returns the best
 * position known so far while requesting another. The navigation methods check that the target app
 * is installed, build its URI and start it with an intent restricted to that package.
 */
package com.jalvorio.androidx.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * The device's location, through the AMap location service, and navigation to a place in the
 * AMap (高德) or Baidu map apps.
 *
 * The service answers later, on the main looper, so showLocation() gives the last position it has
 * had, or before its first answer (which the first getInstance() asks for) the device's last known
 * position.
 */
public class LocationUtils {

    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    /**
     * The single instance lives for the process and keeps the application context taken from the
     * first caller.
     */
    private static LocationUtils instance;

    private final AMapLocationClient client;
    private Location lastLocation;

    private LocationUtils(Context context) {
        // The application context keeps the long-lived client from holding on to an Activity.
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // With once-location, each startLocation produces a single answer instead of continuous
        // updates, which is why showLocation starts it again.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only a position (error code 0) replaces the last one; a failure keeps it.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    lastLocation = aMapLocation;
                }
            }
        });
        client.startLocation();
    }

    /**
     * Synchronized so that two threads cannot create two clients.
     */
    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * The last position the service has given, or before its first answer the device's last known
     * position; null when there is none. Each call also asks the service for a fresh position, for
     * the calls that follow.
     */
    public Location showLocation() {
        // A call made right after the first getInstance usually finds lastLocation null and falls
        // back to the last known location, which can also be null.
        Location location = lastLocation != null ? lastLocation : client.getLastKnownLocation();
        // The fresh fix arrives later and benefits only later calls, not this return value.
        client.startLocation();
        return location;
    }

    /** True when the app with this package name is installed. */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Lookup with flags 0 only tests whether the package exists; a missing package throws
            // NameNotFoundException, which gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts driving navigation in the AMap app to the place name at lat/lng (AMap coordinates);
     * without the app, says so.
     */
    public static void opengd(Context context, String name, String lat, String lng) {
        if (!isAvilible(context, AMAP_PACKAGE)) {
            Toast.makeText(context, "请先安装高德地图", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name is URI-encoded because it may hold Chinese text or '&'. The coordinates are
        // inserted exactly as given.
        Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng
                + "&dname=" + Uri.encode(name == null ? "" : name) + "&dev=0&t=0");
        startMapApp(context, uri, AMAP_PACKAGE);
    }

    /**
     * Starts driving navigation in the Baidu map app to the place name at lat/lng (given in AMap
     * coordinates, which Baidu reads as gcj02); without the app, says so.
     */
    public static void openbd(Context context, String name, String lat, String lng) {
        if (!isAvilible(context, BAIDU_MAP_PACKAGE)) {
            Toast.makeText(context, "请先安装百度地图", Toast.LENGTH_SHORT).show();
            return;
        }
        // coord_type tells Baidu that the coordinates are gcj02, the system that AMap uses.
        Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng
                + "|name:" + Uri.encode(name == null ? "" : name) + "&coord_type=gcj02&mode=driving");
        startMapApp(context, uri, BAIDU_MAP_PACKAGE);
    }

    private static void startMapApp(Context context, Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setPackage limits the intent to that one map app. NEW_TASK lets callers pass a context
        // that is not an Activity, and a missing handler is caught and logged.
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}

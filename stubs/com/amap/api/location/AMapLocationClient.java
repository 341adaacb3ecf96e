/*
 * A plain stand-in for the AMap location service (AMapLocationClient of the AMap location SDK),
 * which no registry serves: the device's location. The position comes from a setting on this
 * machine, the Java system properties jalvorio.location.lat and jalvorio.location.lng (with the
 * optional jalvorio.location.city and jalvorio.location.address); without them every location
 * fails.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Locates the device after startLocation(), telling the listener on the main looper: once when the
 * option asks for a single location, otherwise every INTERVAL_MS until stopLocation().
 */
public class AMapLocationClient {

    private static final String PROPERTY_LAT = "jalvorio.location.lat";
    private static final String PROPERTY_LNG = "jalvorio.location.lng";
    private static final String PROPERTY_CITY = "jalvorio.location.city";
    private static final String PROPERTY_ADDRESS = "jalvorio.location.address";

    /** Error code when no position is set on this machine, or the one set can't be read. */
    private static final int ERROR_NO_POSITION = 12;

    /** Time between two locations when not locating once. */
    private static final long INTERVAL_MS = 2000;

    private static final String PROVIDER = "jalvorio";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                // The gap between results is always INTERVAL_MS here, because this option has no
                // interval setting, while the service's option lets callers set one.
                mainHandler.postDelayed(this, INTERVAL_MS);
            }
            AMapLocationListener current = listener;
            if (current != null) {
                current.onLocationChanged(locate());
            }
        }
    };

    /**
     * The context is not kept, since nothing here reaches the system's location services, which
     * the real client uses it for.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    /** The listener told of each location; the one set when a location is ready is told. */
    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Starts locating; the first result comes on the main looper after this call returns. */
    public void startLocation() {
        mainHandler.removeCallbacks(locateTask);
        started = true;
        mainHandler.post(locateTask);
    }

    /** Stops locating: no further result is told. */
    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(locateTask);
    }

    /** Stops locating and lets go of the listener. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The device's last known position (the one set on this machine), or null when it has none. */
    public AMapLocation getLastKnownLocation() {
        // The service returns the last location it cached, but this reads the machine setting
        // again on each call, so it can give a position even before startLocation() has run.
        AMapLocation location = locate();
        return location.getErrorCode() == 0 ? location : null;
    }

    /** The position set on this machine, or a failure when none (or no readable one) is set. */
    private static AMapLocation locate() {
        AMapLocation location = new AMapLocation(PROVIDER);
        String lat = System.getProperty(PROPERTY_LAT);
        String lng = System.getProperty(PROPERTY_LNG);
        if (lat == null || lng == null || lat.trim().isEmpty() || lng.trim().isEmpty()) {
            location.setErrorCode(ERROR_NO_POSITION);
            location.setErrorInfo("no position: " + PROPERTY_LAT + " and " + PROPERTY_LNG + " are not set");
            return location;
        }
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(lat.trim());
            longitude = Double.parseDouble(lng.trim());
        } catch (NumberFormatException e) {
            location.setErrorCode(ERROR_NO_POSITION);
            location.setErrorInfo("no position: " + PROPERTY_LAT + "/" + PROPERTY_LNG + " are not numbers");
            return location;
        }
        if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
            location.setErrorCode(ERROR_NO_POSITION);
            location.setErrorInfo("no position: " + PROPERTY_LAT + "/" + PROPERTY_LNG + " are out of range");
            return location;
        }
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setCity(System.getProperty(PROPERTY_CITY));
        location.setAddress(System.getProperty(PROPERTY_ADDRESS));
        return location;
    }
}

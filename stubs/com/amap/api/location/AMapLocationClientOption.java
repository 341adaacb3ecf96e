/*
 * A plain stand-in for the AMap location service's client options (AMap location SDK), which no
 * registry serves.
 */
package com.amap.api.location;

/**
 * How the location client locates: once (one result per startLocation) or again and again.
 */
public class AMapLocationClientOption {
    private boolean onceLocation = false;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    /**
     * Whether a single location should wait for the latest fix. The position here is read when it
     * is asked for, so every fix is the latest and nothing needs to be kept.
     */
    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        return this;
    }
}

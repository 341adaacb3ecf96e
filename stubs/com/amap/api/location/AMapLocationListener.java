/*
 * A plain stand-in for the AMap location service's listener (AMap location SDK), which no
 * registry serves.
 */
package com.amap.api.location;

/**
 * Told each position (or failure) the location client gets.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}

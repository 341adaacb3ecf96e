/*
 * Stand-in for com.youth.banner.listener.OnBannerListener of the 1.4 "banner" library (not served
 * by any registry), written from this app's listeners.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** The image at this index of the list given to setImages was tapped. */
    void OnBannerClick(int position);
}

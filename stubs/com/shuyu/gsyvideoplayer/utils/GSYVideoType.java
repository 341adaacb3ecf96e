/*
 * A plain stand-in for the GSY video player's display settings (GSYVideoPlayer), which no registry
 * serves.
 */
package com.shuyu.gsyvideoplayer.utils;

/**
 * How videos are fitted into their views, for every player of the app.
 */
public class GSYVideoType {

    private static int showType = 0;

    private GSYVideoType() {
    }

    /**
     * Only stored here, so it changes nothing; in GSYVideoPlayer it sets how every video is fitted
     * to its view.
     */
    public static void setShowType(int type) {
        showType = type;
    }
}

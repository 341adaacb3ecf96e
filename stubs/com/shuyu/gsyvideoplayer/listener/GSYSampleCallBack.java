/*
 * A plain stand-in for the GSY video player's callback (GSYVideoPlayer), which no registry serves.
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 * Told how a video's playback goes; each method does nothing until overridden. url is the video's
 * URL; objects are the title and the player view.
 */
public class GSYSampleCallBack {

    /** The video is loaded and starts playing. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The video played to its end (and is not looping). */
    public void onAutoComplete(String url, Object... objects) {
    }

    /** The video could not be loaded. */
    public void onPlayError(String url, Object... objects) {
    }
}

/*
 * A plain stand-in for the ExoPlayer video player's HTTP data source factory (ExoPlayer 2), which
 * no registry serves.
 */
package com.google.android.exoplayer2.upstream;

/**
 * Where media is read from over HTTP, and the user agent the requests carry.
 */
public class DefaultHttpDataSourceFactory {
    private final String userAgent;

    /**
     * Only keeps the user agent; nothing here opens connections.
     */
    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}

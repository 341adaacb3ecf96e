/*
 * A plain stand-in for the ExoPlayer video player's progressive media source (ExoPlayer 2), which
 * no registry serves.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

/**
 * One media file, played as it is read: its URI and how it is read.
 */
public class ProgressiveMediaSource {
    private final Uri uri;
    private final DefaultHttpDataSourceFactory dataSourceFactory;

    private ProgressiveMediaSource(Uri uri, DefaultHttpDataSourceFactory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    public Uri getUri() {
        return uri;
    }

    public DefaultHttpDataSourceFactory getDataSourceFactory() {
        return dataSourceFactory;
    }

    /**
     * Makes media sources that are read through one data source factory.
     */
    public static final class Factory {
        private final DefaultHttpDataSourceFactory dataSourceFactory;

        /**
         * Takes only an HTTP factory, whereas ExoPlayer's Factory accepts any DataSource.Factory;
         * the sources made here only keep the URI and are never loaded.
         */
        public Factory(DefaultHttpDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(uri, dataSourceFactory);
        }
    }
}

/*
 * A plain stand-in for the ExoPlayer video player's Player (ExoPlayer 2), which no registry
 * serves.
 */
package com.google.android.exoplayer2;

/**
 * A media player, and the states its playback goes through.
 */
public interface Player {

    /** Nothing is prepared, or preparing failed. */
    int STATE_IDLE = 1;
    /** The media is being loaded. */
    int STATE_BUFFERING = 2;
    /** The media can be played from the current position. */
    int STATE_READY = 3;
    /** The media has been played to its end. */
    int STATE_ENDED = 4;

    /**
     * Told each change of the playback state or of play-when-ready.
     */
    interface EventListener {

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    }
}

/*
 * A plain stand-in for the ExoPlayer video player (SimpleExoPlayer of ExoPlayer 2), which no
 * registry serves. It renders nothing: it takes the media, learns its duration and plays it on a
 * clock, reporting the playback states as it goes.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays one media source. prepare() reads the media's duration (MediaMetadataRetriever) and goes
 * from STATE_BUFFERING to STATE_READY on the main looper, or back to STATE_IDLE when the media
 * can't be read. While ready with play-when-ready set, it is playing: its position runs with the
 * clock, and at the end of the media it goes to STATE_ENDED (a media of unknown duration never
 * ends). Each change of state or of play-when-ready is told to the listeners.
 */
public class SimpleExoPlayer implements Player {

    /** Duration of a media whose length is not known. */
    private static final long DURATION_UNKNOWN = -1;
    /** What reading the duration gives when the media can't be read. */
    private static final long READ_FAILED = Long.MIN_VALUE;

    private final Context context;
    /**
     * Events always arrive on the main looper, unlike ExoPlayer, whose player uses the looper of
     * the thread that builds it and falls back to the main looper only when that thread has none.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();

    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean released;
    /** Counts prepare() calls, so a load of an earlier media is not taken for the current one. */
    private int preparation;

    private long durationMs = DURATION_UNKNOWN;
    /** Position when the current stretch of playing began, or the position while not playing. */
    private long positionMs;
    /** When the current stretch of playing began. */
    private long stretchStartMs;
    private boolean clockRunning;

    private final Runnable endOfMedia = new Runnable() {
        @Override
        public void run() {
            stopClock();
            positionMs = durationMs;
            setPlaybackState(STATE_ENDED);
        }
    };

    private SimpleExoPlayer(Context context) {
        this.context = context;
    }

    /**
     * Builds players.
     */
    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    /** Loads source, from its start; STATE_READY (or STATE_IDLE) follows on the main looper. */
    public void prepare(ProgressiveMediaSource source) {
        if (released) {
            return;
        }
        stopClock();
        positionMs = 0;
        durationMs = DURATION_UNKNOWN;
        final int thisPreparation = ++preparation;
        setPlaybackState(STATE_BUFFERING);
        // Reads the duration right here on the calling thread, which can block while network media
        // is opened, whereas ExoPlayer loads media on its own playback thread.
        final long readDuration = readDurationMs(source);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (released || thisPreparation != preparation) {
                    return;
                }
                if (readDuration == READ_FAILED) {
                    // Media that can't be read only goes to STATE_IDLE and reports no error,
                    // whereas ExoPlayer also calls onPlayerError.
                    setPlaybackState(STATE_IDLE);
                } else {
                    durationMs = readDuration;
                    setPlaybackState(STATE_READY);
                }
            }
        });
    }

    /** Whether to play as soon as (and as long as) the media is ready. */
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        stopClock();
        this.playWhenReady = playWhenReady;
        startClockIfPlaying();
        notifyListeners();
    }

    /** Whether play-when-ready is set, so the media plays once (and while) it is ready. */
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Whether the media is being played now: ready, with play-when-ready set. */
    public boolean isPlaying() {
        return !released && playWhenReady && playbackState == STATE_READY;
    }

    /** Moves to positionMs; a media played to its end becomes ready again. */
    public void seekTo(long positionMs) {
        if (released || playbackState == STATE_IDLE) {
            return;
        }
        stopClock();
        long position = Math.max(0, positionMs);
        if (durationMs != DURATION_UNKNOWN) {
            position = Math.min(position, durationMs);
        }
        this.positionMs = position;
        if (playbackState == STATE_ENDED) {
            // After the end, a seek goes straight to STATE_READY, whereas ExoPlayer passes through
            // STATE_BUFFERING first.
            setPlaybackState(STATE_READY);
        } else {
            startClockIfPlaying();
        }
    }

    public void addListener(Player.EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    /** Lets go of the media; the player tells nothing more and can't be used again. */
    public void release() {
        stopClock();
        released = true;
        playbackState = STATE_IDLE;
        listeners.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void setPlaybackState(int state) {
        stopClock();
        playbackState = state;
        startClockIfPlaying();
        notifyListeners();
    }

    private void notifyListeners() {
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    private void startClockIfPlaying() {
        if (!isPlaying() || clockRunning) {
            return;
        }
        clockRunning = true;
        stretchStartMs = SystemClock.uptimeMillis();
        if (durationMs != DURATION_UNKNOWN) {
            // The end comes from a timer set by the read duration rather than from decoding
            // running out, so media of unknown duration never reaches STATE_ENDED, unlike in
            // ExoPlayer.
            mainHandler.postDelayed(endOfMedia, Math.max(0, durationMs - positionMs));
        }
    }

    private void stopClock() {
        if (!clockRunning) {
            return;
        }
        clockRunning = false;
        positionMs += SystemClock.uptimeMillis() - stretchStartMs;
        if (durationMs != DURATION_UNKNOWN) {
            positionMs = Math.min(positionMs, durationMs);
        }
        mainHandler.removeCallbacks(endOfMedia);
    }

    /**
     * The media's duration in ms, DURATION_UNKNOWN when it doesn't say, or READ_FAILED when the
     * media can't be read.
     */
    private long readDurationMs(ProgressiveMediaSource source) {
        Uri uri = source == null ? null : source.getUri();
        if (uri == null) {
            return READ_FAILED;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                Map<String, String> headers = new HashMap<>();
                if (source.getDataSourceFactory() != null && source.getDataSourceFactory().getUserAgent() != null) {
                    headers.put("User-Agent", source.getDataSourceFactory().getUserAgent());
                }
                retriever.setDataSource(uri.toString(), headers);
            } else {
                retriever.setDataSource(context, uri);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration == null) {
                return DURATION_UNKNOWN;
            }
            long ms = Long.parseLong(duration.trim());
            return ms >= 0 ? ms : DURATION_UNKNOWN;
        } catch (NumberFormatException e) {
            return DURATION_UNKNOWN;
        } catch (RuntimeException e) {
            return READ_FAILED;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing more to let go of.
            }
        }
    }
}

/*
 * A plain stand-in for the GSY video player view (StandardGSYVideoPlayer of GSYVideoPlayer), which
 * no registry serves. It renders nothing: playback runs on the ExoPlayer stand-in, which takes the
 * media and reports its play states.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * A video player view: setUp names the video, startPlayLogic loads and plays it, release stops it.
 * The callback is told when the video is prepared, when it played to its end (a looping video
 * starts again instead) and when it can't be loaded.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private static final String USER_AGENT = "GSYVideoPlayer";

    private String url;
    private String title;
    /**
     * Stored but never read: playback always streams straight from the URL, whereas GSYVideoPlayer
     * with cacheWithPlay keeps the video in a cache as it plays.
     */
    private boolean cacheWithPlay;
    private boolean looping;
    /**
     * Stored but never read, so touches on the view do nothing in this stub, unlike
     * GSYVideoPlayer, whose view seeks and sets volume and brightness on swipes.
     */
    private boolean touchWidget = true;
    private GSYSampleCallBack videoAllCallBack;
    private SimpleExoPlayer player;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Names the video to play; cacheWithPlay asks for it to be kept while played. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title;
        return true;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Whether touches on the video (seek, volume, brightness) are taken. */
    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    /** Loads the video named by setUp and plays it when it is ready. */
    public void startPlayLogic() {
        release();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final String playingUrl = url;
        final SimpleExoPlayer newPlayer = new SimpleExoPlayer.Builder(getContext()).build();
        player = newPlayer;
        newPlayer.addListener(new Player.EventListener() {
            private boolean prepared;

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_READY && !prepared) {
                    prepared = true;
                    if (videoAllCallBack != null) {
                        videoAllCallBack.onPrepared(playingUrl, title, StandardGSYVideoPlayer.this);
                    }
                } else if (playbackState == Player.STATE_ENDED) {
                    if (looping) {
                        newPlayer.seekTo(0);
                    } else if (videoAllCallBack != null) {
                        videoAllCallBack.onAutoComplete(playingUrl, title, StandardGSYVideoPlayer.this);
                    }
                } else if (playbackState == Player.STATE_IDLE && !prepared) {
                    if (videoAllCallBack != null) {
                        videoAllCallBack.onPlayError(playingUrl, title, StandardGSYVideoPlayer.this);
                    }
                }
            }
        });
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(USER_AGENT);
        newPlayer.prepare(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url)));
        newPlayer.setPlayWhenReady(true);
    }

    /** Stops and lets go of the video being played, if any. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

/*
 * Holds a video's play options and applies them to a StandardGSYVideoPlayer in build. The setters
 * only store values and return the builder for chaining. Options persist between builds, so when a
 * player is reused, any option not set again keeps its earlier value.
 */
package com.jalvorio.androidx.util;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Collects the play options of a video (address, looping, caching, touch handling, callback) and
 * applies them all to a player with build. One builder serves one player view that is moved from
 * page to page: set the next address and build again.
 */
public class GSYVideoOptionBuilder {

    private String url;
    private boolean looping;
    private boolean cacheWithPlay;
    /**
     * Touch handling starts on, looping and caching start off, and url and the callback stay null
     * until they are set.
     */
    private boolean isTouchWiget = true;
    private GSYSampleCallBack videoAllCallBack;

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /** Whether the video starts again when it ends. */
    public GSYVideoOptionBuilder setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    /** Whether the video is kept while it plays. */
    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    /** Whether touches on the video (seek, volume, brightness) are taken. */
    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    /** The callback told when the video is ready, ends or fails. */
    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    /** Applies every option to player; player.startPlayLogic() then plays the video. */
    public void build(StandardGSYVideoPlayer player) {
        // setUp receives the address, the caching flag and an empty title. The remaining options
        // are set after it, on the same player.
        player.setUp(url, cacheWithPlay, "");
        player.setLooping(looping);
        player.setIsTouchWiget(isTouchWiget);
        player.setVideoAllCallBack(videoAllCallBack);
    }
}

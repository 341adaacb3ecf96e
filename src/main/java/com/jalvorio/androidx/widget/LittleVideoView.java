/*
 * A StandardGSYVideoPlayer whose two constructors replace its layout params with MATCH_PARENT in
 * both directions, so it fills the container it is added to; all playback behaviour comes from the
 * superclass.
 */
package com.jalvorio.androidx.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player of the short-video feed: one instance is moved into whichever page is current, set
 * up through GSYVideoOptionBuilder, played with startPlayLogic and stopped with release. It fills
 * the page it is put in.
 */
public class LittleVideoView extends StandardGSYVideoPlayer {

    public LittleVideoView(Context context) {
        super(context);
        init();
    }

    public LittleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Set at construction, so the fill-parent size applies even when the view is added without
        // params of its own.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}

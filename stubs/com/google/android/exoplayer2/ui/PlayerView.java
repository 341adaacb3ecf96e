/*
 * A plain stand-in for the ExoPlayer video player's view (ExoPlayer 2), which no registry serves.
 * It renders nothing: its video surface is a plain, empty view.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * Shows a player's video on its surface view, which fills it.
 */
public class PlayerView extends FrameLayout {
    private final View surfaceView;
    private Player player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new View(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The player whose video this view shows. */
    public void setPlayer(Player player) {
        // Only stores the player, whereas ExoPlayer's PlayerView also hands its video surface to
        // the player and shows playback controls.
        this.player = player;
    }

    /** The view the video is drawn on. */
    public View getVideoSurfaceView() {
        return surfaceView;
    }
}

/*
 * Binds the player view, back button and play icon of a VideoActivity, and routes back-button
 * clicks to its onClick. unbind clears the fields and the listener, and throws if it is called a
 * second time.
 */
package com.jalvorio.androidx.zone;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoActivity_ViewBinding implements Unbinder {
    private VideoActivity target;

    private View backView;

    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoActivity_ViewBinding(final VideoActivity target, View source) {
        this.target = target;

        target.mPlayView = Utils.findRequiredViewAsType(source, R.id.video_playerView, "field 'mPlayView'", PlayerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        // The back view is kept so that unbind can detach its click listener after the target's
        // field is cleared.
        backView = view;
        // The debouncing listener ignores clicks that arrive too soon after a previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mPlayIv = Utils.findRequiredViewAsType(source, R.id.video_play_icon_home, "field 'mPlayIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlayView = null;
        target.back = null;
        target.mPlayIv = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}

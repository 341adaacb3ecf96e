/*
 * Binds a PPYXActivity's back image to its field and to its no-argument onClick() through a
 * debounced listener. unbind() can run only once: it clears the field, detaches the listener and
 * drops the retained view, and a second call throws IllegalStateException.
 */
package com.jalvorio.androidx.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class PPYXActivity_ViewBinding implements Unbinder {
    private PPYXActivity target;

    private View ivBackView;

    @UiThread
    public PPYXActivity_ViewBinding(PPYXActivity target) {
        // Searches the window's decor view, so the content view must already have been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PPYXActivity_ViewBinding(final PPYXActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is ignored, because the activity's handler takes no arguments.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PPYXActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;

        // Detaching the listener releases the anonymous listener's reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}

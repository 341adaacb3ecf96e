/*
 * Connects the layout's views to the activity's fields and routes clicks on the back icon, video
 * area, cover image and submit button to the activity's onClick. Construction looks up each view
 * by id and installs a click listener that ignores rapid repeats. Unbind clears the fields and
 * listeners, and it may be called only once.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityVideoFB_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the bindings as cleared.
     */
    private ActivityVideoFB target;

    /**
     * The clicked views are kept so that unbind can remove their listeners.
     */
    private View ivBackClickView;
    private View videoClickView;
    private View imgClickView;
    private View btnClickView;

    @UiThread
    public ActivityVideoFB_ViewBinding(ActivityVideoFB target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityVideoFB_ViewBinding(ActivityVideoFB target, View source) {
        this.target = target;

        View view;
        // A view missing from the layout makes the lookup fail, and its error names the field and
        // method.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        // Each debounced click is forwarded to the activity's single onClick, which branches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.video, "field 'video' and method 'onClick'");
        target.video = Utils.castView(view, R.id.video, "field 'video'", RoundedImageView.class);
        videoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
        target.img = Utils.castView(view, R.id.img, "field 'img'", RoundedImageView.class);
        imgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text field has no click handler, so no view reference is kept for it.
        target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        btnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityVideoFB target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.video = null;
        target.img = null;
        target.edt = null;
        target.btn = null;

        // Removing the listeners drops the views' references to the activity through the
        // forwarding callbacks.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        videoClickView.setOnClickListener(null);
        videoClickView = null;
        imgClickView.setOnClickListener(null);
        imgClickView = null;
        btnClickView.setOnClickListener(null);
        btnClickView = null;
    }
}

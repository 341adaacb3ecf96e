/*
 * Connects the activity's annotated fields and click handler to views found under a root view. The
 * one-argument constructor uses the activity window's decor view as that root. Each required
 * lookup fails with a message naming the field when the view is missing or has the wrong type. The
 * back arrow and the open button both send taps to the activity's single onClick, which switches
 * on the view id.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.widget.AutoPollRecyclerView;

public class ActivityBlindBoxOpen_ViewBinding implements Unbinder {
    private ActivityBlindBoxOpen target;

    private View ivBackView;

    private View btnView;

    @UiThread
    public ActivityBlindBoxOpen_ViewBinding(ActivityBlindBoxOpen target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityBlindBoxOpen_ViewBinding(final ActivityBlindBoxOpen target, View source) {
        this.target = target;

        View view;
        // The view is looked up once, assigned to the field and kept in ivBackView so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Taps pass through the library's debouncing listener before reaching the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", AutoPollRecyclerView.class);
        // Same pattern as the back arrow: the field, the listener and btnView all share one
        // lookup.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", ImageView.class);
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.bd = Utils.findRequiredViewAsType(source, R.id.bd, "field 'bd'", TextView.class);
        target.line_msg = Utils.findRequiredViewAsType(source, R.id.line_msg, "field 'line_msg'", LinearLayout.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    }

    /**
     * Clears every bound field and both click listeners, so the views no longer hold the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        ActivityBlindBoxOpen target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.title = null;
        target.img = null;
        target.recyclerView1 = null;
        target.btn = null;
        target.num = null;
        target.bd = null;
        target.line_msg = null;
        target.recyclerView2 = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnView.setOnClickListener(null);
        btnView = null;
    }
}

/*
 * Connects ZBLJActivity to its layout: it looks up the required views by id, stores them in the
 * activity's fields and routes back-button clicks to the activity's onClick. unbind reverses this
 * once and clears both the fields and the click listener.
 */
package com.jalvorio.androidx.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZBLJActivity_ViewBinding implements Unbinder {
    private ZBLJActivity target;

    /**
     * The back view is kept so unbind can remove its click listener.
     */
    private View backView;

    @UiThread
    public ZBLJActivity_ViewBinding(ZBLJActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZBLJActivity_ViewBinding(final ZBLJActivity target, View source) {
        this.target = target;

        View view;
        // The back view is both stored in a field and given a click handler, so it is found
        // without a type first and then cast.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener drops repeat clicks that come in quick succession and calls the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZBLJActivity target = this.target;
        // A second call throws, because the target has already been set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.tvNoData = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Clearing the listener releases the anonymous handler, which holds a reference to the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}

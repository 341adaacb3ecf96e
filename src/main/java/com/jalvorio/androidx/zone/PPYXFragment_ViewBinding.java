/*
 * Binds four views of a PPYXFragment from its inflated layout root and clears them again in
 * unbind; the constructor must run on the UI thread after inflation, and a second unbind throws.
 */
package com.jalvorio.androidx.zone;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PPYXFragment_ViewBinding implements Unbinder {
    private PPYXFragment target;

    @UiThread
    public PPYXFragment_ViewBinding(PPYXFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from the layout or the view is not of the
        // requested class, so a layout mismatch fails here at bind time.
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // tvNoData is bound as an ImageView, so the view with id tv_no_data must be an ImageView.
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PPYXFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.refreshLayout = null;
        target.tvNoData = null;
    }
}

/*
 * Connects and disconnects CSHYSQFragment's three annotated view fields: the constructor looks
 * each id up in the inflated layout and assigns it to the target, and unbind clears the same
 * fields and the target reference.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CSHYSQFragment_ViewBinding implements Unbinder {
    private CSHYSQFragment target;

    @UiThread
    public CSHYSQFragment_ViewBinding(CSHYSQFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks the id or the view has another type, so a layout change fails
        // at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CSHYSQFragment target = this.target;
        // A second unbind call throws because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvNoData = null;
    }
}

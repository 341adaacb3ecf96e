/*
 * Connects a TCYYFragment2 to its inflated layout by looking up the list, the refresh container
 * and the no-data image by id and storing them in the fragment's fields; unbind clears those
 * fields and works only once.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TCYYFragment2_ViewBinding implements Unbinder {
  private TCYYFragment2 target;

  @UiThread
  public TCYYFragment2_ViewBinding(TCYYFragment2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TCYYFragment2 target = this.target;
    // A repeated call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoData = null;
  }
}

/*
 * Fills the fragment's recyclerView, refreshLayout and tvNoData fields from a root view by id, and
 * clears them again on unbind.
 */
package com.jalvorio.androidx.user.artificer;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArtificerService2Fragment_ViewBinding implements Unbinder {
  private ArtificerService2Fragment target;

  /**
   * Looks up each id in source and casts it to the field's type. A missing view or a wrong type
   * throws, naming the field.
   */
  @UiThread
  public ArtificerService2Fragment_ViewBinding(ArtificerService2Fragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtificerService2Fragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoData = null;
  }
}

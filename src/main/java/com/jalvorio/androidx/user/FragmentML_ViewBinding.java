/*
 * Fills FragmentML's three bound view fields from an inflated layout and clears them again on
 * unbind. The constructor looks up each required id and casts the view to its field's type. Unbind
 * nulls the fields and drops the target, so a second unbind throws IllegalStateException.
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

public class FragmentML_ViewBinding implements Unbinder {
  private FragmentML target;

  @UiThread
  public FragmentML_ViewBinding(FragmentML target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentML target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call takes the already-cleared branch above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoData = null;
  }
}

/*
 * Connects FragmentYHQGoods to its layout. The constructor finds recyclerView, refreshLayout and
 * tv_no_data in the source view and assigns them to the fragment's fields, and
 * findRequiredViewAsType throws if a view is missing or has a different type. unbind clears those
 * fields and this binding's reference to the fragment.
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

public class FragmentYHQGoods_ViewBinding implements Unbinder {
  private FragmentYHQGoods target;

  @UiThread
  public FragmentYHQGoods_ViewBinding(FragmentYHQGoods target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentYHQGoods target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoData = null;
  }
}

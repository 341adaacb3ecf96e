/*
 * Attaches the three views of a FragmentInviteNewPeople2 page to its fields and detaches them
 * later. The constructor finds the list, the refresh layout and the no-data image by id, and each
 * must exist with the given type. unbind clears the link and sets those fields back to null.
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

public class FragmentInviteNewPeople2_ViewBinding implements Unbinder {
  private FragmentInviteNewPeople2 target;

  @UiThread
  public FragmentInviteNewPeople2_ViewBinding(FragmentInviteNewPeople2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInviteNewPeople2 target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoData = null;
  }
}

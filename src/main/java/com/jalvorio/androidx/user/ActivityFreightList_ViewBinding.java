/*
 * Binds five views of an ActivityFreightList layout, including its list and its pull-to-refresh
 * container, to the activity's fields. Clicks from the back view and btn go to onClick, and unbind
 * reverses all of this once. The two clickable views are also kept here so their listeners can be
 * detached.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityFreightList_ViewBinding implements Unbinder {
  private ActivityFreightList target;

  private View ivBackView;
  private View btnView;

  @UiThread
  public ActivityFreightList_ViewBinding(ActivityFreightList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFreightList_ViewBinding(final ActivityFreightList target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_no_data is cast to ImageView, so the layout must declare that id as an ImageView or a
    // subclass of it, or castView throws.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    // Both listeners share target.onClick, and only v separates a btn click from a back click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFreightList target = this.target;
    // A second call finds the null stored by the first and throws IllegalStateException rather
    // than calling setOnClickListener on the already-nulled ivBackView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.btn = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}

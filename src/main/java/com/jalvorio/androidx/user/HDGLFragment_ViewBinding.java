/*
 * Binds HDGLFragment's four view fields to views found by id in source, and routes clicks on the
 * img view through a DebouncingOnClickListener to target.onClick. Each view must be present in
 * source with the expected type. unbind clears the fields and the click listener and works once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.jalvorio.androidx.user;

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

public class HDGLFragment_ViewBinding implements Unbinder {
  private HDGLFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after target.img has been set to
   * null.
   */
  private View viewImg;

  @UiThread
  public HDGLFragment_ViewBinding(final HDGLFragment target, View source) {
    this.target = target;

    View view;
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HDGLFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.img = null;

    viewImg.setOnClickListener(null);
    viewImg = null;
  }
}

/*
 * Binds HOTGLFragment's list views, its close image, a ViewPager, the line_goods LinearLayout and
 * a TabLayout to views found by id in source. Clicks on the close view go through a
 * DebouncingOnClickListener to target.onClick. Each view must be present in source with the
 * expected type. unbind nulls all seven fields and removes the click listener. It works once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HOTGLFragment_ViewBinding implements Unbinder {
  private HOTGLFragment target;

  /**
   * Holds the close view so its listener can be removed in unbind after target.close is cleared.
   */
  private View viewClose;

  @UiThread
  public HOTGLFragment_ViewBinding(final HOTGLFragment target, View source) {
    this.target = target;

    View view;
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // R.id.close is looked up once and serves both as the close field and as the click source.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.hotViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'hotViewpager'", ViewPager.class);
    target.lineGoods = Utils.findRequiredViewAsType(source, R.id.line_goods, "field 'lineGoods'", LinearLayout.class);
    target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_tab_layout, "field 'hotTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HOTGLFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.close = null;
    target.hotViewpager = null;
    target.lineGoods = null;
    target.hotTabLayout = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}

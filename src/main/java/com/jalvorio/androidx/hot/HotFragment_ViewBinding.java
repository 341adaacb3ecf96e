/*
 * Binds HotFragment's view fields to views in an inflated layout by id, routes clicks on six of
 * them to the fragment's onClick, and undoes all of it in unbind. The constructor fills each
 * target field through Utils lookups, which fail on a missing or wrongly typed view. It also keeps
 * its own references to the six clickable views so their listeners can be removed later. unbind
 * may run only once, because it clears the target reference before anything else.
 */
package com.jalvorio.androidx.hot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound, held until unbind; null means the bindings are already cleared.
   */
  private HotFragment target;

  /**
   * Separate references to the six clickable views, kept so unbind can detach their listeners
   * after the target's own fields are nulled.
   */
  private View lineTbView;
  private View lineJdView;
  private View linePddView;
  private View text2xsView;
  private View textQtView;
  private View textYxView;

  @UiThread
  public HotFragment_ViewBinding(final HotFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so one instance becomes the target field, the stored
    // reference and the listener host.
    View view;
    target.imgTb = Utils.findRequiredViewAsType(source, R.id.img_tb, "field 'imgTb'", ImageView.class);
    target.textTb = Utils.findRequiredViewAsType(source, R.id.text_tb, "field 'textTb'", TextView.class);
    // The description names both the field and the onClick method, so a lookup failure reports
    // both uses of this id.
    view = Utils.findRequiredView(source, R.id.line_tb, "field 'lineTb' and method 'onClick'");
    target.lineTb = Utils.castView(view, R.id.line_tb, "field 'lineTb'", LinearLayout.class);
    lineTbView = view;
    // The same target.onClick receives clicks from all six views, so the clicked view p0 is its
    // only way to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgJd = Utils.findRequiredViewAsType(source, R.id.img_jd, "field 'imgJd'", ImageView.class);
    target.textJd = Utils.findRequiredViewAsType(source, R.id.text_jd, "field 'textJd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_jd, "field 'lineJd' and method 'onClick'");
    target.lineJd = Utils.castView(view, R.id.line_jd, "field 'lineJd'", LinearLayout.class);
    lineJdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgPdd = Utils.findRequiredViewAsType(source, R.id.img_pdd, "field 'imgPdd'", ImageView.class);
    target.textPdd = Utils.findRequiredViewAsType(source, R.id.text_pdd, "field 'textPdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_pdd, "field 'linePdd' and method 'onClick'");
    target.linePdd = Utils.castView(view, R.id.line_pdd, "field 'linePdd'", LinearLayout.class);
    linePddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // text2xs, textQt and textYx are plain TextViews, yet they are wired to the same click handler
    // as the three LinearLayouts above.
    view = Utils.findRequiredView(source, R.id.text_2xs, "field 'text2xs' and method 'onClick'");
    target.text2xs = Utils.castView(view, R.id.text_2xs, "field 'text2xs'", TextView.class);
    text2xsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_qt, "field 'textQt' and method 'onClick'");
    target.textQt = Utils.castView(view, R.id.text_qt, "field 'textQt'", TextView.class);
    textQtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_yx, "field 'textYx' and method 'onClick'");
    target.textYx = Utils.castView(view, R.id.text_yx, "field 'textYx'", TextView.class);
    textYxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only assigned to fields and get no listeners.
    target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_tab_layout, "field 'hotTabLayout'", TabLayout.class);
    target.hotViewpager = Utils.findRequiredViewAsType(source, R.id.hot_viewpager, "field 'hotViewpager'", ViewPager.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Nulls every bound field on the fragment and detaches the six listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotFragment target = this.target;
    // Guards against a second call: the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTb = null;
    target.textTb = null;
    target.lineTb = null;
    target.imgJd = null;
    target.textJd = null;
    target.lineJd = null;
    target.imgPdd = null;
    target.textPdd = null;
    target.linePdd = null;
    target.text2xs = null;
    target.textQt = null;
    target.textYx = null;
    target.hotTabLayout = null;
    target.hotViewpager = null;
    target.appbar = null;
    target.img = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Each anonymous listener captures the final target, so removing the listeners keeps these
    // views from holding the fragment.
    lineTbView.setOnClickListener(null);
    lineTbView = null;
    lineJdView.setOnClickListener(null);
    lineJdView = null;
    linePddView.setOnClickListener(null);
    linePddView = null;
    text2xsView.setOnClickListener(null);
    text2xsView = null;
    textQtView.setOnClickListener(null);
    textQtView = null;
    textYxView.setOnClickListener(null);
    textYxView = null;
  }
}

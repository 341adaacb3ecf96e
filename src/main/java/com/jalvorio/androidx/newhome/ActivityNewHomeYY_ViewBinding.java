/*
 * Binds the views of an ActivityNewHomeYY layout into the activity's fields and attaches click
 * handlers to six of them, all forwarding to the activity's onClick(View). Two more, a tab strip
 * and a ViewPager, are bound without handlers. unbind() clears the target's fields and detaches
 * each listener through the View references kept here, and it may run only once per binding.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.androidkun.xtablayout.XTabLayout;

public class ActivityNewHomeYY_ViewBinding implements Unbinder {
  private ActivityNewHomeYY target;

  /**
   * Kept only so unbind() can detach the listener, because the target's own ivBack field is nulled
   * first.
   */
  private View ivBackView;

  private View addressView;

  private View searchView;

  private View lineCodeView;

  private View lineOrderView;

  private View lineKfView;

  /**
   * Searches under the window's decor view, so the activity's content must already be set or the
   * required lookups throw IllegalStateException.
   */
  @UiThread
  public ActivityNewHomeYY_ViewBinding(ActivityNewHomeYY target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNewHomeYY_ViewBinding(ActivityNewHomeYY target, View source) {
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
    // Each clickable view is found, type-checked and given a debouncing listener; a missing id or
    // a different widget type throws here, naming the field and method from the description
    // string.
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onClick'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // line_code, line_order and line_kf are bound as LinearLayout, so their clicks reach onClick
    // through the container, not through a child view.
    view = Utils.findRequiredView(source, R.id.line_code, "field 'lineCode' and method 'onClick'");
    target.lineCode = Utils.castView(view, R.id.line_code, "field 'lineCode'", LinearLayout.class);
    lineCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_order, "field 'lineOrder' and method 'onClick'");
    target.lineOrder = Utils.castView(view, R.id.line_order, "field 'lineOrder'", LinearLayout.class);
    lineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_kf, "field 'lineKf' and method 'onClick'");
    target.lineKf = Utils.castView(view, R.id.line_kf, "field 'lineKf'", LinearLayout.class);
    lineKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tab strip and pager get no listener, so they have no View field here and unbind() only
    // nulls them on the target.
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNewHomeYY target = this.target;
    // Guards against a second unbind(), since the first sets this.target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.address = null;
    target.search = null;
    target.lineCode = null;
    target.lineOrder = null;
    target.lineKf = null;
    target.tabTitle = null;
    target.viewpager = null;

    // The listeners capture the target passed to the constructor, so they must be removed for the
    // views to stop referencing the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    lineCodeView.setOnClickListener(null);
    lineCodeView = null;
    lineOrderView.setOnClickListener(null);
    lineOrderView = null;
    lineKfView.setOnClickListener(null);
    lineKfView = null;
  }
}

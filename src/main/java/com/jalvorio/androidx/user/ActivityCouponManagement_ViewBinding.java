/*
 * ButterKnife binding for ActivityCouponManagement. The constructor finds each view by id, stores
 * it in the activity's field, and routes clicks on iv_back and img to target.onClick through
 * debouncing listeners. unbind reverses each step. It must run on the UI thread after the content
 * view is set, because the lookups search the window's view tree.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.androidkun.xtablayout.XTabLayout;

public class ActivityCouponManagement_ViewBinding implements Unbinder {
  private ActivityCouponManagement target;

  /**
   * Holds the back view so unbind can detach its listener after the target's fields are cleared.
   */
  private View viewb74;

  private View viewdd9;

  @UiThread
  public ActivityCouponManagement_ViewBinding(ActivityCouponManagement target) {
    // Uses the window's decor view as the search root, which covers the whole content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCouponManagement_ViewBinding(final ActivityCouponManagement target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the string only names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewb74 = view;
    // The debouncing listener drops repeated taps that arrive close together, so a double tap does
    // not open ActivityNewCoupon twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    viewdd9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCouponManagement target = this.target;
    // A second unbind finds target already null and fails instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tabTitle = null;
    target.viewpager = null;
    target.img = null;

    // Removing the listeners drops the views' references back to the activity through
    // target.onClick.
    viewb74.setOnClickListener(null);
    viewb74 = null;
    viewdd9.setOnClickListener(null);
    viewdd9 = null;
  }
}

/*
 * Connects ActivityUserCollect to its layout by finding each of the four bound fields by id in a
 * root view and casting it to its declared type. The back view and the 管理 label also get click
 * listeners that forward to the activity's onClick. unbind undoes this once, clearing the fields
 * and listeners.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.androidkun.xtablayout.XTabLayout;

public class ActivityUserCollect_ViewBinding implements Unbinder {
  private ActivityUserCollect target;

  private View ivBackView;

  private View tvTixianRecordView;

  @UiThread
  public ActivityUserCollect_ViewBinding(ActivityUserCollect target) {
    // Searches from the window's decor view, so the layout must already be set; this is why
    // onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUserCollect_ViewBinding(final ActivityUserCollect target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian_record, "field 'tvTixianRecord' and method 'onClick'");
    target.tvTixianRecord = Utils.castView(view, R.id.tv_tixian_record, "field 'tvTixianRecord'", TextView.class);
    tvTixianRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityUserCollect target = this.target;
    // A second unbind fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTixianRecord = null;
    target.tabTitle = null;
    target.viewpager = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTixianRecordView.setOnClickListener(null);
    tvTixianRecordView = null;
  }
}

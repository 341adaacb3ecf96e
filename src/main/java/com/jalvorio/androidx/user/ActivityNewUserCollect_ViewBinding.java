/*
 * Connects ActivityNewUserCollect's annotated fields and its onClick method to views under a root
 * view, and undoes that on unbind. The constructor finds each required view and casts it to the
 * field's type. For the three click ids it also keeps the view and attaches a debouncing listener
 * that forwards to target.onClick. unbind works once: it clears the target and listener
 * references, and a second call throws IllegalStateException.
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
import com.google.android.material.tabs.TabLayout;

public class ActivityNewUserCollect_ViewBinding implements Unbinder {
  private ActivityNewUserCollect target;

  private View ivBackView;

  private View tvTixianRecordView;

  private View zjView;

  @UiThread
  public ActivityNewUserCollect_ViewBinding(ActivityNewUserCollect target) {
    // Uses the activity's decor view as the search root, so it only works after setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNewUserCollect_ViewBinding(final ActivityNewUserCollect target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent from source, so a
    // layout missing any of these ids fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'hotTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tixian_record, "field 'tvTixianRecord' and method 'onClick'");
    target.tvTixianRecord = Utils.castView(view, R.id.tv_tixian_record, "field 'tvTixianRecord'", TextView.class);
    tvTixianRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hotViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'hotViewpager'", ViewPager.class);
    // zj is stored only so unbind can detach its listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.zj, "method 'onClick'");
    zjView = view;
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
    ActivityNewUserCollect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.hotTabLayout = null;
    target.tvTixianRecord = null;
    target.hotViewpager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTixianRecordView.setOnClickListener(null);
    tvTixianRecordView = null;
    zjView.setOnClickListener(null);
    zjView = null;
  }
}

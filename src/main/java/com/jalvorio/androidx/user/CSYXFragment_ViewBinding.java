/*
 * Finds CSYXFragment's tab layout and view pager in the given root and assigns them to its fields,
 * failing when either id is absent. No click listeners are set here, so unbind only nulls the two
 * fields. It throws if it is called a second time.
 */
package com.jalvorio.androidx.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.google.android.material.tabs.TabLayout;

public class CSYXFragment_ViewBinding implements Unbinder {
  private CSYXFragment target;

  @UiThread
  public CSYXFragment_ViewBinding(CSYXFragment target, View source) {
    this.target = target;

    target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_tab_layout, "field 'hotTabLayout'", TabLayout.class);
    target.hotViewpager = Utils.findRequiredViewAsType(source, R.id.hot_viewpager, "field 'hotViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSYXFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotTabLayout = null;
    target.hotViewpager = null;
  }
}

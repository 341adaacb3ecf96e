/*
 * Connects FragmentOrderInfo0's hotTabLayout and hotViewpager to views found by id in the inflated
 * layout, and clears them again in unbind. Each lookup is required and type-checked, so a missing
 * id or a wrong view class fails at bind time instead of later.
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

public class FragmentOrderInfo0_ViewBinding implements Unbinder {
  private FragmentOrderInfo0 target;

  @UiThread
  public FragmentOrderInfo0_ViewBinding(FragmentOrderInfo0 target, View source) {
    this.target = target;

    target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_tab_layout, "field 'hotTabLayout'", TabLayout.class);
    target.hotViewpager = Utils.findRequiredViewAsType(source, R.id.hot_viewpager, "field 'hotViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderInfo0 target = this.target;
    // Clearing target first makes a second unbind throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotTabLayout = null;
    target.hotViewpager = null;
  }
}

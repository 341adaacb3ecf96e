/*
 * Binds FragmentBannerGoods1's tab layout and pager fields from the inflated view, failing if
 * either id is missing or has the wrong type. unbind clears both fields and the target, and a
 * second call throws IllegalStateException.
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

public class FragmentBannerGoods1_ViewBinding implements Unbinder {
  private FragmentBannerGoods1 target;

  @UiThread
  public FragmentBannerGoods1_ViewBinding(FragmentBannerGoods1 target, View source) {
    this.target = target;

    target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_tab_layout, "field 'hotTabLayout'", TabLayout.class);
    target.hotViewpager = Utils.findRequiredViewAsType(source, R.id.hot_viewpager, "field 'hotViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBannerGoods1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind fails fast.
    this.target = null;

    target.hotTabLayout = null;
    target.hotViewpager = null;
  }
}

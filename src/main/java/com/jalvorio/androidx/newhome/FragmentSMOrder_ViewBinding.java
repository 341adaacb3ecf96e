/*
 * Finds the tab layout and view pager by id in the inflated view and assigns them to the
 * fragment's bound fields. unbind clears those fields again.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentSMOrder_ViewBinding implements Unbinder {
  private FragmentSMOrder target;

  @UiThread
  public FragmentSMOrder_ViewBinding(FragmentSMOrder target, View source) {
    this.target = target;

    target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_tab_layout, "field 'hotTabLayout'", TabLayout.class);
    target.hotViewpager = Utils.findRequiredViewAsType(source, R.id.hot_viewpager, "field 'hotViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSMOrder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotTabLayout = null;
    target.hotViewpager = null;
  }
}

/*
 * Binds the tab strip and view pager of FragmentTCOrder from the inflated view, by id, into that
 * fragment's fields, and clears them again on unbind.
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

public class FragmentTCOrder_ViewBinding implements Unbinder {
  private FragmentTCOrder target;

  @UiThread
  public FragmentTCOrder_ViewBinding(FragmentTCOrder target, View source) {
    this.target = target;

    // Throws when the id is missing from the layout or the view has the wrong type.
    target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_tab_layout, "field 'hotTabLayout'", TabLayout.class);
    target.hotViewpager = Utils.findRequiredViewAsType(source, R.id.hot_viewpager, "field 'hotViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTCOrder target = this.target;
    // Unbinding twice throws, because the first unbind nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotTabLayout = null;
    target.hotViewpager = null;
  }
}

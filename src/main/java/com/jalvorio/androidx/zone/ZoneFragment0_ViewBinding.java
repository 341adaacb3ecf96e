/*
 * Binds ZoneFragment0's tab layout and view pager from its inflated view and clears them on
 * unbind. The constructor looks each view up by id and assigns it to the fragment field. unbind
 * nulls the stored target first, so a binding can be released only once.
 */
package com.jalvorio.androidx.zone;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.google.android.material.tabs.TabLayout;

public class ZoneFragment0_ViewBinding implements Unbinder {
  private ZoneFragment0 target;

  @UiThread
  public ZoneFragment0_ViewBinding(ZoneFragment0 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from the layout.
    target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_tab_layout, "field 'hotTabLayout'", TabLayout.class);
    target.hotViewpager = Utils.findRequiredViewAsType(source, R.id.hot_viewpager, "field 'hotViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoneFragment0 target = this.target;
    // A second unbind finds target already null and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views.
    target.hotTabLayout = null;
    target.hotViewpager = null;
  }
}

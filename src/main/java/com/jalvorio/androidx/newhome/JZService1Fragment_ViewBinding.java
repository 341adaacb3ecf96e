/*
 * Binds JZService1Fragment's tab layout and pager fields to views found by id in the inflated
 * layout, and clears them again in unbind. One instance can unbind only once; a second call throws
 * IllegalStateException.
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

public class JZService1Fragment_ViewBinding implements Unbinder {
  private JZService1Fragment target;

  @UiThread
  public JZService1Fragment_ViewBinding(JZService1Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mall_tabLayout = Utils.findRequiredViewAsType(source, R.id.mall_tab_layout, "field 'mall_tabLayout'", TabLayout.class);
    target.mall_viewPager = Utils.findRequiredViewAsType(source, R.id.mall_viewpager, "field 'mall_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JZService1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.mall_tabLayout = null;
    target.mall_viewPager = null;
  }
}

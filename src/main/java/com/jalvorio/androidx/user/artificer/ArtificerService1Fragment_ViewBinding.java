/*
 * Binds the tab bar and pager of ArtificerService1Fragment by id when constructed and nulls both
 * fields on unbind; both ids must exist in the source layout, and unbind works only once.
 */
package com.jalvorio.androidx.user.artificer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.google.android.material.tabs.TabLayout;

public class ArtificerService1Fragment_ViewBinding implements Unbinder {
  private ArtificerService1Fragment target;

  @UiThread
  public ArtificerService1Fragment_ViewBinding(ArtificerService1Fragment target, View source) {
    this.target = target;

    target.mall_tabLayout = Utils.findRequiredViewAsType(source, R.id.mall_tab_layout, "field 'mall_tabLayout'", TabLayout.class);
    target.mall_viewPager = Utils.findRequiredViewAsType(source, R.id.mall_viewpager, "field 'mall_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtificerService1Fragment target = this.target;
    // A repeated unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mall_tabLayout = null;
    target.mall_viewPager = null;
  }
}

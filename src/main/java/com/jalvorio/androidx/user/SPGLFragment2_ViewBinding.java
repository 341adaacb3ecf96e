/*
 * Connects SPGLFragment2's two annotated fields to views in its inflated layout. The constructor
 * looks each one up by id as a required view of the declared type. unbind clears the fields and
 * the stored target.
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

public class SPGLFragment2_ViewBinding implements Unbinder {
  private SPGLFragment2 target;

  @UiThread
  public SPGLFragment2_ViewBinding(SPGLFragment2 target, View source) {
    this.target = target;

    target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_tab_layout, "field 'hotTabLayout'", TabLayout.class);
    target.hotViewpager = Utils.findRequiredViewAsType(source, R.id.hot_viewpager, "field 'hotViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SPGLFragment2 target = this.target;
    // A second unbind call finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotTabLayout = null;
    target.hotViewpager = null;
  }
}

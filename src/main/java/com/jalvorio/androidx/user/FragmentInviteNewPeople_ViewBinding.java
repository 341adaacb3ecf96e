/*
 * Attaches the tab layout and view pager of a FragmentInviteNewPeople to its fields, each required
 * to exist in the source view with the given type. unbind sets them back to null and may be called
 * only once.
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

public class FragmentInviteNewPeople_ViewBinding implements Unbinder {
  private FragmentInviteNewPeople target;

  @UiThread
  public FragmentInviteNewPeople_ViewBinding(FragmentInviteNewPeople target, View source) {
    this.target = target;

    target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_tab_layout, "field 'hotTabLayout'", TabLayout.class);
    target.hotViewpager = Utils.findRequiredViewAsType(source, R.id.hot_viewpager, "field 'hotViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInviteNewPeople target = this.target;
    // A repeated call finds target already null and throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotTabLayout = null;
    target.hotViewpager = null;
  }
}

/*
 * Binds ActivityPPYXMore's back button, tab layout and pager, and sends back-button clicks to
 * onClick(); unbind clears them and the listener and must not be called twice.
 */
package com.jalvorio.androidx.zone;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.google.android.material.tabs.TabLayout;

public class ActivityPPYXMore_ViewBinding implements Unbinder {
  private ActivityPPYXMore target;

  private View ivBackView;

  @UiThread
  public ActivityPPYXMore_ViewBinding(ActivityPPYXMore target) {
    // The window's decor view serves as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPPYXMore_ViewBinding(final ActivityPPYXMore target, View source) {
    this.target = target;

    View view;
    // Fails if the layout has no iv_back, naming the field and method in the error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_tab_layout, "field 'hotTabLayout'", TabLayout.class);
    target.hotViewpager = Utils.findRequiredViewAsType(source, R.id.hot_viewpager, "field 'hotViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPPYXMore target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.hotTabLayout = null;
    target.hotViewpager = null;

    // Removing the listener lets the button stop referring to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

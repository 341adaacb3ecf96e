/*
 * Connects the views of ActivityCSSM's layout to the activity's fields by id and routes back-icon
 * clicks to its onClick. Unbinding reverses all of it. The one-argument constructor searches the
 * window's decor view. The two-argument one looks up each required view, casts it, assigns the
 * field and registers the click listener. unbind nulls those fields and the listener, and throws
 * if called a second time.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.google.android.material.tabs.TabLayout;

public class ActivityCSSM_ViewBinding implements Unbinder {
  private ActivityCSSM target;

  private View ivBackView;

  @UiThread
  public ActivityCSSM_ViewBinding(ActivityCSSM target) {
    // Uses the whole window's view tree as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCSSM_ViewBinding(final ActivityCSSM target, View source) {
    this.target = target;

    View view;
    // A missing view makes ButterKnife throw with this description, not leave the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can remove the click listener later.
    ivBackView = view;
    // The debouncing listener drops clicks that arrive in rapid succession, so onClick runs once
    // per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewPagerLl_1 = Utils.findRequiredViewAsType(source, R.id.viewPagerLl_1, "field 'viewPagerLl_1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCSSM target = this.target;
    // Clearing target first marks the binding as used, which makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.viewpager = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.viewPagerLl_1 = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

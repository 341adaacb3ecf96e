/*
 * Connects DDQActivity's annotated fields to views in its layout and routes taps on the back view
 * to onClick. unbind clears those references and the listener, and may run only once.
 */
package com.jalvorio.androidx.home;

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

public class DDQActivity_ViewBinding implements Unbinder {
  private DDQActivity target;

  private View backView;

  @UiThread
  public DDQActivity_ViewBinding(DDQActivity target) {
    // Searches under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DDQActivity_ViewBinding(final DDQActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, so a missing back view fails at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that arrives right after another, so finish is called
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_tab_layout, "field 'hotTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DDQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.viewpager = null;
    target.hotTabLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds the five CSGYLFragment views by id and sends clicks on btnJl and btnFb to the fragment's
 * onClick. unbind reverses this once, nulling the fields and removing both listeners.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.google.android.material.tabs.TabLayout;

public class CSGYLFragment_ViewBinding implements Unbinder {
  private CSGYLFragment target;

  private View btnJlView;

  private View btnFbView;

  @UiThread
  public CSGYLFragment_ViewBinding(final CSGYLFragment target, View source) {
    this.target = target;

    View view;
    // Looked up untyped so the same view can be cast to Button and given the debounced listener; a
    // missing id or wrong type throws at bind time.
    view = Utils.findRequiredView(source, R.id.btn_jl, "field 'btnJl' and method 'onClick'");
    target.btnJl = Utils.castView(view, R.id.btn_jl, "field 'btnJl'", Button.class);
    btnJlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_tab_layout, "field 'hotTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_fb, "field 'btnFb' and method 'onClick'");
    target.btnFb = Utils.castView(view, R.id.btn_fb, "field 'btnFb'", ImageView.class);
    btnFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hotViewpager = Utils.findRequiredViewAsType(source, R.id.hot_viewpager, "field 'hotViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSGYLFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnJl = null;
    target.line = null;
    target.hotTabLayout = null;
    target.btnFb = null;
    target.hotViewpager = null;

    // Detaches the listeners that capture target, using the saved views because the fragment's
    // fields are already null.
    btnJlView.setOnClickListener(null);
    btnJlView = null;
    btnFbView.setOnClickListener(null);
    btnFbView = null;
  }
}

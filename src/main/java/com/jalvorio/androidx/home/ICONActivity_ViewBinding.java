/*
 * Binds ICONActivity's back button, title, tab layout and pager from the activity's window, and
 * routes back-button clicks to onClick. unbind clears the fields and removes the click listener in
 * the same pass.
 */
package com.jalvorio.androidx.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.androidkun.xtablayout.XTabLayout;

public class ICONActivity_ViewBinding implements Unbinder {
  private ICONActivity target;

  private View ivBackView;

  @UiThread
  public ICONActivity_ViewBinding(ICONActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ICONActivity_ViewBinding(final ICONActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives too close to the one before, then calls
    // the activity's onClick, which finishes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ICONActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.tabTitle = null;
    target.viewpager = null;

    // The listener is removed because the view stays attached to the layout after the fields are
    // cleared, and it would otherwise keep calling into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

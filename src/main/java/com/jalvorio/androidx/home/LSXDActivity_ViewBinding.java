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

/**
 * Looks up LSXDActivity's back button, tab layout and ViewPager in a view tree and assigns them to
 * the activity's fields. The back button's clicks reach target.onClick through a debouncing
 * listener. unbind clears the fields and the listener and may run only once.
 */
public class LSXDActivity_ViewBinding implements Unbinder {
  private LSXDActivity target;

  private View viewSource;

  @UiThread
  public LSXDActivity_ViewBinding(LSXDActivity target) {
    // Searches from the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSXDActivity_ViewBinding(final LSXDActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept so unbind can remove the click listener from this view.
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_tab_layout, "field 'hotTabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSXDActivity target = this.target;
    // A second unbind throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.hotTabLayout = null;
    target.viewpager = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}

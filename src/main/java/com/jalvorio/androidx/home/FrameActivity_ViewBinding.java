/*
 * Wires a FrameActivity's back icon and fragment container to its fields and sends back-icon
 * clicks to the activity's onClick; unbind undoes both.
 */
package com.jalvorio.androidx.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class FrameActivity_ViewBinding implements Unbinder {
  private FrameActivity target;

  private View ivBackView;

  @UiThread
  public FrameActivity_ViewBinding(FrameActivity target) {
    // With no root given, the window's decor view is searched, which holds the whole content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrameActivity_ViewBinding(final FrameActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can take the listener off the same view.
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that come too soon after one already handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.fragmentContainer = null;

    // Removing the listener stops clicks from reaching an activity that is no longer bound.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

/*
 * Binds FrameWGActivity's back button and fragment container by id. It wires the button's click to
 * the activity's onClick method. unbind clears the fields and removes the click listener, and it
 * may run only once. The activity constructor binds against the window's decor view, so all of the
 * content view can be searched.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class FrameWGActivity_ViewBinding implements Unbinder {
  private FrameWGActivity target;

  private View ivBackView;

  @UiThread
  public FrameWGActivity_ViewBinding(FrameWGActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrameWGActivity_ViewBinding(final FrameWGActivity target, View source) {
    this.target = target;

    View view;
    // Throws when iv_back is missing from the layout; castView then throws if it is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    ivBackView = view;
    // DebouncingOnClickListener drops extra clicks that arrive right after a handled one, so rapid
    // taps call finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameWGActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.fragmentContainer = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

/*
 * Binds ActivityHYGGZ's back ImageView: it finds iv_back under the given root, stores it in
 * ivBack, and attaches a debounced listener that calls the activity's no-argument onClick.
 * unbind() undoes this by clearing the field and the listener, and calling it a second time
 * throws.
 */
package com.jalvorio.androidx.vip;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class ActivityHYGGZ_ViewBinding implements Unbinder {
  private ActivityHYGGZ target;

  private View viewIvBack;

  @UiThread
  public ActivityHYGGZ_ViewBinding(ActivityHYGGZ target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHYGGZ_ViewBinding(final ActivityHYGGZ target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHYGGZ target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

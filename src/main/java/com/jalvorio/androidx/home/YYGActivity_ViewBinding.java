/*
 * Wires YYGActivity's annotated view fields and back-button handler to its layout, and undoes this
 * in unbind. The one-argument constructor starts the search at the window's decor view. The
 * two-argument one finds each view by id, failing if a view is absent or of the wrong type, and
 * remembers the back view so its listener can be detached later.
 */
package com.jalvorio.androidx.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YYGActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and that null is what marks the bindings as already released.
   */
  private YYGActivity target;

  private View backView;

  @UiThread
  public YYGActivity_ViewBinding(YYGActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YYGActivity_ViewBinding(final YYGActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the handler method, since the back view serves both.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores clicks that come in quick succession, so repeated taps call
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YYGActivity target = this.target;
    // Calling unbind twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listener keeps the view from holding on to the activity through the listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}

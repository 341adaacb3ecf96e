/*
 * Looks up JSBPActivity's back button, empty-state image, RecyclerView and SmartRefreshLayout in a
 * view tree and assigns them to the activity's fields. The back button's clicks call
 * target.onClick through a debouncing listener. unbind nulls those fields, detaches the listener,
 * and refuses a second call.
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

public class JSBPActivity_ViewBinding implements Unbinder {
  private JSBPActivity target;

  private View viewSource;

  @UiThread
  public JSBPActivity_ViewBinding(JSBPActivity target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JSBPActivity_ViewBinding(final JSBPActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description in its message if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Stored only so unbind can clear the listener on the same view later.
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    JSBPActivity target = this.target;
    // Guards against double unbinding; target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}

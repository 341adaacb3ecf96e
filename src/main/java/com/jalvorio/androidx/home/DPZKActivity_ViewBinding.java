/*
 * Connects DPZKActivity's annotated fields and its back-button click to the views of its layout,
 * and undoes this on unbind. The one-argument constructor binds against the window's decor view.
 * The two-argument constructor looks up each required view by id and fails if one is missing or
 * has the wrong type. unbind clears the fields and the click listener and may run only once.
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

public class DPZKActivity_ViewBinding implements Unbinder {
  private DPZKActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View backView;

  @UiThread
  public DPZKActivity_ViewBinding(DPZKActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DPZKActivity_ViewBinding(final DPZKActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener forwards taps to onClick, which closes the activity.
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
    DPZKActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds JZService2Fragment's list and no-data fields to views found by id in the inflated layout,
 * and clears them in unbind. One instance can unbind only once; a second call throws
 * IllegalStateException.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class JZService2Fragment_ViewBinding implements Unbinder {
  private JZService2Fragment target;

  @UiThread
  public JZService2Fragment_ViewBinding(JZService2Fragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is cast to ImageView to match the field; a view of another type under this id fails
    // here.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JZService2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.recyclerView = null;
    target.tvNoData = null;
  }
}

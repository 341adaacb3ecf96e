/*
 * Connects FragmentCollect2's annotated fields to the views of its inflated layout and sends
 * clicks on the check and btn views to its onClick method. unbind undoes all of this. The
 * constructor must receive the view the fragment inflated, and unbind may be called only once.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentCollect2_ViewBinding implements Unbinder {
  private FragmentCollect2 target;

  private View checkView;

  private View btnView;

  @UiThread
  public FragmentCollect2_ViewBinding(final FragmentCollect2 target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name when the id is missing or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.check, "field 'check' and method 'onClick'");
    target.check = Utils.castView(view, R.id.check, "field 'check'", ImageView.class);
    checkView = view;
    // The debouncing listener drops clicks that come directly after one it has just passed on, so
    // a fast double tap normally calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCollect2 target = this.target;
    // Clearing target first makes a second unbind call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoData = null;
    target.check = null;
    target.btn = null;
    target.line = null;

    // The listeners are removed so the views no longer hold a reference back to the fragment.
    checkView.setOnClickListener(null);
    checkView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}

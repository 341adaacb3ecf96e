/*
 * Connects FragmentMyAuto's fields to views found by id under a source view, and clears them again
 * on unbind. The constructor fails as soon as an id is missing, because the required-view lookups
 * throw. The add view also gets a debouncing click listener that calls target.onClick(), and its
 * reference is kept so unbind can remove that listener. unbind may run only once: it nulls target
 * first, so a second call throws IllegalStateException.
 */
package com.jalvorio.androidx.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.widget.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentMyAuto_ViewBinding implements Unbinder {
  private FragmentMyAuto target;

  private View addView;

  @UiThread
  public FragmentMyAuto_ViewBinding(final FragmentMyAuto target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMyAuto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.add = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The listener is removed before the view reference is dropped, so the view no longer holds
    // the inner listener that refers to target.
    addView.setOnClickListener(null);
    addView = null;
  }
}

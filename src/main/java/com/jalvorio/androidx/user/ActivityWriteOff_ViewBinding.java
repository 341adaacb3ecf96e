/*
 * Connects ActivityWriteOff's annotated fields and its click handler to views found under a root
 * view, and releases them in unbind. The constructor looks up each required view by id, casts it
 * and stores it on the target. For iv_back, btn and sys it also keeps the view and sets a
 * debouncing listener that forwards to target.onClick. unbind nulls the target's fields and those
 * listeners, and it can succeed only once.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityWriteOff_ViewBinding implements Unbinder {
  private ActivityWriteOff target;

  private View ivBackView;

  private View btnView;

  private View sysView;

  @UiThread
  public ActivityWriteOff_ViewBinding(ActivityWriteOff target) {
    // The activity form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWriteOff_ViewBinding(final ActivityWriteOff target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so every bound
    // view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept so unbind can remove its listener later.
    ivBackView = view;
    // DebouncingOnClickListener filters repeated clicks in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.sys, "field 'sys' and method 'onClick'");
    target.sys = Utils.castView(view, R.id.sys, "field 'sys'", ImageView.class);
    sysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWriteOff target = this.target;
    // A second call throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.edt = null;
    target.btn = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.sys = null;

    // Removing the listeners drops their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    sysView.setOnClickListener(null);
    sysView = null;
  }
}

/*
 * Connects ActivityBuyYX's view fields to the views in its layout and sends taps on the back icon
 * and the pay button to target.onClick. The constructor must run after the content view is set,
 * because each lookup throws if the view is missing or has the wrong type. unbind reverses
 * everything and may be called only once.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityBuyYX_ViewBinding implements Unbinder {
  private ActivityBuyYX target;

  private View ivBackClickView;

  private View btnClickView;

  @UiThread
  public ActivityBuyYX_ViewBinding(ActivityBuyYX target) {
    // The window's decor view serves as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBuyYX_ViewBinding(final ActivityBuyYX target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when the view is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, which limits duplicate calls to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.dqje = Utils.findRequiredViewAsType(source, R.id.dqje, "field 'dqje'", TextView.class);
    target.recylerview1 = Utils.findRequiredViewAsType(source, R.id.recylerview1, "field 'recylerview1'", RecyclerView.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.bl = Utils.findRequiredViewAsType(source, R.id.bl, "field 'bl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recylerview2 = Utils.findRequiredViewAsType(source, R.id.recylerview2, "field 'recylerview2'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBuyYX target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.dqje = null;
    target.recylerview1 = null;
    target.edt = null;
    target.bl = null;
    target.btn = null;
    target.recylerview2 = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
  }
}

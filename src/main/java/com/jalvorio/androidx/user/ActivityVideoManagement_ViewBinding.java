/*
 * Binds the views of ActivityVideoManagement and routes its back and publish clicks to its
 * onClick. The constructor looks up each required view by id, casts it, stores it in the
 * activity's field, and for the two clickable views attaches a debouncing listener and keeps the
 * view for later. unbind nulls those fields and detaches the listeners, and may run only once per
 * binding.
 */
package com.jalvorio.androidx.user;

import android.view.View;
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

public class ActivityVideoManagement_ViewBinding implements Unbinder {
  private ActivityVideoManagement target;

  private View ivBackView;

  private View fbspView;

  @UiThread
  public ActivityVideoManagement_ViewBinding(ActivityVideoManagement target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityVideoManagement_ViewBinding(final ActivityVideoManagement target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description text feeds into that exception's
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept only so unbind can remove the click listener later.
    ivBackView = view;
    // Debouncing drops a rapid second tap, so a double tap does not start the publish screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbsp, "field 'fbsp' and method 'onClick'");
    target.fbsp = Utils.castView(view, R.id.fbsp, "field 'fbsp'", TextView.class);
    fbspView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handling are looked up and cast in one call and are not kept by the
    // binding.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityVideoManagement target = this.target;
    // target doubles as the bound flag, so a second unbind fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.fbsp = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listeners stops them from holding the activity through target after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    fbspView.setOnClickListener(null);
    fbspView = null;
  }
}

/*
 * Connects ActivityJSCoupon's annotated fields to the views of its layout and routes taps on the
 * back view to the activity's onClick. The constructor looks up each view by id from the given
 * root, which is the window's decor view by default. unbind then clears those fields and the back
 * view's listener again.
 */
package com.jalvorio.androidx.newhome;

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

public class ActivityJSCoupon_ViewBinding implements Unbinder {
  private ActivityJSCoupon target;

  private View backView;

  @UiThread
  public ActivityJSCoupon_ViewBinding(ActivityJSCoupon target) {
    // Uses the whole window as the search root, so setContentView must already have inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityJSCoupon_ViewBinding(final ActivityJSCoupon target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Repeated taps in quick succession are collapsed into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.couponImg = Utils.findRequiredViewAsType(source, R.id.coupon_img, "field 'couponImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityJSCoupon target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.couponImg = null;
    target.title = null;

    // Removing the listener means the view no longer holds a reference back to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}

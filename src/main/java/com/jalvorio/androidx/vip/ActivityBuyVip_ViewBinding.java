/*
 * Connects an ActivityBuyVip instance to its layout. The constructor looks up each required view
 * by id, stores it in the activity's fields, and attaches debounced click listeners to the pay,
 * yhxy and back views, all routed to the activity's single onClick(View). Those three views are
 * also kept here so unbind() can detach their listeners. unbind() may run only once, and
 * afterwards both the activity's fields and these references are null.
 */
package com.jalvorio.androidx.vip;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityBuyVip_ViewBinding implements Unbinder {
  private ActivityBuyVip target;

  private View viewPay;

  private View viewYhxy;

  private View viewBack;

  @UiThread
  public ActivityBuyVip_ViewBinding(ActivityBuyVip target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBuyVip_ViewBinding(final ActivityBuyVip target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // pay is fetched as a plain View first so the same reference can be cast into the field and
    // also given a listener; a missing id throws instead of yielding null.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", Button.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy, "field 'yhxy' and method 'onClick'");
    target.yhxy = Utils.castView(view, R.id.yhxy, "field 'yhxy'", TextView.class);
    viewYhxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.privilegeImage = Utils.findRequiredViewAsType(source, R.id.privilegeImage, "field 'privilegeImage'", ImageView.class);
    // back gets a listener only; the activity has no field for it, so unbind() touches just the
    // saved viewBack.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBuyVip target = this.target;
    // A second unbind() fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.level = null;
    target.recyclerView = null;
    target.pay = null;
    target.yhxy = null;
    target.privilegeImage = null;

    viewPay.setOnClickListener(null);
    viewPay = null;
    viewYhxy.setOnClickListener(null);
    viewYhxy = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

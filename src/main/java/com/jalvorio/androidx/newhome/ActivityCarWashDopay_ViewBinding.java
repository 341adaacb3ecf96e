/*
 * Connects ActivityCarWashDopay's view fields to the views in its layout by id and sends clicks on
 * five of them to its onClick. The one-argument constructor uses the activity's decor view as the
 * lookup root. The two-argument constructor looks up each id and fails, naming the field, if a
 * required view is missing or has the wrong type. Each clickable view is also kept here so unbind
 * can remove its listener, after which unbind clears the activity's fields; unbind may run only
 * once.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class ActivityCarWashDopay_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private ActivityCarWashDopay target;

  /**
   * These views are kept only so unbind can detach their listeners.
   */
  private View ivBackView;
  private View lineWxView;
  private View lineZfbView;
  private View lineYeView;
  private View btnView;

  @UiThread
  public ActivityCarWashDopay_ViewBinding(ActivityCarWashDopay target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCarWashDopay_ViewBinding(final ActivityCarWashDopay target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the quoted description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession and passes the
    // clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.je = Utils.findRequiredViewAsType(source, R.id.je, "field 'je'", TextView.class);
    target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_wx, "field 'lineWx' and method 'onClick'");
    target.lineWx = Utils.castView(view, R.id.line_wx, "field 'lineWx'", LinearLayout.class);
    lineWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgZfb = Utils.findRequiredViewAsType(source, R.id.img_zfb, "field 'imgZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_zfb, "field 'lineZfb' and method 'onClick'");
    target.lineZfb = Utils.castView(view, R.id.line_zfb, "field 'lineZfb'", LinearLayout.class);
    lineZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgYe = Utils.findRequiredViewAsType(source, R.id.img_ye, "field 'imgYe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_ye, "field 'lineYe' and method 'onClick'");
    target.lineYe = Utils.castView(view, R.id.line_ye, "field 'lineYe'", LinearLayout.class);
    lineYeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line_time = Utils.findRequiredViewAsType(source, R.id.line_time, "field 'line_time'", LinearLayout.class);
    target.texttime = Utils.findRequiredViewAsType(source, R.id.time, "field 'texttime'", TextView.class);
    target.dqye = Utils.findRequiredViewAsType(source, R.id.dqye, "field 'dqye'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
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
    ActivityCarWashDopay target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.je = null;
    target.imgWx = null;
    target.lineWx = null;
    target.imgZfb = null;
    target.lineZfb = null;
    target.imgYe = null;
    target.lineYe = null;
    target.line_time = null;
    target.texttime = null;
    target.dqye = null;
    target.btn = null;

    // Removing the listeners stops these views from holding a reference back to target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    lineWxView.setOnClickListener(null);
    lineWxView = null;
    lineZfbView.setOnClickListener(null);
    lineZfbView = null;
    lineYeView.setOnClickListener(null);
    lineYeView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}

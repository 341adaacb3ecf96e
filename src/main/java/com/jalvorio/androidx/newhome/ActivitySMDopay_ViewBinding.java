/*
 * Connects the views of ActivitySMDopay's layout to its fields and routes clicks on the back
 * arrow, the three payment rows and the pay button to its onClick. The constructor looks up each
 * view by id, fails if one is missing or has the wrong type, and keeps the clickable views so that
 * unbind can detach their listeners. unbind clears the activity's fields and those listeners, and
 * it may run only once.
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

public class ActivitySMDopay_ViewBinding implements Unbinder {
  private ActivitySMDopay target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View ivBackClickView;
  private View lineWxClickView;
  private View lineZfbClickView;
  private View lineYeClickView;
  private View btnClickView;

  @UiThread
  public ActivitySMDopay_ViewBinding(ActivitySMDopay target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySMDopay_ViewBinding(final ActivitySMDopay target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and castView throws if the view has the
    // wrong type. The description string names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that need no click handling are found and cast in one step.
    target.je = Utils.findRequiredViewAsType(source, R.id.je, "field 'je'", TextView.class);
    target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_wx, "field 'lineWx' and method 'onClick'");
    target.lineWx = Utils.castView(view, R.id.line_wx, "field 'lineWx'", LinearLayout.class);
    lineWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgZfb = Utils.findRequiredViewAsType(source, R.id.img_zfb, "field 'imgZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_zfb, "field 'lineZfb' and method 'onClick'");
    target.lineZfb = Utils.castView(view, R.id.line_zfb, "field 'lineZfb'", LinearLayout.class);
    lineZfbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgYe = Utils.findRequiredViewAsType(source, R.id.img_ye, "field 'imgYe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_ye, "field 'lineYe' and method 'onClick'");
    target.lineYe = Utils.castView(view, R.id.line_ye, "field 'lineYe'", LinearLayout.class);
    lineYeClickView = view;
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
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ActivitySMDopay target = this.target;
    // A second call throws, because the first call sets target to null.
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

    // Removing the listeners stops later clicks from reaching the activity once its fields are
    // null.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    lineWxClickView.setOnClickListener(null);
    lineWxClickView = null;
    lineZfbClickView.setOnClickListener(null);
    lineZfbClickView = null;
    lineYeClickView.setOnClickListener(null);
    lineYeClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
  }
}

/*
 * Binds ActivityMovieDopay's views and clicks. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the activity. For the five clickable ids it also
 * keeps the view and routes its clicks to the activity's onClick. unbind reverses this by clearing
 * the activity fields and removing the listeners, and it may be called only once.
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

public class ActivityMovieDopay_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private ActivityMovieDopay target;

  /**
   * Kept only so that unbind can detach the listeners from these clickable views.
   */
  private View ivBackView;
  private View lineWxView;
  private View lineZfbView;
  private View lineYeView;
  private View btnView;

  @UiThread
  public ActivityMovieDopay_ViewBinding(ActivityMovieDopay target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMovieDopay_ViewBinding(final ActivityMovieDopay target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field and method, when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that follow too quickly after one it has just accepted,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // Non-clickable views are found and cast in one call and are not kept in this class.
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
    ActivityMovieDopay target = this.target;
    // A second unbind throws instead of clearing again.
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

    // Removing the listeners drops the references from the views back to the activity.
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

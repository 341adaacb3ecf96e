/*
 * Binds the views of an ActivityDopay2 screen into its fields and sends clicks on ivBack, lineWx,
 * lineZfb, lineYe and btn to its onClick. The constructor looks up each id under a root view,
 * checks the view's class and assigns it. The five clickable views are also kept here so that
 * unbind can detach their listeners. unbind clears every assigned field and listener and works
 * only once per binding.
 */
package com.jalvorio.androidx.mall;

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

public class ActivityDopay2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here marks the binding as already
   * released.
   */
  private ActivityDopay2 target;

  /**
   * Kept only so that unbind can remove the click listener; the other clickable-view fields below
   * follow the same rule.
   */
  private View ivBackView;

  private View lineWxView;

  private View lineZfbView;

  private View lineYeView;

  private View btnView;

  @UiThread
  public ActivityDopay2_ViewBinding(ActivityDopay2 target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window.
    // The content layout must already be set, or the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDopay2_ViewBinding(final ActivityDopay2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent. The description string
    // names the field and the method in that message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one is released on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.je = Utils.findRequiredViewAsType(source, R.id.je, "field 'je'", TextView.class);
    target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_wx, "field 'lineWx' and method 'onClick'");
    target.lineWx = Utils.castView(view, R.id.line_wx, "field 'lineWx'", LinearLayout.class);
    lineWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgZfb = Utils.findRequiredViewAsType(source, R.id.img_zfb, "field 'imgZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_zfb, "field 'lineZfb' and method 'onClick'");
    target.lineZfb = Utils.castView(view, R.id.line_zfb, "field 'lineZfb'", LinearLayout.class);
    lineZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgYe = Utils.findRequiredViewAsType(source, R.id.img_ye, "field 'imgYe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_ye, "field 'lineYe' and method 'onClick'");
    target.lineYe = Utils.castView(view, R.id.line_ye, "field 'lineYe'", LinearLayout.class);
    lineYeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDopay2 target = this.target;
    // A second unbind call fails here because the target is cleared on the next line.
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

    // Each listener reaches the activity through its captured target, so it is removed before the
    // view reference is dropped.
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

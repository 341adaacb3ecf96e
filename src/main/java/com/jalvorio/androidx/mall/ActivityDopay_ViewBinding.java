/*
 * Binds the views of an ActivityDopay screen into its fields and forwards clicks on ivBack,
 * lineWx, lineZfb, lineYe and btn to its single onClick. Each lookup is done once in the
 * constructor against a root view and type-checked before assignment. The clickable views are also
 * stored on this object so that unbind can clear their listeners. After unbind the binding is
 * spent, and a second call throws.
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

public class ActivityDopay_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it for null to catch a repeated release.
   */
  private ActivityDopay target;

  /**
   * Held only for unbind, which must reach each clicked view to set its listener back to null.
   */
  private View ivBackView;

  private View lineWxView;

  private View lineZfbView;

  private View lineYeView;

  private View btnView;

  @UiThread
  public ActivityDopay_ViewBinding(ActivityDopay target) {
    // The decor view covers the whole window, so the layout must be inflated before this runs or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDopay_ViewBinding(final ActivityDopay target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class stops binding with an IllegalStateException naming
    // the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing wrapper lets one click through and drops a quick repeat until the main thread
    // re-enables clicks, so onClick does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are found and cast in one call and are not stored here, since unbind
    // needs only the target's field for them.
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
    ActivityDopay target = this.target;
    // Clearing the target just below makes this check reject every later call.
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

    // The anonymous listener captured the activity, so detaching it lets the activity be released
    // even while the view lives on.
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

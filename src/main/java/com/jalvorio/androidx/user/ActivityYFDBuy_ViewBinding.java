/*
 * Wires ActivityYFDBuy to its layout: the constructor looks up each required view by id, casts it
 * and stores it in the activity's fields. It also attaches a debouncing listener to five of those
 * views that forwards each click to the activity's onClick. unbind reverses this by clearing the
 * fields and listeners, and it may run only once.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class ActivityYFDBuy_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ActivityYFDBuy target;

  /**
   * The five click views are kept here so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View ivBackView;

  private View btnKtView;

  private View btnSjView;

  private View line1View;

  private View line2View;

  @UiThread
  public ActivityYFDBuy_ViewBinding(ActivityYFDBuy target) {
    // Binds against the window's decor view, so every id is searched in the whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityYFDBuy_ViewBinding(final ActivityYFDBuy target, View source) {
    this.target = target;

    View view;
    // The string passed in only names the field and method in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listed click view routes to the same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are found and cast in one step.
    target.je1 = Utils.findRequiredViewAsType(source, R.id.je1, "field 'je1'", TextView.class);
    target.je2 = Utils.findRequiredViewAsType(source, R.id.je2, "field 'je2'", TextView.class);
    target.mili = Utils.findRequiredViewAsType(source, R.id.mili, "field 'mili'", CheckBox.class);
    target.ml = Utils.findRequiredViewAsType(source, R.id.ml, "field 'ml'", TextView.class);
    target.dkje = Utils.findRequiredViewAsType(source, R.id.dkje, "field 'dkje'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_kt, "field 'btnKt' and method 'onClick'");
    target.btnKt = Utils.castView(view, R.id.btn_kt, "field 'btnKt'", Button.class);
    btnKtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sj, "field 'btnSj' and method 'onClick'");
    target.btnSj = Utils.castView(view, R.id.btn_sj, "field 'btnSj'", Button.class);
    btnSjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.line1, "field 'line1' and method 'onClick'");
    target.line1 = Utils.castView(view, R.id.line1, "field 'line1'", LinearLayout.class);
    line1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2, "field 'line2' and method 'onClick'");
    target.line2 = Utils.castView(view, R.id.line2, "field 'line2'", LinearLayout.class);
    line2View = view;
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
    ActivityYFDBuy target = this.target;
    // A second call fails fast, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.je1 = null;
    target.je2 = null;
    target.mili = null;
    target.ml = null;
    target.dkje = null;
    target.btnKt = null;
    target.btnSj = null;
    target.recyclerView = null;
    target.line1 = null;
    target.line2 = null;

    // Each listener is removed so the views no longer call back into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnKtView.setOnClickListener(null);
    btnKtView = null;
    btnSjView.setOnClickListener(null);
    btnSjView = null;
    line1View.setOnClickListener(null);
    line1View = null;
    line2View.setOnClickListener(null);
    line2View = null;
  }
}

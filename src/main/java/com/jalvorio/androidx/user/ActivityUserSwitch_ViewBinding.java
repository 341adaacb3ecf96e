/*
 * Performs ButterKnife binding for ActivityUserSwitch: the constructor looks up each required view
 * in the source view, casts it into the activity's field, and gives the back button, the guanli
 * label and the other-account row a DebouncingOnClickListener that forwards to the activity's
 * onClick. The recycler view is bound without a listener. unbind reverses this by clearing the
 * activity's fields and removing the listeners; it may run only once, because a second call finds
 * target null and throws.
 */
package com.jalvorio.androidx.user;

import android.view.View;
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

public class ActivityUserSwitch_ViewBinding implements Unbinder {
  private ActivityUserSwitch target;

  /**
   * These three views are kept so unbind can remove their listeners after the activity's fields
   * have been cleared.
   */
  private View viewIvBack;

  private View viewGuanli;

  private View viewLineOther;

  @UiThread
  public ActivityUserSwitch_ViewBinding(ActivityUserSwitch target) {
    // Uses the window's decor view as the source, so it must run after setContentView;
    // ActivityUserSwitch calls ButterKnife.bind right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUserSwitch_ViewBinding(final ActivityUserSwitch target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Every click on the three views goes to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanli, "field 'guanli' and method 'onClick'");
    target.guanli = Utils.castView(view, R.id.guanli, "field 'guanli'", TextView.class);
    viewGuanli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.line_other, "field 'lineOther' and method 'onClick'");
    target.lineOther = Utils.castView(view, R.id.line_other, "field 'lineOther'", LinearLayout.class);
    viewLineOther = view;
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
    ActivityUserSwitch target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching fields that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.guanli = null;
    target.recyclerView = null;
    target.lineOther = null;

    // Removing the listeners drops the views' references to the forwarding listeners, which hold
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewGuanli.setOnClickListener(null);
    viewGuanli = null;
    viewLineOther.setOnClickListener(null);
    viewLineOther = null;
  }
}

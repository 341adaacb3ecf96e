/*
 * Binds AwardFragment's eight view fields from the source view by id and routes clicks on relat_go
 * to the fragment's no-argument onClick. unbind clears those fields and the listener, and it can
 * run only once: a second call throws IllegalStateException.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class AwardFragment_ViewBinding implements Unbinder {
  private AwardFragment target;

  /**
   * Held so unbind can still remove the listener after the fragment's relatGo field has been
   * nulled.
   */
  private View relatGoClickView;

  @UiThread
  public AwardFragment_ViewBinding(final AwardFragment target, View source) {
    this.target = target;

    View view;
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.wdyq = Utils.findRequiredViewAsType(source, R.id.wdyq, "field 'wdyq'", TextView.class);
    target.wdpm = Utils.findRequiredViewAsType(source, R.id.wdpm, "field 'wdpm'", TextView.class);
    target.ygjl = Utils.findRequiredViewAsType(source, R.id.ygjl, "field 'ygjl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relat_go, "field 'relatGo' and method 'onClick'");
    target.relatGo = Utils.castView(view, R.id.relat_go, "field 'relatGo'", RelativeLayout.class);
    relatGoClickView = view;
    // The debouncing listener ignores a second click that arrives before its reset runs, so one
    // tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the fragment's handler takes no argument.
        target.onClick();
      }
    });
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardFragment target = this.target;
    // Once target is null, any later call fails here before touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remark = null;
    target.wdyq = null;
    target.wdpm = null;
    target.ygjl = null;
    target.relatGo = null;
    target.num = null;
    target.recyclerView3 = null;
    target.tvNoData = null;

    // Detaching the listener drops the view's reference back to the fragment.
    relatGoClickView.setOnClickListener(null);
    relatGoClickView = null;
  }
}

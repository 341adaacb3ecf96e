/*
 * Binds the six views of ActivityTiXianApply to its fields and sends clicks on the back icon and
 * the button to its onClick. The one-argument constructor searches the window's decor view. The
 * two-argument one finds each view by id, throws if one is missing, and keeps references to the
 * two clickable views. unbind clears the target's fields and removes both listeners; it must run
 * only once, since a second call throws IllegalStateException.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class ActivityTiXianApply_ViewBinding implements Unbinder {
  private ActivityTiXianApply target;

  /**
   * Held only so unbind can remove the listener after the target's fields are nulled.
   */
  private View viewIvBack;

  private View viewBtn;

  @UiThread
  public ActivityTiXianApply_ViewBinding(ActivityTiXianApply target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTiXianApply_ViewBinding(final ActivityTiXianApply target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debounced, so repeat taps that come before the main thread re-enables clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four text views only display data and get no listener.
    target.txje = Utils.findRequiredViewAsType(source, R.id.txje, "field 'txje'", TextView.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
    target.zfbid = Utils.findRequiredViewAsType(source, R.id.zfbid, "field 'zfbid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    viewBtn = view;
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
    ActivityTiXianApply target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.txje = null;
    target.time1 = null;
    target.time2 = null;
    target.zfbid = null;
    target.btn = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}

/*
 * Connects ActivityMyIncome_New's annotated fields and its onClick handler to views in the
 * activity's layout, and undoes those links on request. The constructor looks up each required
 * view by id and assigns it to the matching field on the target. It also gives back, ddmx, btn and
 * btn2 a debouncing listener that forwards to target.onClick. It keeps its own references to those
 * four clickable views so that unbind can detach their listeners after clearing the target's
 * fields. unbind may be called only once.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.androidkun.xtablayout.XTabLayout;

public class ActivityMyIncome_New_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ActivityMyIncome_New target;

  private View backView;

  private View ddmxView;

  private View btnView;

  /**
   * btn2 has no field on the activity, so this reference is unbind's only handle for removing its
   * listener.
   */
  private View btn2View;

  @UiThread
  public ActivityMyIncome_New_ViewBinding(ActivityMyIncome_New target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyIncome_New_ViewBinding(final ActivityMyIncome_New target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing wrapper filters out rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddmx, "field 'ddmx' and method 'onClick'");
    target.ddmx = Utils.castView(view, R.id.ddmx, "field 'ddmx'", TextView.class);
    ddmxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relat1 = Utils.findRequiredViewAsType(source, R.id.relat1, "field 'relat1'", RelativeLayout.class);
    target.ktxj = Utils.findRequiredViewAsType(source, R.id.ktxj, "field 'ktxj'", TextView.class);
    target.ktxje = Utils.findRequiredViewAsType(source, R.id.ktxje, "field 'ktxje'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.ljsy = Utils.findRequiredViewAsType(source, R.id.ljsy, "field 'ljsy'", TextView.class);
    target.ljtx = Utils.findRequiredViewAsType(source, R.id.ljtx, "field 'ljtx'", TextView.class);
    target.ygsy = Utils.findRequiredViewAsType(source, R.id.ygsy, "field 'ygsy'", TextView.class);
    target.dshml = Utils.findRequiredViewAsType(source, R.id.dshml, "field 'dshml'", TextView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.frozenStr = Utils.findRequiredViewAsType(source, R.id.frozenStr, "field 'frozenStr'", TextView.class);
    // Bound only for its click; the activity declares no field for btn2.
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onClick'");
    btn2View = view;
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
    ActivityMyIncome_New target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ddmx = null;
    target.relat1 = null;
    target.ktxj = null;
    target.ktxje = null;
    target.btn = null;
    target.line1 = null;
    target.ljsy = null;
    target.ljtx = null;
    target.ygsy = null;
    target.dshml = null;
    target.tabTitle = null;
    target.viewPager = null;
    target.frozenStr = null;

    // Removing the listeners means the views no longer point back to this binding or the activity.
    backView.setOnClickListener(null);
    backView = null;
    ddmxView.setOnClickListener(null);
    ddmxView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
  }
}

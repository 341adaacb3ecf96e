/*
 * Connects ActivityTiXianRecord's annotated view fields to views found under a root view, and
 * sends clicks on three of them to the activity's onClick. The constructor does all lookups at
 * once and fails on the first missing or mistyped view. unbind reverses both steps and may run
 * only once.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.google.android.material.tabs.TabLayout;

public class ActivityTiXianRecord_ViewBinding implements Unbinder {
  private ActivityTiXianRecord target;

  /**
   * The clickable views are kept here as well, so unbind can detach their listeners after the
   * activity's fields have been set to null.
   */
  private View ivBackViewRef;
  private View textTxViewRef;
  private View textZzViewRef;

  @UiThread
  public ActivityTiXianRecord_ViewBinding(ActivityTiXianRecord target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTiXianRecord_ViewBinding(final ActivityTiXianRecord target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method if the id is absent; the view is then cast
    // and stored before its listener is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackViewRef = view;
    // The debouncing listener drops a click that arrives before an earlier click has been handled,
    // then forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Finds and casts in one step, throwing if the view is missing or is not a TextView.
    target.ktxje = Utils.findRequiredViewAsType(source, R.id.ktxje, "field 'ktxje'", TextView.class);
    target.textYtx = Utils.findRequiredViewAsType(source, R.id.text_ytx, "field 'textYtx'", TextView.class);
    target.txzje = Utils.findRequiredViewAsType(source, R.id.txzje, "field 'txzje'", TextView.class);
    target.textTxz = Utils.findRequiredViewAsType(source, R.id.text_txz, "field 'textTxz'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ImageView.class);
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_tx, "field 'textTx' and method 'onClick'");
    target.textTx = Utils.castView(view, R.id.text_tx, "field 'textTx'", TextView.class);
    textTxViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_zz, "field 'textZz' and method 'onClick'");
    target.textZz = Utils.castView(view, R.id.text_zz, "field 'textZz'", TextView.class);
    textZzViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineTx = Utils.findRequiredViewAsType(source, R.id.line_tx, "field 'lineTx'", LinearLayout.class);
    target.yzzje = Utils.findRequiredViewAsType(source, R.id.yzzje, "field 'yzzje'", TextView.class);
    target.textYzzje = Utils.findRequiredViewAsType(source, R.id.text_yzzje, "field 'textYzzje'", TextView.class);
    target.yrzje = Utils.findRequiredViewAsType(source, R.id.yrzje, "field 'yrzje'", TextView.class);
    target.textYrzje = Utils.findRequiredViewAsType(source, R.id.text_yrzje, "field 'textYrzje'", TextView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.lineZz = Utils.findRequiredViewAsType(source, R.id.line_zz, "field 'lineZz'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTiXianRecord target = this.target;
    // Calling unbind a second time finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a failure later in this method still leaves the binding
    // marked as cleared.
    this.target = null;

    target.ivBack = null;
    target.ktxje = null;
    target.textYtx = null;
    target.txzje = null;
    target.textTxz = null;
    target.nodata = null;
    target.recylerview = null;
    target.textTx = null;
    target.textZz = null;
    target.lineTx = null;
    target.yzzje = null;
    target.textYzzje = null;
    target.yrzje = null;
    target.textYrzje = null;
    target.tabTitle = null;
    target.viewPager = null;
    target.lineZz = null;

    // Removing each listener drops the anonymous class that refers to the activity, so the views
    // no longer keep it reachable.
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    textTxViewRef.setOnClickListener(null);
    textTxViewRef = null;
    textZzViewRef.setOnClickListener(null);
    textZzViewRef = null;
  }
}

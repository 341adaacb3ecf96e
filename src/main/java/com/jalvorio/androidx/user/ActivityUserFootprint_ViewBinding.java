/*
 * Attaches the views of the footprint screen's layout to the matching fields of an
 * ActivityUserFootprint and wires clicks on four of them to the activity's onClick. The
 * constructor looks up each view by id, casts it to the field's type and assigns it. For the back
 * arrow, record text, check image and button it also installs a debouncing listener and keeps the
 * view so unbind can detach that listener. unbind clears the fields and listeners and may run only
 * once.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 用户足迹页面，定义所包含的控件
 * */

public class ActivityUserFootprint_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ActivityUserFootprint target;

  /**
   * Only views given a click listener are kept here, so unbind can remove their listeners.
   */
  private View ivBackView;
  private View tvTixianRecordView;
  private View checkView;
  private View btnView;

  @UiThread
  public ActivityUserFootprint_ViewBinding(ActivityUserFootprint target) {
    // Uses the window's decor view as the root, so each id is searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUserFootprint_ViewBinding(final ActivityUserFootprint target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in the message, when the layout has no view
    // with the id, so a missing id fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing base class drops a second click that arrives before the first has been
    // handled, so onClick does not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian_record, "field 'tvTixianRecord' and method 'onClick'");
    target.tvTixianRecord = Utils.castView(view, R.id.tv_tixian_record, "field 'tvTixianRecord'", TextView.class);
    tvTixianRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.check, "field 'check' and method 'onClick'");
    target.check = Utils.castView(view, R.id.check, "field 'check'", ImageView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityUserFootprint target = this.target;
    // Guards against a second unbind; the target is read into a local first because the field is
    // cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTixianRecord = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.check = null;
    target.btn = null;
    target.line = null;

    // Detaching listeners drops the anonymous classes' reference to the activity captured by the
    // constructor.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTixianRecordView.setOnClickListener(null);
    tvTixianRecordView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}

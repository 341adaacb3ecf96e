/*
 * Binds the views of a CareSubmitOrderActivity layout and wires their clicks. Each id is looked up
 * in the given root and cast into the matching activity field, and clickable views get a listener
 * that forwards to the activity's onClick. Those six click sources are also remembered here.
 * unbind, which may run once, then removes their listeners after clearing the activity's fields.
 * Construction belongs on the UI thread after the content view exists, since a missing id or a
 * wrong widget type throws immediately.
 */
package com.jalvorio.androidx.newhome.care;

import android.view.View;
import android.widget.EditText;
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

public class CareSubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Nulled by unbind so that a repeated call is rejected.
   */
  private CareSubmitOrderActivity target;

  /**
   * Remembered only so unbind can remove the click listener from this view.
   */
  private View tvTimeView;

  private View ivMiliView;

  private View lineYhqView;

  private View lineAddressView;

  private View ivBackView;

  private View tvSubmitView;

  @UiThread
  public CareSubmitOrderActivity_ViewBinding(CareSubmitOrderActivity target) {
    // The decor view is used as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CareSubmitOrderActivity_ViewBinding(final CareSubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the IllegalStateException thrown when the id is absent or
    // the view is not the requested class, e.g. et_remark must be an EditText.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'rv2'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // tv_time is both a field and a click source, so the view is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // Rapid repeat taps are collapsed by DebouncingOnClickListener. The clicked view is passed on
    // so target.onClick receives it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDyjPrice = Utils.findRequiredViewAsType(source, R.id.tv_dyj_price, "field 'tvDyjPrice'", TextView.class);
    target.tvHjPrice = Utils.findRequiredViewAsType(source, R.id.tv_hj_price, "field 'tvHjPrice'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvYhjPrice = Utils.findRequiredViewAsType(source, R.id.tv_yhj_price, "field 'tvYhjPrice'", TextView.class);
    target.tvMlPrice = Utils.findRequiredViewAsType(source, R.id.tv_ml_price, "field 'tvMlPrice'", TextView.class);
    target.tvDiscountsPrice = Utils.findRequiredViewAsType(source, R.id.tv_discounts_price, "field 'tvDiscountsPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_mili, "field 'ivMili' and method 'onClick'");
    target.ivMili = Utils.castView(view, R.id.iv_mili, "field 'ivMili'", ImageView.class);
    ivMiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJsName = Utils.findRequiredViewAsType(source, R.id.tv_js_name, "field 'tvJsName'", TextView.class);
    // line_yhq and line_address are LinearLayouts that take clicks; line_time below is bound as a
    // field without any listener.
    view = Utils.findRequiredView(source, R.id.line_yhq, "field 'line_yhq' and method 'onClick'");
    target.line_yhq = Utils.castView(view, R.id.line_yhq, "field 'line_yhq'", LinearLayout.class);
    lineYhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_address, "field 'line_address' and method 'onClick'");
    target.line_address = Utils.castView(view, R.id.line_address, "field 'line_address'", LinearLayout.class);
    lineAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line_time = Utils.findRequiredViewAsType(source, R.id.line_time, "field 'line_time'", LinearLayout.class);
    // iv_back and tv_submit only receive listeners; the activity has no fields for them, so unbind
    // resets only the saved references.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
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
    // The null check plus immediate reset means a second unbind throws "Bindings already cleared."
    // instead of running again.
    CareSubmitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are unusable after this point and must not be read once unbind
    // has run.
    target.tvAddress = null;
    target.etRemark = null;
    target.rv = null;
    target.rv1 = null;
    target.rv2 = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvTime = null;
    target.tvDyjPrice = null;
    target.tvHjPrice = null;
    target.tvCarPrice = null;
    target.tvAllPrice = null;
    target.tvYhjPrice = null;
    target.tvMlPrice = null;
    target.tvDiscountsPrice = null;
    target.ivMili = null;
    target.tvJsName = null;
    target.line_yhq = null;
    target.line_address = null;
    target.line_time = null;

    // Each listener is removed before its saved view is dropped, since the anonymous listeners
    // hold the activity through target.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    ivMiliView.setOnClickListener(null);
    ivMiliView = null;
    lineYhqView.setOnClickListener(null);
    lineYhqView = null;
    lineAddressView.setOnClickListener(null);
    lineAddressView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}

/*
 * Binds the views of a CareOrderDetailActivity layout and wires their clicks. The constructor
 * looks up each id in the given root, stores typed references in the activity's fields, and
 * attaches listeners that forward to the activity's onClick. The six clickable views are also kept
 * in this object's own fields. This lets unbind, which may run only once, detach their listeners
 * and then null every reference on both sides. Binding must happen on the UI thread after the
 * layout is set, because every lookup is required.
 */
package com.jalvorio.androidx.newhome.care;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class CareOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private CareOrderDetailActivity target;

  /**
   * Click sources are held here only so unbind can detach their listeners. The target's own fields
   * are cleared separately.
   */
  private View tvPayView;

  private View addfwView;

  private View tvOrderStatusView;

  private View ivBackView;

  private View fzView;

  private View tvKfView;

  @UiThread
  public CareOrderDetailActivity_ViewBinding(CareOrderDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CareOrderDetailActivity_ViewBinding(final CareOrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable id. The raw View is found first, then cast into the typed field,
    // and the same reference is saved for unbind.
    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
    // missing from source or the widget has another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    target.ordermsg = Utils.findRequiredViewAsType(source, R.id.ordermsg, "field 'ordermsg'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // DebouncingOnClickListener collapses rapid repeat taps before calling doClick. Each click
    // source here passes the tapped view to the single target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.orderid = Utils.findRequiredViewAsType(source, R.id.orderid, "field 'orderid'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvXdTime = Utils.findRequiredViewAsType(source, R.id.tv_xd_time, "field 'tvXdTime'", TextView.class);
    target.tvDyqPrice = Utils.findRequiredViewAsType(source, R.id.tv_dyq_price, "field 'tvDyqPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addfw, "field 'addfw' and method 'onClick'");
    target.addfw = Utils.castView(view, R.id.addfw, "field 'addfw'", TextView.class);
    addfwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYhqPrice = Utils.findRequiredViewAsType(source, R.id.tv_yhq_price, "field 'tvYhqPrice'", TextView.class);
    target.tvMiliPrice = Utils.findRequiredViewAsType(source, R.id.tv_ml_price, "field 'tvMiliPrice'", TextView.class);
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_dc_price, "field 'tvCarPrice'", TextView.class);
    target.tvHjPrice = Utils.findRequiredViewAsType(source, R.id.tv_hj_price, "field 'tvHjPrice'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_js_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus' and method 'onClick'");
    target.tvOrderStatus = Utils.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    tvOrderStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    // iv_back, fz and tv_kf are bound only for their listeners and have no field on the target, so
    // unbind clears nothing on the activity for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fz, "method 'onClick'");
    fzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kf, "method 'onClick'");
    tvKfView = view;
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
    // Reading and nulling this.target before anything else makes a second unbind call throw.
    CareOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ordermsg = null;
    target.tvStatus = null;
    target.tvPay = null;
    target.tvTime = null;
    target.orderid = null;
    target.tvCount = null;
    target.tvXdTime = null;
    target.tvDyqPrice = null;
    target.addfw = null;
    target.tvYhqPrice = null;
    target.tvMiliPrice = null;
    target.tvCountPrice = null;
    target.tvCarPrice = null;
    target.tvHjPrice = null;
    target.tvRemark = null;
    target.tvName = null;
    target.tvOrderStatus = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;

    // Listeners are detached before the saved views are dropped. The anonymous listeners capture
    // target, so leaving them attached would keep the activity reachable from its views.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    addfwView.setOnClickListener(null);
    addfwView = null;
    tvOrderStatusView.setOnClickListener(null);
    tvOrderStatusView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    fzView.setOnClickListener(null);
    fzView = null;
    tvKfView.setOnClickListener(null);
    tvKfView = null;
  }
}

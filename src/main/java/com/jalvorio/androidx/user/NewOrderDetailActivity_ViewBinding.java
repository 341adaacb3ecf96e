/*
 * Connects the view fields of `NewOrderDetailActivity` to views in its layout. Five of those views
 * (back, `line_1`, `fz`, `btn_l`, `btn_r`) also forward clicks to `target.onClick` through a
 * `DebouncingOnClickListener`. Those five views are also kept in their own fields, so that
 * `unbind` can remove their listeners after it has nulled the activity's fields. A second call to
 * `unbind` throws.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class NewOrderDetailActivity_ViewBinding implements Unbinder {
  private NewOrderDetailActivity target;

  /**
   * These five fields keep the clickable views, because the activity's own fields are set to null
   * before the listeners are removed.
   */
  private View ivBackClickView;

  private View line1ClickView;

  private View fzClickView;

  private View btnLClickView;

  private View btnRClickView;

  @UiThread
  public NewOrderDetailActivity_ViewBinding(NewOrderDetailActivity target) {
    // Uses the window's decor view as the root, so each id is looked up anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOrderDetailActivity_ViewBinding(final NewOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first, so the same reference can be stored for its listener;
    // `castView` then checks that it is an `ImageView`.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled, so one tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five views call the same `target.onClick`, which has to tell them apart by the id of
        // `v`.
        target.onClick(v);
      }
    });
    // Plain typed lookups with no listener; each throws if its id is missing or the view has a
    // different type.
    target.relat = Utils.findRequiredViewAsType(source, R.id.relat, "field 'relat'", RelativeLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.ts = Utils.findRequiredViewAsType(source, R.id.ts, "field 'ts'", TextView.class);
    target.wlxx = Utils.findRequiredViewAsType(source, R.id.wlxx, "field 'wlxx'", TextView.class);
    target.cjdyq = Utils.findRequiredViewAsType(source, R.id.cjdyq, "field 'cjdyq'", TextView.class);
    target.shdz = Utils.findRequiredViewAsType(source, R.id.shdz, "field 'shdz'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.dz = Utils.findRequiredViewAsType(source, R.id.dz, "field 'dz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_1, "field 'line1' and method 'onClick'");
    target.line1 = Utils.castView(view, R.id.line_1, "field 'line1'", LinearLayout.class);
    line1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", RoundedImageView.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.spze = Utils.findRequiredViewAsType(source, R.id.spze, "field 'spze'", TextView.class);
    target.yf = Utils.findRequiredViewAsType(source, R.id.yf, "field 'yf'", TextView.class);
    target.yhq = Utils.findRequiredViewAsType(source, R.id.yhq, "field 'yhq'", TextView.class);
    target.mili = Utils.findRequiredViewAsType(source, R.id.mili, "field 'mili'", TextView.class);
    target.yxq = Utils.findRequiredViewAsType(source, R.id.yxq, "field 'yxq'", TextView.class);
    target.sfk = Utils.findRequiredViewAsType(source, R.id.sfk, "field 'sfk'", TextView.class);
    target.orderid = Utils.findRequiredViewAsType(source, R.id.orderid, "field 'orderid'", TextView.class);
    // `fz` is bound like the back view: it is looked up, cast to `TextView`, stored, and given a
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.fz, "field 'fz' and method 'onClick'");
    target.fz = Utils.castView(view, R.id.fz, "field 'fz'", TextView.class);
    fzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ddbz = Utils.findRequiredViewAsType(source, R.id.ddbz, "field 'ddbz'", TextView.class);
    target.xdtime = Utils.findRequiredViewAsType(source, R.id.xdtime, "field 'xdtime'", TextView.class);
    target.paytype = Utils.findRequiredViewAsType(source, R.id.paytype, "field 'paytype'", TextView.class);
    target.zftime = Utils.findRequiredViewAsType(source, R.id.zftime, "field 'zftime'", TextView.class);
    // Both bottom buttons go to the same `onClick` handler as the other clickable views.
    view = Utils.findRequiredView(source, R.id.btn_l, "field 'btnL' and method 'onClick'");
    target.btnL = Utils.castView(view, R.id.btn_l, "field 'btnL'", Button.class);
    btnLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_r, "field 'btnR' and method 'onClick'");
    target.btnR = Utils.castView(view, R.id.btn_r, "field 'btnR'", Button.class);
    btnRClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining fields get no listeners.
    target.lineYxq = Utils.findRequiredViewAsType(source, R.id.line_yxq, "field 'lineYxq'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.tximg1 = Utils.findRequiredViewAsType(source, R.id.tximg1, "field 'tximg1'", RoundedImageView.class);
    target.tximg2 = Utils.findRequiredViewAsType(source, R.id.tximg2, "field 'tximg2'", RoundedImageView.class);
    target.tximg3 = Utils.findRequiredViewAsType(source, R.id.tximg3, "field 'tximg3'", RoundedImageView.class);
    target.tximg4 = Utils.findRequiredViewAsType(source, R.id.tximg4, "field 'tximg4'", RoundedImageView.class);
    target.tximg5 = Utils.findRequiredViewAsType(source, R.id.tximg5, "field 'tximg5'", RoundedImageView.class);
    target.tximg6 = Utils.findRequiredViewAsType(source, R.id.tximg6, "field 'tximg6'", RoundedImageView.class);
    target.tgNum = Utils.findRequiredViewAsType(source, R.id.tg_num, "field 'tgNum'", TextView.class);
    target.tgTime = Utils.findRequiredViewAsType(source, R.id.tg_time, "field 'tgTime'", TextView.class);
    target.btnTg = Utils.findRequiredViewAsType(source, R.id.btn_tg, "field 'btnTg'", Button.class);
    target.lineTg = Utils.findRequiredViewAsType(source, R.id.line_tg, "field 'lineTg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared first, so any later `unbind` call fails at the check above.
    this.target = null;

    target.ivBack = null;
    target.relat = null;
    target.status = null;
    target.ts = null;
    target.wlxx = null;
    target.cjdyq = null;
    target.shdz = null;
    target.name = null;
    target.dz = null;
    target.line1 = null;
    target.shopImg = null;
    target.shopname = null;
    target.recyclerView = null;
    target.spze = null;
    target.yf = null;
    target.yhq = null;
    target.mili = null;
    target.yxq = null;
    target.sfk = null;
    target.orderid = null;
    target.fz = null;
    target.ddbz = null;
    target.xdtime = null;
    target.paytype = null;
    target.zftime = null;
    target.btnL = null;
    target.btnR = null;
    target.lineYxq = null;
    target.line = null;
    target.tximg1 = null;
    target.tximg2 = null;
    target.tximg3 = null;
    target.tximg4 = null;
    target.tximg5 = null;
    target.tximg6 = null;
    target.tgNum = null;
    target.tgTime = null;
    target.btnTg = null;
    target.lineTg = null;

    // Removing each listener drops the reference to `target` that the anonymous listener holds,
    // after which the stored view reference is cleared as well.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    line1ClickView.setOnClickListener(null);
    line1ClickView = null;
    fzClickView.setOnClickListener(null);
    fzClickView = null;
    btnLClickView.setOnClickListener(null);
    btnLClickView = null;
    btnRClickView.setOnClickListener(null);
    btnRClickView = null;
  }
}

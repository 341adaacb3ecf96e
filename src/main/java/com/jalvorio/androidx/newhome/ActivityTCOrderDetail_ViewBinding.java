/*
 * Binds the order-detail activity's layout views onto the activity's fields and sends clicks on
 * seven of them to the activity's single onClick method, using ButterKnife's lookup helpers. The
 * constructor searches a root view for each required id, casts the result to the declared widget
 * type and stores it on the target. Views that also take clicks are kept in private fields here as
 * well. unbind reverses this and may run only once: it nulls every activity field the constructor
 * set, then detaches the click listeners through the private copies.
 */
package com.jalvorio.androidx.newhome;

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
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityTCOrderDetail_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private ActivityTCOrderDetail target;

  /**
   * Each view that gets a click listener is also held here, because unbind nulls the activity's
   * fields before it removes listeners and needs these handles to reach the views.
   */
  private View ivBackView;

  private View btnView;

  private View lineDhView;

  private View lineLxView;

  private View fzView;

  private View lineLeftView;

  private View lineRightView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise every required lookup below finds nothing and throws.
   */
  @UiThread
  public ActivityTCOrderDetail_ViewBinding(ActivityTCOrderDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that contains all the bound ids can serve as root. Each findRequiredView call throws
   * IllegalStateException when the id is absent, and each castView or typed lookup throws it when
   * the view has the wrong class. A layout change that drops or retypes a view therefore fails
   * here at bind time. Lookups run in order, so after a failure the fields bound before it stay
   * set and the later ones stay null.
   */
  @UiThread
  public ActivityTCOrderDetail_ViewBinding(final ActivityTCOrderDetail target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first so the same View object can be cast into the
    // activity field and also kept for listener removal. The message text names both the field and
    // the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every clickable view forwards to the same target.onClick, so the View argument is the only
    // thing telling the activity which control fired. The debouncing base class ignores a click on
    // any debounced view that arrives before the main thread runs its queued re-enable, so a fast
    // double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.statusmsg = Utils.findRequiredViewAsType(source, R.id.statusmsg, "field 'statusmsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lineStatus = Utils.findRequiredViewAsType(source, R.id.line_status, "field 'lineStatus'", LinearLayout.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.je = Utils.findRequiredViewAsType(source, R.id.je, "field 'je'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
    target.lineQrcode = Utils.findRequiredViewAsType(source, R.id.line_qrcode, "field 'lineQrcode'", LinearLayout.class);
    target.shopname1 = Utils.findRequiredViewAsType(source, R.id.shopname1, "field 'shopname1'", TextView.class);
    target.shopJl = Utils.findRequiredViewAsType(source, R.id.shop_jl, "field 'shopJl'", TextView.class);
    target.shoptime = Utils.findRequiredViewAsType(source, R.id.shoptime, "field 'shoptime'", TextView.class);
    target.shopaddress = Utils.findRequiredViewAsType(source, R.id.shopaddress, "field 'shopaddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_dh, "field 'lineDh' and method 'onClick'");
    target.lineDh = Utils.castView(view, R.id.line_dh, "field 'lineDh'", LinearLayout.class);
    lineDhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_lx, "field 'lineLx' and method 'onClick'");
    target.lineLx = Utils.castView(view, R.id.line_lx, "field 'lineLx'", LinearLayout.class);
    lineLxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the view reference is bound; no adapter or layout manager is set on this list or on
    // qrcoderecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'textRemark'", TextView.class);
    target.orderid = Utils.findRequiredViewAsType(source, R.id.orderid, "field 'orderid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fz, "field 'fz' and method 'onClick'");
    target.fz = Utils.castView(view, R.id.fz, "field 'fz'", TextView.class);
    fzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.buynum = Utils.findRequiredViewAsType(source, R.id.buynum, "field 'buynum'", TextView.class);
    target.ordertime = Utils.findRequiredViewAsType(source, R.id.ordertime, "field 'ordertime'", TextView.class);
    target.usetime = Utils.findRequiredViewAsType(source, R.id.usetime, "field 'usetime'", TextView.class);
    target.spze = Utils.findRequiredViewAsType(source, R.id.spze, "field 'spze'", TextView.class);
    target.mili = Utils.findRequiredViewAsType(source, R.id.mili, "field 'mili'", TextView.class);
    target.cjdyq = Utils.findRequiredViewAsType(source, R.id.cjdyq, "field 'cjdyq'", TextView.class);
    target.textIdCard = Utils.findRequiredViewAsType(source, R.id.text_idcard, "field 'textIdCard'", TextView.class);
    target.sfk = Utils.findRequiredViewAsType(source, R.id.sfk, "field 'sfk'", TextView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.textLeft = Utils.findRequiredViewAsType(source, R.id.text_left, "field 'textLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_left, "field 'lineLeft' and method 'onClick'");
    target.lineLeft = Utils.castView(view, R.id.line_left, "field 'lineLeft'", LinearLayout.class);
    lineLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lineUserMsg = Utils.findRequiredViewAsType(source, R.id.line_usermsg, "field 'lineUserMsg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.line_right, "field 'lineRight' and method 'onClick'");
    target.lineRight = Utils.castView(view, R.id.line_right, "field 'lineRight'", LinearLayout.class);
    lineRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.qrcoderecyclerView = Utils.findRequiredViewAsType(source, R.id.qrcoderecyclerView, "field 'qrcoderecyclerView'", RecyclerView.class);
    // Last lookup. If it throws, every field above is already assigned but the binding object is
    // never returned, so no unbind can clear them.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Single use: target is cleared before any other work, so a repeated call throws instead of
   * silently running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityTCOrderDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these activity fields finds null. Each field assigned in the
    // constructor appears here, and the two lists must be kept in step when a view is added or
    // removed.
    target.ivBack = null;
    target.status = null;
    target.statusmsg = null;
    target.btn = null;
    target.lineStatus = null;
    target.shopname = null;
    target.img = null;
    target.title = null;
    target.tag = null;
    target.je = null;
    target.num = null;
    target.qrcode = null;
    target.lineQrcode = null;
    target.shopname1 = null;
    target.shopJl = null;
    target.shoptime = null;
    target.shopaddress = null;
    target.lineDh = null;
    target.lineLx = null;
    target.recyclerView = null;
    target.textName = null;
    target.textPhone = null;
    target.textRemark = null;
    target.orderid = null;
    target.fz = null;
    target.buynum = null;
    target.ordertime = null;
    target.usetime = null;
    target.spze = null;
    target.mili = null;
    target.cjdyq = null;
    target.textIdCard = null;
    target.sfk = null;
    target.imgLeft = null;
    target.textLeft = null;
    target.lineLeft = null;
    target.lineUserMsg = null;
    target.lineRight = null;
    target.qrcoderecyclerView = null;
    target.refreshLayout = null;

    // Each anonymous listener captures the activity. A view that outlives unbind would otherwise
    // keep the activity reachable and still forward clicks to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    lineDhView.setOnClickListener(null);
    lineDhView = null;
    lineLxView.setOnClickListener(null);
    lineLxView = null;
    fzView.setOnClickListener(null);
    fzView = null;
    lineLeftView.setOnClickListener(null);
    lineLeftView = null;
    lineRightView.setOnClickListener(null);
    lineRightView = null;
  }
}

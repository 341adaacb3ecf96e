/*
 * Binds the views of an AirZNFragment layout to the fragment's fields and wires four clickable
 * views to its single onClick(View) handler, then undoes all of it in unbind. The constructor
 * looks up each view by id in the source view, and a missing view or one of the wrong type makes
 * the lookup fail with the given description string. The four click views are also kept in this
 * object so unbind can detach their listeners after it has cleared the fragment's fields. unbind
 * can run only once, and a second call throws.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AirZNFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private AirZNFragment target;

  /**
   * Kept apart from target.btnLogin because unbind nulls the fragment's fields before it removes
   * the listeners.
   */
  private View btnLoginClickView;

  private View lineFdClickView;

  private View btnBuyClickView;

  private View btnClickView;

  @UiThread
  public AirZNFragment_ViewBinding(final AirZNFragment target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.status1 = Utils.findRequiredViewAsType(source, R.id.status1, "field 'status1'", TextView.class);
    target.status2 = Utils.findRequiredViewAsType(source, R.id.status2, "field 'status2'", TextView.class);
    // This one looked-up view serves both as the btnLogin field and as the click source. It is
    // found once, cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginClickView = view;
    // DebouncingOnClickListener ignores further clicks until its own re-enable runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view, so the fragment's onClick must branch on the
        // view id to tell btn_login, line_fd, btn_buy and btn apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_fd, "field 'lineFd' and method 'onClick'");
    target.lineFd = Utils.castView(view, R.id.line_fd, "field 'lineFd'", LinearLayout.class);
    lineFdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineQrcode = Utils.findRequiredViewAsType(source, R.id.line_qrcode, "field 'lineQrcode'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // pop2 is bound as a plain View with no cast, so any view type at that id is accepted.
    target.pop2 = Utils.findRequiredView(source, R.id.pop2, "field 'pop2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AirZNFragment target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.status1 = null;
    target.status2 = null;
    target.btnLogin = null;
    target.lineFd = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.btnBuy = null;
    target.img = null;
    target.btn = null;
    target.lineQrcode = null;
    target.refreshLayout = null;
    target.pop2 = null;

    // Removing the listeners drops the views' references back to the fragment, which the anonymous
    // listeners hold.
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
    lineFdClickView.setOnClickListener(null);
    lineFdClickView = null;
    btnBuyClickView.setOnClickListener(null);
    btnBuyClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
  }
}

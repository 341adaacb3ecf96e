/*
 * Connects ActivityTiXian's annotated fields to views found under a root view and sends clicks on
 * six of them to the activity's single onClick method. Every lookup is required, so the
 * constructor throws if the layout lacks any listed id or holds a view of another type. Each
 * clickable view is stored in its own reference field so that unbind can detach its listener after
 * the target's fields are cleared. unbind may run only once per binding.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

/**
 * One instance serves one activity; it holds the target until unbind and the six clickable views
 * until their listeners are removed.
 */
public class ActivityTiXian_ViewBinding implements Unbinder {
  private ActivityTiXian target;

  /**
   * The six references match the six views given a click listener in the constructor, and they are
   * set only there.
   */
  private View ivBackViewRef;
  private View tvTixianRecordViewRef;
  private View btnXgViewRef;
  private View btnQbtxViewRef;
  private View btnQrtxViewRef;
  private View btnBindViewRef;

  @UiThread
  public ActivityTiXian_ViewBinding(ActivityTiXian target) {
    // Searches from the window's decor view, which holds the activity's inflated content, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTiXian_ViewBinding(final ActivityTiXian target, View source) {
    this.target = target;

    View view;
    // The message passed to each lookup names the field and method that need the view, and it
    // appears in the exception if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackViewRef = view;
    // Each listener forwards the clicked view to the activity's onClick; the debouncing base class
    // drops a click that comes before an earlier one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian_record, "field 'tvTixianRecord' and method 'onClick'");
    target.tvTixianRecord = Utils.castView(view, R.id.tv_tixian_record, "field 'tvTixianRecord'", TextView.class);
    tvTixianRecordViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only read or written by the activity; they get no listeners and so need no
    // reference field here.
    target.ktxje = Utils.findRequiredViewAsType(source, R.id.ktxje, "field 'ktxje'", TextView.class);
    target.textKtx = Utils.findRequiredViewAsType(source, R.id.text_ktx, "field 'textKtx'", TextView.class);
    target.txzje = Utils.findRequiredViewAsType(source, R.id.txzje, "field 'txzje'", TextView.class);
    target.textTxz = Utils.findRequiredViewAsType(source, R.id.text_txz, "field 'textTxz'", TextView.class);
    target.zfbzh = Utils.findRequiredViewAsType(source, R.id.zfbzh, "field 'zfbzh'", TextView.class);
    // The three buttons btnXg, btnQbtx and btnQrtx and the bind button all share the same onClick.
    view = Utils.findRequiredView(source, R.id.btn_xg, "field 'btnXg' and method 'onClick'");
    target.btnXg = Utils.castView(view, R.id.btn_xg, "field 'btnXg'", Button.class);
    btnXgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.edtTxje = Utils.findRequiredViewAsType(source, R.id.edt_txje, "field 'edtTxje'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_qbtx, "field 'btnQbtx' and method 'onClick'");
    target.btnQbtx = Utils.castView(view, R.id.btn_qbtx, "field 'btnQbtx'", Button.class);
    btnQbtxViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qrtx, "field 'btnQrtx' and method 'onClick'");
    target.btnQrtx = Utils.castView(view, R.id.btn_qrtx, "field 'btnQrtx'", Button.class);
    btnQrtxViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five layouts are looked up by their own names as they stand, with no listener attached.
    target.line_1 = Utils.findRequiredViewAsType(source, R.id.line_1, "field 'line_1'", LinearLayout.class);
    target.line_2 = Utils.findRequiredViewAsType(source, R.id.line_2, "field 'line_2'", LinearLayout.class);
    target.line_3 = Utils.findRequiredViewAsType(source, R.id.line_3, "field 'line_3'", LinearLayout.class);
    target.line_4 = Utils.findRequiredViewAsType(source, R.id.line_4, "field 'line_4'", LinearLayout.class);
    target.line_5 = Utils.findRequiredViewAsType(source, R.id.line_5, "field 'line_5'", LinearLayout.class);
    // Stored in btnBindViewRef, the sixth clickable view whose listener unbind removes.
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'onClick'");
    target.btn_bind = Utils.castView(view, R.id.btn_bind, "field 'btn_bind'", Button.class);
    btnBindViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txmk = Utils.findRequiredViewAsType(source, R.id.txmk, "field 'txmk'", TextView.class);
    target.txsxf = Utils.findRequiredViewAsType(source, R.id.txsxf, "field 'txsxf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTiXian target = this.target;
    // A second unbind sees the cleared target and throws instead of setting fields to null twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is set to null here, so the activity keeps no views after
    // unbind.
    target.ivBack = null;
    target.tvTixianRecord = null;
    target.ktxje = null;
    target.textKtx = null;
    target.txzje = null;
    target.textTxz = null;
    target.zfbzh = null;
    target.btnXg = null;
    target.name = null;
    target.edtTxje = null;
    target.btnQbtx = null;
    target.btnQrtx = null;
    target.line_1 = null;
    target.line_2 = null;
    target.line_3 = null;
    target.line_4 = null;
    target.line_5 = null;
    target.btn_bind = null;
    target.txmk = null;
    target.txsxf = null;

    // Listeners are removed through the saved references because the target's fields are already
    // null at this point.
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    tvTixianRecordViewRef.setOnClickListener(null);
    tvTixianRecordViewRef = null;
    btnXgViewRef.setOnClickListener(null);
    btnXgViewRef = null;
    btnQbtxViewRef.setOnClickListener(null);
    btnQbtxViewRef = null;
    btnQrtxViewRef.setOnClickListener(null);
    btnQrtxViewRef = null;
    btnBindViewRef.setOnClickListener(null);
    btnBindViewRef = null;
  }
}

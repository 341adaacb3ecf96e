/*
 * Looks up views in an ActivitySCSubmitOrder layout by id, stores them in the activity's fields,
 * and sends clicks on nine of them to the activity's one onClick method through debouncing
 * listeners. The constructor must run after the activity's content view is set, because each
 * required lookup throws when its id is missing or the view has the wrong type. unbind undoes the
 * work in reverse: it nulls every bound field, removes the nine click listeners, and drops the
 * kept view references. A second unbind call fails, because the target is cleared on the first
 * call.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;
import android.widget.Button;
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
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivitySCSubmitOrder_ViewBinding implements Unbinder {
  private ActivitySCSubmitOrder target;

  /**
   * The nine clickable views are kept in the View fields from here down to btnView, so unbind can
   * detach their listeners later.
   */
  private View ivBackView;

  private View lineAddressView;

  private View timeView;

  private View lineDyqView;

  private View lineYhqView;

  private View lineMiliView;

  private View imgMiliView;

  private View lineVipView;

  private View btnView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window; the
   * content must already be inflated.
   */
  @UiThread
  public ActivitySCSubmitOrder_ViewBinding(ActivitySCSubmitOrder target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySCSubmitOrder_ViewBinding(final ActivitySCSubmitOrder target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method; ButterKnife puts it in the exception
    // message when the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view against ImageView and throws with the field name if the
    // layout uses another type.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself on
    // the next main-thread pass, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every debounced view passes itself to the same target.onClick, so the activity must tell
        // the sources apart by view id.
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step and keeps no extra reference.
    target.namephone = Utils.findRequiredViewAsType(source, R.id.namephone, "field 'namephone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_address, "field 'lineAddress' and method 'onClick'");
    target.lineAddress = Utils.castView(view, R.id.line_address, "field 'lineAddress'", LinearLayout.class);
    lineAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    target.remark1 = Utils.findRequiredViewAsType(source, R.id.remark1, "field 'remark1'", TextView.class);
    target.qbj = Utils.findRequiredViewAsType(source, R.id.qbj, "field 'qbj'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ccfy = Utils.findRequiredViewAsType(source, R.id.ccfy, "field 'ccfy'", TextView.class);
    target.cxf = Utils.findRequiredViewAsType(source, R.id.cxf, "field 'cxf'", TextView.class);
    target.textDyq = Utils.findRequiredViewAsType(source, R.id.text_dyq, "field 'textDyq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_dyq, "field 'lineDyq' and method 'onClick'");
    target.lineDyq = Utils.castView(view, R.id.line_dyq, "field 'lineDyq'", LinearLayout.class);
    lineDyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textYhq = Utils.findRequiredViewAsType(source, R.id.text_yhq, "field 'textYhq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_yhq, "field 'lineYhq' and method 'onClick'");
    target.lineYhq = Utils.castView(view, R.id.line_yhq, "field 'lineYhq'", LinearLayout.class);
    lineYhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textMili = Utils.findRequiredViewAsType(source, R.id.text_mili, "field 'textMili'", TextView.class);
    target.textKymili = Utils.findRequiredViewAsType(source, R.id.text_kymili, "field 'textKymili'", TextView.class);
    target.textMilidk = Utils.findRequiredViewAsType(source, R.id.text_milidk, "field 'textMilidk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_mili, "field 'lineMili' and method 'onClick'");
    target.lineMili = Utils.castView(view, R.id.line_mili, "field 'lineMili'", LinearLayout.class);
    lineMiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mili, "field 'imgMili' and method 'onClick'");
    target.imgMili = Utils.castView(view, R.id.img_mili, "field 'imgMili'", ImageView.class);
    imgMiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textHj = Utils.findRequiredViewAsType(source, R.id.text_hj, "field 'textHj'", TextView.class);
    target.textVip = Utils.findRequiredViewAsType(source, R.id.text_vip, "field 'textVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_vip, "field 'lineVip' and method 'onClick'");
    target.lineVip = Utils.castView(view, R.id.line_vip, "field 'lineVip'", LinearLayout.class);
    lineVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textZfje = Utils.findRequiredViewAsType(source, R.id.text_zfje, "field 'textZfje'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.sheng = Utils.findRequiredViewAsType(source, R.id.sheng, "field 'sheng'", TextView.class);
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
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work, so a second
    // call sees null and throws instead of clearing twice.
    ActivitySCSubmitOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the activity is null, and any code that touches those
    // views after unbind gets a NullPointerException.
    target.ivBack = null;
    target.namephone = null;
    target.lineAddress = null;
    target.address = null;
    target.img = null;
    target.title = null;
    target.remark = null;
    target.time = null;
    target.edtRemark = null;
    target.remark1 = null;
    target.qbj = null;
    target.recyclerView = null;
    target.ccfy = null;
    target.cxf = null;
    target.textDyq = null;
    target.lineDyq = null;
    target.textYhq = null;
    target.lineYhq = null;
    target.textMili = null;
    target.textKymili = null;
    target.textMilidk = null;
    target.lineMili = null;
    target.imgMili = null;
    target.textHj = null;
    target.textVip = null;
    target.lineVip = null;
    target.textZfje = null;
    target.line = null;
    target.sheng = null;
    target.btn = null;
    target.line1 = null;
    target.line2 = null;

    // Each anonymous listener holds the target, so removing it breaks the reference from the view
    // back to the activity; the kept reference is then dropped too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    lineAddressView.setOnClickListener(null);
    lineAddressView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    lineDyqView.setOnClickListener(null);
    lineDyqView = null;
    lineYhqView.setOnClickListener(null);
    lineYhqView = null;
    lineMiliView.setOnClickListener(null);
    lineMiliView = null;
    imgMiliView.setOnClickListener(null);
    imgMiliView = null;
    lineVipView.setOnClickListener(null);
    lineVipView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}

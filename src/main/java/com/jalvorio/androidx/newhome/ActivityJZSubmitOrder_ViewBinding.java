/*
 * Connects ActivityJZSubmitOrder's fields to the views of its layout by id and sends taps on nine
 * of those views to the activity's single onClick(View). Each clickable view is looked up, cast
 * into its field and also kept in a private field of this class, so that unbind can detach its
 * listener later. Plain display views are only looked up and cast. unbind reverses the work: it
 * clears every field set here, detaches the nine listeners, and refuses to run a second time.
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

public class ActivityJZSubmitOrder_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which is how unbind detects a repeat call.
   */
  private ActivityJZSubmitOrder target;

  /**
   * These clickable views are kept here only so unbind can remove their listeners. The activity's
   * own fields are cleared separately.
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

  @UiThread
  public ActivityJZSubmitOrder_ViewBinding(ActivityJZSubmitOrder target) {
    // Defaults the search root to the window's decor view, which requires setContentView to have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityJZSubmitOrder_ViewBinding(final ActivityJZSubmitOrder target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no view with this id, and the message names the field
    // and method. A layout change that drops a bound view therefore fails here, not later with a
    // null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every clickable view forwards the tapped view itself, so onClick must tell them apart by id.
    // The debouncing wrapper collapses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // This field is typed as RoundedImageView, so the layout's view with this id must be that
    // class or a subclass for the cast to succeed.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.fwsc = Utils.findRequiredViewAsType(source, R.id.fwsc, "field 'fwsc'", TextView.class);
    // The time text is both displayed and clickable, so it takes the two-step lookup-and-cast path
    // instead of the single typed lookup.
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
    // The bottom button goes to the same onClick as the other clickable rows. Nothing in this
    // class tells it apart from them.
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
    ActivityJZSubmitOrder target = this.target;
    // Throwing on a second call keeps the listener removal below from running on views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from referencing its views once it is unbound.
    target.ivBack = null;
    target.namephone = null;
    target.lineAddress = null;
    target.address = null;
    target.img = null;
    target.title = null;
    target.remark = null;
    target.fwsc = null;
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

    // The listeners capture the activity as their target, so detaching them is what breaks the
    // link from each view back to the activity.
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

/*
 * Binds the activity's views and click handling for ButterKnife. The constructor looks up each
 * view by id under the decor view, or under a given root, and casts it into the matching field of
 * the target. For the back button, the rice row, the rice icon, the VIP row and the submit button
 * it also installs a DebouncingOnClickListener that forwards to target.onClick. unbind() clears
 * the target's fields and detaches those listeners, and a second call throws
 * IllegalStateException.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityMoviecCnfirmOrder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is how a second unbind is detected.
   */
  private ActivityMoviecCnfirmOrder target;

  /**
   * The clickable views are kept separately so unbind() can still remove their listeners after the
   * target's fields are cleared.
   */
  private View ivBackView;

  private View lineMiliView;

  private View imgMiliView;

  private View lineVipView;

  private View btnView;

  @UiThread
  public ActivityMoviecCnfirmOrder_ViewBinding(ActivityMoviecCnfirmOrder target) {
    // Searches from the window's decor view, so setContentView must already have run, as onCreate
    // does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMoviecCnfirmOrder_ViewBinding(final ActivityMoviecCnfirmOrder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description, naming the field and method, if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every debounced click goes to the activity's single onClick, which dispatches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handling are found and cast in one step, since no listener needs the raw
    // view.
    target.sqze = Utils.findRequiredViewAsType(source, R.id.sqze, "field 'sqze'", TextView.class);
    target.textDyq = Utils.findRequiredViewAsType(source, R.id.text_dyq, "field 'textDyq'", TextView.class);
    target.lineDyq = Utils.findRequiredViewAsType(source, R.id.line_dyq, "field 'lineDyq'", LinearLayout.class);
    target.textMili = Utils.findRequiredViewAsType(source, R.id.text_mili, "field 'textMili'", TextView.class);
    target.textKymili = Utils.findRequiredViewAsType(source, R.id.text_kymili, "field 'textKymili'", TextView.class);
    target.textMilidk = Utils.findRequiredViewAsType(source, R.id.text_milidk, "field 'textMilidk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_mili, "field 'lineMili' and method 'onClick'");
    target.lineMili = Utils.castView(view, R.id.line_mili, "field 'lineMili'", LinearLayout.class);
    lineMiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mili, "field 'imgMili' and method 'onClick'");
    target.imgMili = Utils.castView(view, R.id.img_mili, "field 'imgMili'", ImageView.class);
    imgMiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textHj = Utils.findRequiredViewAsType(source, R.id.text_hj, "field 'textHj'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.textVip = Utils.findRequiredViewAsType(source, R.id.text_vip, "field 'textVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_vip, "field 'lineVip' and method 'onClick'");
    target.lineVip = Utils.castView(view, R.id.line_vip, "field 'lineVip'", LinearLayout.class);
    lineVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textZfje = Utils.findRequiredViewAsType(source, R.id.text_zfje, "field 'textZfje'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.sheng = Utils.findRequiredViewAsType(source, R.id.sheng, "field 'sheng'", TextView.class);
    target.bzc = Utils.findRequiredViewAsType(source, R.id.bzc, "field 'bzc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.pricexnum = Utils.findRequiredViewAsType(source, R.id.pricexnum, "field 'pricexnum'", TextView.class);
  }

  /**
   * Clears target first so that a repeated call fails at once. Then it nulls every bound field and
   * removes each listener, after which the activity's view fields are null and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityMoviecCnfirmOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.sqze = null;
    target.textDyq = null;
    target.lineDyq = null;
    target.textMili = null;
    target.textKymili = null;
    target.textMilidk = null;
    target.lineMili = null;
    target.imgMili = null;
    target.textHj = null;
    target.phone = null;
    target.textVip = null;
    target.lineVip = null;
    target.textZfje = null;
    target.line = null;
    target.sheng = null;
    target.bzc = null;
    target.btn = null;
    target.img = null;
    target.title = null;
    target.name = null;
    target.time = null;
    target.msg = null;
    target.pricexnum = null;

    // Removing the listeners drops the views' references to the target through the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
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

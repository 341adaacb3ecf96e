/*
 * Binds the views of the ActivitySMWXOrderDetail layout to the activity's fields and sends clicks
 * from five of them to the activity's single onClick method. The constructor finds each view by
 * resource id under a source view, checks it against the field's class and stores it on the
 * target. For clickable views it also keeps its own reference and attaches a debouncing listener.
 * unbind reverses both steps and may run only once per binding.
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

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class ActivitySMWXOrderDetail_ViewBinding implements Unbinder {
  private ActivitySMWXOrderDetail target;

  /**
   * Private references to the five clickable views, kept because unbind nulls the activity's
   * fields before it removes their listeners.
   */
  private View ivBackView;

  private View btnView;

  private View fzView;

  private View lineLeftView;

  private View lineRightView;

  /**
   * Searches under the window's decor view, so it must be called after the activity has set its
   * content view; before that the required lookups find nothing and throw.
   */
  @UiThread
  public ActivitySMWXOrderDetail_ViewBinding(ActivitySMWXOrderDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field if the id is absent, and
   * the cast throws if the view has another class, so a layout change fails at binding time.
   * Nothing is rolled back: fields set before a failing lookup stay set.
   */
  @UiThread
  public ActivitySMWXOrderDetail_ViewBinding(final ActivitySMWXOrderDetail target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener forwards to the same target.onClick, which must tell the views apart by v.
    // DebouncingOnClickListener ignores clicks on this or any other such view until a callback it
    // posted to the view has run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler use the combined find-and-cast call and keep no private
    // reference, since unbind only has to null their fields.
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
    target.namephone = Utils.findRequiredViewAsType(source, R.id.namephone, "field 'namephone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.smtime = Utils.findRequiredViewAsType(source, R.id.smtime, "field 'smtime'", TextView.class);
    target.remark1 = Utils.findRequiredViewAsType(source, R.id.remark1, "field 'remark1'", TextView.class);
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
    target.ordertime = Utils.findRequiredViewAsType(source, R.id.ordertime, "field 'ordertime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cxf = Utils.findRequiredViewAsType(source, R.id.cxf, "field 'cxf'", TextView.class);
    target.cjdyq = Utils.findRequiredViewAsType(source, R.id.cjdyq, "field 'cjdyq'", TextView.class);
    target.yhq = Utils.findRequiredViewAsType(source, R.id.yhq, "field 'yhq'", TextView.class);
    target.ml = Utils.findRequiredViewAsType(source, R.id.ml, "field 'ml'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.line_right, "field 'lineRight' and method 'onClick'");
    target.lineRight = Utils.castView(view, R.id.line_right, "field 'lineRight'", LinearLayout.class);
    lineRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field first, so a second call hits the null check
    // and throws instead of clearing again.
    ActivitySMWXOrderDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 25 fields set in the constructor so the activity no longer holds these views.
    target.ivBack = null;
    target.status = null;
    target.statusmsg = null;
    target.btn = null;
    target.namephone = null;
    target.address = null;
    target.img = null;
    target.title = null;
    target.remark = null;
    target.smtime = null;
    target.remark1 = null;
    target.orderid = null;
    target.fz = null;
    target.ordertime = null;
    target.recyclerView = null;
    target.cxf = null;
    target.cjdyq = null;
    target.yhq = null;
    target.ml = null;
    target.sfk = null;
    target.imgLeft = null;
    target.textLeft = null;
    target.lineLeft = null;
    target.lineRight = null;
    target.recyclerView3 = null;

    // Removing each listener drops the anonymous instance that captured the activity, so the view
    // stops referencing it; the private reference is cleared after.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    fzView.setOnClickListener(null);
    fzView = null;
    lineLeftView.setOnClickListener(null);
    lineLeftView = null;
    lineRightView.setOnClickListener(null);
    lineRightView = null;
  }
}

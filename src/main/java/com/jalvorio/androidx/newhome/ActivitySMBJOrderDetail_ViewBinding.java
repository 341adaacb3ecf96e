/*
 * Binds the views of an ActivitySMBJOrderDetail screen into that activity's fields and sends
 * clicks on the back icon, the button, the fz text, and the two lineLeft and lineRight layouts to
 * the activity's single onClick(View). The remaining views, two RecyclerViews among them, are only
 * looked up and cast. The constructor fills everything or throws on the first missing or mistyped
 * id. unbind() reverses it once, clearing fields and then listeners through the saved View
 * references.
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

public class ActivitySMBJOrderDetail_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind(), so a later unbind() call fails the check there.
   */
  private ActivitySMBJOrderDetail target;

  /**
   * Saved only for the five clickable views, so unbind() can detach their listeners after the
   * activity fields are gone.
   */
  private View ivBackView;

  private View btnView;

  private View fzView;

  private View lineLeftView;

  private View lineRightView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public ActivitySMBJOrderDetail_ViewBinding(ActivitySMBJOrderDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up views under source; each lookup throws with the field's description if the id is
   * absent or has another type.
   */
  @UiThread
  public ActivitySMBJOrderDetail_ViewBinding(final ActivitySMBJOrderDetail target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so repeated taps before the listener re-enables reach onClick once; onClick gets
    // the view and must branch on its id, since all five handlers call the same method.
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
    // Display-only views are bound with a combined find-and-cast and kept only in the activity.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.qd = Utils.findRequiredViewAsType(source, R.id.qd, "field 'qd'", TextView.class);
    target.zd = Utils.findRequiredViewAsType(source, R.id.zd, "field 'zd'", TextView.class);
    target.smtime = Utils.findRequiredViewAsType(source, R.id.smtime, "field 'smtime'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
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
    target.cx = Utils.findRequiredViewAsType(source, R.id.cx, "field 'cx'", TextView.class);
    target.qbj = Utils.findRequiredViewAsType(source, R.id.qbj, "field 'qbj'", TextView.class);
    target.ccfy = Utils.findRequiredViewAsType(source, R.id.ccfy, "field 'ccfy'", TextView.class);
    target.ccjg = Utils.findRequiredViewAsType(source, R.id.ccjg, "field 'ccjg'", TextView.class);
    // RecyclerViews are bound here but not configured; adapter and layout setup is left to the
    // activity.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cjdyq = Utils.findRequiredViewAsType(source, R.id.cjdyq, "field 'cjdyq'", TextView.class);
    target.yhq = Utils.findRequiredViewAsType(source, R.id.yhq, "field 'yhq'", TextView.class);
    target.ml = Utils.findRequiredViewAsType(source, R.id.ml, "field 'ml'", TextView.class);
    target.sfk = Utils.findRequiredViewAsType(source, R.id.sfk, "field 'sfk'", TextView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.textLeft = Utils.findRequiredViewAsType(source, R.id.text_left, "field 'textLeft'", TextView.class);
    // The two LinearLayouts are clickable as whole rows, not their inner image and text, which are
    // bound without listeners.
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
    ActivitySMBJOrderDetail target = this.target;
    // A second unbind() throws here, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, so the activity no longer holds the view tree.
    target.ivBack = null;
    target.status = null;
    target.statusmsg = null;
    target.btn = null;
    target.img = null;
    target.title = null;
    target.remark = null;
    target.qd = null;
    target.zd = null;
    target.smtime = null;
    target.phone = null;
    target.remark1 = null;
    target.orderid = null;
    target.fz = null;
    target.ordertime = null;
    target.cx = null;
    target.qbj = null;
    target.ccfy = null;
    target.ccjg = null;
    target.recyclerView = null;
    target.cjdyq = null;
    target.yhq = null;
    target.ml = null;
    target.sfk = null;
    target.imgLeft = null;
    target.textLeft = null;
    target.lineLeft = null;
    target.lineRight = null;
    target.recyclerView3 = null;

    // The saved View fields are the only remaining handles to the clickable views; removing the
    // listeners drops their reference to the activity.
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

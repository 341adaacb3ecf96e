/*
 * Wires the views of an order-detail screen into fields of an ActivityMovieOrderDetail and routes
 * clicks on eight of those views to its single onClick method. The constructor looks up each view
 * by resource id under the given root and fails if one is missing or of the wrong type. It also
 * attaches debounced click listeners and keeps the eight clickable views in its own fields. unbind
 * is meant to run once, after construction: it nulls the activity's view fields, detaches the
 * listeners and drops its reference to the activity.
 */
package com.jalvorio.androidx.newhome;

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

public class ActivityMovieOrderDetail_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is null once unbind has run, which is how a second
   * unbind is detected.
   */
  private ActivityMovieOrderDetail target;

  /**
   * Kept only so unbind can detach the click listener; the other seven View fields below serve the
   * same purpose for their own views.
   */
  private View ivBackView;

  private View btnView;

  private View nameView;

  private View lineDhView;

  private View lineLxView;

  private View fzView;

  private View lineLeftView;

  private View lineRightView;

  @UiThread
  public ActivityMovieOrderDetail_ViewBinding(ActivityMovieOrderDetail target) {
    // Uses the window's decor view as the lookup root, so this form finds the ids only once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMovieOrderDetail_ViewBinding(final ActivityMovieOrderDetail target, View source) {
    // Stored so that unbind later clears the fields of this same activity.
    this.target = target;

    View view;
    // Required lookup that throws if no view with this id exists under source; the description
    // string is used only in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // Checked cast to the field's declared type, so a layout view of another class fails here with
    // a named field instead of later at a use site.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each of the eight listeners forwards to the same target.onClick, so that method has to tell
    // the clicked views apart by the View it receives. The debouncing base class drops rapid
    // repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept here, since
    // unbind only has to null the activity's field.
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
    target.relatStatus = Utils.findRequiredViewAsType(source, R.id.relat_status, "field 'relatStatus'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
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
    target.moviename = Utils.findRequiredViewAsType(source, R.id.moviename, "field 'moviename'", TextView.class);
    target.movietype = Utils.findRequiredViewAsType(source, R.id.movietype, "field 'movietype'", TextView.class);
    target.movietime = Utils.findRequiredViewAsType(source, R.id.movietime, "field 'movietime'", TextView.class);
    target.moviemsg = Utils.findRequiredViewAsType(source, R.id.moviemsg, "field 'moviemsg'", TextView.class);
    // The layout must declare a RoundedImageView at this id, not a plain ImageView, or the checked
    // cast fails.
    target.movieimg = Utils.findRequiredViewAsType(source, R.id.movieimg, "field 'movieimg'", RoundedImageView.class);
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
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.allprice = Utils.findRequiredViewAsType(source, R.id.allprice, "field 'allprice'", TextView.class);
    target.ml = Utils.findRequiredViewAsType(source, R.id.ml, "field 'ml'", TextView.class);
    target.cjdyq = Utils.findRequiredViewAsType(source, R.id.cjdyq, "field 'cjdyq'", TextView.class);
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
    // Only the view reference is bound; adapter and layout manager are not set here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lineQrcode = Utils.findRequiredViewAsType(source, R.id.line_qrcode, "field 'lineQrcode'", LinearLayout.class);
    target.lineQrcodebg = Utils.findRequiredViewAsType(source, R.id.line_qrcodebg, "field 'lineQrcodebg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMovieOrderDetail target = this.target;
    // A second call finds target already null and fails here, before touching any view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so this instance counts as unbound, while the local copy is still
    // used to reach the fields below.
    this.target = null;

    // Nulling the activity's fields lets the view tree be released even if the activity object
    // itself lives on.
    target.ivBack = null;
    target.status = null;
    target.statusmsg = null;
    target.btn = null;
    target.relatStatus = null;
    target.name = null;
    target.address = null;
    target.lineDh = null;
    target.lineLx = null;
    target.moviename = null;
    target.movietype = null;
    target.movietime = null;
    target.moviemsg = null;
    target.movieimg = null;
    target.orderid = null;
    target.fz = null;
    target.ordertime = null;
    target.phone = null;
    target.allprice = null;
    target.ml = null;
    target.cjdyq = null;
    target.sfk = null;
    target.imgLeft = null;
    target.textLeft = null;
    target.lineLeft = null;
    target.lineRight = null;
    target.recyclerView = null;
    target.lineQrcode = null;
    target.lineQrcodebg = null;

    // Each listener holds the activity through the captured target parameter. Removing the
    // listener ends that reference from the view back to the activity, and nulling the field then
    // drops this object's own hold on the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    nameView.setOnClickListener(null);
    nameView = null;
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

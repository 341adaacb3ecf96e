/*
 * Binds fourteen views from an XXSJFragment layout to the fragment's fields. Taps on eight of them
 * go to the single onClick(View) method, which tells them apart by the view passed in. Each
 * clickable view is also kept in a private field of this binding, so unbind() can detach its
 * listener. The constructor runs on the UI thread and fills the fields in source order. unbind()
 * clears everything once, and a second call throws.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class XXSJFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the still-bound flag: it is non-null from the constructor until unbind() begins.
   */
  private XXSJFragment target;

  private View avatarView;

  private View textAddressView;

  private View textSssqView;

  private View time1View;

  private View time2View;

  private View qrcodeView;

  private View btnView;

  private View imgVideoView;

  @UiThread
  public XXSJFragment_ViewBinding(final XXSJFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view; it is copied into the matching
    // private field before being reassigned to the next one.
    View view;
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_address, "field 'textAddress' and method 'onClick'");
    target.textAddress = Utils.castView(view, R.id.text_address, "field 'textAddress'", TextView.class);
    textAddressView = view;
    // All eight listeners forward the tapped view itself, so the fragment distinguishes
    // textAddress, textSssq, time1 and the rest by view, not by which listener fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_sssq, "field 'textSssq' and method 'onClick'");
    target.textSssq = Utils.castView(view, R.id.text_sssq, "field 'textSssq'", TextView.class);
    textSssqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtMph = Utils.findRequiredViewAsType(source, R.id.edt_mph, "field 'edtMph'", EditText.class);
    view = Utils.findRequiredView(source, R.id.time_1, "field 'time1' and method 'onClick'");
    target.time1 = Utils.castView(view, R.id.time_1, "field 'time1'", TextView.class);
    time1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_2, "field 'time2' and method 'onClick'");
    target.time2 = Utils.castView(view, R.id.time_2, "field 'time2'", TextView.class);
    time2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode, "field 'qrcode' and method 'onClick'");
    target.qrcode = Utils.castView(view, R.id.qrcode, "field 'qrcode'", ImageView.class);
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.kfwx = Utils.findRequiredViewAsType(source, R.id.kfwx, "field 'kfwx'", EditText.class);
    target.kfdh = Utils.findRequiredViewAsType(source, R.id.kfdh, "field 'kfdh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video, "field 'imgVideo' and method 'onClick'");
    target.imgVideo = Utils.castView(view, R.id.img_video, "field 'imgVideo'", ImageView.class);
    imgVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // recyclerView is bound without a click handler, so it has no private view field here and
    // unbind() only nulls the fragment's reference.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XXSJFragment target = this.target;
    // this.target is cleared before anything else, so a repeated unbind() fails at this check
    // immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.edtName = null;
    target.edt = null;
    target.textAddress = null;
    target.textSssq = null;
    target.edtMph = null;
    target.time1 = null;
    target.time2 = null;
    target.qrcode = null;
    target.kfwx = null;
    target.kfdh = null;
    target.btn = null;
    target.imgVideo = null;
    target.recyclerView = null;

    // Listeners are removed only from the eight views stored in this binding; the views bound
    // without a handler need no such step.
    avatarView.setOnClickListener(null);
    avatarView = null;
    textAddressView.setOnClickListener(null);
    textAddressView = null;
    textSssqView.setOnClickListener(null);
    textSssqView = null;
    time1View.setOnClickListener(null);
    time1View = null;
    time2View.setOnClickListener(null);
    time2View = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    imgVideoView.setOnClickListener(null);
    imgVideoView = null;
  }
}

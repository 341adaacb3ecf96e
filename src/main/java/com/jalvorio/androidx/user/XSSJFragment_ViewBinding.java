/*
 * Binds views from an XSSJFragment layout into that fragment's fields. Taps on the avatar, qrcode
 * and btn views are routed to the fragment's onClick(View). The constructor does every lookup at
 * once and keeps its own references to those three clickable views. unbind() later clears both the
 * fragment fields and the listeners, and it may run only once per binding.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class XSSJFragment_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind(), so a second unbind() call finds it empty and throws.
   */
  private XSSJFragment target;

  private View avatarView;

  private View qrcodeView;

  private View btnView;

  @UiThread
  public XSSJFragment_ViewBinding(final XSSJFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that quotes this description text if the id is
    // missing, so a layout without the avatar id cannot be bound at all.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    avatarView = view;
    // The debouncing listener collapses rapid repeated taps before forwarding the tapped view to
    // the fragment; qrcode and btn use the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    XSSJFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.edtName = null;
    target.edt = null;
    target.qrcode = null;
    target.kfwx = null;
    target.kfdh = null;
    target.btn = null;

    // Detaching the listeners drops the anonymous classes that hold the fragment, so these views
    // no longer keep it reachable.
    avatarView.setOnClickListener(null);
    avatarView = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}

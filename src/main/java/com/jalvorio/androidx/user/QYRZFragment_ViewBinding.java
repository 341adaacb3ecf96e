/*
 * Connects a QYRZFragment to its inflated layout. The constructor looks up each required view
 * under source and stores it in the fragment's typed fields. For the image views, the avatar, the
 * QR code and the button, it also routes clicks to the fragment's single onClick(View), which must
 * branch on the view it receives. Clickable views are kept in this object's own fields so that
 * unbind() can detach their listeners. unbind() works once after construction, and a second call
 * throws.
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

public class QYRZFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bound views. It is non-null from construction until unbind(),
   * and unbind() uses that null state to detect a repeated call.
   */
  private QYRZFragment target;

  /**
   * Clickable views are held here, apart from the fragment's typed fields, so unbind() can still
   * reach them to clear listeners after those fields are nulled.
   */
  private View imgZmView;
  private View imgFmView;
  private View imgPpsbView;
  private View imgYyzzView;
  private View avatarView;
  private View qrcodeView;
  private View btnView;

  /**
   * Runs on the UI thread. If an id is missing from source, or its view has the wrong class, the
   * lookup throws an IllegalStateException. The message includes the description string, for
   * example field 'imgZm' and method 'onClick', so it names the binding that failed.
   */
  @UiThread
  public QYRZFragment_ViewBinding(final QYRZFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View, so the same reference can be cast into the typed
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.img_zm, "field 'imgZm' and method 'onClick'");
    target.imgZm = Utils.castView(view, R.id.img_zm, "field 'imgZm'", ImageView.class);
    imgZmView = view;
    // After one click is handled, a debouncing listener drops further clicks on any debounced view
    // until the main thread runs its next posted message. A fast double tap therefore calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fm, "field 'imgFm' and method 'onClick'");
    target.imgFm = Utils.castView(view, R.id.img_fm, "field 'imgFm'", ImageView.class);
    imgFmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Text inputs get no listener, so findRequiredViewAsType does the lookup and the cast in one
    // call, and no View reference is retained for them.
    target.edtShtydh = Utils.findRequiredViewAsType(source, R.id.edt_shtydh, "field 'edtShtydh'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtDgmc = Utils.findRequiredViewAsType(source, R.id.edt_dgmc, "field 'edtDgmc'", EditText.class);
    target.edtDgkh = Utils.findRequiredViewAsType(source, R.id.edt_dgkh, "field 'edtDgkh'", EditText.class);
    target.edtBank = Utils.findRequiredViewAsType(source, R.id.edt_bank, "field 'edtBank'", EditText.class);
    target.edtKhd = Utils.findRequiredViewAsType(source, R.id.edt_khd, "field 'edtKhd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_ppsb, "field 'imgPpsb' and method 'onClick'");
    target.imgPpsb = Utils.castView(view, R.id.img_ppsb, "field 'imgPpsb'", ImageView.class);
    imgPpsbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_yyzz, "field 'imgYyzz' and method 'onClick'");
    target.imgYyzz = Utils.castView(view, R.id.img_yyzz, "field 'imgYyzz'", ImageView.class);
    imgYyzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    // The layout must declare a RoundedImageView under R.id.avatar. A plain ImageView there makes
    // the cast throw.
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edtName2 = Utils.findRequiredViewAsType(source, R.id.edt_name2, "field 'edtName2'", EditText.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qrcode, "field 'qrcode' and method 'onClick'");
    target.qrcode = Utils.castView(view, R.id.qrcode, "field 'qrcode'", ImageView.class);
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.kfwx = Utils.findRequiredViewAsType(source, R.id.kfwx, "field 'kfwx'", EditText.class);
    target.kfdh = Utils.findRequiredViewAsType(source, R.id.kfdh, "field 'kfdh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    // The button shares the same onClick as the images, so the fragment tells a submit apart from
    // an image tap only by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QYRZFragment target = this.target;
    // A second unbind fails loudly here instead of calling setOnClickListener on view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree, so the views can be
    // collected while the fragment object itself stays alive.
    target.imgZm = null;
    target.imgFm = null;
    target.edtShtydh = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edtDgmc = null;
    target.edtDgkh = null;
    target.edtBank = null;
    target.edtKhd = null;
    target.imgPpsb = null;
    target.imgYyzz = null;
    target.avatar = null;
    target.edtName2 = null;
    target.edt = null;
    target.qrcode = null;
    target.kfwx = null;
    target.kfdh = null;
    target.btn = null;

    // Each anonymous listener captures the fragment. If a listener stayed attached, a view
    // outliving this binding would keep the fragment reachable and still forward clicks to it.
    imgZmView.setOnClickListener(null);
    imgZmView = null;
    imgFmView.setOnClickListener(null);
    imgFmView = null;
    imgPpsbView.setOnClickListener(null);
    imgPpsbView = null;
    imgYyzzView.setOnClickListener(null);
    imgYyzzView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}

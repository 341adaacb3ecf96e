/*
 * Connects a TCActivityNewCoupon to its layout by id. The constructor fills the activity's eight
 * view fields and routes clicks on the back icon, the two date texts and the submit button to its
 * onClick, which tells them apart by view id. A required view missing from the layout makes
 * construction throw. unbind can run once: it clears the fields and then detaches the four click
 * listeners, and a second call throws.
 */
package com.jalvorio.androidx.user.artificer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class TCActivityNewCoupon_ViewBinding implements Unbinder {
  private TCActivityNewCoupon target;

  /**
   * The four clickable views are held here separately so their listeners can still be removed in
   * unbind after the activity's fields are nulled.
   */
  private View ivBackView;

  private View textStartdataView;

  private View textEnddataView;

  private View btnView;

  /**
   * Looks views up in the window's decor view, so it must run after setContentView has installed
   * the layout, as onCreate does before binding.
   */
  @UiThread
  public TCActivityNewCoupon_ViewBinding(TCActivityNewCoupon target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TCActivityNewCoupon_ViewBinding(final TCActivityNewCoupon target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four input fields are bound without listeners; they are read only when the form is
    // submitted.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtJe = Utils.findRequiredViewAsType(source, R.id.edt_je, "field 'edtJe'", EditText.class);
    target.edtMk = Utils.findRequiredViewAsType(source, R.id.edt_mk, "field 'edtMk'", EditText.class);
    target.edtNum = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'edtNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_startdata, "field 'textStartdata' and method 'onClick'");
    target.textStartdata = Utils.castView(view, R.id.text_startdata, "field 'textStartdata'", TextView.class);
    textStartdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_enddata, "field 'textEnddata' and method 'onClick'");
    target.textEnddata = Utils.castView(view, R.id.text_enddata, "field 'textEnddata'", TextView.class);
    textEnddataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    // Like the other three, this is a debouncing listener, so a second tap on submit that arrives
    // before the main thread re-enables clicks is dropped instead of sending a second request.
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
    TCActivityNewCoupon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first so that a repeated unbind fails the check above.
    this.target = null;

    target.ivBack = null;
    target.edtName = null;
    target.edtJe = null;
    target.edtMk = null;
    target.edtNum = null;
    target.textStartdata = null;
    target.textEnddata = null;
    target.btn = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    textStartdataView.setOnClickListener(null);
    textStartdataView = null;
    textEnddataView.setOnClickListener(null);
    textEnddataView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}

/*
 * Connects GRRZFragment to its layout. The constructor assigns each widget to a field of the
 * fragment, and for fourteen of them it also installs a debouncing click listener that forwards
 * the clicked view to the fragment's single onClick. A view that is missing or has the wrong type
 * throws at bind time, with the field name as the message. unbind clears every field and removes
 * every click listener, and it works only once.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * target is the only link to the fragment until unbind, and every click listener below calls
 * through it.
 */
public class GRRZFragment_ViewBinding implements Unbinder {
  private GRRZFragment target;

  /**
   * Each of these keeps a view that was given a click listener, so unbind can remove that listener
   * without looking the view up again.
   */
  private View zmClickView;
  private View fmClickView;
  private View sqClickView;
  private View btnClickView;
  private View addressClickView;
  private View sssqClickView;
  private View yyzzClickView;
  private View time1ClickView;
  private View time2ClickView;
  private View avatarClickView;
  private View qrcodeClickView;
  private View cyClickView;
  private View videoClickView;
  private View lsClickView;

  @UiThread
  public GRRZFragment_ViewBinding(final GRRZFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns an untyped View that is kept for the listener, and castView checks
    // that it really is an ImageView before it is assigned to the field.
    view = Utils.findRequiredView(source, R.id.img_zm, "field 'imgZm' and method 'onClick'");
    target.imgZm = Utils.castView(view, R.id.img_zm, "field 'imgZm'", ImageView.class);
    zmClickView = view;
    // The same listener pattern is used for all fourteen clickable views, and each one forwards
    // the clicked view to onClick. onClick must therefore tell the views apart by id.
    // DebouncingOnClickListener ignores taps that arrive while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fm, "field 'imgFm' and method 'onClick'");
    target.imgFm = Utils.castView(view, R.id.img_fm, "field 'imgFm'", ImageView.class);
    fmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views with no click handling are found and type-checked in one call, and no reference is
    // kept for unbind.
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_sq, "field 'imgSq' and method 'onClick'");
    target.imgSq = Utils.castView(view, R.id.img_sq, "field 'imgSq'", ImageView.class);
    sqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The button uses the same onClick as the images and text fields, so it is handled by its id
    // in the same switch or branch logic of the fragment.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_address, "field 'textAddress' and method 'onClick'");
    target.textAddress = Utils.castView(view, R.id.text_address, "field 'textAddress'", TextView.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_sssq, "field 'textSssq' and method 'onClick'");
    target.textSssq = Utils.castView(view, R.id.text_sssq, "field 'textSssq'", TextView.class);
    sssqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.edtMph = Utils.findRequiredViewAsType(source, R.id.edt_mph, "field 'edtMph'", EditText.class);
    // Here the field name in the message matches the field exactly, while in other lines the
    // message is written in camel case.
    view = Utils.findRequiredView(source, R.id.img_yyzz, "field 'img_yyzz' and method 'onClick'");
    target.img_yyzz = Utils.castView(view, R.id.img_yyzz, "field 'img_yyzz'", ImageView.class);
    yyzzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // time_1 and time_2 are TextViews that take clicks like the images do.
    view = Utils.findRequiredView(source, R.id.time_1, "field 'time1' and method 'onClick'");
    target.time1 = Utils.castView(view, R.id.time_1, "field 'time1'", TextView.class);
    time1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.types = Utils.findRequiredViewAsType(source, R.id.types, "field 'types'", TextView.class);
    target.yyzz = Utils.findRequiredViewAsType(source, R.id.yyzz, "field 'yyzz'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.time_2, "field 'time2' and method 'onClick'");
    target.time2 = Utils.castView(view, R.id.time_2, "field 'time2'", TextView.class);
    time2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The quoted name only appears in the exception message. The field assigned is line_1 even
    // though the message says line1.
    target.line_1 = Utils.findRequiredViewAsType(source, R.id.line_1, "field 'line1'", LinearLayout.class);
    target.line_11 = Utils.findRequiredViewAsType(source, R.id.line_11, "field 'line11'", LinearLayout.class);
    target.line_2 = Utils.findRequiredViewAsType(source, R.id.line_2, "field 'line2'", LinearLayout.class);
    target.line_3 = Utils.findRequiredViewAsType(source, R.id.line_3, "field 'line3'", LinearLayout.class);
    // This field is bound from R.id.line4, not from an id named like line_1 to line_3, so renaming
    // the layout id must follow this spelling.
    target.line_4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", LinearLayout.class);
    // The avatar must be a RoundedImageView. A plain ImageView with this id would fail the
    // castView check.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    avatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode, "field 'qrcode' and method 'onClick'");
    target.qrcode = Utils.castView(view, R.id.qrcode, "field 'qrcode'", ImageView.class);
    qrcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.kfwx = Utils.findRequiredViewAsType(source, R.id.kfwx, "field 'kfwx'", EditText.class);
    target.kfdh = Utils.findRequiredViewAsType(source, R.id.kfdh, "field 'kfdh'", EditText.class);
    // Each yes/no pair is bound as two RadioButtons plus their RadioGroup. No listener is attached
    // here, so any change handling is set up elsewhere.
    target.radiobuttonCyYes = Utils.findRequiredViewAsType(source, R.id.radiobutton_cy_yes, "field 'radiobuttonCyYes'", RadioButton.class);
    target.radiobuttonCyNo = Utils.findRequiredViewAsType(source, R.id.radiobutton_cy_no, "field 'radiobuttonCyNo'", RadioButton.class);
    target.radiogroupCy = Utils.findRequiredViewAsType(source, R.id.radiogroup_cy, "field 'radiogroupCy'", RadioGroup.class);
    target.line_cy = Utils.findRequiredViewAsType(source, R.id.line_cy, "field 'lineCy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_cy, "field 'imgCy' and method 'onClick'");
    target.imgCy = Utils.castView(view, R.id.img_cy, "field 'imgCy'", ImageView.class);
    cyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // img_video keeps its underscored field name, and the message uses that name as well.
    view = Utils.findRequiredView(source, R.id.img_video, "field 'img_video' and method 'onClick'");
    target.img_video = Utils.castView(view, R.id.img_video, "field 'img_video'", ImageView.class);
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.line_cy2 = Utils.findRequiredViewAsType(source, R.id.line_cy2, "field 'lineCy2'", LinearLayout.class);
    target.radiobuttonLsYes = Utils.findRequiredViewAsType(source, R.id.radiobutton_ls_yes, "field 'radiobuttonLsYes'", RadioButton.class);
    target.radiobuttonLsNo = Utils.findRequiredViewAsType(source, R.id.radiobutton_ls_no, "field 'radiobuttonLsNo'", RadioButton.class);
    target.radiogroupLs = Utils.findRequiredViewAsType(source, R.id.radiogroup_ls, "field 'radiogroupLs'", RadioGroup.class);
    target.line_ls = Utils.findRequiredViewAsType(source, R.id.line_ls, "field 'lineLs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_ls, "field 'imgLs' and method 'onClick'");
    target.imgLs = Utils.castView(view, R.id.img_ls, "field 'imgLs'", ImageView.class);
    lsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.line_ls2 = Utils.findRequiredViewAsType(source, R.id.line_ls2, "field 'lineLs2'", LinearLayout.class);
    target.line_idcard = Utils.findRequiredViewAsType(source, R.id.line_idcard, "field 'line_idcard'", LinearLayout.class);
    // recyclerView is the last binding, so a missing recyclerView id fails only after all the
    // earlier views have been bound.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GRRZFragment target = this.target;
    // After the first unbind, target is null, so a repeated call throws instead of clearing fields
    // on an unbound fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding on to views of a layout that is no
    // longer in use.
    target.imgZm = null;
    target.imgFm = null;
    target.edt = null;
    target.imgSq = null;
    target.btn = null;
    target.edtName = null;
    target.textAddress = null;
    target.textSssq = null;
    target.edtMph = null;
    target.img_yyzz = null;
    target.time1 = null;
    target.types = null;
    target.yyzz = null;
    target.time2 = null;
    target.line_1 = null;
    target.line_11 = null;
    target.line_2 = null;
    target.line_3 = null;
    target.line_4 = null;
    target.avatar = null;
    target.qrcode = null;
    target.kfwx = null;
    target.kfdh = null;
    target.radiobuttonCyYes = null;
    target.radiobuttonCyNo = null;
    target.radiogroupCy = null;
    target.line_cy = null;
    target.imgCy = null;
    target.img_video = null;
    target.line_cy2 = null;
    target.radiobuttonLsYes = null;
    target.radiobuttonLsNo = null;
    target.radiogroupLs = null;
    target.line_ls = null;
    target.imgLs = null;
    target.line_ls2 = null;
    target.line_idcard = null;
    target.recyclerView = null;

    // Each listener captures target, so removing them stops the views from holding the fragment.
    // The kept views are cleared afterward because they are needed for this removal.
    zmClickView.setOnClickListener(null);
    zmClickView = null;
    fmClickView.setOnClickListener(null);
    fmClickView = null;
    sqClickView.setOnClickListener(null);
    sqClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    sssqClickView.setOnClickListener(null);
    sssqClickView = null;
    yyzzClickView.setOnClickListener(null);
    yyzzClickView = null;
    time1ClickView.setOnClickListener(null);
    time1ClickView = null;
    time2ClickView.setOnClickListener(null);
    time2ClickView = null;
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    qrcodeClickView.setOnClickListener(null);
    qrcodeClickView = null;
    cyClickView.setOnClickListener(null);
    cyClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    lsClickView.setOnClickListener(null);
    lsClickView = null;
  }
}

/*
 * Binds an ActivityShare2YFD's views and clicks in ButterKnife's generated-binding form. The
 * constructor finds each required id under a root view, stores it in the activity's field, and
 * gives eight of the views a debouncing listener that forwards to target.onClick. unbind undoes
 * this by clearing the activity's fields and detaching those listeners. A second unbind throws.
 */
package com.jalvorio.androidx.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ActivityShare2YFD_ViewBinding implements Unbinder {
  /**
   * Null once unbound, which unbind uses to detect a repeated call.
   */
  private ActivityShare2YFD target;

  /**
   * Clickable views are kept here as well as in the target, so unbind can still remove their
   * listeners after the target fields are cleared.
   */
  private View ivBackView;

  private View btnView;

  private View imgSc1View;

  private View relat1View;

  private View imgSc2View;

  private View relat2View;

  private View imgSc3View;

  private View relat3View;

  @UiThread
  public ActivityShare2YFD_ViewBinding(ActivityShare2YFD target) {
    // Searches from the window's decor view, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityShare2YFD_ViewBinding(final ActivityShare2YFD target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source. The description string names the field and method
    // in the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores taps that come before its reset has been posted, so a fast
    // double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType combines lookup and cast for views that get a field but no click
    // handler.
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.textTusp = Utils.findRequiredViewAsType(source, R.id.text_tusp, "field 'textTusp'", TextView.class);
    target.addimg1 = Utils.findRequiredViewAsType(source, R.id.addimg1, "field 'addimg1'", RoundedImageView.class);
    // Each of the three slots follows the same pattern. The addimg view is bound as a field only,
    // while its img_sc and relat views also forward clicks to onClick.
    view = Utils.findRequiredView(source, R.id.img_sc1, "field 'imgSc1' and method 'onClick'");
    target.imgSc1 = Utils.castView(view, R.id.img_sc1, "field 'imgSc1'", ImageView.class);
    imgSc1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat1, "field 'relat1' and method 'onClick'");
    target.relat1 = Utils.castView(view, R.id.relat1, "field 'relat1'", RelativeLayout.class);
    relat1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.addimg2 = Utils.findRequiredViewAsType(source, R.id.addimg2, "field 'addimg2'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.img_sc2, "field 'imgSc2' and method 'onClick'");
    target.imgSc2 = Utils.castView(view, R.id.img_sc2, "field 'imgSc2'", ImageView.class);
    imgSc2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat2, "field 'relat2' and method 'onClick'");
    target.relat2 = Utils.castView(view, R.id.relat2, "field 'relat2'", RelativeLayout.class);
    relat2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.addimg3 = Utils.findRequiredViewAsType(source, R.id.addimg3, "field 'addimg3'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.img_sc3, "field 'imgSc3' and method 'onClick'");
    target.imgSc3 = Utils.castView(view, R.id.img_sc3, "field 'imgSc3'", ImageView.class);
    imgSc3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat3, "field 'relat3' and method 'onClick'");
    target.relat3 = Utils.castView(view, R.id.relat3, "field 'relat3'", RelativeLayout.class);
    relat3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityShare2YFD target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.ivBack = null;
    target.rvPic = null;
    target.edt = null;
    target.recyclerView2 = null;
    target.btn = null;
    target.checkbox = null;
    target.textTusp = null;
    target.addimg1 = null;
    target.imgSc1 = null;
    target.relat1 = null;
    target.addimg2 = null;
    target.imgSc2 = null;
    target.relat2 = null;
    target.addimg3 = null;
    target.imgSc3 = null;
    target.relat3 = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    imgSc1View.setOnClickListener(null);
    imgSc1View = null;
    relat1View.setOnClickListener(null);
    relat1View = null;
    imgSc2View.setOnClickListener(null);
    imgSc2View = null;
    relat2View.setOnClickListener(null);
    relat2View = null;
    imgSc3View.setOnClickListener(null);
    imgSc3View = null;
    relat3View.setOnClickListener(null);
    relat3View = null;
  }
}

/*
 * Attaches a VipFragmentNew to the views of its inflated layout and later detaches it. The
 * constructor looks up each view by id through ButterKnife's Utils, which throws an exception
 * naming the field when a required view is missing or has the wrong type, and stores the view in
 * the fragment's field. Three of the views also get a debouncing click listener that forwards to
 * the fragment's onClick. unbind nulls every field, removes those listeners, and may be called
 * only once per binding.
 */
package com.jalvorio.androidx.vip;

import android.view.View;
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

public class VipFragmentNew_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private VipFragmentNew target;

  /**
   * Raw views that received click listeners, kept only so unbind can remove the listeners again.
   */
  private View shearViewRef;
  private View payViewRef;
  private View yhxyViewRef;

  @UiThread
  public VipFragmentNew_ViewBinding(final VipFragmentNew target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.je = Utils.findRequiredViewAsType(source, R.id.je, "field 'je'", TextView.class);
    target.text_pay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'text_pay'", TextView.class);
    target.ms = Utils.findRequiredViewAsType(source, R.id.ms, "field 'ms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shear, "field 'shear' and method 'onClick'");
    // castView reuses the view found above and checks it against RelativeLayout, so one lookup
    // serves both the field and the listener.
    target.shear = Utils.castView(view, R.id.shear, "field 'shear'", RelativeLayout.class);
    shearViewRef = view;
    // All three clickable views call the same target.onClick with the clicked view, so the
    // fragment tells them apart by the view it receives; the debouncing base class drops rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", RelativeLayout.class);
    payViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_pay = Utils.findRequiredViewAsType(source, R.id.img_pay, "field 'img_pay'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.yhxy, "field 'yhxy' and method 'onClick'");
    target.yhxy = Utils.castView(view, R.id.yhxy, "field 'yhxy'", TextView.class);
    yhxyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.privilegeImage = Utils.findRequiredViewAsType(source, R.id.privilegeImage, "field 'privilegeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFragmentNew target = this.target;
    // A second unbind throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.level = null;
    target.recyclerView = null;
    target.je = null;
    target.text_pay = null;
    target.ms = null;
    target.shear = null;
    target.pay = null;
    target.img_pay = null;
    target.yhxy = null;
    target.privilegeImage = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment through the
    // captured constructor parameter.
    shearViewRef.setOnClickListener(null);
    shearViewRef = null;
    payViewRef.setOnClickListener(null);
    payViewRef = null;
    yhxyViewRef.setOnClickListener(null);
    yhxyViewRef = null;
  }
}

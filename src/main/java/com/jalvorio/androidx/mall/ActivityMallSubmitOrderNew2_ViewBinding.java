/*
 * Connects an activity's layout to its fields: the constructor looks up 24 views by id, checks
 * each against its declared widget type and stores it on the activity, and hooks 7 of them to
 * debounced click listeners that all forward to the activity's single onClick(View). The binder
 * keeps its own references to those 7 clickable views so that unbind() can first null every
 * activity field and then detach each listener. unbind() may run only once; a second call throws.
 */
package com.jalvorio.androidx.mall;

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

/**
 * Holds what is needed to undo one binding: the target activity and the seven views that received
 * listeners.
 */
public class ActivityMallSubmitOrderNew2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value is what marks the bindings as already cleared.
   */
  private ActivityMallSubmitOrderNew2 target;

  /**
   * Kept apart from the activity's fields because unbind() nulls those fields first and still
   * needs these views to remove their click listeners.
   */
  private View ivBackClickable;
  private View lineAddressClickable;
  private View lineYhqClickable;
  private View lineMiliClickable;
  private View imgMiliClickable;
  private View lineVipClickable;
  private View btnClickable;

  @UiThread
  public ActivityMallSubmitOrderNew2_ViewBinding(ActivityMallSubmitOrderNew2 target) {
    // Searches from the window's decor view, so the activity's layout must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMallSubmitOrderNew2_ViewBinding(final ActivityMallSubmitOrderNew2 target,
      View source) {
    // Stored so unbind() can reach the activity later; the anonymous listeners capture the final
    // parameter instead.
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field and method if the
    // id is absent under source, so a layout lacking any of these ids fails here rather than with
    // a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view against ImageView and throws, again naming the field, if the
    // layout declares a different widget type.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Retained so unbind() can clear this view's listener after the activity field has been
    // nulled.
    ivBackClickable = view;
    // Each clickable view gets its own DebouncingOnClickListener, yet all call the same
    // target.onClick(v), so the activity tells them apart by the view passed in. The debouncing
    // drops a repeat click that arrives before the main thread has re-enabled clicks after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // For views without a click handler, findRequiredViewAsType does the lookup and the type check
    // in one call, with the same failure rules.
    target.namephone = Utils.findRequiredViewAsType(source, R.id.namephone, "field 'namephone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_address, "field 'lineAddress' and method 'onClick'");
    target.lineAddress = Utils.castView(view, R.id.line_address, "field 'lineAddress'", LinearLayout.class);
    lineAddressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sqze = Utils.findRequiredViewAsType(source, R.id.sqze, "field 'sqze'", TextView.class);
    target.yunfei = Utils.findRequiredViewAsType(source, R.id.yunfei, "field 'yunfei'", TextView.class);
    target.textDyq = Utils.findRequiredViewAsType(source, R.id.text_dyq, "field 'textDyq'", TextView.class);
    target.lineDyq = Utils.findRequiredViewAsType(source, R.id.line_dyq, "field 'lineDyq'", LinearLayout.class);
    target.text_yhq = Utils.findRequiredViewAsType(source, R.id.text_yhq, "field 'text_yhq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_yhq, "field 'lineYhq' and method 'onClick'");
    target.lineYhq = Utils.castView(view, R.id.line_yhq, "field 'lineYhq'", LinearLayout.class);
    lineYhqClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textMili = Utils.findRequiredViewAsType(source, R.id.text_mili, "field 'textMili'", TextView.class);
    target.textKymili = Utils.findRequiredViewAsType(source, R.id.text_kymili, "field 'textKymili'", TextView.class);
    target.textMilidk = Utils.findRequiredViewAsType(source, R.id.text_milidk, "field 'textMilidk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_mili, "field 'lineMili' and method 'onClick'");
    target.lineMili = Utils.castView(view, R.id.line_mili, "field 'lineMili'", LinearLayout.class);
    lineMiliClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mili, "field 'imgMili' and method 'onClick'");
    target.imgMili = Utils.castView(view, R.id.img_mili, "field 'imgMili'", ImageView.class);
    imgMiliClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textHj = Utils.findRequiredViewAsType(source, R.id.text_hj, "field 'textHj'", TextView.class);
    target.text_vip = Utils.findRequiredViewAsType(source, R.id.text_vip, "field 'text_vip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_vip, "field 'lineVip' and method 'onClick'");
    target.lineVip = Utils.castView(view, R.id.line_vip, "field 'lineVip'", LinearLayout.class);
    lineVipClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textZfje = Utils.findRequiredViewAsType(source, R.id.text_zfje, "field 'textZfje'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.sheng = Utils.findRequiredViewAsType(source, R.id.sheng, "field 'sheng'", TextView.class);
    target.bzc = Utils.findRequiredViewAsType(source, R.id.bzc, "field 'bzc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads into a local before clearing this.target so the fields can still be nulled after the
    // binder is marked cleared.
    ActivityMallSubmitOrderNew2 target = this.target;
    // The first call nulls this.target, so any later call stops here instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 24 view fields in binding order, so the activity no longer holds the view
    // hierarchy through them.
    target.ivBack = null;
    target.namephone = null;
    target.address = null;
    target.lineAddress = null;
    target.recyclerView = null;
    target.sqze = null;
    target.yunfei = null;
    target.textDyq = null;
    target.lineDyq = null;
    target.text_yhq = null;
    target.lineYhq = null;
    target.textMili = null;
    target.textKymili = null;
    target.textMilidk = null;
    target.lineMili = null;
    target.imgMili = null;
    target.textHj = null;
    target.text_vip = null;
    target.lineVip = null;
    target.textZfje = null;
    target.line = null;
    target.sheng = null;
    target.bzc = null;
    target.btn = null;

    // Removes each listener before dropping the reference; the listeners capture the activity, so
    // a view outliving the binding would otherwise still call into it.
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    lineAddressClickable.setOnClickListener(null);
    lineAddressClickable = null;
    lineYhqClickable.setOnClickListener(null);
    lineYhqClickable = null;
    lineMiliClickable.setOnClickListener(null);
    lineMiliClickable = null;
    imgMiliClickable.setOnClickListener(null);
    imgMiliClickable = null;
    lineVipClickable.setOnClickListener(null);
    lineVipClickable = null;
    btnClickable.setOnClickListener(null);
    btnClickable = null;
  }
}

/*
 * Binds 30 views of an activity's layout to its fields by id and type, and routes clicks on 10 of
 * them through debounced listeners to the activity's one onClick(View). All binding happens in the
 * constructor. unbind() reverses it by first marking the binder cleared, then nulling every field,
 * then removing each listener through the view references kept in this class. Every lookup is
 * required, so the layout must contain every id used here, and unbind() throws if it runs a second
 * time.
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
 * Tied to one activity: target is the only link back to it, and it becomes null once unbind() has
 * run.
 */
public class ActivityMallSubmitOrderNew_ViewBinding implements Unbinder {
  private ActivityMallSubmitOrderNew target;

  /**
   * These ten fields mirror the views given listeners. Two are named differently from the activity
   * fields they match, lineYxqClickable for line_yxq and lineMiliClickable for line_mili, which
   * matters when adding or renaming a clickable view.
   */
  private View ivBackClickable;
  private View lineAddressClickable;
  private View lineYhqClickable;
  private View imgMiliClickable;
  private View textYxqClickable;
  private View imgYxqClickable;
  private View lineYxqClickable;
  private View lineMiliClickable;
  private View btnClickable;
  private View lineVipClickable;

  @UiThread
  public ActivityMallSubmitOrderNew_ViewBinding(ActivityMallSubmitOrderNew target) {
    // Binding an activity directly searches its window's decor view, which holds the ids below
    // only once the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMallSubmitOrderNew_ViewBinding(final ActivityMallSubmitOrderNew target,
      View source) {
    // Kept for unbind(), which uses it both to reach the fields and as the already-cleared flag.
    this.target = target;

    View view;
    // The description string is reported in the exception thrown when the id cannot be found or
    // has the wrong type, which makes a mismatched layout easy to trace.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickable = view;
    // All ten listeners delegate to target.onClick with the clicked view. The captured target is
    // the constructor parameter, not this.target, so each listener keeps calling the activity
    // until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    target.text_vip = Utils.findRequiredViewAsType(source, R.id.text_vip, "field 'text_vip'", TextView.class);
    // A required lookup failing partway through leaves the earlier fields and listeners already
    // set on the activity, because the constructor has no rollback.
    view = Utils.findRequiredView(source, R.id.img_mili, "field 'imgMili' and method 'onClick'");
    target.imgMili = Utils.castView(view, R.id.img_mili, "field 'imgMili'", ImageView.class);
    imgMiliClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Here the clickable view is a TextView rather than a layout or image. castView enforces that,
    // so changing its widget type in the layout needs a matching change to the activity field.
    view = Utils.findRequiredView(source, R.id.text_yxq, "field 'textYxq' and method 'onClick'");
    target.textYxq = Utils.castView(view, R.id.text_yxq, "field 'textYxq'", TextView.class);
    textYxqClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textKyyxq = Utils.findRequiredViewAsType(source, R.id.text_kyyxq, "field 'textKyyxq'", TextView.class);
    target.textYxqdk = Utils.findRequiredViewAsType(source, R.id.text_yxqdk, "field 'textYxqdk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_yxq, "field 'imgYxq' and method 'onClick'");
    target.imgYxq = Utils.castView(view, R.id.img_yxq, "field 'imgYxq'", ImageView.class);
    imgYxqClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textHj = Utils.findRequiredViewAsType(source, R.id.text_hj, "field 'textHj'", TextView.class);
    target.textZfje = Utils.findRequiredViewAsType(source, R.id.text_zfje, "field 'textZfje'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    // The description names field 'line_yxq', matching the activity field rather than this
    // binder's lineYxqClickable.
    view = Utils.findRequiredView(source, R.id.line_yxq, "field 'line_yxq' and method 'onClick'");
    target.line_yxq = Utils.castView(view, R.id.line_yxq, "field 'line_yxq'", LinearLayout.class);
    lineYxqClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_mili, "field 'line_mili' and method 'onClick'");
    target.line_mili = Utils.castView(view, R.id.line_mili, "field 'line_mili'", LinearLayout.class);
    lineMiliClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lineallyxq, sheng, bzc and text_yhq are bound without listeners; they are found the same
    // way, but unbind() only nulls them.
    target.lineallyxq = Utils.findRequiredViewAsType(source, R.id.lineallyxq, "field 'lineallyxq'", LinearLayout.class);
    target.sheng = Utils.findRequiredViewAsType(source, R.id.sheng, "field 'sheng'", TextView.class);
    target.bzc = Utils.findRequiredViewAsType(source, R.id.bzc, "field 'bzc'", TextView.class);
    target.text_yhq = Utils.findRequiredViewAsType(source, R.id.text_yhq, "field 'text_yhq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bindings are not grouped by kind: this plain lookup follows the button, and lineDyq comes
    // after the last clickable view. The order only decides which missing id is reported first.
    target.textDyq = Utils.findRequiredViewAsType(source, R.id.text_dyq, "field 'textDyq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_vip, "field 'lineVip' and method 'onClick'");
    target.lineVip = Utils.castView(view, R.id.line_vip, "field 'lineVip'", LinearLayout.class);
    lineVipClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lineDyq = Utils.findRequiredViewAsType(source, R.id.line_dyq, "field 'lineDyq'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    ActivityMallSubmitOrderNew target = this.target;
    // Guards against a double unbind: the first call nulls this.target, so any later call stops
    // here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 30 fields in binding order, so the activity does not keep the views alive after
    // unbinding.
    target.ivBack = null;
    target.namephone = null;
    target.address = null;
    target.lineAddress = null;
    target.recyclerView = null;
    target.sqze = null;
    target.yunfei = null;
    target.lineYhq = null;
    target.textMili = null;
    target.textKymili = null;
    target.textMilidk = null;
    target.text_vip = null;
    target.imgMili = null;
    target.textYxq = null;
    target.textKyyxq = null;
    target.textYxqdk = null;
    target.imgYxq = null;
    target.textHj = null;
    target.textZfje = null;
    target.line = null;
    target.line_yxq = null;
    target.line_mili = null;
    target.lineallyxq = null;
    target.sheng = null;
    target.bzc = null;
    target.text_yhq = null;
    target.btn = null;
    target.textDyq = null;
    target.lineVip = null;
    target.lineDyq = null;

    // Uses the retained references because the activity fields above are already null. Each
    // listener is detached so the views no longer hold listeners that capture the activity.
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    lineAddressClickable.setOnClickListener(null);
    lineAddressClickable = null;
    lineYhqClickable.setOnClickListener(null);
    lineYhqClickable = null;
    imgMiliClickable.setOnClickListener(null);
    imgMiliClickable = null;
    textYxqClickable.setOnClickListener(null);
    textYxqClickable = null;
    imgYxqClickable.setOnClickListener(null);
    imgYxqClickable = null;
    lineYxqClickable.setOnClickListener(null);
    lineYxqClickable = null;
    lineMiliClickable.setOnClickListener(null);
    lineMiliClickable = null;
    btnClickable.setOnClickListener(null);
    btnClickable = null;
    lineVipClickable.setOnClickListener(null);
    lineVipClickable = null;
  }
}

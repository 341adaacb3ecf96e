/*
 * Connects AirIntroduceFragment's annotated fields and its onClick handler to the views of an
 * inflated layout, and disconnects them again. The constructor, reached through ButterKnife.bind,
 * assigns every field by id. For line_1, line_2 and btn it also keeps the view in a private field
 * and installs a listener that forwards to target.onClick. unbind reverses both steps: it nulls
 * the fragment's fields, removes the three listeners and drops its own references, so it can run
 * only once per binding.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AirIntroduceFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a non-null value means the binding is still live.
   */
  private AirIntroduceFragment target;

  private View line1View;

  private View line2View;

  private View btnView;

  @UiThread
  public AirIntroduceFragment_ViewBinding(final AirIntroduceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so the layout and the fields must stay in step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_1, "field 'line1' and method 'onClick'");
    target.line1 = Utils.castView(view, R.id.line_1, "field 'line1'", LinearLayout.class);
    line1View = view;
    // The clicked view is passed on unchanged, so onClick tells line_1, line_2 and btn apart by
    // id; DebouncingOnClickListener filters rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_2, "field 'line2' and method 'onClick'");
    target.line2 = Utils.castView(view, R.id.line_2, "field 'line2'", LinearLayout.class);
    line2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sxsj = Utils.findRequiredViewAsType(source, R.id.sxsj, "field 'sxsj'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", RoundedImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirIntroduceFragment target = this.target;
    // A second unbind throws IllegalStateException instead of working on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.num = null;
    target.line1 = null;
    target.title2 = null;
    target.time2 = null;
    target.num2 = null;
    target.line2 = null;
    target.sxsj = null;
    target.content = null;
    target.checkbox = null;
    target.btn = null;
    target.img1 = null;
    target.img2 = null;

    // Listeners are removed through the kept view references, because the fragment's own fields
    // were nulled above.
    line1View.setOnClickListener(null);
    line1View = null;
    line2View.setOnClickListener(null);
    line2View = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}

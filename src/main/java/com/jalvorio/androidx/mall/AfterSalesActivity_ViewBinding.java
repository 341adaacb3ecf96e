/*
 * Connects AfterSalesActivity's annotated fields and click handler to the views of its layout. The
 * constructor finds each view by id and casts it into the matching field. For the three clickable
 * ids it also installs a listener that calls the activity's onClick. unbind undoes all of this and
 * can succeed only once.
 */
package com.jalvorio.androidx.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AfterSalesActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private AfterSalesActivity target;

  /**
   * Kept so unbind can detach the listeners independently of the target's fields, which it nulls
   * first.
   */
  private View ivBackViewRef;
  private View lineJtkViewRef;
  private View lineThtkViewRef;

  @UiThread
  public AfterSalesActivity_ViewBinding(AfterSalesActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSalesActivity_ViewBinding(final AfterSalesActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here with an exception naming the field and method that needed it,
    // rather than as a later null dereference.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackViewRef = view;
    // Clicks pass through a debouncing listener before reaching the activity, so rapid repeated
    // taps are filtered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_jtk, "field 'lineJtk' and method 'onClick'");
    target.lineJtk = Utils.castView(view, R.id.line_jtk, "field 'lineJtk'", LinearLayout.class);
    lineJtkViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_thtk, "field 'lineThtk' and method 'onClick'");
    target.lineThtk = Utils.castView(view, R.id.line_thtk, "field 'lineThtk'", LinearLayout.class);
    lineThtkViewRef = view;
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
    AfterSalesActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.img = null;
    target.title = null;
    target.tag = null;
    target.lineJtk = null;
    target.lineThtk = null;

    // Removing the listeners cuts the link from the views back to the activity that the anonymous
    // listeners capture.
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    lineJtkViewRef.setOnClickListener(null);
    lineJtkViewRef = null;
    lineThtkViewRef.setOnClickListener(null);
    lineThtkViewRef = null;
  }
}

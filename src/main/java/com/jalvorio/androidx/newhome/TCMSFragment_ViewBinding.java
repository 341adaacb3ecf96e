/*
 * Connects a TCMSFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it and stores it in the fragment's fields, and sends taps on the card row to the
 * fragment's onClick through a debouncing listener. unbind undoes this by clearing the fields and
 * the row's listener, and works only once per binding.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TCMSFragment_ViewBinding implements Unbinder {
  private TCMSFragment target;
  /**
   * Kept so unbind can remove the click listener after the fragment's line field has been cleared.
   */
  private View lineView;

  @UiThread
  public TCMSFragment_ViewBinding(TCMSFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.jl = Utils.findRequiredViewAsType(source, R.id.jl, "field 'jl'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.salesNum = Utils.findRequiredViewAsType(source, R.id.sales_num, "field 'salesNum'", TextView.class);
    // The row is looked up once and used both for the field and for the click listener, which is
    // why the error text names both.
    view = Utils.findRequiredView(source, R.id.line, "field 'line' and method 'onClick'");
    target.line = Utils.castView(view, R.id.line, "field 'line'", LinearLayout.class);
    lineView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap opens one detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TCMSFragment target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.jl = null;
    target.title = null;
    target.comment = null;
    target.price = null;
    target.salesNum = null;
    target.line = null;

    lineView.setOnClickListener(null);
    lineView = null;
  }
}

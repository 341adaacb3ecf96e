/*
 * Binds a GoodsFragment's view fields to views found by resource id inside a source view, and
 * sends clicks on four row layouts to the fragment's onClick. The constructor fills every field
 * and attaches a listener to each row, keeping each row view in a field of its own so unbind can
 * detach it later. unbind clears those fields and listeners, and a second call throws.
 */
package com.jalvorio.androidx.mall;

import android.view.View;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null; a null value is how a repeated unbind is
   * detected.
   */
  private GoodsFragment target;

  /**
   * The row views are kept here as well as in the target, so unbind can still reach them to remove
   * their listeners after it has cleared the target's fields.
   */
  private View line1ClickView;

  private View line2ClickView;

  private View line3ClickView;

  private View line4ClickView;

  @UiThread
  public GoodsFragment_ViewBinding(final GoodsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has the wrong type, and the
    // quoted text names the field in that error; tvNoData is bound as an ImageView.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
    View view;
    // Each row takes two steps: it is found as a plain View so that one reference can hold the
    // click listener, and is then cast to LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.line1, "field 'line1' and method 'onClick'");
    target.line1 = Utils.castView(view, R.id.line1, "field 'line1'", LinearLayout.class);
    line1ClickView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows call the same target.onClick and pass in the clicked view.
        target.onClick(p0);
      }
    });
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text2'", TextView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_2, "field 'line2' and method 'onClick'");
    target.line2 = Utils.castView(view, R.id.line_2, "field 'line2'", LinearLayout.class);
    line2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'text3'", TextView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_3, "field 'line3' and method 'onClick'");
    target.line3 = Utils.castView(view, R.id.line_3, "field 'line3'", LinearLayout.class);
    line3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'text4'", TextView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'img4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_4, "field 'line4' and method 'onClick'");
    target.line4 = Utils.castView(view, R.id.line_4, "field 'line4'", LinearLayout.class);
    line4ClickView = view;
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
    GoodsFragment target = this.target;
    // Calling unbind twice fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.img1 = null;
    target.line1 = null;
    target.text2 = null;
    target.img2 = null;
    target.line2 = null;
    target.text3 = null;
    target.img3 = null;
    target.line3 = null;
    target.text4 = null;
    target.img4 = null;
    target.line4 = null;

    // The anonymous listeners capture target, so removing them from the saved views means those
    // views no longer keep the fragment reachable.
    line1ClickView.setOnClickListener(null);
    line1ClickView = null;
    line2ClickView.setOnClickListener(null);
    line2ClickView = null;
    line3ClickView.setOnClickListener(null);
    line3ClickView = null;
    line4ClickView.setOnClickListener(null);
    line4ClickView = null;
  }
}

/*
 * Binds the views of an ActivityCarWash layout into that activity's fields and routes taps on five
 * of them to its onClick. The constructor looks up each id under the source view and casts it to
 * the field's type. For clickable views it also keeps the view in a field here, so unbind can
 * detach the listener later. unbind clears the activity's fields first and then the listeners, and
 * calling it a second time throws. Construction needs the layout already inflated, because every
 * lookup is a required one.
 */
package com.jalvorio.androidx.newhome;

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

public class ActivityCarWash_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private ActivityCarWash target;

  /**
   * Views with click listeners are held here as well, so unbind can still reach them after the
   * activity's own fields have been nulled.
   */
  private View ivBackView;

  private View addressView;

  private View searchView;

  private View lineQcView;

  private View linePxView;

  @UiThread
  public ActivityCarWash_ViewBinding(ActivityCarWash target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found; only valid after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCarWash_ViewBinding(final ActivityCarWash target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given field and method description when the id is absent,
    // so a layout missing any of these ids stops binding at that point.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap reaches onClick once; all five clickable views call the same target.onClick,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'addresss' and method 'onClick'");
    target.addresss = Utils.castView(view, R.id.address, "field 'addresss'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.textQc = Utils.findRequiredViewAsType(source, R.id.text_qc, "field 'textQc'", TextView.class);
    target.imgQc = Utils.findRequiredViewAsType(source, R.id.img_qc, "field 'imgQc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_qc, "field 'lineQc' and method 'onClick'");
    target.lineQc = Utils.castView(view, R.id.line_qc, "field 'lineQc'", LinearLayout.class);
    lineQcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textPx = Utils.findRequiredViewAsType(source, R.id.text_px, "field 'textPx'", TextView.class);
    target.imgPx = Utils.findRequiredViewAsType(source, R.id.img_px, "field 'imgPx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_px, "field 'linePx' and method 'onClick'");
    target.linePx = Utils.castView(view, R.id.line_px, "field 'linePx'", LinearLayout.class);
    linePxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before any other work, so any later call hits the
    // exception above.
    ActivityCarWash target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.addresss = null;
    target.search = null;
    target.textQc = null;
    target.imgQc = null;
    target.lineQc = null;
    target.textPx = null;
    target.imgPx = null;
    target.linePx = null;
    target.line = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed through the views stored here, since the activity's matching fields
    // were already nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    lineQcView.setOnClickListener(null);
    lineQcView = null;
    linePxView.setOnClickListener(null);
    linePxView = null;
  }
}

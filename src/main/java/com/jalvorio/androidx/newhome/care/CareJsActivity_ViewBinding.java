/*
 * Connects CareJsActivity to its layout. The constructor looks up each view by id under a root
 * view, assigns it to the matching activity field, and attaches click listeners that route the
 * back button and both filter bars into onClick. unbind reverses all of this and may run only once
 * per binding.
 */
package com.jalvorio.androidx.newhome.care;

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

public class CareJsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already released.
   */
  private CareJsActivity target;

  /**
   * The three click views are kept so unbind can remove their listeners. iv_back and line_service
   * have no field on the activity.
   */
  private View viewLinePx;

  private View viewBack;

  private View viewLineService;

  @UiThread
  public CareJsActivity_ViewBinding(CareJsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CareJsActivity_ViewBinding(final CareJsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.textPx = Utils.findRequiredViewAsType(source, R.id.text_px, "field 'textPx'", TextView.class);
    target.imgPx = Utils.findRequiredViewAsType(source, R.id.img_px, "field 'imgPx'", ImageView.class);
    target.textService = Utils.findRequiredViewAsType(source, R.id.text_service, "field 'textService'", TextView.class);
    target.imgService = Utils.findRequiredViewAsType(source, R.id.img_service, "field 'imgService'", ImageView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    // line_px is both a field and a click source, so it is looked up once and then cast to
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.line_px, "field 'line_px' and method 'onClick'");
    target.line_px = Utils.castView(view, R.id.line_px, "field 'line_px'", LinearLayout.class);
    viewLinePx = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding a click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_service, "method 'onClick'");
    viewLineService = view;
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
    CareJsActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.tvNoData = null;
    target.textPx = null;
    target.imgPx = null;
    target.textService = null;
    target.imgService = null;
    target.line = null;
    target.line_px = null;

    // The listeners are removed before the references are dropped, so these views no longer call
    // into the activity.
    viewLinePx.setOnClickListener(null);
    viewLinePx = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLineService.setOnClickListener(null);
    viewLineService = null;
  }
}

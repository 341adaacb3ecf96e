/*
 * Binds ActivityOperatingData's ten annotated views from a root view and routes clicks on the back
 * image to its no-argument onClick. Each field is looked up by id and cast to its declared type.
 * Only the back view gets a listener, so only it is remembered for unbind. unbind nulls every
 * field, detaches that listener, and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class ActivityOperatingData_ViewBinding implements Unbinder {
  private ActivityOperatingData target;

  private View ivBackView;

  @UiThread
  public ActivityOperatingData_ViewBinding(ActivityOperatingData target) {
    // Searches the decor view, so the layout must already be set; that is why
    // ButterKnife.bind(this) follows setContentView in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityOperatingData_ViewBinding(final ActivityOperatingData target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeat clicks, then calls target.onClick with no
    // argument because that method declares no View parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so a layout mismatch surfaces here at bind time.
    target.todayCountGoods = Utils.findRequiredViewAsType(source, R.id.todayCountGoods, "field 'todayCountGoods'", TextView.class);
    target.totalCountGoods = Utils.findRequiredViewAsType(source, R.id.totalCountGoods, "field 'totalCountGoods'", TextView.class);
    target.todayCountVisit = Utils.findRequiredViewAsType(source, R.id.todayCountVisit, "field 'todayCountVisit'", TextView.class);
    target.totalCountVisit = Utils.findRequiredViewAsType(source, R.id.totalCountVisit, "field 'totalCountVisit'", TextView.class);
    target.todayCountOrder = Utils.findRequiredViewAsType(source, R.id.todayCountOrder, "field 'todayCountOrder'", TextView.class);
    target.totalCountOrder = Utils.findRequiredViewAsType(source, R.id.totalCountOrder, "field 'totalCountOrder'", TextView.class);
    target.todaySumAmount = Utils.findRequiredViewAsType(source, R.id.todaySumAmount, "field 'todaySumAmount'", TextView.class);
    target.totalSumAmount = Utils.findRequiredViewAsType(source, R.id.totalSumAmount, "field 'totalSumAmount'", TextView.class);
    target.wb = Utils.findRequiredViewAsType(source, R.id.webview, "field 'wb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOperatingData target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the null check above.
    this.target = null;

    target.ivBack = null;
    target.todayCountGoods = null;
    target.totalCountGoods = null;
    target.todayCountVisit = null;
    target.totalCountVisit = null;
    target.todayCountOrder = null;
    target.totalCountOrder = null;
    target.todaySumAmount = null;
    target.totalSumAmount = null;
    target.wb = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

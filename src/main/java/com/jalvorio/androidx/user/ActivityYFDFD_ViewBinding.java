/*
 * Binds ActivityYFDFD's views by id and routes clicks on iv_back and tv_tixian_record to its
 * onClick, keeping those two views so unbind can detach their listeners. unbind clears every bound
 * field and works once per binding.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class ActivityYFDFD_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its being null is how a second unbind is
   * detected.
   */
  private ActivityYFDFD target;

  private View ivBackView;

  private View tixianRecordView;

  @UiThread
  public ActivityYFDFD_ViewBinding(ActivityYFDFD target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityYFDFD_ViewBinding(final ActivityYFDFD target, View source) {
    this.target = target;

    View view;
    // A missing id fails here, with the description naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so a second tap arriving before the first is handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvNoData1 = Utils.findRequiredViewAsType(source, R.id.tv_no_data1, "field 'tvNoData1'", ImageView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.tvNoData2 = Utils.findRequiredViewAsType(source, R.id.tv_no_data2, "field 'tvNoData2'", ImageView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    // Kept as a plain View because it only serves as the popup's anchor.
    target.pop2 = Utils.findRequiredView(source, R.id.pop2, "field 'pop2'");
    view = Utils.findRequiredView(source, R.id.tv_tixian_record, "field 'tvTixianRecord' and method 'onClick'");
    target.tvTixianRecord = Utils.castView(view, R.id.tv_tixian_record, "field 'tvTixianRecord'", TextView.class);
    tixianRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityYFDFD target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvNoData1 = null;
    target.recyclerView1 = null;
    target.tvNoData2 = null;
    target.recyclerView2 = null;
    target.pop2 = null;
    target.tvTixianRecord = null;

    // Listeners are detached so the views no longer reach the activity's onClick.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tixianRecordView.setOnClickListener(null);
    tixianRecordView = null;
  }
}

/*
 * Links ActivityYFDCKYT's annotated fields to views found by id in its layout and sends taps on
 * five of those views to its onClick. The constructor finds each required view and casts it to the
 * field's type. For the clickable views it also keeps a reference here, so that unbind can later
 * remove their listeners. unbind works only once: it nulls the activity's view fields and detaches
 * the listeners, and a second call throws.
 */
package com.jalvorio.androidx.user;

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

public class ActivityYFDCKYT_ViewBinding implements Unbinder {
  private ActivityYFDCKYT target;

  /**
   * Clickable views are kept here, apart from the target's fields, so their listeners can still be
   * removed after the target's fields are nulled.
   */
  private View ivBackView;

  private View quanxuanView;

  private View qbView;

  private View fquanView;

  private View fqunView;

  @UiThread
  public ActivityYFDCKYT_ViewBinding(ActivityYFDCKYT target) {
    // With no explicit root, the window's decor view is searched, which holds the whole layout.
    // Binding therefore has to happen after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityYFDCKYT_ViewBinding(final ActivityYFDCKYT target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing. The description text names the field and the
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener calls doClick with the tapped view, and onClick switches on that
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Non-clickable views are found and cast in one step, with no listener and no local reference
    // kept.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.quanxuan, "field 'quanxuan' and method 'onClick'");
    target.quanxuan = Utils.castView(view, R.id.quanxuan, "field 'quanxuan'", ImageView.class);
    quanxuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qb, "field 'qb' and method 'onClick'");
    target.qb = Utils.castView(view, R.id.qb, "field 'qb'", TextView.class);
    qbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fquan, "field 'fquan' and method 'onClick'");
    target.fquan = Utils.castView(view, R.id.fquan, "field 'fquan'", LinearLayout.class);
    fquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fqun, "field 'fqun' and method 'onClick'");
    target.fqun = Utils.castView(view, R.id.fqun, "field 'fqun'", LinearLayout.class);
    fqunView = view;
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
    ActivityYFDCKYT target = this.target;
    // A second call finds target null and throws, so bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.quanxuan = null;
    target.qb = null;
    target.title = null;
    target.fquan = null;
    target.fqun = null;

    // Removing the listeners drops their references to the activity, since each listener holds the
    // final target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    quanxuanView.setOnClickListener(null);
    quanxuanView = null;
    qbView.setOnClickListener(null);
    qbView = null;
    fquanView.setOnClickListener(null);
    fquanView = null;
    fqunView.setOnClickListener(null);
    fqunView = null;
  }
}

/*
 * Binds ActivityPPYXGoodsList's views and click handlers. The constructor finds each required view
 * in the source view and stores it in the activity's fields, and routes clicks on iv_back and zkqb
 * to the activity's onClick(View), which switches on the view id. unbind clears those fields and
 * both listeners and may be called only once.
 */
package com.jalvorio.androidx.zone;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityPPYXGoodsList_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private ActivityPPYXGoodsList target;

  /**
   * Kept along with zkqbView only so unbind can remove the click listeners.
   */
  private View ivBackView;

  private View zkqbView;

  @UiThread
  public ActivityPPYXGoodsList_ViewBinding(ActivityPPYXGoodsList target) {
    // With no source view given, the window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPPYXGoodsList_ViewBinding(final ActivityPPYXGoodsList target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the text names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Both listeners pass the clicked view on, so the activity can tell the two buttons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zkqb, "field 'zkqb' and method 'onClick'");
    target.zkqb = Utils.castView(view, R.id.zkqb, "field 'zkqb'", TextView.class);
    zkqbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPPYXGoodsList target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.img = null;
    target.name = null;
    target.desc = null;
    target.zkqb = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners drops the views' references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    zkqbView.setOnClickListener(null);
    zkqbView = null;
  }
}

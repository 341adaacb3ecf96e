/*
 * Connects CommentActivity's layout to its fields and click handler. The constructor looks up each
 * required view by id, casts it to the field's type and stores it in the activity, and it hooks
 * the back button and both sort buttons to onClick. unbind undoes this once, setting the
 * activity's fields to null and removing the listeners; calling it a second time throws.
 */
package com.jalvorio.androidx.mall;

import android.view.View;
import android.widget.CheckBox;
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

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's own fields are set to null.
   */
  private View ivBackView;

  private View textZxpxView;

  private View textMrpxView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the window's decor view as the root of the search, so views anywhere in the activity's
    // content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // The description strings appear in the exception ButterKnife raises when an id is missing or
    // the view has a different type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that follow in quick succession, so a double tap on
    // a sort button triggers only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.text_zxpx, "field 'textZxpx' and method 'onClick'");
    target.textZxpx = Utils.castView(view, R.id.text_zxpx, "field 'textZxpx'", TextView.class);
    textZxpxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_mrpx, "field 'textMrpx' and method 'onClick'");
    target.textMrpx = Utils.castView(view, R.id.text_mrpx, "field 'textMrpx'", TextView.class);
    textMrpxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.checkbox = null;
    target.textZxpx = null;
    target.textMrpx = null;
    target.recyclerView1 = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    textZxpxView.setOnClickListener(null);
    textZxpxView = null;
    textMrpxView.setOnClickListener(null);
    textMrpxView = null;
  }
}

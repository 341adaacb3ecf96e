/*
 * Connects YXSCFragment to its inflated layout. The constructor looks up each required id in the
 * source view, assigns it to the matching fragment field, and attaches click listeners to the five
 * sort rows that forward to the fragment's onClick. Each lookup throws an exception naming the
 * field when the id is missing or the view has the wrong type. unbind reverses this by nulling
 * every field and removing the listeners, and it may run only once per binding.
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

public class YXSCFragment_ViewBinding implements Unbinder {
  private YXSCFragment target;

  /**
   * The row views are kept here so that unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View line1ClickView;

  private View line2ClickView;

  private View line3ClickView;

  private View line4ClickView;

  private View line5ClickView;

  @UiThread
  public YXSCFragment_ViewBinding(final YXSCFragment target, View source) {
    this.target = target;

    View view;
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
    // A single lookup serves both the field and the click handler, so the LinearLayout cast and
    // the listener share the same view.
    view = Utils.findRequiredView(source, R.id.line1, "field 'line1' and method 'onClick'");
    target.line1 = Utils.castView(view, R.id.line1, "field 'line1'", LinearLayout.class);
    line1ClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on a row starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text_5, "field 'text5'", TextView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img_5, "field 'img5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_5, "field 'line5' and method 'onClick'");
    target.line5 = Utils.castView(view, R.id.line_5, "field 'line5'", LinearLayout.class);
    line5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvNoData is looked up as an ImageView, matching the type of its field in the fragment.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_mall_goods, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YXSCFragment target = this.target;
    // A second call throws because the first one clears target, and that field is the only record
    // of whether unbinding has happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer holds the fragment.
    this.target = null;

    target.text1 = null;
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
    target.text5 = null;
    target.img5 = null;
    target.line5 = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Each listener captures the fragment, so removing them keeps the row views from holding on to
    // it.
    line1ClickView.setOnClickListener(null);
    line1ClickView = null;
    line2ClickView.setOnClickListener(null);
    line2ClickView = null;
    line3ClickView.setOnClickListener(null);
    line3ClickView = null;
    line4ClickView.setOnClickListener(null);
    line4ClickView = null;
    line5ClickView.setOnClickListener(null);
    line5ClickView = null;
  }
}

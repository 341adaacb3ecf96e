/*
 * Wires RecommendFragment to its inflated layout with ButterKnife. The constructor finds each
 * required view by id, casts it into the matching field and routes clicks on the avatar, search,
 * cart and message views to target.onClick. It keeps those four clickable views so that unbind can
 * later clear their listeners and null every field. unbind may run only once per binding.
 */
package com.jalvorio.androidx.mall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View imgClickView;

  private View mallSearchBtnClickView;

  private View rvShopcartClickView;

  private View ivMsgClickView;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", RoundedImageView.class);
    imgClickView = view;
    // The debouncing listener drops a click that arrives before an earlier one has been delivered,
    // so one tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_search_btn, "field 'mallSearchBtn' and method 'onClick'");
    target.mallSearchBtn = Utils.castView(view, R.id.mall_search_btn, "field 'mallSearchBtn'", Button.class);
    mallSearchBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_shopcart, "field 'rvShopcart' and method 'onClick'");
    target.rvShopcart = Utils.castView(view, R.id.rv_shopcart, "field 'rvShopcart'", ImageView.class);
    rvShopcartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onClick'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no click handler, so they are only found and cast.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.line_top = Utils.findRequiredViewAsType(source, R.id.line_top, "field 'line_top'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.mallSearchBtn = null;
    target.rvShopcart = null;
    target.ivMsg = null;
    target.viewpager = null;
    target.name = null;
    target.line_top = null;

    // Clearing the listeners drops the anonymous classes' hold on the fragment along with the view
    // references.
    imgClickView.setOnClickListener(null);
    imgClickView = null;
    mallSearchBtnClickView.setOnClickListener(null);
    mallSearchBtnClickView = null;
    rvShopcartClickView.setOnClickListener(null);
    rvShopcartClickView = null;
    ivMsgClickView.setOnClickListener(null);
    ivMsgClickView = null;
  }
}

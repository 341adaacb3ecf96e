/*
 * Connects a VipFragment to its layout. The constructor fills twelve view fields by id, checking
 * each one's type, and gives five of those views a debouncing listener that forwards clicks to the
 * fragment's single onClick. The other views, including the tab strip, pager, app bar and
 * coordinator layout, are only looked up. unbind reverses both steps and throws if the binding was
 * already cleared, so it must be called at most once, after construction.
 */
package com.jalvorio.androidx.vip;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class VipFragment_ViewBinding implements Unbinder {
  /**
   * Referenced until unbind, which nulls it so the binding no longer holds the fragment.
   */
  private VipFragment target;

  /**
   * One field per view wired to onClick; unbind calls each of the five without a null check, and
   * the constructor sets them all because findRequiredView throws instead of returning null.
   */
  private View gzViewRef;
  private View btnViewRef;
  private View imgZhViewRef;
  private View imgJyViewRef;
  private View imgKzcsViewRef;

  @UiThread
  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.gz, "field 'gz' and method 'onClick'");
    target.gz = Utils.castView(view, R.id.gz, "field 'gz'", TextView.class);
    gzViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field, so clearing this.target
        // in unbind does not detach a listener that is still set; removing the listeners below
        // does.
        target.onClick(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    // The field is tabTitle but the layout id is tab_title; the id, not the field name, drives the
    // lookup.
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zh, "field 'imgZh' and method 'onClick'");
    target.imgZh = Utils.castView(view, R.id.img_zh, "field 'imgZh'", ImageView.class);
    imgZhViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_jy, "field 'imgJy' and method 'onClick'");
    target.imgJy = Utils.castView(view, R.id.img_jy, "field 'imgJy'", ImageView.class);
    imgJyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_kzcs, "field 'imgKzcs' and method 'onClick'");
    target.imgKzcs = Utils.castView(view, R.id.img_kzcs, "field 'imgKzcs'", ImageView.class);
    imgKzcsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first and the local copy is used afterwards, so the guard above trips
    // on any later call.
    this.target = null;

    target.gz = null;
    target.img = null;
    target.name = null;
    target.level = null;
    target.tabTitle = null;
    target.viewPager = null;
    target.btn = null;
    target.imgZh = null;
    target.imgJy = null;
    target.imgKzcs = null;
    target.appbar = null;
    target.mainContent = null;

    gzViewRef.setOnClickListener(null);
    gzViewRef = null;
    btnViewRef.setOnClickListener(null);
    btnViewRef = null;
    imgZhViewRef.setOnClickListener(null);
    imgZhViewRef = null;
    imgJyViewRef.setOnClickListener(null);
    imgJyViewRef = null;
    imgKzcsViewRef.setOnClickListener(null);
    imgKzcsViewRef = null;
  }
}

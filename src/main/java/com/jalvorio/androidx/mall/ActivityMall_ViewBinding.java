/*
 * Binds the views of an ActivityMall layout to the activity's fields and routes clicks on the back
 * image to the activity's no-argument onClick; unbind undoes both. The one-argument constructor
 * searches the window's decor view, while the two-argument one accepts any root view. Each lookup
 * goes through butterknife's Utils, which throws if an id is missing or the view has another type.
 * A layout that drops or retypes any of these ids therefore fails while binding, not later when
 * the field is used. unbind clears the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.jalvorio.androidx.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.banner.ChangeBanner;
import com.jalvorio.androidx.widget.PageIndicatorView;
import com.jalvorio.androidx.widget.PageRecyclerView;
import com.jalvorio.androidx.widget.RoundCornerImageView;
import com.androidkun.xtablayout.XTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityMall_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value is how unbind recognises that the bindings were already
   * cleared.
   */
  private ActivityMall target;

  /**
   * Kept apart from target.ivBack so unbind can still remove the click listener after the
   * activity's field has been nulled.
   */
  private View ivBackView;

  @UiThread
  public ActivityMall_ViewBinding(ActivityMall target) {
    // Using the decor view lets ids anywhere in the window be found, but it requires the content
    // view to be set before this runs; otherwise every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMall_ViewBinding(final ActivityMall target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so the error message on a
    // missing id points to both uses of iv_back.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view against ImageView and reports the field name on a mismatch,
    // instead of failing later with a bare cast.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // dispatched, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler here takes no arguments, unlike the Yanxuan screen whose onClick
        // receives the clicked view and switches on its id.
        target.onClick();
      }
    });
    // Bound as a plain View with no type check, so the layout may use any widget for this id.
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    // The layout id mall_banner differs from the field name banner; renaming either side must keep
    // this mapping.
    target.banner = Utils.findRequiredViewAsType(source, R.id.mall_banner, "field 'banner'", ChangeBanner.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.yjlq = Utils.findRequiredViewAsType(source, R.id.yjlq, "field 'yjlq'", ImageView.class);
    target.qcmj = Utils.findRequiredViewAsType(source, R.id.qcmj, "field 'qcmj'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", RelativeLayout.class);
    target.cusomSwipeView = Utils.findRequiredViewAsType(source, R.id.cusom_swipe_view, "field 'cusomSwipeView'", PageRecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PageIndicatorView.class);
    target.linePage = Utils.findRequiredViewAsType(source, R.id.line_page, "field 'linePage'", LinearLayout.class);
    // The second banner comes from mall_banner2 and has the same type as the first.
    target.banner2 = Utils.findRequiredViewAsType(source, R.id.mall_banner2, "field 'banner2'", ChangeBanner.class);
    target.viewpagerPage = Utils.findRequiredViewAsType(source, R.id.viewpager_page, "field 'viewpagerPage'", TextView.class);
    target.wpz1 = Utils.findRequiredViewAsType(source, R.id.wpz1, "field 'wpz1'", ImageView.class);
    target.mallMsZd = Utils.findRequiredViewAsType(source, R.id.mall_ms_zd, "field 'mallMsZd'", TextView.class);
    target.mallMsDjs1 = Utils.findRequiredViewAsType(source, R.id.mall_ms_djs1, "field 'mallMsDjs1'", TextView.class);
    target.mallMsDjs2 = Utils.findRequiredViewAsType(source, R.id.mall_ms_djs2, "field 'mallMsDjs2'", TextView.class);
    target.mallMsDjs3 = Utils.findRequiredViewAsType(source, R.id.mall_ms_djs3, "field 'mallMsDjs3'", TextView.class);
    target.msName = Utils.findRequiredViewAsType(source, R.id.ms_name, "field 'msName'", TextView.class);
    target.msNum = Utils.findRequiredViewAsType(source, R.id.ms_num, "field 'msNum'", TextView.class);
    target.msYj = Utils.findRequiredViewAsType(source, R.id.ms_yj, "field 'msYj'", TextView.class);
    target.msImg = Utils.findRequiredViewAsType(source, R.id.ms_img, "field 'msImg'", ImageView.class);
    target.msJg = Utils.findRequiredViewAsType(source, R.id.ms_jg, "field 'msJg'", TextView.class);
    target.wpz2 = Utils.findRequiredViewAsType(source, R.id.wpz2, "field 'wpz2'", ImageView.class);
    target.relatMs = Utils.findRequiredViewAsType(source, R.id.relat_ms, "field 'relatMs'", RelativeLayout.class);
    target.tgMore = Utils.findRequiredViewAsType(source, R.id.tg_more, "field 'tgMore'", TextView.class);
    target.tgName = Utils.findRequiredViewAsType(source, R.id.tg_name, "field 'tgName'", TextView.class);
    target.tgYj = Utils.findRequiredViewAsType(source, R.id.tg_yj, "field 'tgYj'", TextView.class);
    target.tgTgj = Utils.findRequiredViewAsType(source, R.id.tg_tgj, "field 'tgTgj'", TextView.class);
    target.tgImg = Utils.findRequiredViewAsType(source, R.id.tg_img, "field 'tgImg'", ImageView.class);
    target.tgJd = Utils.findRequiredViewAsType(source, R.id.tg_jd, "field 'tgJd'", TextView.class);
    // Two different rounded image classes are used here: the library's RoundedImageView for jdtbg
    // and the project's RoundCornerImageView for jdt. The layout must declare exactly these types
    // or subclasses of them.
    target.jdtbg = Utils.findRequiredViewAsType(source, R.id.jdtbg, "field 'jdtbg'", RoundedImageView.class);
    target.jdt = Utils.findRequiredViewAsType(source, R.id.jdt, "field 'jdt'", RoundCornerImageView.class);
    target.tgCtrs = Utils.findRequiredViewAsType(source, R.id.tg_ctrs, "field 'tgCtrs'", TextView.class);
    target.wpz3 = Utils.findRequiredViewAsType(source, R.id.wpz3, "field 'wpz3'", ImageView.class);
    target.relatTg = Utils.findRequiredViewAsType(source, R.id.relat_tg, "field 'relatTg'", RelativeLayout.class);
    target.lineHd = Utils.findRequiredViewAsType(source, R.id.line_hd, "field 'lineHd'", LinearLayout.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // refreshLayout is the last required view, so a missing refreshLayout id is reported only
    // after all earlier fields have been assigned.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the rest of unbind can still reach the
    // activity.
    ActivityMall target = this.target;
    // Stops a second unbind; without it the listener removal below would hit an already nulled
    // ivBackView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code that reads any of these fields sees null, so it must not
    // touch views after unbinding.
    target.ivBack = null;
    target.top = null;
    target.banner = null;
    target.img = null;
    target.recyclerView = null;
    target.yjlq = null;
    target.qcmj = null;
    target.line = null;
    target.cusomSwipeView = null;
    target.indicator = null;
    target.linePage = null;
    target.banner2 = null;
    target.viewpagerPage = null;
    target.wpz1 = null;
    target.mallMsZd = null;
    target.mallMsDjs1 = null;
    target.mallMsDjs2 = null;
    target.mallMsDjs3 = null;
    target.msName = null;
    target.msNum = null;
    target.msYj = null;
    target.msImg = null;
    target.msJg = null;
    target.wpz2 = null;
    target.relatMs = null;
    target.tgMore = null;
    target.tgName = null;
    target.tgYj = null;
    target.tgTgj = null;
    target.tgImg = null;
    target.tgJd = null;
    target.jdtbg = null;
    target.jdt = null;
    target.tgCtrs = null;
    target.wpz3 = null;
    target.relatTg = null;
    target.lineHd = null;
    target.tabTitle = null;
    target.viewpager = null;
    target.refreshLayout = null;

    // The anonymous listener captured target, so removing it drops the view's reference back to
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

/*
 * Connects the mall item detail activity to its layout by looking up each view by id and storing
 * it in the activity's fields. It also attaches a click listener to fourteen of those views, and
 * every one of those listeners calls the activity's single onClick method. The views that get
 * listeners are also kept in fields of this class, so that unbind can later detach those
 * listeners. The constructor does all the lookups and wiring at once. A single later unbind call
 * reverses it by clearing the activity's view fields and the listeners, and a second unbind call
 * fails.
 */
package com.jalvorio.androidx.mall;

import android.view.View;
import android.webkit.WebView;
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
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityMallItemDetailNew2_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null at the start of unbind, so that
   * null here marks the bindings as already cleared.
   */
  private ActivityMallItemDetailNew2 target;

  /**
   * This field and the thirteen like it below keep each clickable view as a plain View, so unbind
   * can remove its listener without going back through the activity's typed fields, which by then
   * are already null.
   */
  private View relatShearView;

  private View lineXzView;

  private View lineFhView;

  private View lineBzView;

  private View lineCsView;

  private View textCommentView;

  private View mallDetailBackBtnView;

  private View mallDetailShareBtnView;

  private View mallDetailCarBtnView;

  private View mallDetailToHomeBtnView;

  private View mallDetailServerBtnView;

  private View mallDetailCollectBtnView;

  private View mallDetailJoinView;

  private View mallDetailBuyView;

  /**
   * Uses the window's decor view as the root for every lookup, so all ids are searched across the
   * whole window. This has to run after the activity has set its content view, or the required
   * lookups find nothing and throw.
   */
  @UiThread
  public ActivityMallItemDetailNew2_ViewBinding(ActivityMallItemDetailNew2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the field if the id is missing
   * under source or the view is not of the expected class. Because of that, one absent view in the
   * layout makes the whole binding fail, before any later field is set.
   */
  @UiThread
  public ActivityMallItemDetailNew2_ViewBinding(final ActivityMallItemDetailNew2 target,
      View source) {
    this.target = target;

    // Reused scratch variable for each clickable view. It holds the untyped view long enough to
    // cast it into the activity field, store it here and attach the listener.
    View view;
    // The quoted text is not used for the lookup. It only appears in the exception message if the
    // view is missing or of the wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mall_detail_viewpager, "field 'viewPager'", ViewPager.class);
    target.viewpager_page = Utils.findRequiredViewAsType(source, R.id.mall_viewpager_page, "field 'viewpager_page'", TextView.class);
    target.imgSy = Utils.findRequiredViewAsType(source, R.id.img_sy, "field 'imgSy'", ImageView.class);
    target.mallReViewpagerParent = Utils.findRequiredViewAsType(source, R.id.mall_re_viewpager_parent, "field 'mallReViewpagerParent'", RelativeLayout.class);
    target.xj = Utils.findRequiredViewAsType(source, R.id.xj, "field 'xj'", TextView.class);
    target.yj = Utils.findRequiredViewAsType(source, R.id.yj, "field 'yj'", TextView.class);
    target.kucun = Utils.findRequiredViewAsType(source, R.id.kucun, "field 'kucun'", TextView.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.endtime, "field 'endtime'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tximg1 = Utils.findRequiredViewAsType(source, R.id.tximg1, "field 'tximg1'", RoundedImageView.class);
    target.tximg2 = Utils.findRequiredViewAsType(source, R.id.tximg2, "field 'tximg2'", RoundedImageView.class);
    target.tximg3 = Utils.findRequiredViewAsType(source, R.id.tximg3, "field 'tximg3'", RoundedImageView.class);
    target.tximg4 = Utils.findRequiredViewAsType(source, R.id.tximg4, "field 'tximg4'", RoundedImageView.class);
    target.tximg5 = Utils.findRequiredViewAsType(source, R.id.tximg5, "field 'tximg5'", RoundedImageView.class);
    target.tximg6 = Utils.findRequiredViewAsType(source, R.id.tximg6, "field 'tximg6'", RoundedImageView.class);
    target.shearNum = Utils.findRequiredViewAsType(source, R.id.shear_num, "field 'shearNum'", TextView.class);
    // Clickable views are found untyped first, because the same instance is needed in three
    // places: the typed activity field, the View field here, and the listener setup.
    view = Utils.findRequiredView(source, R.id.relat_shear, "field 'relatShear' and method 'onClick'");
    // castView checks the already-found view against RelativeLayout and throws with this field
    // name if the layout declares a different class at this id.
    target.relatShear = Utils.castView(view, R.id.relat_shear, "field 'relatShear'", RelativeLayout.class);
    relatShearView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled. Fast double taps therefore call onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Gets the clicked view itself. Every bound button funnels into this same method, so the
        // activity must tell the buttons apart by the view it receives.
        target.onClick(v);
      }
    });
    target.textXz = Utils.findRequiredViewAsType(source, R.id.text_xz, "field 'textXz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_xz, "field 'lineXz' and method 'onClick'");
    target.lineXz = Utils.castView(view, R.id.line_xz, "field 'lineXz'", LinearLayout.class);
    lineXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textFh = Utils.findRequiredViewAsType(source, R.id.text_fh, "field 'textFh'", TextView.class);
    target.textSh = Utils.findRequiredViewAsType(source, R.id.text_sh, "field 'textSh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_fh, "field 'lineFh' and method 'onClick'");
    target.lineFh = Utils.castView(view, R.id.line_fh, "field 'lineFh'", LinearLayout.class);
    lineFhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textBz = Utils.findRequiredViewAsType(source, R.id.text_bz, "field 'textBz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_bz, "field 'lineBz' and method 'onClick'");
    target.lineBz = Utils.castView(view, R.id.line_bz, "field 'lineBz'", LinearLayout.class);
    lineBzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textHd = Utils.findRequiredViewAsType(source, R.id.text_hd, "field 'textHd'", TextView.class);
    // Bound as a typed field only, with no click listener. Unlike the neighbouring line_ views,
    // taps on this view do not reach onClick through this class.
    target.lineHd = Utils.findRequiredViewAsType(source, R.id.line_hd, "field 'lineHd'", LinearLayout.class);
    target.textCs = Utils.findRequiredViewAsType(source, R.id.text_cs, "field 'textCs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_cs, "field 'lineCs' and method 'onClick'");
    target.lineCs = Utils.castView(view, R.id.line_cs, "field 'lineCs'", LinearLayout.class);
    lineCsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A TextView is made clickable here in the same way as the layout containers. Any view type
    // can take this listener, and only the cast class differs.
    view = Utils.findRequiredView(source, R.id.text_comment, "field 'textComment' and method 'onClick'");
    target.textComment = Utils.castView(view, R.id.text_comment, "field 'textComment'", TextView.class);
    textCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The WebView is only looked up and stored. Loading content and handling its lifecycle are
    // left to the activity.
    target.detail_webview = Utils.findRequiredViewAsType(source, R.id.detail_webview, "field 'detail_webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.mall_detail_back_btn, "field 'mallDetailBackBtn' and method 'onClick'");
    target.mallDetailBackBtn = Utils.castView(view, R.id.mall_detail_back_btn, "field 'mallDetailBackBtn'", ImageView.class);
    mallDetailBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_detail_share_btn, "field 'mallDetailShareBtn' and method 'onClick'");
    target.mallDetailShareBtn = Utils.castView(view, R.id.mall_detail_share_btn, "field 'mallDetailShareBtn'", ImageView.class);
    mallDetailShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_detail_car_btn, "field 'mallDetailCarBtn' and method 'onClick'");
    target.mallDetailCarBtn = Utils.castView(view, R.id.mall_detail_car_btn, "field 'mallDetailCarBtn'", ImageView.class);
    mallDetailCarBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mallIvdw1 = Utils.findRequiredViewAsType(source, R.id.mall_ivdw1, "field 'mallIvdw1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mall_detail_to_home_btn, "field 'mallDetailToHomeBtn' and method 'onClick'");
    // Several bottom-bar buttons are RelativeLayouts rather than ImageViews. The cast class must
    // match the layout or binding throws at this point.
    target.mallDetailToHomeBtn = Utils.castView(view, R.id.mall_detail_to_home_btn, "field 'mallDetailToHomeBtn'", RelativeLayout.class);
    mallDetailToHomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mallIvdw2 = Utils.findRequiredViewAsType(source, R.id.mall_ivdw2, "field 'mallIvdw2'", ImageView.class);
    target.mallTvdw2 = Utils.findRequiredViewAsType(source, R.id.mall_tvdw2, "field 'mallTvdw2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mall_detail_server_btn, "field 'mallDetailServerBtn' and method 'onClick'");
    target.mallDetailServerBtn = Utils.castView(view, R.id.mall_detail_server_btn, "field 'mallDetailServerBtn'", RelativeLayout.class);
    mallDetailServerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mallIvdw3 = Utils.findRequiredViewAsType(source, R.id.mall_ivdw3, "field 'mallIvdw3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mall_detail_collect_btn, "field 'mallDetailCollectBtn' and method 'onClick'");
    target.mallDetailCollectBtn = Utils.castView(view, R.id.mall_detail_collect_btn, "field 'mallDetailCollectBtn'", RelativeLayout.class);
    mallDetailCollectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text field here and the container mallDetailJoin further down are bound separately. The
    // text can then be changed while clicks are handled on the enclosing LinearLayout.
    target.mallDetailJoinText = Utils.findRequiredViewAsType(source, R.id.mall_detail_join_text, "field 'mallDetailJoinText'", TextView.class);
    target.shareCommission = Utils.findRequiredViewAsType(source, R.id.shareCommission, "field 'shareCommission'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mall_detail_join, "field 'mallDetailJoin' and method 'onClick'");
    target.mallDetailJoin = Utils.castView(view, R.id.mall_detail_join, "field 'mallDetailJoin'", LinearLayout.class);
    mallDetailJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_detail_buy, "field 'mallDetailBuy' and method 'onClick'");
    target.mallDetailBuy = Utils.castView(view, R.id.mall_detail_buy, "field 'mallDetailBuy'", LinearLayout.class);
    mallDetailBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The coupon views are bound last and have no listeners, so they only need nulling in unbind.
    target.couponJe = Utils.findRequiredViewAsType(source, R.id.coupon_je, "field 'couponJe'", TextView.class);
    target.couponTip = Utils.findRequiredViewAsType(source, R.id.coupon_tip, "field 'couponTip'", TextView.class);
    target.couponTime = Utils.findRequiredViewAsType(source, R.id.coupon_time, "field 'couponTime'", TextView.class);
    target.couponImg = Utils.findRequiredViewAsType(source, R.id.coupon_img, "field 'couponImg'", ImageView.class);
    target.lineCoupon = Utils.findRequiredViewAsType(source, R.id.line_coupon, "field 'lineCoupon'", LinearLayout.class);
  }

  /**
   * Marked CallSuper so that any override still runs this clearing. Skipping it would leave the
   * activity holding views and listeners after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the rest of the method can still
    // reach the activity while the instance already counts as unbound.
    ActivityMallItemDetailNew2 target = this.target;
    // A second unbind call lands here, because the first call set target to null. Repeated
    // unbinding is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so that if anything below throws, the instance still counts
    // as unbound.
    this.target = null;

    // Sets every view field on the activity back to null, in the same order they were bound. The
    // activity then no longer holds a reference to the view tree.
    target.viewPager = null;
    target.viewpager_page = null;
    target.imgSy = null;
    target.mallReViewpagerParent = null;
    target.xj = null;
    target.yj = null;
    target.kucun = null;
    target.endtime = null;
    target.title = null;
    target.tximg1 = null;
    target.tximg2 = null;
    target.tximg3 = null;
    target.tximg4 = null;
    target.tximg5 = null;
    target.tximg6 = null;
    target.shearNum = null;
    target.relatShear = null;
    target.textXz = null;
    target.lineXz = null;
    target.textFh = null;
    target.textSh = null;
    target.lineFh = null;
    target.textBz = null;
    target.lineBz = null;
    target.textHd = null;
    target.lineHd = null;
    target.textCs = null;
    target.lineCs = null;
    target.textComment = null;
    target.recyclerView = null;
    target.detail_webview = null;
    target.mallDetailBackBtn = null;
    target.mallDetailShareBtn = null;
    target.mallDetailCarBtn = null;
    target.mallIvdw1 = null;
    target.mallDetailToHomeBtn = null;
    target.mallIvdw2 = null;
    target.mallTvdw2 = null;
    target.mallDetailServerBtn = null;
    target.mallIvdw3 = null;
    target.mallDetailCollectBtn = null;
    target.mallDetailJoinText = null;
    target.shareCommission = null;
    target.mallDetailJoin = null;
    target.mallDetailBuy = null;
    target.couponJe = null;
    target.couponTip = null;
    target.couponTime = null;
    target.couponImg = null;
    target.lineCoupon = null;

    // Removing the listener drops the anonymous listener, which holds the activity through the
    // captured target, so the view no longer keeps the activity reachable. These views are
    // non-null here because the constructor either set them all or threw.
    relatShearView.setOnClickListener(null);
    relatShearView = null;
    lineXzView.setOnClickListener(null);
    lineXzView = null;
    lineFhView.setOnClickListener(null);
    lineFhView = null;
    lineBzView.setOnClickListener(null);
    lineBzView = null;
    lineCsView.setOnClickListener(null);
    lineCsView = null;
    textCommentView.setOnClickListener(null);
    textCommentView = null;
    mallDetailBackBtnView.setOnClickListener(null);
    mallDetailBackBtnView = null;
    mallDetailShareBtnView.setOnClickListener(null);
    mallDetailShareBtnView = null;
    mallDetailCarBtnView.setOnClickListener(null);
    mallDetailCarBtnView = null;
    mallDetailToHomeBtnView.setOnClickListener(null);
    mallDetailToHomeBtnView = null;
    mallDetailServerBtnView.setOnClickListener(null);
    mallDetailServerBtnView = null;
    mallDetailCollectBtnView.setOnClickListener(null);
    mallDetailCollectBtnView = null;
    mallDetailJoinView.setOnClickListener(null);
    mallDetailJoinView = null;
    // Last of the fourteen stored views. Each one is detached from its listener and then
    // forgotten, which leaves this binding holding no views or activity.
    mallDetailBuyView.setOnClickListener(null);
    mallDetailBuyView = null;
  }
}

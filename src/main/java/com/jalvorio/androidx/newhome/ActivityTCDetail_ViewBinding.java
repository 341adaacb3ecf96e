/*
 * Binds 56 views of the ActivityTCDetail layout to the activity's fields and sends clicks from 11
 * of them to the activity's one onClick method. The constructor searches a source view by resource
 * id and checks each result against the field's declared class, including the app's own FlowLayout
 * and VerticalMarqueeLayout. It then stores the view on the target, and for clickable views it
 * also keeps a private reference and attaches a debouncing listener. unbind, which may run once,
 * nulls all 56 fields first and then strips the 11 listeners through those private references.
 */
package com.jalvorio.androidx.newhome;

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
import com.jalvorio.androidx.custom.FlowLayout;
import com.jalvorio.androidx.widget.VerticalMarqueeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the target activity from construction until unbind, where the field turns null and marks
 * the binding as spent.
 */
public class ActivityTCDetail_ViewBinding implements Unbinder {
  private ActivityTCDetail target;

  /**
   * Private copies of the 11 clickable views; unbind needs them because by the time it detaches
   * listeners it has already nulled the matching fields on the activity.
   */
  private View lineDhView;

  private View lineLxView;

  private View relatShearView;

  private View textCommentView;

  private View backView;

  private View mallDetailToHomeBtnView;

  private View mallDetailServerBtnView;

  private View mallDetailCollectBtnView;

  private View mallDetailJoinView;

  private View mallDetailBuyView;

  private View mallDetailDhView;

  /**
   * Looks up views under the window's decor view, which contains them only once the activity's
   * content view is set; calling this earlier makes the first lookup, mall_detail_viewpager,
   * throw.
   */
  @UiThread
  public ActivityTCDetail_ViewBinding(ActivityTCDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description such as "field 'viewPager'" that appears in the
   * IllegalStateException thrown when the id is absent or the view has another class. Nothing is
   * undone on failure: if the lookup for line_dh throws, the 21 fields assigned before it stay set
   * on the activity.
   */
  @UiThread
  public ActivityTCDetail_ViewBinding(final ActivityTCDetail target, View source) {
    this.target = target;

    // Holds the untyped result for each clickable view; the same object is cast into the
    // activity's field and kept uncast in the private field.
    View view;
    // Views that take no click handler go through findRequiredViewAsType, which finds and casts in
    // one call, and get no private reference.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mall_detail_viewpager, "field 'viewPager'", ViewPager.class);
    target.marqueeRoot = Utils.findRequiredViewAsType(source, R.id.marquee_root, "field 'marqueeRoot'", VerticalMarqueeLayout.class);
    target.mallViewpagerPage = Utils.findRequiredViewAsType(source, R.id.mall_viewpager_page, "field 'mallViewpagerPage'", TextView.class);
    target.imgSy = Utils.findRequiredViewAsType(source, R.id.img_sy, "field 'imgSy'", ImageView.class);
    target.xj = Utils.findRequiredViewAsType(source, R.id.xj, "field 'xj'", TextView.class);
    target.yj = Utils.findRequiredViewAsType(source, R.id.yj, "field 'yj'", TextView.class);
    target.kucun = Utils.findRequiredViewAsType(source, R.id.kucun, "field 'kucun'", TextView.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
    target.time3 = Utils.findRequiredViewAsType(source, R.id.time3, "field 'time3'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    target.couponJe = Utils.findRequiredViewAsType(source, R.id.coupon_je, "field 'couponJe'", TextView.class);
    target.couponTip = Utils.findRequiredViewAsType(source, R.id.coupon_tip, "field 'couponTip'", TextView.class);
    target.couponTime = Utils.findRequiredViewAsType(source, R.id.coupon_time, "field 'couponTime'", TextView.class);
    target.couponImg = Utils.findRequiredViewAsType(source, R.id.coupon_img, "field 'couponImg'", ImageView.class);
    target.lineCoupon = Utils.findRequiredViewAsType(source, R.id.line_coupon, "field 'lineCoupon'", LinearLayout.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    target.shopJl = Utils.findRequiredViewAsType(source, R.id.shop_jl, "field 'shopJl'", TextView.class);
    target.shoptime = Utils.findRequiredViewAsType(source, R.id.shoptime, "field 'shoptime'", TextView.class);
    target.shopaddress = Utils.findRequiredViewAsType(source, R.id.shopaddress, "field 'shopaddress'", TextView.class);
    // Clickable views follow four steps in order: find, cast into the activity's field, keep the
    // plain view, attach the listener; the kept copy is what unbind later uses to detach it.
    view = Utils.findRequiredView(source, R.id.line_dh, "field 'lineDh' and method 'onClick'");
    target.lineDh = Utils.castView(view, R.id.line_dh, "field 'lineDh'", LinearLayout.class);
    lineDhView = view;
    // All 11 listeners call the same target.onClick, so that method must branch on v to act
    // differently for line_dh, line_lx and the rest. DebouncingOnClickListener ignores clicks on
    // this or any other such view until a callback it posted to the view has run, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_lx, "field 'lineLx' and method 'onClick'");
    target.lineLx = Utils.castView(view, R.id.line_lx, "field 'lineLx'", LinearLayout.class);
    lineLxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    // tximg1 to tximg6 are each required, so the layout must contain all six ids even if fewer
    // images are shown.
    target.tximg1 = Utils.findRequiredViewAsType(source, R.id.tximg1, "field 'tximg1'", RoundedImageView.class);
    target.tximg2 = Utils.findRequiredViewAsType(source, R.id.tximg2, "field 'tximg2'", RoundedImageView.class);
    target.tximg3 = Utils.findRequiredViewAsType(source, R.id.tximg3, "field 'tximg3'", RoundedImageView.class);
    target.tximg4 = Utils.findRequiredViewAsType(source, R.id.tximg4, "field 'tximg4'", RoundedImageView.class);
    target.tximg5 = Utils.findRequiredViewAsType(source, R.id.tximg5, "field 'tximg5'", RoundedImageView.class);
    target.tximg6 = Utils.findRequiredViewAsType(source, R.id.tximg6, "field 'tximg6'", RoundedImageView.class);
    target.shearNum = Utils.findRequiredViewAsType(source, R.id.shear_num, "field 'shearNum'", TextView.class);
    // relat_shear is a RelativeLayout and text_comment a TextView, yet both take the same
    // listener; any View accepts a click listener, so only the declared field type decides what
    // castView accepts.
    view = Utils.findRequiredView(source, R.id.relat_shear, "field 'relatShear' and method 'onClick'");
    target.relatShear = Utils.castView(view, R.id.relat_shear, "field 'relatShear'", RelativeLayout.class);
    relatShearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_comment, "field 'textComment' and method 'onClick'");
    target.textComment = Utils.castView(view, R.id.text_comment, "field 'textComment'", TextView.class);
    textCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.buyTime = Utils.findRequiredViewAsType(source, R.id.buy_time, "field 'buyTime'", TextView.class);
    target.syTime = Utils.findRequiredViewAsType(source, R.id.sy_time, "field 'syTime'", TextView.class);
    target.yyfs = Utils.findRequiredViewAsType(source, R.id.yyfs, "field 'yyfs'", TextView.class);
    target.ssgz = Utils.findRequiredViewAsType(source, R.id.ssgz, "field 'ssgz'", TextView.class);
    target.detailWebview = Utils.findRequiredViewAsType(source, R.id.detail_webview, "field 'detailWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mallIvdw1 = Utils.findRequiredViewAsType(source, R.id.mall_ivdw1, "field 'mallIvdw1'", ImageView.class);
    // mall_detail_to_home_btn, mall_detail_server_btn and mall_detail_collect_btn are cast to
    // RelativeLayout, so switching one to another layout class in the XML makes castView throw at
    // bind time.
    view = Utils.findRequiredView(source, R.id.mall_detail_to_home_btn, "field 'mallDetailToHomeBtn' and method 'onClick'");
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
    // mall_detail_join_text gets no listener; only mall_detail_join, bound below, receives clicks.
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
    // line1 to line4 are bound as plain LinearLayouts with no click handling here.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayout.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", LinearLayout.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", LinearLayout.class);
    // Last binding; the constructor sets 56 fields and 11 listeners in total, matching what unbind
    // clears.
    view = Utils.findRequiredView(source, R.id.mall_detail_dh, "field 'mallDetailDh' and method 'onClick'");
    target.mallDetailDh = Utils.castView(view, R.id.mall_detail_dh, "field 'mallDetailDh'", LinearLayout.class);
    mallDetailDhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and clears the field before anything else, so a repeated unbind
    // throws at the null check rather than running again on views already released.
    ActivityTCDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the 56 fields in the order the constructor set them, so the activity drops its view
    // references even while the activity object lives on.
    target.viewPager = null;
    target.marqueeRoot = null;
    target.mallViewpagerPage = null;
    target.imgSy = null;
    target.xj = null;
    target.yj = null;
    target.kucun = null;
    target.time1 = null;
    target.time2 = null;
    target.time3 = null;
    target.title = null;
    target.flowlayout = null;
    target.couponJe = null;
    target.couponTip = null;
    target.couponTime = null;
    target.couponImg = null;
    target.lineCoupon = null;
    target.shopname = null;
    target.shopJl = null;
    target.shoptime = null;
    target.shopaddress = null;
    target.lineDh = null;
    target.lineLx = null;
    target.recyclerView1 = null;
    target.tximg1 = null;
    target.tximg2 = null;
    target.tximg3 = null;
    target.tximg4 = null;
    target.tximg5 = null;
    target.tximg6 = null;
    target.shearNum = null;
    target.relatShear = null;
    target.textComment = null;
    target.recyclerView2 = null;
    target.buyTime = null;
    target.syTime = null;
    target.yyfs = null;
    target.ssgz = null;
    target.detailWebview = null;
    target.back = null;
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
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.mallDetailDh = null;

    // Detaching each listener releases the anonymous instance that captured the target, so the
    // view stops holding the activity; the private reference is then cleared. No null check is
    // needed because the constructor either set all 11 or threw before the binding was returned.
    lineDhView.setOnClickListener(null);
    lineDhView = null;
    lineLxView.setOnClickListener(null);
    lineLxView = null;
    relatShearView.setOnClickListener(null);
    relatShearView = null;
    textCommentView.setOnClickListener(null);
    textCommentView = null;
    backView.setOnClickListener(null);
    backView = null;
    mallDetailToHomeBtnView.setOnClickListener(null);
    mallDetailToHomeBtnView = null;
    mallDetailServerBtnView.setOnClickListener(null);
    mallDetailServerBtnView = null;
    mallDetailCollectBtnView.setOnClickListener(null);
    mallDetailCollectBtnView = null;
    mallDetailJoinView.setOnClickListener(null);
    mallDetailJoinView = null;
    mallDetailBuyView.setOnClickListener(null);
    mallDetailBuyView = null;
    mallDetailDhView.setOnClickListener(null);
    mallDetailDhView = null;
  }
}

/*
 * Looks up the views of an item-detail screen under a given root view, stores them into fields of
 * an ActivityMallItemDetailNew3 instance, and routes clicks on fourteen of those views to that
 * instance's onClick method. The constructor does all the lookups and listener wiring in one pass,
 * and ButterKnife's Utils helpers throw as soon as an id is absent or has the wrong type. The
 * unbind method reverses that work. For each clickable view, a private View field keeps a
 * reference so unbind can detach its listener after the activity's own fields are already null.
 * The binder must be constructed before unbind, and unbind may run only once.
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

/**
 * The binder reaches the activity only through target and implements ButterKnife's Unbinder, so
 * the owner can release every binding through that one interface.
 */
public class ActivityMallItemDetailNew3_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind treats null here as the sign that the bindings were
   * already cleared.
   */
  private ActivityMallItemDetailNew3 target;

  /**
   * Each of these fourteen fields keeps a view that was given a click listener. They are typed as
   * plain View because only setOnClickListener is needed on them later. They exist because the
   * matching fields on target are nulled in unbind before the listeners are removed.
   */
  private View lineXzView;

  private View lineFhView;

  private View lineBzView;

  private View lineCsView;

  private View mallDetailBackBtnView;

  private View mallDetailShareBtnView;

  private View mallDetailBuyView;

  private View mallDetailToHomeBtnView;

  private View mallDetailServerBtnView;

  private View mallDetailCollectBtnView;

  private View mallDetailJoinView;

  private View textCommentView;

  private View relatShearView;

  private View mallDetailCarBtnView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public ActivityMallItemDetailNew3_ViewBinding(ActivityMallItemDetailNew3 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works through the views in a fixed sequence. If one lookup throws, the fields assigned before
   * it stay set on target, and no binder is returned that could unbind them.
   */
  @UiThread
  public ActivityMallItemDetailNew3_ViewBinding(final ActivityMallItemDetailNew3 target,
      View source) {
    // Stored so unbind can find the activity later; the listeners below capture the final
    // parameter instead of this field.
    this.target = target;

    // Reused for each clickable view. It holds the untyped result of findRequiredView, so the same
    // object can be cast into target's field and also kept in the matching private View field.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not a ViewPager; the quoted text only names the field in that message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mall_detail_viewpager, "field 'viewPager'", ViewPager.class);
    target.viewpager_page = Utils.findRequiredViewAsType(source, R.id.mall_viewpager_page, "field 'viewpager_page'", TextView.class);
    target.imgSy = Utils.findRequiredViewAsType(source, R.id.img_sy, "field 'imgSy'", ImageView.class);
    target.mallReViewpagerParent = Utils.findRequiredViewAsType(source, R.id.mall_re_viewpager_parent, "field 'mallReViewpagerParent'", RelativeLayout.class);
    target.xj = Utils.findRequiredViewAsType(source, R.id.xj, "field 'xj'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.lineTag = Utils.findRequiredViewAsType(source, R.id.line_tag, "field 'lineTag'", LinearLayout.class);
    target.tvUpvalue = Utils.findRequiredViewAsType(source, R.id.tvUpvalue, "field 'tvUpvalue'", TextView.class);
    target.yj = Utils.findRequiredViewAsType(source, R.id.yj, "field 'yj'", TextView.class);
    target.xl = Utils.findRequiredViewAsType(source, R.id.xl, "field 'xl'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.textXz = Utils.findRequiredViewAsType(source, R.id.text_xz, "field 'textXz'", TextView.class);
    // Clickable views take two steps: findRequiredView fetches the plain View, then castView
    // checks its type, passing the same id and field name for its error text. The description
    // names both the field and onClick, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.line_xz, "field 'lineXz' and method 'onClick'");
    target.lineXz = Utils.castView(view, R.id.line_xz, "field 'lineXz'", LinearLayout.class);
    // Kept here because target.lineXz is cleared in unbind before this view's listener is removed.
    lineXzView = view;
    // DebouncingOnClickListener uses a flag shared by all its instances. After one click is
    // handled, further clicks on any view bound here are dropped until the re-enable it posts to
    // the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All fourteen listeners call this same method with the clicked view, so onClick has to
        // tell them apart itself, for example by the view's id.
        target.onClick(clickedView);
      }
    });
    target.textFh = Utils.findRequiredViewAsType(source, R.id.text_fh, "field 'textFh'", TextView.class);
    target.textSh = Utils.findRequiredViewAsType(source, R.id.text_sh, "field 'textSh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_fh, "field 'lineFh' and method 'onClick'");
    target.lineFh = Utils.castView(view, R.id.line_fh, "field 'lineFh'", LinearLayout.class);
    lineFhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.textBz = Utils.findRequiredViewAsType(source, R.id.text_bz, "field 'textBz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_bz, "field 'lineBz' and method 'onClick'");
    target.lineBz = Utils.castView(view, R.id.line_bz, "field 'lineBz'", LinearLayout.class);
    lineBzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.textHd = Utils.findRequiredViewAsType(source, R.id.text_hd, "field 'textHd'", TextView.class);
    // Unlike lineXz, lineFh, lineBz and lineCs, lineHd is only stored and gets no listener, so
    // taps on it never reach onClick.
    target.lineHd = Utils.findRequiredViewAsType(source, R.id.line_hd, "field 'lineHd'", LinearLayout.class);
    target.textCs = Utils.findRequiredViewAsType(source, R.id.text_cs, "field 'textCs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_cs, "field 'lineCs' and method 'onClick'");
    target.lineCs = Utils.castView(view, R.id.line_cs, "field 'lineCs'", LinearLayout.class);
    lineCsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The web view is only looked up here; nothing in this binder loads content into it or
    // releases it.
    target.detail_webview = Utils.findRequiredViewAsType(source, R.id.detail_webview, "field 'detail_webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.mall_detail_back_btn, "field 'mallDetailBackBtn' and method 'onClick'");
    target.mallDetailBackBtn = Utils.castView(view, R.id.mall_detail_back_btn, "field 'mallDetailBackBtn'", ImageView.class);
    mallDetailBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_detail_share_btn, "field 'mallDetailShareBtn' and method 'onClick'");
    target.mallDetailShareBtn = Utils.castView(view, R.id.mall_detail_share_btn, "field 'mallDetailShareBtn'", ImageView.class);
    mallDetailShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // mallIvdw1, mallIvdw2 and mallIvdw3 are plain lookups placed between the button bindings and
    // get no listener.
    target.mallIvdw1 = Utils.findRequiredViewAsType(source, R.id.mall_ivdw1, "field 'mallIvdw1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mall_detail_to_home_btn, "field 'mallDetailToHomeBtn' and method 'onClick'");
    target.mallDetailToHomeBtn = Utils.castView(view, R.id.mall_detail_to_home_btn, "field 'mallDetailToHomeBtn'", RelativeLayout.class);
    mallDetailToHomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mallIvdw2 = Utils.findRequiredViewAsType(source, R.id.mall_ivdw2, "field 'mallIvdw2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mall_detail_server_btn, "field 'mallDetailServerBtn' and method 'onClick'");
    target.mallDetailServerBtn = Utils.castView(view, R.id.mall_detail_server_btn, "field 'mallDetailServerBtn'", RelativeLayout.class);
    mallDetailServerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mallIvdw3 = Utils.findRequiredViewAsType(source, R.id.mall_ivdw3, "field 'mallIvdw3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mall_detail_collect_btn, "field 'mallDetailCollectBtn' and method 'onClick'");
    target.mallDetailCollectBtn = Utils.castView(view, R.id.mall_detail_collect_btn, "field 'mallDetailCollectBtn'", RelativeLayout.class);
    mallDetailCollectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mallDetailJoinText = Utils.findRequiredViewAsType(source, R.id.mall_detail_join_text, "field 'mallDetailJoinText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mall_detail_join, "field 'mallDetailJoin' and method 'onClick'");
    target.mallDetailJoin = Utils.castView(view, R.id.mall_detail_join, "field 'mallDetailJoin'", LinearLayout.class);
    mallDetailJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The private fields' declaration order has no effect. Only the order of these statements
    // decides which lookup fails first when the layout is incomplete.
    view = Utils.findRequiredView(source, R.id.mall_detail_buy, "field 'mallDetailBuy' and method 'onClick'");
    target.mallDetailBuy = Utils.castView(view, R.id.mall_detail_buy, "field 'mallDetailBuy'", LinearLayout.class);
    mallDetailBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.line_lznl = Utils.findRequiredViewAsType(source, R.id.line_lznl, "field 'line_lznl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A TextView can take a click listener as well, so textComment is wired exactly like the
    // layout and image buttons.
    view = Utils.findRequiredView(source, R.id.text_comment, "field 'textComment' and method 'onClick'");
    target.textComment = Utils.castView(view, R.id.text_comment, "field 'textComment'", TextView.class);
    textCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The six tximg lookups require RoundedImageView from the makeramen library; a plain ImageView
    // under one of these ids fails the type check and throws.
    target.tximg1 = Utils.findRequiredViewAsType(source, R.id.tximg1, "field 'tximg1'", RoundedImageView.class);
    target.tximg2 = Utils.findRequiredViewAsType(source, R.id.tximg2, "field 'tximg2'", RoundedImageView.class);
    target.tximg3 = Utils.findRequiredViewAsType(source, R.id.tximg3, "field 'tximg3'", RoundedImageView.class);
    target.tximg4 = Utils.findRequiredViewAsType(source, R.id.tximg4, "field 'tximg4'", RoundedImageView.class);
    target.tximg5 = Utils.findRequiredViewAsType(source, R.id.tximg5, "field 'tximg5'", RoundedImageView.class);
    target.tximg6 = Utils.findRequiredViewAsType(source, R.id.tximg6, "field 'tximg6'", RoundedImageView.class);
    target.shearNum = Utils.findRequiredViewAsType(source, R.id.shear_num, "field 'shearNum'", TextView.class);
    // relatShear is clickable, while shearNum, bound just above it, is only stored.
    view = Utils.findRequiredView(source, R.id.relat_shear, "field 'relatShear' and method 'onClick'");
    target.relatShear = Utils.castView(view, R.id.relat_shear, "field 'relatShear'", RelativeLayout.class);
    relatShearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This is the last of the fourteen clickable views. Each one is also kept in a private field,
    // and each has its listener cleared at the end of unbind.
    view = Utils.findRequiredView(source, R.id.mall_detail_car_btn, "field 'mallDetailCarBtn' and method 'onClick'");
    target.mallDetailCarBtn = Utils.castView(view, R.id.mall_detail_car_btn, "field 'mallDetailCarBtn'", ImageView.class);
    mallDetailCarBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining lookups are plain stores with no listener; each still throws if its id is
    // missing or has the wrong type.
    target.mallTvdw2 = Utils.findRequiredViewAsType(source, R.id.mall_tvdw2, "field 'mallTvdw2'", TextView.class);
    target.shareCommission = Utils.findRequiredViewAsType(source, R.id.shareCommission, "field 'shareCommission'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.couponJe = Utils.findRequiredViewAsType(source, R.id.coupon_je, "field 'couponJe'", TextView.class);
    target.couponTip = Utils.findRequiredViewAsType(source, R.id.coupon_tip, "field 'couponTip'", TextView.class);
    target.couponTime = Utils.findRequiredViewAsType(source, R.id.coupon_time, "field 'couponTime'", TextView.class);
    target.couponImg = Utils.findRequiredViewAsType(source, R.id.coupon_img, "field 'couponImg'", ImageView.class);
    // When the constructor returns normally, every field on target that unbind resets holds a
    // view, and none is left null.
    target.lineCoupon = Utils.findRequiredViewAsType(source, R.id.line_coupon, "field 'lineCoupon'", LinearLayout.class);
  }

  /**
   * Marked CallSuper, so an override must still call this method, or target's fields and the
   * listeners would stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be nulled at once while the fields below are still
    // reset through the local.
    ActivityMallItemDetailNew3 target = this.target;
    // A second call therefore throws instead of doing nothing, so each binder must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the check above trips on any later call even if a step
    // below throws.
    this.target = null;

    // Nulling these fields drops the activity's references to its view tree; activity code that
    // runs after unbind will find null in them.
    target.viewPager = null;
    target.viewpager_page = null;
    target.imgSy = null;
    target.mallReViewpagerParent = null;
    target.xj = null;
    target.tag = null;
    target.lineTag = null;
    target.tvUpvalue = null;
    target.yj = null;
    target.xl = null;
    target.title = null;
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
    target.detail_webview = null;
    target.mallDetailBackBtn = null;
    target.mallDetailShareBtn = null;
    target.mallIvdw1 = null;
    target.mallDetailToHomeBtn = null;
    target.mallIvdw2 = null;
    target.mallDetailServerBtn = null;
    target.mallIvdw3 = null;
    target.mallDetailCollectBtn = null;
    target.mallDetailJoinText = null;
    target.mallDetailJoin = null;
    target.mallDetailBuy = null;
    target.line_lznl = null;
    target.recyclerView = null;
    target.textComment = null;
    target.tximg1 = null;
    target.tximg2 = null;
    target.tximg3 = null;
    target.tximg4 = null;
    target.tximg5 = null;
    target.tximg6 = null;
    target.shearNum = null;
    target.relatShear = null;
    target.mallDetailCarBtn = null;
    target.mallTvdw2 = null;
    target.shareCommission = null;
    target.recyclerView1 = null;
    target.couponJe = null;
    target.couponTip = null;
    target.couponTime = null;
    target.couponImg = null;
    target.lineCoupon = null;

    // The listeners still hold the activity through the captured constructor parameter, so
    // clearing each one drops that reference from the views, and each private field is then nulled
    // too. These fields are non-null here because the constructor either set all of them or threw.
    lineXzView.setOnClickListener(null);
    lineXzView = null;
    lineFhView.setOnClickListener(null);
    lineFhView = null;
    lineBzView.setOnClickListener(null);
    lineBzView = null;
    lineCsView.setOnClickListener(null);
    lineCsView = null;
    mallDetailBackBtnView.setOnClickListener(null);
    mallDetailBackBtnView = null;
    mallDetailShareBtnView.setOnClickListener(null);
    mallDetailShareBtnView = null;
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
    textCommentView.setOnClickListener(null);
    textCommentView = null;
    relatShearView.setOnClickListener(null);
    relatShearView = null;
    mallDetailCarBtnView.setOnClickListener(null);
    mallDetailCarBtnView = null;
  }
}

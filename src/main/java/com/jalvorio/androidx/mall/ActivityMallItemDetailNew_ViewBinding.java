/*
 * Connects an item-detail activity's view fields to views found in a layout tree, and sends taps
 * on fourteen of those views to the activity's single onClick method. The constructor looks up
 * each required view by resource id, checks its type, and stores it in the matching activity
 * field. For each clickable view it also keeps its own reference and attaches a debouncing click
 * listener. unbind reverses this: it clears the activity reference, nulls every activity field it
 * filled, then detaches each listener through the binder's own references. Build the binding once
 * on the UI thread after the layout is in place, and call unbind at most once.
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

public class ActivityMallItemDetailNew_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding fills. It is non-null from construction until unbind,
     * and null afterwards marks the binding as cleared.
     */
    private ActivityMallItemDetailNew target;
    /**
     * These fields hold the raw clicked views apart from the activity's typed fields. unbind nulls
     * the activity fields first and still needs these references to remove the listeners
     * afterwards.
     */
    private View viewCarBtn;
    private View viewLineXz;
    private View viewLineFh;
    private View viewLineBz;
    private View viewLineCs;
    private View viewBackBtn;
    private View viewShareBtn;
    private View viewToHomeBtn;
    private View viewServerBtn;
    private View viewCollectBtn;
    private View viewJoin;
    private View viewBuy;
    private View viewTextComment;
    private View viewRelatShear;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * window hierarchy. The activity's content view must already be set, or the first required
     * lookup fails.
     */
    @UiThread
    public ActivityMallItemDetailNew_ViewBinding(ActivityMallItemDetailNew target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id. Lookups run in the order written, so a missing or
     * mistyped view aborts construction part-way: earlier fields stay assigned and earlier
     * listeners stay attached.
     */
    @UiThread
    public ActivityMallItemDetailNew_ViewBinding(final ActivityMallItemDetailNew target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the untyped view long enough to cast it, keep
        // it and attach a listener.
        View view;
        // The quoted description only labels the error that ButterKnife's Utils raises when the id
        // is absent or the view is not a ViewPager.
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
        // Clickable views take two steps instead of findRequiredViewAsType because the same
        // untyped View is needed both for the typed field and for setOnClickListener.
        view = Utils.findRequiredView(source, R.id.line_xz, "field 'lineXz' and method 'onClick'");
        target.lineXz = Utils.castView(view, R.id.line_xz, "field 'lineXz'", LinearLayout.class);
        viewLineXz = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across its listeners and
        // re-enables it on a later main-thread pass. A second tap on any bound view before then is
        // dropped, so one quick double tap gives one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls this same method, so target.onClick
                // must tell the views apart from v, for example by its id. The listener captures
                // target, which keeps the activity reachable from the view until unbind removes
                // it.
                target.onClick(v);
            }
        });
        // Here, as with textXz above, the text view is only bound. The clicks are handled by its
        // surrounding line layout.
        target.textFh = Utils.findRequiredViewAsType(source, R.id.text_fh, "field 'textFh'", TextView.class);
        target.textSh = Utils.findRequiredViewAsType(source, R.id.text_sh, "field 'textSh'", TextView.class);
        view = Utils.findRequiredView(source, R.id.line_fh, "field 'lineFh' and method 'onClick'");
        target.lineFh = Utils.castView(view, R.id.line_fh, "field 'lineFh'", LinearLayout.class);
        viewLineFh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The same pattern as line_xz and line_fh: a plain text field, then its clickable
        // LinearLayout.
        target.textBz = Utils.findRequiredViewAsType(source, R.id.text_bz, "field 'textBz'", TextView.class);
        view = Utils.findRequiredView(source, R.id.line_bz, "field 'lineBz' and method 'onClick'");
        target.lineBz = Utils.castView(view, R.id.line_bz, "field 'lineBz'", LinearLayout.class);
        viewLineBz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textHd = Utils.findRequiredViewAsType(source, R.id.text_hd, "field 'textHd'", TextView.class);
        // Unlike the other line_* rows, lineHd gets no listener, so taps on it never reach
        // onClick. It also has no matching field among the listener references cleared in unbind.
        target.lineHd = Utils.findRequiredViewAsType(source, R.id.line_hd, "field 'lineHd'", LinearLayout.class);
        target.textCs = Utils.findRequiredViewAsType(source, R.id.text_cs, "field 'textCs'", TextView.class);
        view = Utils.findRequiredView(source, R.id.line_cs, "field 'lineCs' and method 'onClick'");
        target.lineCs = Utils.castView(view, R.id.line_cs, "field 'lineCs'", LinearLayout.class);
        viewLineCs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The WebView is only stored. Loading content and any teardown of this view are left to
        // the activity; unbind only nulls the field.
        target.detail_webview = Utils.findRequiredViewAsType(source, R.id.detail_webview, "field 'detail_webview'", WebView.class);
        // The back and share buttons are ImageViews, while home, server and collect below are
        // RelativeLayouts. A change to the layout type must match the class passed to castView, or
        // the cast check fails.
        view = Utils.findRequiredView(source, R.id.mall_detail_back_btn, "field 'mallDetailBackBtn' and method 'onClick'");
        target.mallDetailBackBtn = Utils.castView(view, R.id.mall_detail_back_btn, "field 'mallDetailBackBtn'", ImageView.class);
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mall_detail_share_btn, "field 'mallDetailShareBtn' and method 'onClick'");
        target.mallDetailShareBtn = Utils.castView(view, R.id.mall_detail_share_btn, "field 'mallDetailShareBtn'", ImageView.class);
        viewShareBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three mallIvdw image views sit inside the home, server and collect containers in
        // binding order. They are bound without listeners, so their taps go to whatever handles
        // the enclosing container.
        target.mallIvdw1 = Utils.findRequiredViewAsType(source, R.id.mall_ivdw1, "field 'mallIvdw1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mall_detail_to_home_btn, "field 'mallDetailToHomeBtn' and method 'onClick'");
        target.mallDetailToHomeBtn = Utils.castView(view, R.id.mall_detail_to_home_btn, "field 'mallDetailToHomeBtn'", RelativeLayout.class);
        viewToHomeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mallIvdw2 = Utils.findRequiredViewAsType(source, R.id.mall_ivdw2, "field 'mallIvdw2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mall_detail_server_btn, "field 'mallDetailServerBtn' and method 'onClick'");
        target.mallDetailServerBtn = Utils.castView(view, R.id.mall_detail_server_btn, "field 'mallDetailServerBtn'", RelativeLayout.class);
        viewServerBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mallIvdw3 = Utils.findRequiredViewAsType(source, R.id.mall_ivdw3, "field 'mallIvdw3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mall_detail_collect_btn, "field 'mallDetailCollectBtn' and method 'onClick'");
        target.mallDetailCollectBtn = Utils.castView(view, R.id.mall_detail_collect_btn, "field 'mallDetailCollectBtn'", RelativeLayout.class);
        viewCollectBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The join label is bound separately from its clickable LinearLayout, letting the activity
        // change the text while taps land on the container.
        target.mallDetailJoinText = Utils.findRequiredViewAsType(source, R.id.mall_detail_join_text, "field 'mallDetailJoinText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mall_detail_join, "field 'mallDetailJoin' and method 'onClick'");
        target.mallDetailJoin = Utils.castView(view, R.id.mall_detail_join, "field 'mallDetailJoin'", LinearLayout.class);
        viewJoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mall_detail_buy, "field 'mallDetailBuy' and method 'onClick'");
        target.mallDetailBuy = Utils.castView(view, R.id.mall_detail_buy, "field 'mallDetailBuy'", LinearLayout.class);
        viewBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // line_lznl and recyclerView are stored with no listener. Any adapter or layout manager
        // setup happens elsewhere in the activity.
        target.line_lznl = Utils.findRequiredViewAsType(source, R.id.line_lznl, "field 'line_lznl'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // textComment is the only TextView here that is itself clickable.
        view = Utils.findRequiredView(source, R.id.text_comment, "field 'textComment' and method 'onClick'");
        target.textComment = Utils.castView(view, R.id.text_comment, "field 'textComment'", TextView.class);
        viewTextComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Six fixed RoundedImageView slots. The layout must contain all six ids, even if fewer
        // images are shown, because each lookup is required.
        target.tximg1 = Utils.findRequiredViewAsType(source, R.id.tximg1, "field 'tximg1'", RoundedImageView.class);
        target.tximg2 = Utils.findRequiredViewAsType(source, R.id.tximg2, "field 'tximg2'", RoundedImageView.class);
        target.tximg3 = Utils.findRequiredViewAsType(source, R.id.tximg3, "field 'tximg3'", RoundedImageView.class);
        target.tximg4 = Utils.findRequiredViewAsType(source, R.id.tximg4, "field 'tximg4'", RoundedImageView.class);
        target.tximg5 = Utils.findRequiredViewAsType(source, R.id.tximg5, "field 'tximg5'", RoundedImageView.class);
        target.tximg6 = Utils.findRequiredViewAsType(source, R.id.tximg6, "field 'tximg6'", RoundedImageView.class);
        target.shearNum = Utils.findRequiredViewAsType(source, R.id.shear_num, "field 'shearNum'", TextView.class);
        // relatShear is clickable, while shearNum above it is only bound for text updates.
        view = Utils.findRequiredView(source, R.id.relat_shear, "field 'relatShear' and method 'onClick'");
        target.relatShear = Utils.castView(view, R.id.relat_shear, "field 'relatShear'", RelativeLayout.class);
        viewRelatShear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The car button is looked up last among clickable views, though its binder field is
        // declared first. Lookup order only matters for which views are already bound when a
        // lookup fails.
        view = Utils.findRequiredView(source, R.id.mall_detail_car_btn, "field 'mallDetailCarBtn' and method 'onClick'");
        target.mallDetailCarBtn = Utils.castView(view, R.id.mall_detail_car_btn, "field 'mallDetailCarBtn'", ImageView.class);
        viewCarBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The coupon group is bound last with no listeners. A missing coupon id in the layout
        // still fails the whole constructor.
        target.mallTvdw2 = Utils.findRequiredViewAsType(source, R.id.mall_tvdw2, "field 'mallTvdw2'", TextView.class);
        target.shareCommission = Utils.findRequiredViewAsType(source, R.id.shareCommission, "field 'shareCommission'", TextView.class);
        target.couponJe = Utils.findRequiredViewAsType(source, R.id.coupon_je, "field 'couponJe'", TextView.class);
        target.couponTip = Utils.findRequiredViewAsType(source, R.id.coupon_tip, "field 'couponTip'", TextView.class);
        target.couponTime = Utils.findRequiredViewAsType(source, R.id.coupon_time, "field 'couponTime'", TextView.class);
        target.couponImg = Utils.findRequiredViewAsType(source, R.id.coupon_img, "field 'couponImg'", ImageView.class);
        target.lineCoupon = Utils.findRequiredViewAsType(source, R.id.line_coupon, "field 'lineCoupon'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The null check comes before any clearing, so a second call throws and changes nothing.
        // Clearing this.target right away makes every later call take that path.
        ActivityMallItemDetailNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, activity code reading any of these fields gets null. View access must
        // not run after unbind, for example from a delayed callback.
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
        target.couponJe = null;
        target.couponTip = null;
        target.couponTime = null;
        target.couponImg = null;
        target.lineCoupon = null;

        // Each clickable view drops its listener and then the binder drops its reference. The
        // listener holds target, so leaving it attached would keep the activity reachable through
        // the view.
        viewLineXz.setOnClickListener(null);
        viewLineXz = null;
        viewLineFh.setOnClickListener(null);
        viewLineFh = null;
        viewLineBz.setOnClickListener(null);
        viewLineBz = null;
        viewLineCs.setOnClickListener(null);
        viewLineCs = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewShareBtn.setOnClickListener(null);
        viewShareBtn = null;
        viewToHomeBtn.setOnClickListener(null);
        viewToHomeBtn = null;
        viewServerBtn.setOnClickListener(null);
        viewServerBtn = null;
        viewCollectBtn.setOnClickListener(null);
        viewCollectBtn = null;
        viewJoin.setOnClickListener(null);
        viewJoin = null;
        viewBuy.setOnClickListener(null);
        viewBuy = null;
        viewTextComment.setOnClickListener(null);
        viewTextComment = null;
        viewRelatShear.setOnClickListener(null);
        viewRelatShear = null;
        // Every view given a listener in the constructor has a matching pair here. Adding a
        // clickable binding needs a field, the listener setup and this clearing pair together.
        viewCarBtn.setOnClickListener(null);
        viewCarBtn = null;
    }
}

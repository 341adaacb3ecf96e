/*
 * Connects a shop-decoration fragment to its inflated layout. The constructor looks up each view
 * by id in the source view and stores it in the fragment's matching field. For the twelve
 * clickable views, it attaches a debouncing listener that forwards the tap to the fragment's
 * single onClick, and keeps the view in a local field. unbind() uses those local fields to remove
 * every listener, and it nulls every field it filled. Calling unbind() a second time throws,
 * because target is already null.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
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
import com.androidkun.xtablayout.XTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements Unbinder so the owner can release everything bound here with a single unbind() call,
 * usually when the fragment's view is destroyed.
 */
public class FragmentShopDecoration_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views. It becomes null in unbind(), and that null also marks the
   * bindings as already cleared.
   */
  private FragmentShopDecoration target;

  /**
   * This and the other *ClickView fields keep each clickable view after binding, so unbind() can
   * detach its listener without looking the view up again.
   */
  private View modifyClickView;

  private View bannerKgClickView;

  private View bannerImgClickView;

  private View bannerXgClickView;

  private View bannerIcon1ClickView;

  private View bannerIcon2ClickView;

  private View bannerIcon3ClickView;

  private View bannerIcon4ClickView;

  private View bannerIcon5ClickView;

  private View iconKgClickView;

  private View btnClickView;

  private View closeClickView;

  @UiThread
  public FragmentShopDecoration_ViewBinding(final FragmentShopDecoration target, View source) {
    this.target = target;

    // Views bound with findRequiredViewAsType, such as size, get a field only and no click
    // handling.
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    // view is reused as scratch for each clickable view. It is found once, cast into the fragment
    // field, remembered for unbind, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.modify, "field 'modify' and method 'onClick'");
    target.modify = Utils.castView(view, R.id.modify, "field 'modify'", TextView.class);
    modifyClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same target.onClick, so the fragment must tell the views
        // apart by the id of the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner_kg, "field 'bannerKg' and method 'onClick'");
    target.bannerKg = Utils.castView(view, R.id.banner_kg, "field 'bannerKg'", ImageView.class);
    bannerKgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner_img, "field 'bannerImg' and method 'onClick'");
    // castView checks the class as well, so if the layout changes banner_img to a plain ImageView,
    // binding fails here.
    target.bannerImg = Utils.castView(view, R.id.banner_img, "field 'bannerImg'", RoundedImageView.class);
    bannerImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner_xg, "field 'bannerXg' and method 'onClick'");
    target.bannerXg = Utils.castView(view, R.id.banner_xg, "field 'bannerXg'", ImageView.class);
    bannerXgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each selection marker is bound as a field only. Only the icon next to it receives clicks.
    target.bannerIconSelect1 = Utils.findRequiredViewAsType(source, R.id.banner_icon_select1, "field 'bannerIconSelect1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.banner_icon1, "field 'bannerIcon1' and method 'onClick'");
    target.bannerIcon1 = Utils.castView(view, R.id.banner_icon1, "field 'bannerIcon1'", RoundedImageView.class);
    bannerIcon1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bannerIconSelect2 = Utils.findRequiredViewAsType(source, R.id.banner_icon_select2, "field 'bannerIconSelect2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.banner_icon2, "field 'bannerIcon2' and method 'onClick'");
    target.bannerIcon2 = Utils.castView(view, R.id.banner_icon2, "field 'bannerIcon2'", RoundedImageView.class);
    bannerIcon2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bannerIconSelect3 = Utils.findRequiredViewAsType(source, R.id.banner_icon_select3, "field 'bannerIconSelect3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.banner_icon3, "field 'bannerIcon3' and method 'onClick'");
    target.bannerIcon3 = Utils.castView(view, R.id.banner_icon3, "field 'bannerIcon3'", RoundedImageView.class);
    bannerIcon3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bannerIconSelect4 = Utils.findRequiredViewAsType(source, R.id.banner_icon_select4, "field 'bannerIconSelect4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.banner_icon4, "field 'bannerIcon4' and method 'onClick'");
    target.bannerIcon4 = Utils.castView(view, R.id.banner_icon4, "field 'bannerIcon4'", RoundedImageView.class);
    bannerIcon4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bannerIconSelect5 = Utils.findRequiredViewAsType(source, R.id.banner_icon_select5, "field 'bannerIconSelect5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.banner_icon5, "field 'bannerIcon5' and method 'onClick'");
    target.bannerIcon5 = Utils.castView(view, R.id.banner_icon5, "field 'bannerIcon5'", RoundedImageView.class);
    bannerIcon5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_kg, "field 'iconKg' and method 'onClick'");
    target.iconKg = Utils.castView(view, R.id.icon_kg, "field 'iconKg'", ImageView.class);
    iconKgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // play and recyclerView are plain fields with no listener.
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relatBanner = Utils.findRequiredViewAsType(source, R.id.relat_banner, "field 'relatBanner'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tab strip, pager and goods container are looked up last and are not clickable through
    // this binder.
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.lineGoods = Utils.findRequiredViewAsType(source, R.id.line_goods, "field 'lineGoods'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable for clearing its fields after this.target is set
    // to null.
    FragmentShopDecoration target = this.target;
    // A second unbind() fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to a view hierarchy that may already
    // be destroyed.
    target.size = null;
    target.modify = null;
    target.bannerKg = null;
    target.bannerImg = null;
    target.bannerXg = null;
    target.bannerIconSelect1 = null;
    target.bannerIcon1 = null;
    target.bannerIconSelect2 = null;
    target.bannerIcon2 = null;
    target.bannerIconSelect3 = null;
    target.bannerIcon3 = null;
    target.bannerIconSelect4 = null;
    target.bannerIcon4 = null;
    target.bannerIconSelect5 = null;
    target.bannerIcon5 = null;
    target.iconKg = null;
    target.play = null;
    target.recyclerView = null;
    target.btn = null;
    target.relatBanner = null;
    target.close = null;
    target.tabTitle = null;
    target.viewpager = null;
    target.lineGoods = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target. The saved reference is then dropped as well.
    modifyClickView.setOnClickListener(null);
    modifyClickView = null;
    bannerKgClickView.setOnClickListener(null);
    bannerKgClickView = null;
    bannerImgClickView.setOnClickListener(null);
    bannerImgClickView = null;
    bannerXgClickView.setOnClickListener(null);
    bannerXgClickView = null;
    bannerIcon1ClickView.setOnClickListener(null);
    bannerIcon1ClickView = null;
    bannerIcon2ClickView.setOnClickListener(null);
    bannerIcon2ClickView = null;
    bannerIcon3ClickView.setOnClickListener(null);
    bannerIcon3ClickView = null;
    bannerIcon4ClickView.setOnClickListener(null);
    bannerIcon4ClickView = null;
    bannerIcon5ClickView.setOnClickListener(null);
    bannerIcon5ClickView = null;
    iconKgClickView.setOnClickListener(null);
    iconKgClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}

/*
 * Binds the views of the ActivityNewHomeMS screen to the activity's fields and wires its click
 * handling through ButterKnife's Unbinder contract. The constructor looks up each view by resource
 * id under a root view, casts it to the field's widget type and stores it on the activity. Eight
 * of those views also get a debouncing listener that forwards the click to the activity's onClick.
 * unbind reverses this once: it nulls the view fields and detaches the listeners, so the binding
 * is built after the layout is inflated and released at most once.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ActivityNewHomeMS_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ActivityNewHomeMS target;

  /**
   * Only views that received a click listener are kept, so unbind can detach those listeners
   * later; display-only views need no reference here.
   */
  private View ivBackClickView;
  private View addresssClickView;
  private View moreClickView;
  private View videoimg1ClickView;
  private View videoimg2ClickView;
  private View videoimg3ClickView;
  private View lineXsqgbtnClickView;
  private View searchClickView;

  @UiThread
  public ActivityNewHomeMS_ViewBinding(ActivityNewHomeMS target) {
    // The decor view is the root of the whole window, so the content view must already be set, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of another class stops binding with
   * IllegalStateException whose message includes the quoted description, such as "field 'ivBack'
   * and method 'onClick'"; fields assigned before the failure stay set.
   */
  @UiThread
  public ActivityNewHomeMS_ViewBinding(final ActivityNewHomeMS target, View source) {
    this.target = target;

    View view;
    // A view that has both a field and a click handler is found once as a plain View, cast for the
    // field, and then reused for the listener, so the instance stored in ivBackClickView is the
    // one unbind detaches.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onClick once; each of the eight listeners calls the
    // same target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'addresss' and method 'onClick'");
    target.addresss = Utils.castView(view, R.id.address, "field 'addresss'", TextView.class);
    addresssClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which looks up and casts in one call and
    // keeps no reference besides the activity field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lineXdcx = Utils.findRequiredViewAsType(source, R.id.line_xdcx, "field 'lineXdcx'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoimg1, "field 'videoimg1' and method 'onClick'");
    target.videoimg1 = Utils.castView(view, R.id.videoimg1, "field 'videoimg1'", RoundedImageView.class);
    videoimg1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.videotext1 = Utils.findRequiredViewAsType(source, R.id.videotext1, "field 'videotext1'", TextView.class);
    target.wpz1 = Utils.findRequiredViewAsType(source, R.id.wpz1, "field 'wpz1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.videoimg2, "field 'videoimg2' and method 'onClick'");
    target.videoimg2 = Utils.castView(view, R.id.videoimg2, "field 'videoimg2'", RoundedImageView.class);
    videoimg2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.videotext2 = Utils.findRequiredViewAsType(source, R.id.videotext2, "field 'videotext2'", TextView.class);
    target.wpz2 = Utils.findRequiredViewAsType(source, R.id.wpz2, "field 'wpz2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.videoimg3, "field 'videoimg3' and method 'onClick'");
    target.videoimg3 = Utils.castView(view, R.id.videoimg3, "field 'videoimg3'", RoundedImageView.class);
    videoimg3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.videotext3 = Utils.findRequiredViewAsType(source, R.id.videotext3, "field 'videotext3'", TextView.class);
    target.wpz3 = Utils.findRequiredViewAsType(source, R.id.wpz3, "field 'wpz3'", ImageView.class);
    target.lineWhtd = Utils.findRequiredViewAsType(source, R.id.line_whtd, "field 'lineWhtd'", LinearLayout.class);
    target.qcrmviewpager = Utils.findRequiredViewAsType(source, R.id.qcrmviewpager, "field 'qcrmviewpager'", ViewPager.class);
    target.djs1 = Utils.findRequiredViewAsType(source, R.id.djs1, "field 'djs1'", TextView.class);
    target.djs2 = Utils.findRequiredViewAsType(source, R.id.djs2, "field 'djs2'", TextView.class);
    target.djs3 = Utils.findRequiredViewAsType(source, R.id.djs3, "field 'djs3'", TextView.class);
    target.xsqgimg = Utils.findRequiredViewAsType(source, R.id.xsqgimg, "field 'xsqgimg'", RoundedImageView.class);
    target.jl = Utils.findRequiredViewAsType(source, R.id.jl, "field 'jl'", TextView.class);
    target.xsqgtext = Utils.findRequiredViewAsType(source, R.id.xsqgtext, "field 'xsqgtext'", TextView.class);
    target.xsqgyjrmb = Utils.findRequiredViewAsType(source, R.id.xsqgyjrmb, "field 'xsqgyjrmb'", TextView.class);
    target.xsqgyj = Utils.findRequiredViewAsType(source, R.id.xsqgyj, "field 'xsqgyj'", TextView.class);
    target.xsqgprice = Utils.findRequiredViewAsType(source, R.id.xsqgprice, "field 'xsqgprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_xsqgbtn, "field 'lineXsqgbtn' and method 'onClick'");
    target.lineXsqgbtn = Utils.castView(view, R.id.line_xsqgbtn, "field 'lineXsqgbtn'", LinearLayout.class);
    lineXsqgbtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lineQcrm = Utils.findRequiredViewAsType(source, R.id.line_qcrm, "field 'lineQcrm'", LinearLayout.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The search view is bound only for its click; the activity has no field for it, so
    // searchClickView is the binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchClickView = view;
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
    ActivityNewHomeMS target = this.target;
    // Copying to a local and nulling this.target first makes unbind single-use: a second call sees
    // null and throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these 29 fields drops the activity's references into the released hierarchy;
    // activity code that reads them afterwards gets null.
    target.ivBack = null;
    target.addresss = null;
    target.recyclerView = null;
    target.lineXdcx = null;
    target.more = null;
    target.videoimg1 = null;
    target.videotext1 = null;
    target.wpz1 = null;
    target.videoimg2 = null;
    target.videotext2 = null;
    target.wpz2 = null;
    target.videoimg3 = null;
    target.videotext3 = null;
    target.wpz3 = null;
    target.lineWhtd = null;
    target.qcrmviewpager = null;
    target.djs1 = null;
    target.djs2 = null;
    target.djs3 = null;
    target.xsqgimg = null;
    target.jl = null;
    target.xsqgtext = null;
    target.xsqgyjrmb = null;
    target.xsqgyj = null;
    target.xsqgprice = null;
    target.lineXsqgbtn = null;
    target.lineQcrm = null;
    target.tabTitle = null;
    target.viewpager = null;

    // Each anonymous listener holds the activity, so setting the view's listener to null ends that
    // link. These eight fields are non-null here because the constructor either assigned all of
    // them or threw before the binding was returned.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    addresssClickView.setOnClickListener(null);
    addresssClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    videoimg1ClickView.setOnClickListener(null);
    videoimg1ClickView = null;
    videoimg2ClickView.setOnClickListener(null);
    videoimg2ClickView = null;
    videoimg3ClickView.setOnClickListener(null);
    videoimg3ClickView = null;
    lineXsqgbtnClickView.setOnClickListener(null);
    lineXsqgbtnClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}

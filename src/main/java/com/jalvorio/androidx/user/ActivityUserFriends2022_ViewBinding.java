/*
 * Wires the friend-invite screen's views into an ActivityUserFriends2022 instance and sends clicks
 * on six of them to its onClick. The constructor looks up each view by id in the source tree and
 * casts it into the matching activity field. For clickable views it also keeps a private
 * reference, so unbind can later detach the listener. unbind may be called once after
 * construction; it nulls the activity fields, removes the listeners and drops the activity
 * reference.
 */
package com.jalvorio.androidx.user;

import android.view.View;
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

public class ActivityUserFriends2022_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as cleared, which is how a second unbind
   * call is detected.
   */
  private ActivityUserFriends2022 target;

  /**
   * Each of these fields keeps a clicked view apart from the activity field, so unbind can still
   * remove the listener after it has nulled the activity field.
   */
  private View viewIvBack;

  private View viewTvYqmMobify;

  private View viewTvYqmCopy;

  private View viewTvShareUrl;

  private View viewTvSharePic;

  private View viewTvSavePic;

  @UiThread
  public ActivityUserFriends2022_ViewBinding(ActivityUserFriends2022 target) {
    // Binds against the window's decor view, so the whole activity layout is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUserFriends2022_ViewBinding(final ActivityUserFriends2022 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field if the id is absent from
    // the layout. A layout missing any of these ids therefore fails at bind time, not at first
    // use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onClick once. All six clickable views share the single onClick,
    // which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are looked up and cast in one step and get no stored reference.
    target.tvYqm = Utils.findRequiredViewAsType(source, R.id.tv_yqm, "field 'tvYqm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yqm_mobify, "field 'tvYqmMobify' and method 'onClick'");
    target.tvYqmMobify = Utils.castView(view, R.id.tv_yqm_mobify, "field 'tvYqmMobify'", TextView.class);
    viewTvYqmMobify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yqm_copy, "field 'tvYqmCopy' and method 'onClick'");
    target.tvYqmCopy = Utils.castView(view, R.id.tv_yqm_copy, "field 'tvYqmCopy'", TextView.class);
    viewTvYqmCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_share_url, "field 'tvShareUrl' and method 'onClick'");
    target.tvShareUrl = Utils.castView(view, R.id.tv_share_url, "field 'tvShareUrl'", TextView.class);
    viewTvShareUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_pic, "field 'tvSharePic' and method 'onClick'");
    target.tvSharePic = Utils.castView(view, R.id.tv_share_pic, "field 'tvSharePic'", TextView.class);
    viewTvSharePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_pic, "field 'tvSavePic' and method 'onClick'");
    target.tvSavePic = Utils.castView(view, R.id.tv_save_pic, "field 'tvSavePic'", TextView.class);
    viewTvSavePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewPagerLl_1 = Utils.findRequiredViewAsType(source, R.id.viewPagerLl_1, "field 'viewPagerLl_1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityUserFriends2022 target = this.target;
    // A second call finds target already null and throws, instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvYqm = null;
    target.tvYqmMobify = null;
    target.tvYqmCopy = null;
    target.viewpager = null;
    target.tvShareUrl = null;
    target.tvSharePic = null;
    target.tvSavePic = null;
    target.viewPagerLl_1 = null;

    // Listeners are cleared so the views no longer hold anonymous listeners that capture the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvYqmMobify.setOnClickListener(null);
    viewTvYqmMobify = null;
    viewTvYqmCopy.setOnClickListener(null);
    viewTvYqmCopy = null;
    viewTvShareUrl.setOnClickListener(null);
    viewTvShareUrl = null;
    viewTvSharePic.setOnClickListener(null);
    viewTvSharePic = null;
    viewTvSavePic.setOnClickListener(null);
    viewTvSavePic = null;
  }
}

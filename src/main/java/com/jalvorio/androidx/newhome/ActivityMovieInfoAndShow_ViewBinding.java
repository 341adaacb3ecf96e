/*
 * Connects the fields of ActivityMovieInfoAndShow to views looked up by id, and connects the back
 * icon's click to its onClick method; unbind reverses both. The one-argument constructor searches
 * the activity's window decor view, while the two-argument one does the lookups and fails if a
 * required view is missing or of the wrong type. unbind works once: it nulls the target reference
 * and every bound field, and detaches the click listener.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityMovieInfoAndShow_ViewBinding implements Unbinder {
  private ActivityMovieInfoAndShow target;

  /**
   * Held so unbind can detach the click listener from this view after target.back has been
   * cleared.
   */
  private View viewBack;

  @UiThread
  public ActivityMovieInfoAndShow_ViewBinding(ActivityMovieInfoAndShow target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMovieInfoAndShow_ViewBinding(final ActivityMovieInfoAndShow target, View source) {
    this.target = target;

    View view;
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding to target.onClick,
    // so a quick double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.pf = Utils.findRequiredViewAsType(source, R.id.pf, "field 'pf'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.dy = Utils.findRequiredViewAsType(source, R.id.dy, "field 'dy'", TextView.class);
    target.zy = Utils.findRequiredViewAsType(source, R.id.zy, "field 'zy'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMovieInfoAndShow target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.back = null;
    target.img = null;
    target.title = null;
    target.pf = null;
    target.like = null;
    target.dy = null;
    target.zy = null;
    target.time = null;
    target.tabTitle = null;
    target.viewpager = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

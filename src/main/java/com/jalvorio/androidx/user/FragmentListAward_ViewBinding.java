/*
 * Connects FragmentListAward's annotated fields and its click handler to views found in an
 * inflated layout, and undoes that on unbind. The constructor looks up every id and wires the more
 * view's click to target.onClick; unbind nulls each field and removes the listener, so the
 * fragment keeps no view references afterwards.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentListAward_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and its null value marks the bindings as
   * cleared.
   */
  private FragmentListAward target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View moreView;

  @UiThread
  public FragmentListAward_ViewBinding(final FragmentListAward target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing from the
    // layout or the view has another type, so the layout and the fields must stay in step.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    // more is both a field and a click target, so it is found once and then cast, with a
    // description naming both uses.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tab_layout2, "field 'tabLayout2'", TabLayout.class);
    target.viewpager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'viewpager2'", ViewPager.class);
    target.month2 = Utils.findRequiredViewAsType(source, R.id.month2, "field 'month2'", TextView.class);
    target.tabLayout3 = Utils.findRequiredViewAsType(source, R.id.tab_layout3, "field 'tabLayout3'", TabLayout.class);
    target.viewpager3 = Utils.findRequiredViewAsType(source, R.id.viewpager3, "field 'viewpager3'", ViewPager.class);
    target.month3 = Utils.findRequiredViewAsType(source, R.id.month3, "field 'month3'", TextView.class);
    target.tabLayout4 = Utils.findRequiredViewAsType(source, R.id.tab_layout4, "field 'tabLayout4'", TabLayout.class);
    target.viewpager4 = Utils.findRequiredViewAsType(source, R.id.viewpager4, "field 'viewpager4'", ViewPager.class);
    target.month4 = Utils.findRequiredViewAsType(source, R.id.month4, "field 'month4'", TextView.class);
    target.tabLayout5 = Utils.findRequiredViewAsType(source, R.id.tab_layout5, "field 'tabLayout5'", TabLayout.class);
    target.viewpager5 = Utils.findRequiredViewAsType(source, R.id.viewpager5, "field 'viewpager5'", ViewPager.class);
    target.month5 = Utils.findRequiredViewAsType(source, R.id.month5, "field 'month5'", TextView.class);
    target.tabLayout6 = Utils.findRequiredViewAsType(source, R.id.tab_layout6, "field 'tabLayout6'", TabLayout.class);
    target.viewpager6 = Utils.findRequiredViewAsType(source, R.id.viewpager6, "field 'viewpager6'", ViewPager.class);
    target.month6 = Utils.findRequiredViewAsType(source, R.id.month6, "field 'month6'", TextView.class);
    target.lineMore = Utils.findRequiredViewAsType(source, R.id.line_more, "field 'lineMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentListAward target = this.target;
    // A second unbind throws instead of passing silently, because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.month = null;
    target.more = null;
    target.tabLayout2 = null;
    target.viewpager2 = null;
    target.month2 = null;
    target.tabLayout3 = null;
    target.viewpager3 = null;
    target.month3 = null;
    target.tabLayout4 = null;
    target.viewpager4 = null;
    target.month4 = null;
    target.tabLayout5 = null;
    target.viewpager5 = null;
    target.month5 = null;
    target.tabLayout6 = null;
    target.viewpager6 = null;
    target.month6 = null;
    target.lineMore = null;

    // Removing the listener drops the reference to the fragment that it holds through the captured
    // target.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}

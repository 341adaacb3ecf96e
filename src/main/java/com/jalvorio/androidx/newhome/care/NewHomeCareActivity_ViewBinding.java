/*
 * Wires NewHomeCareActivity's views: the back icon, the address text, the tab layout and the view
 * pager go into the activity's fields, found under a root view. Clicks on the back icon, the
 * address text and the search view all go to the activity's one onClick method through debouncing
 * listeners. The constructor fills everything at once. unbind clears the activity fields and
 * detaches the listeners, and it can run only once.
 */
package com.jalvorio.androidx.newhome.care;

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

public class NewHomeCareActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings are already
   * cleared.
   */
  private NewHomeCareActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners later.
   */
  private View viewIvBack;

  private View viewAddress;

  private View viewSearch;

  @UiThread
  public NewHomeCareActivity_ViewBinding(NewHomeCareActivity target) {
    // Searches from the window's decor view, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHomeCareActivity_ViewBinding(final NewHomeCareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'addresss' and method 'onClick'");
    target.addresss = Utils.castView(view, R.id.address, "field 'addresss'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.newHomeTabLayout = Utils.findRequiredViewAsType(source, R.id.new_home_tab_layout, "field 'newHomeTabLayout'", TabLayout.class);
    target.newHomeViewpager = Utils.findRequiredViewAsType(source, R.id.new_home_viewpager, "field 'newHomeViewpager'", ViewPager.class);
    // The search view only gets a click listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    viewSearch = view;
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
    NewHomeCareActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.addresss = null;
    target.newHomeTabLayout = null;
    target.newHomeViewpager = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}

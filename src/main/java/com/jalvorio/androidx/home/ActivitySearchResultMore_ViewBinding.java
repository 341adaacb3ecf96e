/*
 * Binds ActivitySearchResultMore's view fields to views found under a root view and sends taps on
 * the back icon, the search button and zhss to the activity's onClick. The three clickable views
 * are kept in their own fields so that unbind can detach their listeners after nulling the
 * activity's references.
 */
package com.jalvorio.androidx.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.androidkun.xtablayout.XTabLayout;

public class ActivitySearchResultMore_ViewBinding implements Unbinder {
  private ActivitySearchResultMore target;

  private View ivBackView;

  private View btSearchView;

  private View zhssView;

  @UiThread
  public ActivitySearchResultMore_ViewBinding(ActivitySearchResultMore target) {
    // The decor view is used as the root, so the content view must be set before binding, as the
    // activity does by binding right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySearchResultMore_ViewBinding(final ActivitySearchResultMore target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its quoted description when the id is absent from the
    // layout, naming both the field and the handler the view feeds.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All three click listeners forward to the same onClick, which branches on the view id. The
    // debouncing wrapper filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edKeyword = Utils.findRequiredViewAsType(source, R.id.ed_keyword, "field 'edKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onClick'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", Button.class);
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhss, "field 'zhss' and method 'onClick'");
    target.zhss = Utils.castView(view, R.id.zhss, "field 'zhss'", TextView.class);
    zhssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySearchResultMore target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.edKeyword = null;
    target.btSearch = null;
    target.zhss = null;
    target.tabTitle = null;
    target.viewpager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
    zhssView.setOnClickListener(null);
    zhssView = null;
  }
}

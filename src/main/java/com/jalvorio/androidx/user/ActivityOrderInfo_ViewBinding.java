/*
 * Connects ActivityOrderInfo's fields to views looked up by id, routes back-button clicks to its
 * onClick, and undoes all of this in unbind. The one-argument constructor searches the activity's
 * decor view, so it must run after setContentView.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.androidkun.xtablayout.XTabLayout;

public class ActivityOrderInfo_ViewBinding implements Unbinder {
  private ActivityOrderInfo target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View ivBackView;

  @UiThread
  public ActivityOrderInfo_ViewBinding(ActivityOrderInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityOrderInfo_ViewBinding(final ActivityOrderInfo target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.edKeyword = Utils.findRequiredViewAsType(source, R.id.ed_keyword, "field 'edKeyword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOrderInfo target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tabTitle = null;
    target.viewpager = null;
    target.edKeyword = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

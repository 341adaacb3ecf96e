/*
 * Finds the views of a CardcouponDetailsActivity under a root view, stores them in its annotated
 * fields, and sends taps on the back and type views to its onClick(View). Those two clickable
 * views are also held here so that unbind(), which may run only once, can detach their listeners
 * after nulling the activity's fields.
 */
package com.jalvorio.androidx.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.google.android.material.tabs.TabLayout;

public class CardcouponDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); null afterwards marks the bindings as cleared.
   */
  private CardcouponDetailsActivity target;

  private View clickIvBack;

  private View clickType;

  /**
   * Looks views up under the decor view, so the content view must already be set, as
   * CardcouponDetailsActivity.onCreate does before binding.
   */
  @UiThread
  public CardcouponDetailsActivity_ViewBinding(CardcouponDetailsActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CardcouponDetailsActivity_ViewBinding(final CardcouponDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    clickIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onClick'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", ImageView.class);
    clickType = view;
    // Both listeners call the same onClick, which tells the back and type views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pop1 is kept as a plain View with no cast, since it only serves as the popup's anchor.
    target.pop1 = Utils.findRequiredView(source, R.id.pop1, "field 'pop1'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardcouponDetailsActivity target = this.target;
    // A second unbind() throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tabTitle = null;
    target.type = null;
    target.pop1 = null;
    target.viewpager = null;

    // Detaching the listeners drops their captured reference to the activity.
    clickIvBack.setOnClickListener(null);
    clickIvBack = null;
    clickType.setOnClickListener(null);
    clickType = null;
  }
}

/*
 * Binds ActivityMyAutoList's annotated fields to views found under a root view and routes taps on
 * back and relat_cz to the activity's onClick. The constructor looks up each id, casts the view to
 * the field's type and stores it in the activity. unbind reverses this by nulling those fields and
 * detaching the two click listeners, which are kept in their own fields for that purpose.
 */
package com.jalvorio.androidx.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.androidkun.xtablayout.XTabLayout;

public class ActivityMyAutoList_ViewBinding implements Unbinder {
  private ActivityMyAutoList target;

  private View backView;

  private View relatCzView;

  @UiThread
  public ActivityMyAutoList_ViewBinding(ActivityMyAutoList target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyAutoList_ViewBinding(final ActivityMyAutoList target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no view with this id. The view is kept
    // in backView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding the view to onClick,
    // which tells back from relat_cz by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.priceYj = Utils.findRequiredViewAsType(source, R.id.price_yj, "field 'priceYj'", TextView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    target.frameLayout1 = Utils.findRequiredViewAsType(source, R.id.frameLayout1, "field 'frameLayout1'", FrameLayout.class);
    target.frameLayout2 = Utils.findRequiredViewAsType(source, R.id.frameLayout2, "field 'frameLayout2'", FrameLayout.class);
    target.priceYj2 = Utils.findRequiredViewAsType(source, R.id.price_yj2, "field 'priceYj2'", TextView.class);
    target.priceYj3 = Utils.findRequiredViewAsType(source, R.id.price_yj3, "field 'priceYj3'", TextView.class);
    target.lineLjkt = Utils.findRequiredViewAsType(source, R.id.line_ljkt, "field 'lineLjkt'", LinearLayout.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relat_cz, "field 'relatCz' and method 'onClick'");
    target.relatCz = Utils.castView(view, R.id.relat_cz, "field 'relatCz'", RelativeLayout.class);
    relatCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyAutoList target = this.target;
    // A second unbind throws instead of clearing twice. target is nulled before the fields are
    // cleared, so every later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.price = null;
    target.priceYj = null;
    target.tabTitle = null;
    target.frameLayout1 = null;
    target.frameLayout2 = null;
    target.priceYj2 = null;
    target.priceYj3 = null;
    target.lineLjkt = null;
    target.remark = null;
    target.relatCz = null;
    target.tips = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    relatCzView.setOnClickListener(null);
    relatCzView = null;
  }
}

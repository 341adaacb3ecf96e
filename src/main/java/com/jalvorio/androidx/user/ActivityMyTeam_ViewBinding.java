/*
 * Links ActivityMyTeam's annotated view fields to its layout, routes clicks on back and btn to the
 * activity's onClick, and undoes all of this in unbind. The constructor assigns each required view
 * by id to the target. Only the two clickable views are also kept here, so their listeners can be
 * detached later. edt gets a field but no listener, because the activity attaches its own in
 * onCreate.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.androidkun.xtablayout.XTabLayout;

public class ActivityMyTeam_ViewBinding implements Unbinder {
  private ActivityMyTeam target;

  private View backView;

  private View btnView;

  @UiThread
  public ActivityMyTeam_ViewBinding(ActivityMyTeam target) {
    // Resolves views against the decor view, so the activity must set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyTeam_ViewBinding(final ActivityMyTeam target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field only; the activity sets this view's click handler directly.
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", TextView.class);
    target.relat1 = Utils.findRequiredViewAsType(source, R.id.relat1, "field 'relat1'", RelativeLayout.class);
    target.ktxj = Utils.findRequiredViewAsType(source, R.id.ktxj, "field 'ktxj'", TextView.class);
    target.ktxje = Utils.findRequiredViewAsType(source, R.id.ktxje, "field 'ktxje'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.jrxz = Utils.findRequiredViewAsType(source, R.id.jrxz, "field 'jrxz'", TextView.class);
    target.zrxz = Utils.findRequiredViewAsType(source, R.id.zrxz, "field 'zrxz'", TextView.class);
    target.ysq = Utils.findRequiredViewAsType(source, R.id.ysq, "field 'ysq'", TextView.class);
    target.wsq = Utils.findRequiredViewAsType(source, R.id.wsq, "field 'wsq'", TextView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    // tab_title and viewpager are looked up but get no listeners; the activity connects them to
    // each other itself.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyTeam target = this.target;
    // Throws on a second call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.edt = null;
    target.relat1 = null;
    target.ktxj = null;
    target.ktxje = null;
    target.btn = null;
    target.line1 = null;
    target.jrxz = null;
    target.zrxz = null;
    target.ysq = null;
    target.wsq = null;
    target.tabTitle = null;
    target.viewPager = null;

    // Detaching the listeners drops their reference to the activity once the fields are cleared.
    backView.setOnClickListener(null);
    backView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}

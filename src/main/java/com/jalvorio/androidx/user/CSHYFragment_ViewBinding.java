/*
 * Implements ButterKnife view binding for CSHYFragment. The constructor copies the two count text
 * views, the tab strip, the ViewPager and the limit text view from the inflated layout into the
 * fragment's fields. Each lookup fails if its id is missing or the view has a different type.
 * unbind clears all five fields.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.androidkun.xtablayout.XTabLayout;

public class CSHYFragment_ViewBinding implements Unbinder {
  private CSHYFragment target;

  @UiThread
  public CSHYFragment_ViewBinding(CSHYFragment target, View source) {
    this.target = target;

    target.ysq = Utils.findRequiredViewAsType(source, R.id.ysq, "field 'ysq'", TextView.class);
    target.sysq = Utils.findRequiredViewAsType(source, R.id.sysq, "field 'sysq'", TextView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.sqnum = Utils.findRequiredViewAsType(source, R.id.sqnum, "field 'sqnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSHYFragment target = this.target;
    // The target is set to null on the first call, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ysq = null;
    target.sysq = null;
    target.tabTitle = null;
    target.viewPager = null;
    target.sqnum = null;
  }
}

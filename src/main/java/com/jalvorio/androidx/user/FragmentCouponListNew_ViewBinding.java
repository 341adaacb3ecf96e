/*
 * Looks up every view the coupon-list fragment needs in its inflated layout, stores each in a
 * field of that fragment, and routes clicks on three buttons to the fragment's onClick. The
 * constructor runs on the UI thread against the fragment's root view. unbind later clears those
 * same fields and detaches the three listeners. The three clickable views are also kept in this
 * object's own fields, because unbind still needs them after the fragment's references have been
 * set to null.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentCouponListNew_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private FragmentCouponListNew target;

  /**
   * Held only so unbind can remove the click listener; the same view is also stored in the
   * fragment as yxqGm.
   */
  private View yxqGmView;

  private View yxqSyView;

  private View zhqSyView;

  @UiThread
  public FragmentCouponListNew_ViewBinding(FragmentCouponListNew target, View source) {
    this.target = target;

    View view;
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.yxqJe = Utils.findRequiredViewAsType(source, R.id.yxq_je, "field 'yxqJe'", TextView.class);
    // The lookup and the cast are split because the untyped view is needed both for the Button
    // field and for the listener. A missing id, or a view that is not a Button, throws
    // IllegalStateException carrying the quoted description.
    view = Utils.findRequiredView(source, R.id.yxq_gm, "field 'yxqGm' and method 'onClick'");
    target.yxqGm = Utils.castView(view, R.id.yxq_gm, "field 'yxqGm'", Button.class);
    yxqGmView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive before the next UI frame,
    // so rapid taps reach onClick once. onClick receives the tapped view and can tell the three
    // buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yxq_sy, "field 'yxqSy' and method 'onClick'");
    target.yxqSy = Utils.castView(view, R.id.yxq_sy, "field 'yxqSy'", Button.class);
    yxqSyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.yxqYsy = Utils.findRequiredViewAsType(source, R.id.yxq_ysy, "field 'yxqYsy'", ImageView.class);
    // Bound as a plain View, so any view type is accepted under this id; only its presence is
    // required.
    target.yxqMh = Utils.findRequiredView(source, R.id.yxq_mh, "field 'yxqMh'");
    target.relatYxq = Utils.findRequiredViewAsType(source, R.id.relat_yxq, "field 'relatYxq'", RelativeLayout.class);
    target.zhqJe = Utils.findRequiredViewAsType(source, R.id.zhq_je, "field 'zhqJe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhq_sy, "field 'zhqSy' and method 'onClick'");
    target.zhqSy = Utils.castView(view, R.id.zhq_sy, "field 'zhqSy'", Button.class);
    zhqSyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.zhqYsy = Utils.findRequiredViewAsType(source, R.id.zhq_ysy, "field 'zhqYsy'", ImageView.class);
    target.zhqMh = Utils.findRequiredView(source, R.id.zhq_mh, "field 'zhqMh'");
    target.relatZhq = Utils.findRequiredViewAsType(source, R.id.relat_zhq, "field 'relatZhq'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.gqje = Utils.findRequiredViewAsType(source, R.id.gqje, "field 'gqje'", TextView.class);
    target.gqsj = Utils.findRequiredViewAsType(source, R.id.gqsj, "field 'gqsj'", TextView.class);
    target.xxxx = Utils.findRequiredViewAsType(source, R.id.xxxx, "field 'xxxx'", TextView.class);
    target.imgXx = Utils.findRequiredViewAsType(source, R.id.img_xx, "field 'imgXx'", ImageView.class);
    target.lineGq = Utils.findRequiredViewAsType(source, R.id.line_gq, "field 'lineGq'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCouponListNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind sees null and throws.
    this.target = null;

    target.tvNoData = null;
    target.yxqJe = null;
    target.yxqGm = null;
    target.yxqSy = null;
    target.yxqYsy = null;
    target.yxqMh = null;
    target.relatYxq = null;
    target.zhqJe = null;
    target.zhqSy = null;
    target.zhqYsy = null;
    target.zhqMh = null;
    target.relatZhq = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.gqje = null;
    target.gqsj = null;
    target.xxxx = null;
    target.imgXx = null;
    target.lineGq = null;
    target.tip = null;

    // Listeners are removed through the fields kept here, since the fragment's button fields were
    // already set to null above.
    yxqGmView.setOnClickListener(null);
    yxqGmView = null;
    yxqSyView.setOnClickListener(null);
    yxqSyView = null;
    zhqSyView.setOnClickListener(null);
    zhqSyView = null;
  }
}

/*
 * Binds each annotated view field of FragmentSearch1 by looking up its id in the inflated layout,
 * and clears those fields again on unbind. ButterKnife.bind in the fragment's onCreateView creates
 * this binding, so the fields are set before initdata or any request uses them.
 */
package com.jalvorio.androidx.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentSearch1_ViewBinding implements Unbinder {
  private FragmentSearch1 target;

  @UiThread
  public FragmentSearch1_ViewBinding(FragmentSearch1 target, View source) {
    this.target = target;

    target.rbSortAll = Utils.findRequiredViewAsType(source, R.id.rb_sort_all, "field 'rbSortAll'", RadioButton.class);
    target.rbSortSales = Utils.findRequiredViewAsType(source, R.id.rb_sort_sales, "field 'rbSortSales'", RadioButton.class);
    target.rbSortPrice = Utils.findRequiredViewAsType(source, R.id.rb_sort_price, "field 'rbSortPrice'", RadioButton.class);
    target.rbSortMoney = Utils.findRequiredViewAsType(source, R.id.rb_sort_money, "field 'rbSortMoney'", RadioButton.class);
    target.rgSort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'rgSort'", RadioGroup.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSearch1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbSortAll = null;
    target.rbSortSales = null;
    target.rbSortPrice = null;
    target.rbSortMoney = null;
    target.rgSort = null;
    target.llSort = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

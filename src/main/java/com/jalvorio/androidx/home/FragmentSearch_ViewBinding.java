/*
 * Connects a FragmentSearch to its views: the constructor looks up nine views by id in source and
 * stores each in the matching field of the target, and unbind sets those fields back to null. Each
 * lookup uses findRequiredViewAsType, which throws if the id is missing or the view has another
 * type, and the quoted field name appears in that error.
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

public class FragmentSearch_ViewBinding implements Unbinder {
  private FragmentSearch target;

  @UiThread
  public FragmentSearch_ViewBinding(FragmentSearch target, View source) {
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
    FragmentSearch target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so after unbind this binding holds no reference to the fragment.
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

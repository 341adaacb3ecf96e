/*
 * Connects the seven @BindView fields of FragmentSearchKJ to views found by id in the inflated
 * layout. unbind nulls those fields and the target, so a second unbind throws.
 */
package com.jalvorio.androidx.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FragmentSearchKJ_ViewBinding implements Unbinder {
  private FragmentSearchKJ target;

  @UiThread
  public FragmentSearchKJ_ViewBinding(FragmentSearchKJ target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view has another type, so the layout must
    // hold all seven views; the no-data images FragmentSearch2 binds are not looked up here.
    target.rbSortAll = Utils.findRequiredViewAsType(source, R.id.rb_sort_all, "field 'rbSortAll'", RadioButton.class);
    target.rbSortSales = Utils.findRequiredViewAsType(source, R.id.rb_sort_sales, "field 'rbSortSales'", RadioButton.class);
    target.rbSortPrice = Utils.findRequiredViewAsType(source, R.id.rb_sort_price, "field 'rbSortPrice'", RadioButton.class);
    target.rbSortMoney = Utils.findRequiredViewAsType(source, R.id.rb_sort_money, "field 'rbSortMoney'", RadioButton.class);
    target.rgSort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'rgSort'", RadioGroup.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    target.xrvSearchResult = Utils.findRequiredViewAsType(source, R.id.xrv_search_result, "field 'xrvSearchResult'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSearchKJ target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.rbSortAll = null;
    target.rbSortSales = null;
    target.rbSortPrice = null;
    target.rbSortMoney = null;
    target.rgSort = null;
    target.llSort = null;
    target.xrvSearchResult = null;
  }
}

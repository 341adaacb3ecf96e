/*
 * Connects the ten @BindView fields of FragmentSearch2 to views found by id in an inflated layout,
 * and disconnects them again. The constructor looks up each id in the given view and assigns the
 * result to the matching field; unbind sets every field back to null and forgets the target, so a
 * second unbind throws.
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

public class FragmentSearch2_ViewBinding implements Unbinder {
  private FragmentSearch2 target;

  @UiThread
  public FragmentSearch2_ViewBinding(FragmentSearch2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field's name when the id is absent or the view has
    // another type, so the layout must contain all ten views.
    target.rbSortAll = Utils.findRequiredViewAsType(source, R.id.rb_sort_all, "field 'rbSortAll'", RadioButton.class);
    target.rbSortSales = Utils.findRequiredViewAsType(source, R.id.rb_sort_sales, "field 'rbSortSales'", RadioButton.class);
    target.rbSortPrice = Utils.findRequiredViewAsType(source, R.id.rb_sort_price, "field 'rbSortPrice'", RadioButton.class);
    target.rbSortMoney = Utils.findRequiredViewAsType(source, R.id.rb_sort_money, "field 'rbSortMoney'", RadioButton.class);
    target.rgSort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'rgSort'", RadioGroup.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.cnxh = Utils.findRequiredViewAsType(source, R.id.cnxh, "field 'cnxh'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSearch2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second call stop at the check above.
    this.target = null;

    // A network callback that arrives after this finds these fields null, which the fragment's
    // response handler checks for tvNoData, cnxh and refreshLayout.
    target.rbSortAll = null;
    target.rbSortSales = null;
    target.rbSortPrice = null;
    target.rbSortMoney = null;
    target.rgSort = null;
    target.llSort = null;
    target.tvNoData = null;
    target.cnxh = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

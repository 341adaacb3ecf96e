/*
 * Connects FragmentOrder's four radio buttons, their RadioGroup, the RecyclerView, the nodata
 * image and the SmartRefreshLayout to views found by id in the inflated layout. Each lookup is
 * required and checked against the field's class, so a layout that lacks one of these ids, or uses
 * another view type there, fails at bind time. unbind sets all eight fields back to null and can
 * succeed only once per binding.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentOrder_ViewBinding implements Unbinder {
  private FragmentOrder target;

  @UiThread
  public FragmentOrder_ViewBinding(FragmentOrder target, View source) {
    this.target = target;

    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbAccountPay = Utils.findRequiredViewAsType(source, R.id.rb_account_pay, "field 'rbAccountPay'", RadioButton.class);
    target.rbAccountInvalid = Utils.findRequiredViewAsType(source, R.id.rb_account_invalid, "field 'rbAccountInvalid'", RadioButton.class);
    target.rbAccountBalance = Utils.findRequiredViewAsType(source, R.id.rb_account_balance, "field 'rbAccountBalance'", RadioButton.class);
    target.rgPayStatus = Utils.findRequiredViewAsType(source, R.id.rg_pay_status, "field 'rgPayStatus'", RadioGroup.class);
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrder target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree, so the fields must
    // be bound again before use once a new view is inflated.
    target.rbAll = null;
    target.rbAccountPay = null;
    target.rbAccountInvalid = null;
    target.rbAccountBalance = null;
    target.rgPayStatus = null;
    target.recylerview = null;
    target.nodata = null;
    target.refreshLayout = null;
  }
}

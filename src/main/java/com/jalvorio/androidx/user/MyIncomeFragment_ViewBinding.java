/*
 * Connects the `ddbs`, `ygsy` and `recylerview` fields of `MyIncomeFragment` to views in its
 * inflated layout. `unbind` sets those fields back to null.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class MyIncomeFragment_ViewBinding implements Unbinder {
  private MyIncomeFragment target;

  @UiThread
  public MyIncomeFragment_ViewBinding(MyIncomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.ddbs = Utils.findRequiredViewAsType(source, R.id.ddbs, "field 'ddbs'", TextView.class);
    target.ygsy = Utils.findRequiredViewAsType(source, R.id.ygsy, "field 'ygsy'", TextView.class);
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.myincomerecylerview, "field 'recylerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeFragment target = this.target;
    // `target` is set to null on the first `unbind`, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ddbs = null;
    target.ygsy = null;
    target.recylerview = null;
  }
}

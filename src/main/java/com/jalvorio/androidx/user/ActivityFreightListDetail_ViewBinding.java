/*
 * Binds the views of an ActivityFreightListDetail layout to that activity's fields, sends clicks
 * from six views to its onClick, then undoes both in unbind. The constructor finds each id under a
 * root view. For clickable ids it also keeps its own reference so the listener can be removed
 * later. unbind may run once: it nulls the nine target fields and detaches all six listeners.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class ActivityFreightListDetail_ViewBinding implements Unbinder {
  private ActivityFreightListDetail target;

  /**
   * Held only so unbind can detach listeners; each listener captures the target, so leaving one
   * attached keeps the activity reachable.
   */
  private View ivBackView;
  private View btnScView;
  private View btnBcView;
  private View addView;
  /**
   * line and line_2 are bound for clicks only, with no target field, so these two references are
   * unbind's sole handle on them.
   */
  private View lineView;
  private View line2View;

  @UiThread
  public ActivityFreightListDetail_ViewBinding(ActivityFreightListDetail target) {
    // Looks ids up from the window's decor view, so the activity's layout must already be set or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFreightListDetail_ViewBinding(final ActivityFreightListDetail target,
      View source) {
    this.target = target;

    View view;
    // Lookups run top to bottom; a missing id or a wrong type throws with the quoted description,
    // and every field assigned before that point stays set.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All six listeners call the same target.onClick, which can tell the sources apart only
    // through v; the debouncing base drops repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sc, "field 'btnSc' and method 'onClick'");
    target.btnSc = Utils.castView(view, R.id.btn_sc, "field 'btnSc'", Button.class);
    btnScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bc, "field 'btnBc' and method 'onClick'");
    target.btnBc = Utils.castView(view, R.id.btn_bc, "field 'btnBc'", Button.class);
    btnBcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.namephone = Utils.findRequiredViewAsType(source, R.id.namephone, "field 'namephone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.line, "method 'onClick'");
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_2, "method 'onClick'");
    line2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFreightListDetail target = this.target;
    // Example: the first call nulls this.target on the next line, so a second call reads null here
    // and throws before touching the views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.edtName = null;
    target.btnSc = null;
    target.btnBc = null;
    target.namephone = null;
    target.address = null;
    target.recyclerView1 = null;
    target.add = null;
    target.recyclerView2 = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnScView.setOnClickListener(null);
    btnScView = null;
    btnBcView.setOnClickListener(null);
    btnBcView = null;
    addView.setOnClickListener(null);
    addView = null;
    lineView.setOnClickListener(null);
    lineView = null;
    line2View.setOnClickListener(null);
    line2View = null;
  }
}

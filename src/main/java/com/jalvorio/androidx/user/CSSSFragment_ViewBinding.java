/*
 * Connects CSSSFragment's view fields to the views found in a given root, and sends clicks on the
 * clean and btn views to the fragment's onClick through debouncing listeners. Each lookup is a
 * required one and fails when the id is absent. unbind reverses all of this and can run only once
 * per binding.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.custom.FlowLayout;

public class CSSSFragment_ViewBinding implements Unbinder {
  private CSSSFragment target;

  private View cleanView;
  private View btnView;

  @UiThread
  public CSSSFragment_ViewBinding(final CSSSFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.clean, "field 'clean' and method 'onClick'");
    target.clean = Utils.castView(view, R.id.clean, "field 'clean'", TextView.class);
    // Keeps the clean view so that unbind can later remove its listener.
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FlowLayout.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CSSSFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clean = null;
    target.framelayout = null;
    target.edt = null;
    target.num = null;
    target.btn = null;

    // Removing the listeners stops the views from holding on to the fragment after the fields are
    // cleared.
    cleanView.setOnClickListener(null);
    cleanView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}

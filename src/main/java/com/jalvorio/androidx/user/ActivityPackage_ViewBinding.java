/*
 * Wires ActivityPackage's fields to views by id. Clicks on the back button, the confirm button and
 * the add row all go to the single onClick(View), which switches on the view id, and unbind undoes
 * the wiring. The one-argument constructor searches the activity's decor view, so the content view
 * must be set first.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class ActivityPackage_ViewBinding implements Unbinder {
  private ActivityPackage target;

  /**
   * The three click views are kept only so that unbind can remove their listeners.
   */
  private View ivBackView;

  private View btnView;

  private View lineAddView;

  @UiThread
  public ActivityPackage_ViewBinding(ActivityPackage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPackage_ViewBinding(final ActivityPackage target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // p0 is the clicked view, and onClick uses its id to choose the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // recyclerView only gets its field set; no listener is attached.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_add, "field 'line_add' and method 'onClick'");
    target.line_add = Utils.castView(view, R.id.line_add, "field 'line_add'", LinearLayout.class);
    lineAddView = view;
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
    ActivityPackage target = this.target;
    // unbind works once; a second call throws before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerView = null;
    target.btn = null;
    target.line_add = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    lineAddView.setOnClickListener(null);
    lineAddView = null;
  }
}

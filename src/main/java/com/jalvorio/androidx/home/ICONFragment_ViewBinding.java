/*
 * Connects the five row views line1 to line5 in the fragment's layout to ICONFragment.onClick, and
 * removes those connections in unbind. Each row gets a DebouncingOnClickListener that passes the
 * clicked view on, so onClick can branch on its id, and taps that come in quick succession are
 * dropped. The rows are kept in fields only so that unbind can remove their listeners; after that
 * the binding cannot be used again.
 */
package com.jalvorio.androidx.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class ICONFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already spent.
   */
  private ICONFragment target;

  private View line1View;

  private View line2View;

  private View line3View;

  private View line4View;

  private View line5View;

  @UiThread
  public ICONFragment_ViewBinding(final ICONFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks the id, naming onClick in its
    // message.
    view = Utils.findRequiredView(source, R.id.line1, "method 'onClick'");
    line1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2, "method 'onClick'");
    line2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line3, "method 'onClick'");
    line3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line4, "method 'onClick'");
    line4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line5, "method 'onClick'");
    line5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the reference it holds to the fragment.
    line1View.setOnClickListener(null);
    line1View = null;
    line2View.setOnClickListener(null);
    line2View = null;
    line3View.setOnClickListener(null);
    line3View = null;
    line4View.setOnClickListener(null);
    line4View = null;
    line5View.setOnClickListener(null);
    line5View = null;
  }
}

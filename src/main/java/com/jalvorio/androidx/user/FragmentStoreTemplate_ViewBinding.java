/*
 * Connects FragmentStoreTemplate to its inflated layout. It fills the three label fields and three
 * panel fields, and it attaches debouncing listeners that forward clicks on the panels and the
 * save button to the fragment's onClick. The four clickable views are kept so unbind() can detach
 * their listeners; unbind() also nulls the fragment's fields and throws if called twice.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class FragmentStoreTemplate_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind(), which marks the bindings as cleared.
   */
  private FragmentStoreTemplate target;

  private View line1ClickView;

  private View line2ClickView;

  private View line3ClickView;

  private View btnClickView;

  @UiThread
  public FragmentStoreTemplate_ViewBinding(final FragmentStoreTemplate target, View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.line1, "field 'line1' and method 'onClick'");
    target.line1 = Utils.castView(view, R.id.line1, "field 'line1'", LinearLayout.class);
    line1ClickView = view;
    // Each debouncing listener passes the tapped view to onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line2, "field 'line2' and method 'onClick'");
    target.line2 = Utils.castView(view, R.id.line2, "field 'line2'", LinearLayout.class);
    line2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line3, "field 'line3' and method 'onClick'");
    target.line3 = Utils.castView(view, R.id.line3, "field 'line3'", LinearLayout.class);
    line3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button has no field in the fragment, so only its listener is bound. The lookup is
    // still required.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    btnClickView = view;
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
    FragmentStoreTemplate target = this.target;
    // A second unbind() throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.line1 = null;
    target.text2 = null;
    target.line2 = null;
    target.text3 = null;
    target.line3 = null;

    // Detaching the four listeners releases the target captured by each anonymous listener.
    line1ClickView.setOnClickListener(null);
    line1ClickView = null;
    line2ClickView.setOnClickListener(null);
    line2ClickView = null;
    line3ClickView.setOnClickListener(null);
    line3ClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
  }
}

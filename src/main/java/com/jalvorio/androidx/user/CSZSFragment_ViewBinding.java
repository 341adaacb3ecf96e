/*
 * Binds CSZSFragment's four view fields by id and routes clicks on the btn view to the fragment's
 * onClick through a DebouncingOnClickListener, which drops rapid repeat clicks. btnView keeps the
 * button so that unbind can remove the listener. unbind nulls the fields, the listener and its own
 * target, so a second call throws.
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

public class CSZSFragment_ViewBinding implements Unbinder {
  private CSZSFragment target;

  private View btnView;

  @UiThread
  public CSZSFragment_ViewBinding(final CSZSFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the error message names both if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSZSFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.line = null;
    target.recyclerView = null;
    target.tvNoData = null;

    // Removing the listener drops its reference to the target fragment.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}

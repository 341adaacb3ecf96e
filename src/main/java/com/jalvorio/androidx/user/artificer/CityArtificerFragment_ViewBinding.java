/*
 * Connects a CityArtificerFragment to its inflated layout. The constructor looks up recyclerView,
 * img1 and img2 by id, stores them in the fragment's fields and routes both image clicks to the
 * fragment's onClick. unbind reverses this once, clearing the fields and the listeners; a second
 * call throws.
 */
package com.jalvorio.androidx.user.artificer;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class CityArtificerFragment_ViewBinding implements Unbinder {
  private CityArtificerFragment target;

  /**
   * The image views are kept here as plain Views so that unbind can still remove their listeners
   * after the fragment's fields are cleared.
   */
  private View img1View;

  private View img2View;

  @UiThread
  public CityArtificerFragment_ViewBinding(final CityArtificerFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onClick'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    img1View = view;
    // A debouncing listener drops further clicks until the main thread re-enables clicking, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onClick'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    img2View = view;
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
    CityArtificerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.img1 = null;
    target.img2 = null;

    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
  }
}

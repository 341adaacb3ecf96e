/*
 * Binds the activity's list, refresh layout and back button from its layout to its fields, and
 * routes back-button clicks to the activity's onClick. The constructor finds each required view by
 * id and casts it to the field's type, keeping the back view so unbind can later detach its
 * listener; unbind clears every reference set here.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class VideoPlayWHTDActivity_ViewBinding implements Unbinder {
  private VideoPlayWHTDActivity target;

  private View backView;

  @UiThread
  public VideoPlayWHTDActivity_ViewBinding(VideoPlayWHTDActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayWHTDActivity_ViewBinding(final VideoPlayWHTDActivity target, View source) {
    this.target = target;

    target.mRvLittleVideo = Utils.findRequiredViewAsType(source, R.id.rv_little_video, "field 'mRvLittleVideo'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srf_video_list, "field 'mRefreshView'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept separately because unbind nulls target.back but still needs this view to remove the
    // listener.
    backView = view;
    // Debouncing makes a rapid double tap call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayWHTDActivity target = this.target;
    // A second unbind call fails here, because the first call nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLittleVideo = null;
    target.mRefreshView = null;
    target.back = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}

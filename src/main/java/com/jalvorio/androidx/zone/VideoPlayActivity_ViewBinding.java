/*
 * Connects VideoPlayActivity's list, refresh layout and back button to its views and routes
 * back-button clicks to onClick through a debouncing listener. The one-argument constructor
 * searches the activity's whole window decor view. unbind clears the three fields, removes the
 * click listener and throws if called a second time.
 */
package com.jalvorio.androidx.zone;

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

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  private View backClickView;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    target.mRvLittleVideo = Utils.findRequiredViewAsType(source, R.id.rv_little_video, "field 'mRvLittleVideo'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srf_video_list, "field 'mRefreshView'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept so unbind can detach the click listener it installed on this view.
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks arrive through a debouncing listener, so rapid repeated taps call onClick once.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLittleVideo = null;
    target.mRefreshView = null;
    target.back = null;

    // Removing the listener stops a late click from reaching the activity after its fields are
    // cleared.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}

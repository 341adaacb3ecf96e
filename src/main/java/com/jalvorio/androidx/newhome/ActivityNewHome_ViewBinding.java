/*
 * Binds an ActivityNewHome layout's back icon, title and search icon into the activity. The two
 * icons forward clicks through a debouncing listener to the activity's onClick(View), and unbind()
 * nulls the fields and removes those listeners once.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class ActivityNewHome_ViewBinding implements Unbinder {
  private ActivityNewHome target;

  private View ivBackView;

  private View searchView;

  /**
   * Uses the decor view as root, so the content view must be set before this runs.
   */
  @UiThread
  public ActivityNewHome_ViewBinding(ActivityNewHome target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNewHome_ViewBinding(ActivityNewHome target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    // Here search is cast to ImageView, unlike the TextView in ActivityNewHomeYY, so the
    // R.id.search view in this layout must be an ImageView or binding throws.
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    searchView = view;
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
    ActivityNewHome target = this.target;
    // Calling unbind() twice throws, because the first call cleared this.target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.search = null;

    // Removing the listeners drops the views' references to the captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}

/*
 * Wires the views of the ActivityCinemaInfo layout into the activity's fields and sends clicks on
 * back, lineDh and lineLx to the activity's single onClick. The constructor looks up each id under
 * the source view and casts it to its field's type. It keeps the three clickable views so that
 * unbind can detach their listeners later. unbind clears the target first, so a second call
 * throws, and then nulls every field and listener.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.ecogallery.EcoGallery;
import com.google.android.material.tabs.TabLayout;

public class ActivityCinemaInfo_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private ActivityCinemaInfo target;

  /**
   * The three clickable views are kept here as well as in the target fields, because unbind nulls
   * the target fields before it removes the listeners.
   */
  private View backView;

  private View lineDhView;

  private View lineLxView;

  @UiThread
  public ActivityCinemaInfo_ViewBinding(ActivityCinemaInfo target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCinemaInfo_ViewBinding(final ActivityCinemaInfo target, View source) {
    this.target = target;

    View view;
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    // One lookup serves both the field and the click listener, so both refer to the same view
    // instance.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Clicks are debounced and then forwarded with the clicked view, so the activity's onClick
    // must tell the three sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_dh, "field 'lineDh' and method 'onClick'");
    target.lineDh = Utils.castView(view, R.id.line_dh, "field 'lineDh'", LinearLayout.class);
    lineDhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_lx, "field 'lineLx' and method 'onClick'");
    target.lineLx = Utils.castView(view, R.id.line_lx, "field 'lineLx'", LinearLayout.class);
    lineLxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", EcoGallery.class);
    target.moviename = Utils.findRequiredViewAsType(source, R.id.moviename, "field 'moviename'", TextView.class);
    target.moviemsg = Utils.findRequiredViewAsType(source, R.id.moviemsg, "field 'moviemsg'", TextView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCinemaInfo target = this.target;
    // The check comes before clearing, so a second unbind throws instead of failing later on the
    // nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.back = null;
    target.name = null;
    target.address = null;
    target.lineDh = null;
    target.lineLx = null;
    target.gallery = null;
    target.moviename = null;
    target.moviemsg = null;
    target.tabTitle = null;
    target.viewpager = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
    lineDhView.setOnClickListener(null);
    lineDhView = null;
    lineLxView.setOnClickListener(null);
    lineLxView = null;
  }
}

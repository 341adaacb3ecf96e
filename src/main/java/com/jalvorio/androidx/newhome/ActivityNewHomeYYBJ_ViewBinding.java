/*
 * Binds the views of an ActivityNewHomeYYBJ layout into the activity's fields and attaches click
 * handlers to eleven of them, each of which forwards to the activity's single onClick(View). The
 * constructor must run after the activity's content view is in place, and each bound view is
 * looked up once under the given root. unbind() later reverses the work by nulling every field it
 * set on the target and removing each listener, using the View fields kept here for that purpose.
 * The binding holds the target until unbind(), so a second unbind() fails.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class ActivityNewHomeYYBJ_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value means the bindings were already
   * released.
   */
  private ActivityNewHomeYYBJ target;

  /**
   * Each View field like this one is kept only for a view that received a click listener, so
   * unbind() can detach it later; views bound without a handler get no such field.
   */
  private View ivBackView;

  private View tvQdView;

  private View tvZdView;

  private View tvSfbzView;

  private View tvZsqbView;

  private View tvScView;

  private View tvKfView;

  private View tvAppointmentView;

  private View moreView;

  private View imgscView;

  private View lineYjView;

  /**
   * The decor view is used as the search root, so the activity must already have its content set,
   * or every required lookup below throws.
   */
  @UiThread
  public ActivityNewHomeYYBJ_ViewBinding(ActivityNewHomeYYBJ target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNewHomeYYBJ_ViewBinding(ActivityNewHomeYYBJ target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when R.id.iv_back is absent under source, and
    // the description string goes into that error message, so a layout missing this id fails here
    // rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view's type and throws if it is not an ImageView, so a layout
    // change of widget type also fails at bind time.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag among all its instances, so
    // after one click is handled, further clicks on any debounced view are ignored until that flag
    // is re-enabled on a later main-thread post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler in this class calls the same target.onClick(v), so the activity must tell
        // the sources apart by v's id; the listener captures this constructor's target parameter,
        // not the field.
        target.onClick(v);
      }
    });
    // Views bound without a click handler use findRequiredViewAsType, which does the lookup and
    // the type check in one call with the same failure rules.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_qd, "field 'tvQd' and method 'onClick'");
    target.tvQd = Utils.castView(view, R.id.tv_qd, "field 'tvQd'", TextView.class);
    tvQdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zd, "field 'tvZd' and method 'onClick'");
    target.tvZd = Utils.castView(view, R.id.tv_zd, "field 'tvZd'", TextView.class);
    tvZdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvZlc = Utils.findRequiredViewAsType(source, R.id.tv_zlc, "field 'tvZlc'", TextView.class);
    target.tvGj = Utils.findRequiredViewAsType(source, R.id.tv_gj, "field 'tvGj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sfbz, "field 'tvSfbz' and method 'onClick'");
    target.tvSfbz = Utils.castView(view, R.id.tv_sfbz, "field 'tvSfbz'", TextView.class);
    tvSfbzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_zsqb, "field 'tvZsqb' and method 'onClick'");
    target.tvZsqb = Utils.castView(view, R.id.tv_zsqb, "field 'tvZsqb'", TextView.class);
    tvZsqbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivJb = Utils.findRequiredViewAsType(source, R.id.iv_jb, "field 'ivJb'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvGj2 = Utils.findRequiredViewAsType(source, R.id.tv_gj2, "field 'tvGj2'", TextView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sc, "field 'tvSc' and method 'onClick'");
    target.tvSc = Utils.castView(view, R.id.tv_sc, "field 'tvSc'", TextView.class);
    tvScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kf, "field 'tvKf' and method 'onClick'");
    target.tvKf = Utils.castView(view, R.id.tv_kf, "field 'tvKf'", TextView.class);
    tvKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvYj = Utils.findRequiredViewAsType(source, R.id.tv_yj, "field 'tvYj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment' and method 'onClick'");
    target.tvAppointment = Utils.castView(view, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
    tvAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerViewcoupon = Utils.findRequiredViewAsType(source, R.id.recyclerViewcoupon, "field 'recyclerViewcoupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.relat = Utils.findRequiredViewAsType(source, R.id.relat, "field 'relat'", RelativeLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.fxz = Utils.findRequiredViewAsType(source, R.id.fxz, "field 'fxz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgsc, "field 'imgsc' and method 'onClick'");
    target.imgsc = Utils.castView(view, R.id.imgsc, "field 'imgsc'", ImageView.class);
    imgscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // line_yj is bound only as a click source: no field is set on the target, and lineYjView
    // exists solely so unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.line_yj, "method 'onClick'");
    lineYjView = view;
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
    // The field is copied to a local first because it is nulled next, and the local is still
    // needed to clear the target's fields.
    ActivityNewHomeYYBJ target = this.target;
    if (target == null) {
      // A second unbind() reaches this, since the first one left this.target null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling each view field drops the activity's references to the layout, so code in the
    // activity must not use these fields after unbind().
    target.ivBack = null;
    target.title = null;
    target.img = null;
    target.recyclerView = null;
    target.tvQd = null;
    target.tvZd = null;
    target.tvZlc = null;
    target.tvGj = null;
    target.tvSfbz = null;
    target.recyclerView2 = null;
    target.tvZsqb = null;
    target.ivJb = null;
    target.tvNum = null;
    target.tvGj2 = null;
    target.recyclerView3 = null;
    target.tvSc = null;
    target.tvKf = null;
    target.tvYj = null;
    target.tvAppointment = null;
    target.recyclerViewcoupon = null;
    target.more = null;
    target.relat = null;
    target.line1 = null;
    target.fxz = null;
    target.imgsc = null;

    // The anonymous listeners hold the target captured at construction, so removing them is what
    // releases that reference from the views; nulling the field afterwards also drops this
    // binding's own hold on the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvQdView.setOnClickListener(null);
    tvQdView = null;
    tvZdView.setOnClickListener(null);
    tvZdView = null;
    tvSfbzView.setOnClickListener(null);
    tvSfbzView = null;
    tvZsqbView.setOnClickListener(null);
    tvZsqbView = null;
    tvScView.setOnClickListener(null);
    tvScView = null;
    tvKfView.setOnClickListener(null);
    tvKfView = null;
    tvAppointmentView.setOnClickListener(null);
    tvAppointmentView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    imgscView.setOnClickListener(null);
    imgscView = null;
    lineYjView.setOnClickListener(null);
    lineYjView = null;
  }
}

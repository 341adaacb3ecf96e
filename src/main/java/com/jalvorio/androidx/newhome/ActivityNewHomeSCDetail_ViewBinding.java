/*
 * Attaches the ActivityNewHomeSCDetail screen's views to its fields and routes eight of them to
 * the activity's onClick, using the same Unbinder shape: construct once after the layout exists,
 * then unbind once when the views are released. Nineteen fields receive views, among them four
 * RecyclerViews, and line_yj is the only clickable view without a field. unbind nulls those 19
 * fields and removes the 8 listeners.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class ActivityNewHomeSCDetail_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to reject a second call.
   */
  private ActivityNewHomeSCDetail target;

  /**
   * Kept only for views with a click listener, so unbind can detach each one.
   */
  private View ivBackClickView;
  private View tvZsqbClickView;
  private View tvScClickView;
  private View tvKfClickView;
  private View tvAppointmentClickView;
  private View moreClickView;
  private View imgscClickView;
  private View lineYjClickView;

  @UiThread
  public ActivityNewHomeSCDetail_ViewBinding(ActivityNewHomeSCDetail target) {
    // Searching from the window's decor view requires setContentView to have run already;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNewHomeSCDetail_ViewBinding(final ActivityNewHomeSCDetail target, View source) {
    this.target = target;

    View view;
    // The view is fetched once, cast for the field, and the same instance is kept for the listener
    // so unbind clears exactly the view it set.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener lets one click through and ignores repeats until it re-enables on
    // the main thread; every listener here calls target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Non-clickable views are looked up and cast in one step, and no extra reference is kept.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_zsqb, "field 'tvZsqb' and method 'onClick'");
    target.tvZsqb = Utils.castView(view, R.id.tv_zsqb, "field 'tvZsqb'", TextView.class);
    tvZsqbClickView = view;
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
    tvScClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kf, "field 'tvKf' and method 'onClick'");
    target.tvKf = Utils.castView(view, R.id.tv_kf, "field 'tvKf'", TextView.class);
    tvKfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvYj = Utils.findRequiredViewAsType(source, R.id.tv_yj, "field 'tvYj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment' and method 'onClick'");
    target.tvAppointment = Utils.castView(view, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
    tvAppointmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerViewcoupon = Utils.findRequiredViewAsType(source, R.id.recyclerViewcoupon, "field 'recyclerViewcoupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    // Here the more id is cast to ImageView, so the layout for this screen must hold an ImageView
    // at that id or castView throws.
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.relat = Utils.findRequiredViewAsType(source, R.id.relat, "field 'relat'", RelativeLayout.class);
    target.fxz = Utils.findRequiredViewAsType(source, R.id.fxz, "field 'fxz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgsc, "field 'imgsc' and method 'onClick'");
    target.imgsc = Utils.castView(view, R.id.imgsc, "field 'imgsc'", ImageView.class);
    imgscClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // line_yj is bound only for its click, with no activity field, so lineYjClickView is the sole
    // reference the binding keeps.
    view = Utils.findRequiredView(source, R.id.line_yj, "method 'onClick'");
    lineYjClickView = view;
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
    ActivityNewHomeSCDetail target = this.target;
    // this.target is cleared before any field is touched, so a repeated unbind fails at this check
    // rather than running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 19 view fields are nulled so the activity stops pointing at the released views.
    target.ivBack = null;
    target.title = null;
    target.img = null;
    target.recyclerView = null;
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
    target.fxz = null;
    target.imgsc = null;

    // Detaching each listener breaks the reference from the view to the activity that the
    // anonymous class captured; the click-view field is then cleared too.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvZsqbClickView.setOnClickListener(null);
    tvZsqbClickView = null;
    tvScClickView.setOnClickListener(null);
    tvScClickView = null;
    tvKfClickView.setOnClickListener(null);
    tvKfClickView = null;
    tvAppointmentClickView.setOnClickListener(null);
    tvAppointmentClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    imgscClickView.setOnClickListener(null);
    imgscClickView = null;
    lineYjClickView.setOnClickListener(null);
    lineYjClickView = null;
  }
}

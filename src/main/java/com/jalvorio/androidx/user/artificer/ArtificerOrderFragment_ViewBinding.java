/*
 * Connects the order fragment's fields to views in its inflated layout and sends taps on two of
 * them to the fragment's onClick, then undoes all of it on unbind. The constructor looks up each
 * required id in the source view and assigns the typed view to the target; unbind nulls those
 * fields and removes the two click listeners. Binding must come before unbind, and unbind works
 * only once per binding.
 */
package com.jalvorio.androidx.user.artificer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArtificerOrderFragment_ViewBinding implements Unbinder {
  private ArtificerOrderFragment target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after the target's
   * own reference has been nulled.
   */
  private View viewImgBj;

  private View viewTextLy;

  @UiThread
  public ArtificerOrderFragment_ViewBinding(final ArtificerOrderFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    // Fetched as a plain View first so one reference serves both the typed field and the click
    // listener; the description names both uses for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.img_bj, "field 'imgBj' and method 'onClick'");
    target.img_bj = Utils.castView(view, R.id.img_bj, "field 'imgBj'", ImageView.class);
    viewImgBj = view;
    // The debouncing listener filters rapid repeat taps; both listeners in this binding call the
    // same onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.bj_text1 = Utils.findRequiredViewAsType(source, R.id.bj_text1, "field 'bjText1'", TextView.class);
    target.bj_text2 = Utils.findRequiredViewAsType(source, R.id.bj_text2, "field 'bjText2'", TextView.class);
    target.lytime = Utils.findRequiredViewAsType(source, R.id.lytime, "field 'lytime'", TextView.class);
    target.imgLy = Utils.findRequiredViewAsType(source, R.id.img_ly, "field 'imgLy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_ly, "field 'textLy' and method 'onClick'");
    target.text_ly = Utils.castView(view, R.id.text_ly, "field 'textLy'", TextView.class);
    viewTextLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.line_bjly = Utils.findRequiredViewAsType(source, R.id.line_bjly, "field 'lineBjly'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtificerOrderFragment target = this.target;
    // A second call fails here because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoData = null;
    target.img_bj = null;
    target.bj_text1 = null;
    target.bj_text2 = null;
    target.lytime = null;
    target.imgLy = null;
    target.text_ly = null;
    target.line_bjly = null;

    viewImgBj.setOnClickListener(null);
    viewImgBj = null;
    viewTextLy.setOnClickListener(null);
    viewTextLy = null;
  }
}

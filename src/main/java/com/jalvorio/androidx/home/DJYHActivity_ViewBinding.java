/*
 * Connects DJYHActivity's view fields to the views in its layout and sends taps on four of them to
 * its onClick. The constructor looks up each id under the source view, casts it and stores it on
 * the target. It also keeps the four clickable views so unbind can detach their listeners. unbind
 * then sets every bound field to null, which is why the activity checks refreshLayout for null
 * before using it.
 */
package com.jalvorio.androidx.home;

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

public class DJYHActivity_ViewBinding implements Unbinder {
  private DJYHActivity target;

  private View backView;
  private View zhpxView;
  private View xlView;
  private View jgView;

  @UiThread
  public DJYHActivity_ViewBinding(DJYHActivity target) {
    // With no source given, lookup starts at the window's decor view, so the layout must already
    // be set; onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DJYHActivity_ViewBinding(final DJYHActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message naming the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept so unbind can remove this listener later.
    backView = view;
    // Each tap is passed to onClick with the tapped view, and onClick chooses its action by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhpx, "field 'zhpx' and method 'onClick'");
    target.zhpx = Utils.castView(view, R.id.zhpx, "field 'zhpx'", LinearLayout.class);
    zhpxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xl, "field 'xl' and method 'onClick'");
    target.xl = Utils.castView(view, R.id.xl, "field 'xl'", LinearLayout.class);
    xlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that take no clicks are looked up and cast in one step.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.jg, "field 'jg' and method 'onClick'");
    target.jg = Utils.castView(view, R.id.jg, "field 'jg'", LinearLayout.class);
    jgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DJYHActivity target = this.target;
    // A second unbind fails here, because target is cleared before anything else is done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.zhpx = null;
    target.xl = null;
    target.img1 = null;
    target.img2 = null;
    target.jg = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;

    // Removing the listeners means these views no longer hold callbacks that refer to the target.
    backView.setOnClickListener(null);
    backView = null;
    zhpxView.setOnClickListener(null);
    zhpxView = null;
    xlView.setOnClickListener(null);
    xlView = null;
    jgView.setOnClickListener(null);
    jgView = null;
  }
}

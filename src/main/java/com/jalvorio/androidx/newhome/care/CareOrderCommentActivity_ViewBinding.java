/*
 * Connects the activity's annotated fields to views looked up by id, and routes clicks on the five
 * stars, the back button and the comment button to the activity's onClick. Each required lookup
 * throws an exception naming the field or method if the id is missing or the view has the wrong
 * type. The click views are kept so that unbind can detach their listeners and clear the target's
 * fields; unbind may be called only once.
 */
package com.jalvorio.androidx.newhome.care;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CareOrderCommentActivity_ViewBinding implements Unbinder {
  private CareOrderCommentActivity target;

  private View star1ClickView;

  private View star2ClickView;

  private View star3ClickView;

  private View star4ClickView;

  private View star5ClickView;

  private View ivBackClickView;

  private View btnCommentClickView;

  @UiThread
  public CareOrderCommentActivity_ViewBinding(CareOrderCommentActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CareOrderCommentActivity_ViewBinding(final CareOrderCommentActivity target, View source) {
    this.target = target;

    View view;
    // The star is both a bound field and a click source, so it is found with findRequiredView,
    // then cast, and kept in star1ClickView for unbind.
    view = Utils.findRequiredView(source, R.id.star1, "field 'star1' and method 'onClick'");
    target.star1 = Utils.castView(view, R.id.star1, "field 'star1'", ImageView.class);
    star1ClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so quick repeated taps on a star reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.star2, "field 'star2' and method 'onClick'");
    target.star2 = Utils.castView(view, R.id.star2, "field 'star2'", ImageView.class);
    star2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star3, "field 'star3' and method 'onClick'");
    target.star3 = Utils.castView(view, R.id.star3, "field 'star3'", ImageView.class);
    star3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star4, "field 'star4' and method 'onClick'");
    target.star4 = Utils.castView(view, R.id.star4, "field 'star4'", ImageView.class);
    star4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star5, "field 'star5' and method 'onClick'");
    target.star5 = Utils.castView(view, R.id.star5, "field 'star5'", ImageView.class);
    star5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.pl1 = Utils.findRequiredViewAsType(source, R.id.pl1, "field 'pl1'", TextView.class);
    target.pl2 = Utils.findRequiredViewAsType(source, R.id.pl2, "field 'pl2'", TextView.class);
    target.plnum = Utils.findRequiredViewAsType(source, R.id.plnum, "field 'plnum'", TextView.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    // iv_back and btn_comment have no field, only a listener, so they are not cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onClick'");
    btnCommentClickView = view;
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
    CareOrderCommentActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.star1 = null;
    target.rv = null;
    target.mFlowLayout = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.status = null;
    target.pl1 = null;
    target.pl2 = null;
    target.plnum = null;
    target.edt = null;

    // Listeners are removed so these views no longer reference the activity through the anonymous
    // click classes.
    star1ClickView.setOnClickListener(null);
    star1ClickView = null;
    star2ClickView.setOnClickListener(null);
    star2ClickView = null;
    star3ClickView.setOnClickListener(null);
    star3ClickView = null;
    star4ClickView.setOnClickListener(null);
    star4ClickView = null;
    star5ClickView.setOnClickListener(null);
    star5ClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnCommentClickView.setOnClickListener(null);
    btnCommentClickView = null;
  }
}

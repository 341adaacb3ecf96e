/*
 * Binds the activity's views to its fields and routes clicks on nine of them to the activity's
 * single onClick method. Each clickable view is also kept in a field of this class so unbind can
 * remove its listener later, while the other views are only assigned. The constructor must run
 * before any of the activity's bound fields are used. unbind may run only once and clears every
 * field the constructor set.
 */
package com.jalvorio.androidx.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class MeiTuanActivity_ViewBinding implements Unbinder {
  private MeiTuanActivity target;

  /**
   * These view fields let unbind detach each listener after it has already nulled the matching
   * activity fields.
   */
  private View ivBackView;

  private View tvBackView;

  private View wmView;

  private View yxView;

  private View csView;

  private View btnLjView;

  private View btnTgView;

  private View btnHbView;

  private View btnXcxView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's window hierarchy.
   */
  @UiThread
  public MeiTuanActivity_ViewBinding(MeiTuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeiTuanActivity_ViewBinding(final MeiTuanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // string names the field and method so the message says which binding failed; castView then
    // checks the type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled, then forwards it, so one onClick method receives taps from all nine
    // views with the tapped view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are found and type-checked in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wm, "field 'wm' and method 'onClick'");
    target.wm = Utils.castView(view, R.id.wm, "field 'wm'", TextView.class);
    wmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yx, "field 'yx' and method 'onClick'");
    target.yx = Utils.castView(view, R.id.yx, "field 'yx'", TextView.class);
    yxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cs, "field 'cs' and method 'onClick'");
    target.cs = Utils.castView(view, R.id.cs, "field 'cs'", TextView.class);
    csView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_lj, "field 'btnLj' and method 'onClick'");
    target.btnLj = Utils.castView(view, R.id.btn_lj, "field 'btnLj'", Button.class);
    btnLjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line_1, "field 'line1'", LinearLayout.class);
    target.fxSm = Utils.findRequiredViewAsType(source, R.id.fx_sm, "field 'fxSm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tg, "field 'btnTg' and method 'onClick'");
    target.btnTg = Utils.castView(view, R.id.btn_tg, "field 'btnTg'", Button.class);
    btnTgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hb, "field 'btnHb' and method 'onClick'");
    target.btnHb = Utils.castView(view, R.id.btn_hb, "field 'btnHb'", Button.class);
    btnHbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xcx, "field 'btnXcx' and method 'onClick'");
    target.btnXcx = Utils.castView(view, R.id.btn_xcx, "field 'btnXcx'", Button.class);
    btnXcxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line_2, "field 'line2'", LinearLayout.class);
    target.fiTitle = Utils.findRequiredViewAsType(source, R.id.fi_title, "field 'fiTitle'", TextView.class);
    target.flSm = Utils.findRequiredViewAsType(source, R.id.fl_sm, "field 'flSm'", TextView.class);
    target.flSm1 = Utils.findRequiredViewAsType(source, R.id.fl_sm1, "field 'flSm1'", TextView.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line_3, "field 'line3'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.imgLj = Utils.findRequiredViewAsType(source, R.id.img_lj, "field 'imgLj'", ImageView.class);
    target.imgJt1 = Utils.findRequiredViewAsType(source, R.id.img_jt1, "field 'imgJt1'", ImageView.class);
    target.imgXd = Utils.findRequiredViewAsType(source, R.id.img_xd, "field 'imgXd'", ImageView.class);
    target.imgJt2 = Utils.findRequiredViewAsType(source, R.id.img_jt2, "field 'imgJt2'", ImageView.class);
    target.imgFy = Utils.findRequiredViewAsType(source, R.id.img_fy, "field 'imgFy'", ImageView.class);
    // The field wb is bound from the wv_vip id, so renaming either the field or the id must keep
    // this pairing.
    target.wb = Utils.findRequiredViewAsType(source, R.id.wv_vip, "field 'wb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeiTuanActivity target = this.target;
    // Guards against a second unbind; the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.rlToolbar = null;
    target.bg = null;
    target.wm = null;
    target.yx = null;
    target.cs = null;
    target.line = null;
    target.btnLj = null;
    target.line1 = null;
    target.fxSm = null;
    target.btnTg = null;
    target.btnHb = null;
    target.btnXcx = null;
    target.line2 = null;
    target.fiTitle = null;
    target.flSm = null;
    target.flSm1 = null;
    target.line3 = null;
    target.scrollview = null;
    target.imgLj = null;
    target.imgJt1 = null;
    target.imgXd = null;
    target.imgJt2 = null;
    target.imgFy = null;
    target.wb = null;

    // The listeners are removed because each anonymous listener captures the activity; left in
    // place, they would keep the activity reachable from these views after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    wmView.setOnClickListener(null);
    wmView = null;
    yxView.setOnClickListener(null);
    yxView = null;
    csView.setOnClickListener(null);
    csView = null;
    btnLjView.setOnClickListener(null);
    btnLjView = null;
    btnTgView.setOnClickListener(null);
    btnTgView = null;
    btnHbView.setOnClickListener(null);
    btnHbView = null;
    btnXcxView.setOnClickListener(null);
    btnXcxView = null;
  }
}

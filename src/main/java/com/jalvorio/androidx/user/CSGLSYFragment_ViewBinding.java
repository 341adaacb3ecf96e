/*
 * Connects the views of a CSGLSYFragment layout to the fragment's fields, routes clicks on four
 * rows to its onClick, and undoes all of it on unbind. The constructor finds twenty views in
 * source by id. They come in four groups of five (num text, je text, img image, line row,
 * recyclerview list) for taoke, oil, friend and score. Each line row also gets a click listener
 * and is kept in a private field so unbind can detach it. unbind must follow the constructor and
 * runs once, clearing both the fragment's fields and those listeners.
 */
package com.jalvorio.androidx.user;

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

public class CSGLSYFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private CSGLSYFragment target;

  /**
   * Kept only so unbind can remove the row's click listener, since the fragment's own lineTaoke
   * field is cleared before that happens.
   */
  private View lineTaokeView;

  private View lineOilView;

  private View lineFriendView;

  private View lineScoreView;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id or a view of the wrong class
   * makes ButterKnife throw, with the quoted field name in the message, so the layout and these
   * ids must stay in step.
   */
  @UiThread
  public CSGLSYFragment_ViewBinding(final CSGLSYFragment target, View source) {
    this.target = target;

    // Reused for each clickable row, so one found view can be both cast into the fragment field
    // and given a listener.
    View view;
    target.taokeNum = Utils.findRequiredViewAsType(source, R.id.taoke_num, "field 'taokeNum'", TextView.class);
    target.taokeJe = Utils.findRequiredViewAsType(source, R.id.taoke_je, "field 'taokeJe'", TextView.class);
    target.taokeImg = Utils.findRequiredViewAsType(source, R.id.taoke_img, "field 'taokeImg'", ImageView.class);
    // Looked up untyped first because the same view serves the field and the click handler;
    // castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.line_taoke, "field 'lineTaoke' and method 'onClick'");
    target.lineTaoke = Utils.castView(view, R.id.line_taoke, "field 'lineTaoke'", LinearLayout.class);
    lineTaokeView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap calls
    // onClick once. All four rows share the fragment's single onClick, which has to tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.taokeRecylerview = Utils.findRequiredViewAsType(source, R.id.taoke_recylerview, "field 'taokeRecylerview'", RecyclerView.class);
    target.oilNum = Utils.findRequiredViewAsType(source, R.id.oil_num, "field 'oilNum'", TextView.class);
    target.oilJe = Utils.findRequiredViewAsType(source, R.id.oil_je, "field 'oilJe'", TextView.class);
    target.oilImg = Utils.findRequiredViewAsType(source, R.id.oil_img, "field 'oilImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_oil, "field 'lineOil' and method 'onClick'");
    target.lineOil = Utils.castView(view, R.id.line_oil, "field 'lineOil'", LinearLayout.class);
    lineOilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.oilRecylerview = Utils.findRequiredViewAsType(source, R.id.oil_recylerview, "field 'oilRecylerview'", RecyclerView.class);
    target.friendNum = Utils.findRequiredViewAsType(source, R.id.friend_num, "field 'friendNum'", TextView.class);
    target.friendJe = Utils.findRequiredViewAsType(source, R.id.friend_je, "field 'friendJe'", TextView.class);
    target.friendImg = Utils.findRequiredViewAsType(source, R.id.friend_img, "field 'friendImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_friend, "field 'lineFriend' and method 'onClick'");
    target.lineFriend = Utils.castView(view, R.id.line_friend, "field 'lineFriend'", LinearLayout.class);
    lineFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.friendRecylerview = Utils.findRequiredViewAsType(source, R.id.friend_recylerview, "field 'friendRecylerview'", RecyclerView.class);
    target.scoreNum = Utils.findRequiredViewAsType(source, R.id.score_num, "field 'scoreNum'", TextView.class);
    target.scoreJe = Utils.findRequiredViewAsType(source, R.id.score_je, "field 'scoreJe'", TextView.class);
    target.scoreImg = Utils.findRequiredViewAsType(source, R.id.score_img, "field 'scoreImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_score, "field 'lineScore' and method 'onClick'");
    target.lineScore = Utils.castView(view, R.id.line_score, "field 'lineScore'", LinearLayout.class);
    lineScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup; from here until unbind, all twenty fragment fields are non-null.
    target.scoreRecylerview = Utils.findRequiredViewAsType(source, R.id.score_recylerview, "field 'scoreRecylerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a repeated call
    // fails at the check with IllegalStateException.
    CSGLSYFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taokeNum = null;
    target.taokeJe = null;
    target.taokeImg = null;
    target.lineTaoke = null;
    target.taokeRecylerview = null;
    target.oilNum = null;
    target.oilJe = null;
    target.oilImg = null;
    target.lineOil = null;
    target.oilRecylerview = null;
    target.friendNum = null;
    target.friendJe = null;
    target.friendImg = null;
    target.lineFriend = null;
    target.friendRecylerview = null;
    target.scoreNum = null;
    target.scoreJe = null;
    target.scoreImg = null;
    target.lineScore = null;
    target.scoreRecylerview = null;

    // The anonymous listeners capture target, so removing them stops the row views from keeping
    // the fragment reachable. The saved view fields are needed because target.lineTaoke and the
    // others are already null.
    lineTaokeView.setOnClickListener(null);
    lineTaokeView = null;
    lineOilView.setOnClickListener(null);
    lineOilView = null;
    lineFriendView.setOnClickListener(null);
    lineFriendView = null;
    lineScoreView.setOnClickListener(null);
    lineScoreView = null;
  }
}

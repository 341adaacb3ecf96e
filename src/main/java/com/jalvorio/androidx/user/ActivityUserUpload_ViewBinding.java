/*
 * Connects ActivityUserUpload's view fields to its layout in the same way as the
 * ActivityUserUpload2 binder, using the same ids and routing the same three clicks to that
 * activity's onClick. The constructor looks up and casts each view and assigns it to the activity.
 * It keeps the back icon, code label and confirm button so unbind can remove their listeners.
 * unbind nulls every field and listener and is single-use, because a second call throws.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class ActivityUserUpload_ViewBinding implements Unbinder {
  private ActivityUserUpload target;

  private View ivBackView;

  private View textOldyzmView;

  private View btnQrbdView;

  /**
   * Uses the activity's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public ActivityUserUpload_ViewBinding(ActivityUserUpload target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUserUpload_ViewBinding(final ActivityUserUpload target, View source) {
    this.target = target;

    View view;
    // This throws with the given description when the id is missing from the layout. The view is
    // also stored so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks go to the activity's onClick through a listener that drops repeated clicks posted in
    // the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edtOldphone = Utils.findRequiredViewAsType(source, R.id.edt_oldphone, "field 'edtOldphone'", EditText.class);
    target.lineNew1 = Utils.findRequiredViewAsType(source, R.id.line_new1, "field 'lineNew1'", LinearLayout.class);
    target.edtLodyzm = Utils.findRequiredViewAsType(source, R.id.edt_lodyzm, "field 'edtLodyzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_oldyzm, "field 'textOldyzm' and method 'onClick'");
    target.textOldyzm = Utils.castView(view, R.id.text_oldyzm, "field 'textOldyzm'", TextView.class);
    textOldyzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineNew2 = Utils.findRequiredViewAsType(source, R.id.line_new2, "field 'lineNew2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_qrbd, "field 'btnQrbd' and method 'onClick'");
    target.btnQrbd = Utils.castView(view, R.id.btn_qrbd, "field 'btnQrbd'", Button.class);
    btnQrbdView = view;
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
    ActivityUserUpload target = this.target;
    // A null target marks the binder as already cleared, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.edtOldphone = null;
    target.lineNew1 = null;
    target.edtLodyzm = null;
    target.textOldyzm = null;
    target.lineNew2 = null;
    target.btnQrbd = null;

    // Clearing the listeners ends the views' hold on the activity through the anonymous handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    textOldyzmView.setOnClickListener(null);
    textOldyzmView = null;
    btnQrbdView.setOnClickListener(null);
    btnQrbdView = null;
  }
}

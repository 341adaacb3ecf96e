/*
 * Connects ActivityUserUpload2's view fields to its layout and routes clicks on the back icon, the
 * code label and the confirm button to its onClick. The constructor finds each view by id, casts
 * it and assigns it to the activity. It keeps the three clickable views so that unbind can detach
 * their listeners. unbind clears every field and listener and can run only once, because a second
 * call throws.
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

public class ActivityUserUpload2_ViewBinding implements Unbinder {
  private ActivityUserUpload2 target;

  private View ivBackView;

  private View textOldyzmView;

  private View btnQrbdView;

  /**
   * Searches the activity's decor view, so setContentView must already have run.
   */
  @UiThread
  public ActivityUserUpload2_ViewBinding(ActivityUserUpload2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUserUpload2_ViewBinding(final ActivityUserUpload2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id. The clickable view
    // is also kept in a field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener passes clicks to the activity's single onClick and collapses
    // repeated clicks posted in the same frame.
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
    ActivityUserUpload2 target = this.target;
    // target doubles as the bound flag. It is null after the first unbind, so a repeat call fails
    // here.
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

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous click handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    textOldyzmView.setOnClickListener(null);
    textOldyzmView = null;
    btnQrbdView.setOnClickListener(null);
    btnQrbdView = null;
  }
}

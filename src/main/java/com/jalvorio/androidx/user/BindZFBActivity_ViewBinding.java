/*
 * Binds a BindZFBActivity's views to its fields, sends clicks on four of them to the activity's
 * onClick, and undoes both in unbind. The constructor looks up each view by id under the source
 * view. It keeps each clickable view in a field so unbind can detach its listener after the
 * target's fields are nulled. unbind may run only once; a second call throws because the target
 * has already been cleared.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class BindZFBActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private BindZFBActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View ivBackClick;
  private View textYzmClick;
  private View btnQrbdClick;
  private View xiugaiClick;

  @UiThread
  public BindZFBActivity_ViewBinding(BindZFBActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindZFBActivity_ViewBinding(final BindZFBActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent. The description
    // names both the field and the click method, so a layout mismatch can be traced to this
    // binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread's next loop after
    // a handled one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input fields get no listener. findRequiredViewAsType looks up and casts in one step, and
    // throws on a missing id or a wrong type.
    target.edtZh = Utils.findRequiredViewAsType(source, R.id.edt_zh, "field 'edtZh'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtId = Utils.findRequiredViewAsType(source, R.id.edt_id, "field 'edtId'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtYzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'edtYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_yzm, "field 'textYzm' and method 'onClick'");
    target.textYzm = Utils.castView(view, R.id.text_yzm, "field 'textYzm'", TextView.class);
    textYzmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qrbd, "field 'btnQrbd' and method 'onClick'");
    target.btnQrbd = Utils.castView(view, R.id.btn_qrbd, "field 'btnQrbd'", Button.class);
    btnQrbdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiugai, "field 'xiugai' and method 'onClick'");
    target.xiugai = Utils.castView(view, R.id.xiugai, "field 'xiugai'", RelativeLayout.class);
    xiugaiClick = view;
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
    BindZFBActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind throws, even if a step below fails.
    this.target = null;

    target.ivBack = null;
    target.edtZh = null;
    target.edtName = null;
    target.edtId = null;
    target.edtPhone = null;
    target.edtYzm = null;
    target.textYzm = null;
    target.btnQrbd = null;
    target.xiugai = null;

    // The listeners capture the activity, so they are removed in case the views outlive this
    // binding.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    textYzmClick.setOnClickListener(null);
    textYzmClick = null;
    btnQrbdClick.setOnClickListener(null);
    btnQrbdClick = null;
    xiugaiClick.setOnClickListener(null);
    xiugaiClick = null;
  }
}

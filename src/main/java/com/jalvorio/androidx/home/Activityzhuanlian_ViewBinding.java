/*
 * Connects the views of an Activityzhuanlian layout to that activity's fields and sends taps on
 * six of them to its onClick(View). The constructor looks up each view by id under a root view and
 * casts it to the field's type. For clickable views it also keeps a reference here and attaches a
 * debouncing listener. unbind() later nulls the activity's fields and detaches those listeners, so
 * it must follow construction and may run only once.
 */
package com.jalvorio.androidx.home;

import android.view.View;
import android.widget.Button;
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

public class Activityzhuanlian_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the bindings as cleared.
   */
  private Activityzhuanlian target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind() can still reach
   * them to remove their listeners after it has nulled those fields.
   */
  private View clickIvBack;

  private View clickTextCk;

  private View clickBtnZh;

  private View clickBtnCxzh;

  private View clickBtnFz;

  private View clickBtnCxzh2;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required-view lookups fail.
   */
  @UiThread
  public Activityzhuanlian_ViewBinding(Activityzhuanlian activityzhuanlian) {
    this(activityzhuanlian, activityzhuanlian.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. A missing id or a view of the wrong class makes ButterKnife
   * throw, and the quoted field and method names go into the error message.
   */
  @UiThread
  public Activityzhuanlian_ViewBinding(final Activityzhuanlian target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used for views that also get a listener, because
    // the uncast View reference is stored for unbind().
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    clickIvBack = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // a re-enable step it posts, so a rapid double tap reaches onClick once. All six listeners
    // call the same onClick, which must tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call and are not kept here,
    // since unbind() only has to null their fields.
    target.imgZl = Utils.findRequiredViewAsType(source, R.id.img_zl, "field 'imgZl'", ImageView.class);
    target.textZl = Utils.findRequiredViewAsType(source, R.id.text_zl, "field 'textZl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_ck, "field 'textCk' and method 'onClick'");
    target.textCk = Utils.castView(view, R.id.text_ck, "field 'textCk'", TextView.class);
    clickTextCk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineZt = Utils.findRequiredViewAsType(source, R.id.line_zt, "field 'lineZt'", LinearLayout.class);
    target.textFz = Utils.findRequiredViewAsType(source, R.id.text_fz, "field 'textFz'", TextView.class);
    target.textZljg = Utils.findRequiredViewAsType(source, R.id.text_zljg, "field 'textZljg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_zh, "field 'btnZh' and method 'onClick'");
    target.btnZh = Utils.castView(view, R.id.btn_zh, "field 'btnZh'", Button.class);
    clickBtnZh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cxzh, "field 'btnCxzh' and method 'onClick'");
    target.btnCxzh = Utils.castView(view, R.id.btn_cxzh, "field 'btnCxzh'", Button.class);
    clickBtnCxzh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fz, "field 'btnFz' and method 'onClick'");
    target.btnFz = Utils.castView(view, R.id.btn_fz, "field 'btnFz'", Button.class);
    clickBtnFz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineZhcg = Utils.findRequiredViewAsType(source, R.id.line_zhcg, "field 'lineZhcg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cxzh2, "field 'btnCxzh2' and method 'onClick'");
    target.btnCxzh2 = Utils.castView(view, R.id.btn_cxzh2, "field 'btnCxzh2'", Button.class);
    clickBtnCxzh2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.zljc = Utils.findRequiredViewAsType(source, R.id.zljc, "field 'zljc'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activityzhuanlian target = this.target;
    // A second unbind() call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer refers to the activity.
    this.target = null;

    target.ivBack = null;
    target.imgZl = null;
    target.textZl = null;
    target.textCk = null;
    target.lineZt = null;
    target.textFz = null;
    target.textZljg = null;
    target.btnZh = null;
    target.btnCxzh = null;
    target.btnFz = null;
    target.lineZhcg = null;
    target.btnCxzh2 = null;
    target.title = null;
    target.zljc = null;
    target.recyclerView = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listener holds through the captured target.
    clickIvBack.setOnClickListener(null);
    clickIvBack = null;
    clickTextCk.setOnClickListener(null);
    clickTextCk = null;
    clickBtnZh.setOnClickListener(null);
    clickBtnZh = null;
    clickBtnCxzh.setOnClickListener(null);
    clickBtnCxzh = null;
    clickBtnFz.setOnClickListener(null);
    clickBtnFz = null;
    clickBtnCxzh2.setOnClickListener(null);
    clickBtnCxzh2 = null;
  }
}

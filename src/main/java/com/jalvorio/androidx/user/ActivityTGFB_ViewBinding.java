/*
 * Binds the views of an ActivityTGFB screen to the activity's fields, sends clicks on eight of
 * them to its single onClick method, and undoes all of it in unbind. The one-argument constructor
 * uses the window's decor view as the search root and hands off to the two-argument one. That
 * constructor looks up each view by id, casts it to the field's widget type and assigns it. For
 * each clickable view it also keeps a private reference and attaches a debouncing listener. After
 * unbind runs, the target's view fields are null and any further unbind call throws.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class ActivityTGFB_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mean the bindings were
   * already cleared.
   */
  private ActivityTGFB target;

  /**
   * This and the view fields below are kept only so unbind can detach the click listeners, because
   * the matching fields on the target are nulled first.
   */
  private View viewIvBack;

  private View viewTextType;

  private View viewTextGoods;

  private View viewTextSuk;

  private View viewJian;

  private View viewJia;

  private View viewTextEndtime;

  private View viewBtn;

  @UiThread
  public ActivityTGFB_ViewBinding(ActivityTGFB target) {
    // The activity's content view must already be set, otherwise the lookups below find nothing
    // and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTGFB_ViewBinding(final ActivityTGFB target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // only goes into that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Every listener here forwards to the same target.onClick, which tells the views apart by id;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the main thread
    // re-enables clicking.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // title, edtPrice and num are bound without a listener, so no private reference is kept for
    // them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_type, "field 'textType' and method 'onClick'");
    target.textType = Utils.castView(view, R.id.text_type, "field 'textType'", TextView.class);
    viewTextType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_goods, "field 'textGoods' and method 'onClick'");
    target.textGoods = Utils.castView(view, R.id.text_goods, "field 'textGoods'", TextView.class);
    viewTextGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_suk, "field 'textSuk' and method 'onClick'");
    target.textSuk = Utils.castView(view, R.id.text_suk, "field 'textSuk'", TextView.class);
    viewTextSuk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.jian, "field 'jian' and method 'onClick'");
    target.jian = Utils.castView(view, R.id.jian, "field 'jian'", TextView.class);
    viewJian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jia, "field 'jia' and method 'onClick'");
    target.jia = Utils.castView(view, R.id.jia, "field 'jia'", TextView.class);
    viewJia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_endtime, "field 'textEndtime' and method 'onClick'");
    target.textEndtime = Utils.castView(view, R.id.text_endtime, "field 'textEndtime'", TextView.class);
    viewTextEndtime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    viewBtn = view;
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
    ActivityTGFB target = this.target;
    // Copying to a local and nulling the field first makes a second unbind fail fast instead of
    // touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.textType = null;
    target.textGoods = null;
    target.textSuk = null;
    target.edtPrice = null;
    target.jian = null;
    target.num = null;
    target.jia = null;
    target.textEndtime = null;
    target.btn = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer reach the activity after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTextType.setOnClickListener(null);
    viewTextType = null;
    viewTextGoods.setOnClickListener(null);
    viewTextGoods = null;
    viewTextSuk.setOnClickListener(null);
    viewTextSuk = null;
    viewJian.setOnClickListener(null);
    viewJian = null;
    viewJia.setOnClickListener(null);
    viewJia = null;
    viewTextEndtime.setOnClickListener(null);
    viewTextEndtime = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}

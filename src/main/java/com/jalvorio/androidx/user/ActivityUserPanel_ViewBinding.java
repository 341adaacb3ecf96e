/*
 * Connects the user panel activity to its layout: the constructor looks up 32 views by resource id
 * and stores each in a field of the activity. It attaches a click listener to 21 of them, and
 * every listener forwards the click to the activity's single onClick(View) method. Those 21 views
 * are also kept in this object's own fields so that unbind() can detach the listeners later.
 * unbind() may be called once after construction; it nulls the activity's view fields and this
 * object's references, so the activity no longer points into a destroyed layout.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityUserPanel_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind(), which treats the null value as proof
   * that the binding was already cleared and refuses a second call.
   */
  private ActivityUserPanel target;

  /**
   * Each of these fields keeps a view that received a click listener, separately from the
   * activity's own field for that view, so unbind() can still reach it after it has nulled the
   * activity's fields.
   */
  private View ivBackClick;
  private View lineTxClick;
  private View lineNameClick;
  private View lineSexClick;
  private View lineWxnumClick;
  private View lineYqmClick;
  private View lineAddressClick;
  private View lineZfbbindClick;
  private View lineZfmmClick;
  private View lineWxbindClick;
  private View linePhoneClick;
  private View tbKgClick;
  private View dxtsKgClick;
  private View tsKgClick;
  private View lineYsClick;
  private View lineYhClick;
  private View lineDsfClick;
  private View lineZxzhClick;
  private View lineYjfkClick;
  private View btnClick;
  private View btnqhClick;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view; otherwise the first required lookup fails.
   */
  @UiThread
  public ActivityUserPanel_ViewBinding(ActivityUserPanel target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup fails fast: findRequiredView throws IllegalStateException naming the field when
   * an id is absent, and castView throws when the view is not of the expected class. A layout
   * change that removes or retypes a view therefore breaks here at bind time rather than later at
   * first use.
   */
  @UiThread
  public ActivityUserPanel_ViewBinding(final ActivityUserPanel target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity field,
    // remembered in this object's matching field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener calls doClick only while its shared enabled flag is set, and it
    // ignores further taps until the re-enable it posts to the main thread runs, so a quick double
    // tap on the back arrow reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so the activity's onClick has to tell the
        // sources apart by view id.
        target.onClick(p0);
      }
    });
    // Display-only views such as this one get no listener and no field in this object; unbind()
    // only clears the activity's reference to them.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.line_tx, "field 'lineTx' and method 'onClick'");
    target.lineTx = Utils.castView(view, R.id.line_tx, "field 'lineTx'", LinearLayout.class);
    lineTxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_name, "field 'lineName' and method 'onClick'");
    target.lineName = Utils.castView(view, R.id.line_name, "field 'lineName'", LinearLayout.class);
    lineNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_sex, "field 'lineSex' and method 'onClick'");
    target.lineSex = Utils.castView(view, R.id.line_sex, "field 'lineSex'", LinearLayout.class);
    lineSexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wxnum = Utils.findRequiredViewAsType(source, R.id.wxnum, "field 'wxnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_wxnum, "field 'lineWxnum' and method 'onClick'");
    target.lineWxnum = Utils.castView(view, R.id.line_wxnum, "field 'lineWxnum'", LinearLayout.class);
    lineWxnumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yqm = Utils.findRequiredViewAsType(source, R.id.yqm, "field 'yqm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_yqm, "field 'lineYqm' and method 'onClick'");
    target.lineYqm = Utils.castView(view, R.id.line_yqm, "field 'lineYqm'", LinearLayout.class);
    lineYqmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_address, "field 'lineAddress' and method 'onClick'");
    target.lineAddress = Utils.castView(view, R.id.line_address, "field 'lineAddress'", LinearLayout.class);
    lineAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zfbbind = Utils.findRequiredViewAsType(source, R.id.zfbbind, "field 'zfbbind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_zfbbind, "field 'lineZfbbind' and method 'onClick'");
    target.lineZfbbind = Utils.castView(view, R.id.line_zfbbind, "field 'lineZfbbind'", LinearLayout.class);
    lineZfbbindClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wxbind = Utils.findRequiredViewAsType(source, R.id.wxbind, "field 'wxbind'", TextView.class);
    // The activity field here is named line_zfmm, not in camel case, while the listener view is
    // kept in lineZfmmClick; renaming the activity field means changing it here and in unbind().
    view = Utils.findRequiredView(source, R.id.line_zfmm, "field 'line_zfmm' and method 'onClick'");
    target.line_zfmm = Utils.castView(view, R.id.line_zfmm, "field 'line_zfmm'", LinearLayout.class);
    lineZfmmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zfmm = Utils.findRequiredViewAsType(source, R.id.zfmm, "field 'zfmm'", TextView.class);
    target.tbsq = Utils.findRequiredViewAsType(source, R.id.tbsq, "field 'tbsq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_wxbind, "field 'lineWxbind' and method 'onClick'");
    target.lineWxbind = Utils.castView(view, R.id.line_wxbind, "field 'lineWxbind'", LinearLayout.class);
    lineWxbindClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone' and method 'onClick'");
    target.linePhone = Utils.castView(view, R.id.line_phone, "field 'linePhone'", LinearLayout.class);
    linePhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three ImageView toggles tb_kg, dxts_kg and ts_kg are clickable like the rows and share
    // the same onClick entry point.
    view = Utils.findRequiredView(source, R.id.tb_kg, "field 'tbKg' and method 'onClick'");
    target.tbKg = Utils.castView(view, R.id.tb_kg, "field 'tbKg'", ImageView.class);
    tbKgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dxts_kg, "field 'dxtskg' and method 'onClick'");
    target.dxtskg = Utils.castView(view, R.id.dxts_kg, "field 'dxtskg'", ImageView.class);
    dxtsKgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ts_kg, "field 'tsKg' and method 'onClick'");
    target.tsKg = Utils.castView(view, R.id.ts_kg, "field 'tsKg'", ImageView.class);
    tsKgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_ys, "field 'lineYs' and method 'onClick'");
    target.lineYs = Utils.castView(view, R.id.line_ys, "field 'lineYs'", LinearLayout.class);
    lineYsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_yh, "field 'lineYh' and method 'onClick'");
    target.lineYh = Utils.castView(view, R.id.line_yh, "field 'lineYh'", LinearLayout.class);
    lineYhClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_dsf, "field 'lineDsf' and method 'onClick'");
    target.lineDsf = Utils.castView(view, R.id.line_dsf, "field 'lineDsf'", LinearLayout.class);
    lineDsfClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_zxzh, "field 'lineZxzh' and method 'onClick'");
    target.lineZxzh = Utils.castView(view, R.id.line_zxzh, "field 'lineZxzh'", LinearLayout.class);
    lineZxzhClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_yjfk, "field 'line_yjfk' and method 'onClick'");
    target.line_yjfk = Utils.castView(view, R.id.line_yjfk, "field 'line_yjfk'", LinearLayout.class);
    lineYjfkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two Buttons are bound last, so every view above must exist for the constructor to reach
    // them.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnqh, "field 'btnqh' and method 'onClick'");
    target.btnqh = Utils.castView(view, R.id.btnqh, "field 'btnqh'", Button.class);
    btnqhClick = view;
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
    // Copied to a local first so the field can be cleared before the activity's fields are nulled;
    // a second call finds target null and throws instead of touching the views again.
    ActivityUserPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 32 view fields of the activity, both display-only and clickable ones, so it keeps
    // no reference to the old view tree.
    target.ivBack = null;
    target.img = null;
    target.lineTx = null;
    target.name = null;
    target.lineName = null;
    target.sex = null;
    target.lineSex = null;
    target.wxnum = null;
    target.lineWxnum = null;
    target.yqm = null;
    target.lineYqm = null;
    target.address = null;
    target.lineAddress = null;
    target.zfbbind = null;
    target.lineZfbbind = null;
    target.wxbind = null;
    target.line_zfmm = null;
    target.zfmm = null;
    target.tbsq = null;
    target.lineWxbind = null;
    target.phone = null;
    target.linePhone = null;
    target.tbKg = null;
    target.dxtskg = null;
    target.tsKg = null;
    target.lineYs = null;
    target.lineYh = null;
    target.lineDsf = null;
    target.lineZxzh = null;
    target.line_yjfk = null;
    target.btn = null;
    target.btnqh = null;

    // This runs after the activity's fields are cleared, which is why the clickable views were
    // kept in this object's fields; setting the listener to null drops the anonymous listener and,
    // with it, that listener's reference to the activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    lineTxClick.setOnClickListener(null);
    lineTxClick = null;
    lineNameClick.setOnClickListener(null);
    lineNameClick = null;
    lineSexClick.setOnClickListener(null);
    lineSexClick = null;
    lineWxnumClick.setOnClickListener(null);
    lineWxnumClick = null;
    lineYqmClick.setOnClickListener(null);
    lineYqmClick = null;
    lineAddressClick.setOnClickListener(null);
    lineAddressClick = null;
    lineZfbbindClick.setOnClickListener(null);
    lineZfbbindClick = null;
    lineZfmmClick.setOnClickListener(null);
    lineZfmmClick = null;
    lineWxbindClick.setOnClickListener(null);
    lineWxbindClick = null;
    linePhoneClick.setOnClickListener(null);
    linePhoneClick = null;
    tbKgClick.setOnClickListener(null);
    tbKgClick = null;
    dxtsKgClick.setOnClickListener(null);
    dxtsKgClick = null;
    tsKgClick.setOnClickListener(null);
    tsKgClick = null;
    lineYsClick.setOnClickListener(null);
    lineYsClick = null;
    lineYhClick.setOnClickListener(null);
    lineYhClick = null;
    lineDsfClick.setOnClickListener(null);
    lineDsfClick = null;
    lineZxzhClick.setOnClickListener(null);
    lineZxzhClick = null;
    lineYjfkClick.setOnClickListener(null);
    lineYjfkClick = null;
    btnClick.setOnClickListener(null);
    btnClick = null;
    btnqhClick.setOnClickListener(null);
    btnqhClick = null;
  }
}

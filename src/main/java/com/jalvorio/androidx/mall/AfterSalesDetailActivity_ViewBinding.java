/*
 * Connects AfterSalesDetailActivity's view fields and its click handler to its layout. The
 * constructor walks the layout ids once. Ten clickable views are found, cast into their fields,
 * remembered in a ViewRef field and given a listener that forwards to the target's onClick. The
 * other thirty-four views are only looked up with their type. unbind clears every field it set and
 * detaches the ten listeners, and it works only once per binding.
 */
package com.jalvorio.androidx.mall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AfterSalesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private AfterSalesDetailActivity target;

  /**
   * One reference per view that received a click listener, kept so unbind can remove exactly those
   * listeners independently of the target's fields.
   */
  private View ivBackViewRef;
  private View relatAddViewRef;
  private View lineTimeViewRef;
  private View btn1ViewRef;
  private View btn2ViewRef;
  private View btn3ViewRef;
  private View textLxsjViewRef;
  private View fzViewRef;
  private View btnGbsqViewRef;
  private View btnSqzcViewRef;

  /**
   * Searches the window's decor view, so setContentView must have run before this is built;
   * otherwise every required lookup throws.
   */
  @UiThread
  public AfterSalesDetailActivity_ViewBinding(AfterSalesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the main thread, since it reads views and modifies their listeners.
   */
  @UiThread
  public AfterSalesDetailActivity_ViewBinding(final AfterSalesDetailActivity target, View source) {
    // Stored so unbind can reach the same activity later; the listeners below capture the final
    // parameter directly instead.
    this.target = target;

    View view;
    // Clickable views follow a fixed pattern: find the view as a plain View, cast it to the field
    // type, remember it, then attach the listener. findRequiredView and castView throw with the
    // quoted field description if the id is absent or the view has a different type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackViewRef = view;
    // Each click goes through a debouncing listener before reaching the target's single onClick,
    // which has to branch on the view id because all ten views share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which combines the lookup and the cast and
    // throws the same way when the id is missing or the type is wrong.
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", TextView.class);
    target.shdz = Utils.findRequiredViewAsType(source, R.id.shdz, "field 'shdz'", ImageView.class);
    target.namephone = Utils.findRequiredViewAsType(source, R.id.namephone, "field 'namephone'", TextView.class);
    target.dz = Utils.findRequiredViewAsType(source, R.id.dz, "field 'dz'", TextView.class);
    target.imgRight1 = Utils.findRequiredViewAsType(source, R.id.img_right1, "field 'imgRight1'", ImageView.class);
    // relatAdd receives clicks, so it uses the find-then-cast pattern and gets both a listener and
    // a ViewRef.
    view = Utils.findRequiredView(source, R.id.relat_add, "field 'relatAdd' and method 'onClick'");
    target.relatAdd = Utils.castView(view, R.id.relat_add, "field 'relatAdd'", RelativeLayout.class);
    relatAddViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgRight2 = Utils.findRequiredViewAsType(source, R.id.img_right2, "field 'imgRight2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_time, "field 'lineTime' and method 'onClick'");
    target.lineTime = Utils.castView(view, R.id.line_time, "field 'lineTime'", LinearLayout.class);
    lineTimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn1, btn2 and btn3 are each bound separately with their own listener, and all three route
    // to the same onClick.
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
    btn1ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
    btn2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onClick'");
    target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", Button.class);
    btn3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Containers and the text views inside them are bound as separate fields, so the target can
    // address a row and its text independently.
    target.lineJh = Utils.findRequiredViewAsType(source, R.id.line_jh, "field 'lineJh'", LinearLayout.class);
    target.textZffs = Utils.findRequiredViewAsType(source, R.id.text_zffs, "field 'textZffs'", TextView.class);
    target.textXj = Utils.findRequiredViewAsType(source, R.id.text_xj, "field 'textXj'", TextView.class);
    target.lineXj = Utils.findRequiredViewAsType(source, R.id.line_xj, "field 'lineXj'", LinearLayout.class);
    target.textYxq = Utils.findRequiredViewAsType(source, R.id.text_yxq, "field 'textYxq'", TextView.class);
    target.lineYxq = Utils.findRequiredViewAsType(source, R.id.line_yxq, "field 'lineYxq'", LinearLayout.class);
    target.textMili = Utils.findRequiredViewAsType(source, R.id.text_mili, "field 'textMili'", TextView.class);
    target.lineMili = Utils.findRequiredViewAsType(source, R.id.line_mili, "field 'lineMili'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.je = Utils.findRequiredViewAsType(source, R.id.je, "field 'je'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    // textLxsj and fz are TextViews yet take clicks; they still go through castView, so their
    // field type is checked.
    view = Utils.findRequiredView(source, R.id.text_lxsj, "field 'textLxsj' and method 'onClick'");
    target.textLxsj = Utils.castView(view, R.id.text_lxsj, "field 'textLxsj'", TextView.class);
    textLxsjViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fwdh = Utils.findRequiredViewAsType(source, R.id.fwdh, "field 'fwdh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fz, "field 'fz' and method 'onClick'");
    target.fz = Utils.castView(view, R.id.fz, "field 'fz'", TextView.class);
    fzViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup is independent, so the order of these lines only decides which missing id is
    // reported first.
    target.sqsj = Utils.findRequiredViewAsType(source, R.id.sqsj, "field 'sqsj'", TextView.class);
    target.fwlx = Utils.findRequiredViewAsType(source, R.id.fwlx, "field 'fwlx'", TextView.class);
    target.tkyy = Utils.findRequiredViewAsType(source, R.id.tkyy, "field 'tkyy'", TextView.class);
    target.bcms = Utils.findRequiredViewAsType(source, R.id.bcms, "field 'bcms'", TextView.class);
    // img1, img2 and img3 are fixed slots rather than a list, and the layout must define all three
    // ids.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", RoundedImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", RoundedImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", RoundedImageView.class);
    target.textSjsm = Utils.findRequiredViewAsType(source, R.id.text_sjsm, "field 'textSjsm'", TextView.class);
    target.lineSjsm = Utils.findRequiredViewAsType(source, R.id.line_sjsm, "field 'lineSjsm'", LinearLayout.class);
    // btnGbsq and btnSqzc are the last two clickable views; with them, ten listeners are installed
    // in total.
    view = Utils.findRequiredView(source, R.id.btn_gbsq, "field 'btnGbsq' and method 'onClick'");
    target.btnGbsq = Utils.castView(view, R.id.btn_gbsq, "field 'btnGbsq'", Button.class);
    btnGbsqViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sqzc, "field 'btnSqzc' and method 'onClick'");
    target.btnSqzc = Utils.castView(view, R.id.btn_sqzc, "field 'btnSqzc'", Button.class);
    btnSqzcViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The final three lookups are display-only, so none of them has a ViewRef to clear later.
    target.lineTishi = Utils.findRequiredViewAsType(source, R.id.line_tishi, "field 'lineTishi'", LinearLayout.class);
    target.shtime = Utils.findRequiredViewAsType(source, R.id.shtime, "field 'shtime'", TextView.class);
    target.timeout = Utils.findRequiredViewAsType(source, R.id.timeout, "field 'timeout'", TextView.class);
  }

  /**
   * Succeeds at most once per binding. Because of CallSuper, an overriding subclass must call this
   * implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the clears below still reach
    // the activity.
    AfterSalesDetailActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All forty-four fields set by the constructor are reset, so the activity no longer keeps
    // these views reachable after unbinding.
    target.ivBack = null;
    target.status = null;
    target.recyclerView = null;
    target.tishi = null;
    target.shdz = null;
    target.namephone = null;
    target.dz = null;
    target.imgRight1 = null;
    target.relatAdd = null;
    target.imgRight2 = null;
    target.lineTime = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.lineJh = null;
    target.textZffs = null;
    target.textXj = null;
    target.lineXj = null;
    target.textYxq = null;
    target.lineYxq = null;
    target.textMili = null;
    target.lineMili = null;
    target.img = null;
    target.name = null;
    target.tag = null;
    target.je = null;
    target.num = null;
    target.textLxsj = null;
    target.fwdh = null;
    target.fz = null;
    target.sqsj = null;
    target.fwlx = null;
    target.tkyy = null;
    target.bcms = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.textSjsm = null;
    target.lineSjsm = null;
    target.btnGbsq = null;
    target.btnSqzc = null;
    target.lineTishi = null;
    target.shtime = null;
    target.timeout = null;

    // Listeners are removed before the references are dropped. Each listener captures the
    // activity, so any view that outlived the binding would otherwise keep the activity reachable.
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    relatAddViewRef.setOnClickListener(null);
    relatAddViewRef = null;
    lineTimeViewRef.setOnClickListener(null);
    lineTimeViewRef = null;
    btn1ViewRef.setOnClickListener(null);
    btn1ViewRef = null;
    btn2ViewRef.setOnClickListener(null);
    btn2ViewRef = null;
    btn3ViewRef.setOnClickListener(null);
    btn3ViewRef = null;
    textLxsjViewRef.setOnClickListener(null);
    textLxsjViewRef = null;
    fzViewRef.setOnClickListener(null);
    fzViewRef = null;
    btnGbsqViewRef.setOnClickListener(null);
    btnGbsqViewRef = null;
    btnSqzcViewRef.setOnClickListener(null);
    btnSqzcViewRef = null;
  }
}

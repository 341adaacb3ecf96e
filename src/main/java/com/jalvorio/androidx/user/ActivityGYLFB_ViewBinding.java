/*
 * Binds the views of an ActivityGYLFB layout to that activity's fields and routes clicks from
 * twenty-four of them to its single onClick, then undoes both in unbind. The constructor walks the
 * layout ids in a fixed order and assigns thirty-four target fields. Ten of those get no listener:
 * five EditTexts, three TextViews, a LinearLayout and a RecyclerView. Every clickable view is also
 * kept in a private field here, because unbind needs those references to remove listeners after
 * the target's fields are nulled. unbind may run only once per instance.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;

public class ActivityGYLFB_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; every listener below captures the constructor's final
   * target parameter, not this field, so clearing this field alone does not release the activity.
   */
  private ActivityGYLFB target;

  /**
   * One reference per clickable view, in the order the constructor binds them; adding a click
   * binding means adding a field here and a matching setOnClickListener(null) and null assignment
   * in unbind.
   */
  private View ivBackView;
  private View textTypeView;
  private View imgVideoView;
  private View imgSqView;
  private View imgScView;
  private View imgSq1View;
  private View imgSc1View;
  private View imgSq2View;
  private View imgSc2View;
  private View imgSq3View;
  private View imgSc3View;
  private View imgSq4View;
  private View imgSc4View;
  private View imgSq5View;
  private View imgSc5View;
  private View textSpecsView;
  private View textPostageView;
  private View jianView;
  private View jiaView;
  private View textSpfwView;
  private View textSpcsView;
  private View sjKgView;
  private View shareImgView;
  private View btnView;

  @UiThread
  public ActivityGYLFB_ViewBinding(ActivityGYLFB target) {
    // The decor view covers the whole window, so ids are searched across the activity's entire
    // view hierarchy rather than one sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGYLFB_ViewBinding(final ActivityGYLFB target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is absent, and castView then checks the type; both quote
    // the description, so the error names the field and the onClick binding that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing base drops further clicks, on this or any other bound view, that arrive
    // before the main thread runs its re-enable step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The local view is reassigned for each id just before its listener is set, so each listener
    // is attached to the view just found, never to an earlier one.
    view = Utils.findRequiredView(source, R.id.text_type, "field 'textType' and method 'onClick'");
    target.textType = Utils.castView(view, R.id.text_type, "field 'textType'", TextView.class);
    textTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // edtName and nameNum are bound without listeners, so they appear in unbind's field-clearing
    // block but not in its listener block.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.nameNum = Utils.findRequiredViewAsType(source, R.id.name_num, "field 'nameNum'", TextView.class);
    // img_video is an ImageView click source like the twelve img_sq and img_sc views below, and
    // each one is released separately in unbind.
    view = Utils.findRequiredView(source, R.id.img_video, "field 'imgVideo' and method 'onClick'");
    target.imgVideo = Utils.castView(view, R.id.img_video, "field 'imgVideo'", ImageView.class);
    imgVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // img_sq with img_sc, then img_sq1 through img_sq5 with their img_sc partners, form six pairs
    // bound the same way; each pair adds two ImageView fields, two private references and two
    // listeners, all sharing the one onClick.
    view = Utils.findRequiredView(source, R.id.img_sq, "field 'imgSq' and method 'onClick'");
    target.imgSq = Utils.castView(view, R.id.img_sq, "field 'imgSq'", ImageView.class);
    imgSqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sc, "field 'imgSc' and method 'onClick'");
    target.imgSc = Utils.castView(view, R.id.img_sc, "field 'imgSc'", ImageView.class);
    imgScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sq1, "field 'imgSq1' and method 'onClick'");
    target.imgSq1 = Utils.castView(view, R.id.img_sq1, "field 'imgSq1'", ImageView.class);
    imgSq1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sc1, "field 'imgSc1' and method 'onClick'");
    target.imgSc1 = Utils.castView(view, R.id.img_sc1, "field 'imgSc1'", ImageView.class);
    imgSc1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sq2, "field 'imgSq2' and method 'onClick'");
    target.imgSq2 = Utils.castView(view, R.id.img_sq2, "field 'imgSq2'", ImageView.class);
    imgSq2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sc2, "field 'imgSc2' and method 'onClick'");
    target.imgSc2 = Utils.castView(view, R.id.img_sc2, "field 'imgSc2'", ImageView.class);
    imgSc2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sq3, "field 'imgSq3' and method 'onClick'");
    target.imgSq3 = Utils.castView(view, R.id.img_sq3, "field 'imgSq3'", ImageView.class);
    imgSq3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sc3, "field 'imgSc3' and method 'onClick'");
    target.imgSc3 = Utils.castView(view, R.id.img_sc3, "field 'imgSc3'", ImageView.class);
    imgSc3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sq4, "field 'imgSq4' and method 'onClick'");
    target.imgSq4 = Utils.castView(view, R.id.img_sq4, "field 'imgSq4'", ImageView.class);
    imgSq4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sc4, "field 'imgSc4' and method 'onClick'");
    target.imgSc4 = Utils.castView(view, R.id.img_sc4, "field 'imgSc4'", ImageView.class);
    imgSc4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sq5, "field 'imgSq5' and method 'onClick'");
    target.imgSq5 = Utils.castView(view, R.id.img_sq5, "field 'imgSq5'", ImageView.class);
    imgSq5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sc5, "field 'imgSc5' and method 'onClick'");
    target.imgSc5 = Utils.castView(view, R.id.img_sc5, "field 'imgSc5'", ImageView.class);
    imgSc5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // line is typed as LinearLayout and gets no listener, so a layout that declares it as any
    // other view type fails the cast here.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.edtDetails = Utils.findRequiredViewAsType(source, R.id.edt_details, "field 'edtDetails'", EditText.class);
    // The RecyclerView is only located; this binding sets neither an adapter nor a layout manager
    // on it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edtYj = Utils.findRequiredViewAsType(source, R.id.edt_yj, "field 'edtYj'", EditText.class);
    // text_specs and text_postage, like text_spfw and text_spcs further down, are TextViews that
    // take clicks; this class gives none of them text or state.
    view = Utils.findRequiredView(source, R.id.text_specs, "field 'textSpecs' and method 'onClick'");
    target.textSpecs = Utils.castView(view, R.id.text_specs, "field 'textSpecs'", TextView.class);
    textSpecsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_postage, "field 'textPostage' and method 'onClick'");
    target.textPostage = Utils.castView(view, R.id.text_postage, "field 'textPostage'", TextView.class);
    textPostageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // jian, num and jia are bound in layout order: both outer TextViews take clicks, while num
    // between them is field-only, and nothing in this class writes to num.
    view = Utils.findRequiredView(source, R.id.jian, "field 'jian' and method 'onClick'");
    target.jian = Utils.castView(view, R.id.jian, "field 'jian'", TextView.class);
    jianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jia, "field 'jia' and method 'onClick'");
    target.jia = Utils.castView(view, R.id.jia, "field 'jia'", TextView.class);
    jiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtHdbq = Utils.findRequiredViewAsType(source, R.id.edt_hdbq, "field 'edtHdbq'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_spfw, "field 'textSpfw' and method 'onClick'");
    target.textSpfw = Utils.castView(view, R.id.text_spfw, "field 'textSpfw'", TextView.class);
    textSpfwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_spcs, "field 'textSpcs' and method 'onClick'");
    target.textSpcs = Utils.castView(view, R.id.text_spcs, "field 'textSpcs'", TextView.class);
    textSpcsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // sj_kg is an ImageView that takes clicks; this binding attaches only the listener and sets no
    // image or state on it.
    view = Utils.findRequiredView(source, R.id.sj_kg, "field 'sjKg' and method 'onClick'");
    target.sjKg = Utils.castView(view, R.id.sj_kg, "field 'sjKg'", ImageView.class);
    sjKgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // edtSheartitle and shareNum are field-only, while share_img right after takes clicks, so this
    // group adds one private reference.
    target.edtSheartitle = Utils.findRequiredViewAsType(source, R.id.edt_sheartitle, "field 'edtSheartitle'", EditText.class);
    target.shareNum = Utils.findRequiredViewAsType(source, R.id.share_num, "field 'shareNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onClick'");
    target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn is bound last, so a layout missing any earlier id throws before btn gets its field or
    // listener.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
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
    ActivityGYLFB target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the work below, so if a later step threw, calling unbind again
    // would stop at the check above rather than free fields a second time.
    this.target = null;

    // The thirty-four assignments cover every field the constructor set, including the ten without
    // listeners; skipping one would leave that view reachable from the activity after unbind.
    target.ivBack = null;
    target.textType = null;
    target.edtName = null;
    target.nameNum = null;
    target.imgVideo = null;
    target.imgSq = null;
    target.imgSc = null;
    target.imgSq1 = null;
    target.imgSc1 = null;
    target.imgSq2 = null;
    target.imgSc2 = null;
    target.imgSq3 = null;
    target.imgSc3 = null;
    target.imgSq4 = null;
    target.imgSc4 = null;
    target.imgSq5 = null;
    target.imgSc5 = null;
    target.line = null;
    target.edtDetails = null;
    target.recyclerView = null;
    target.edtYj = null;
    target.textSpecs = null;
    target.textPostage = null;
    target.jian = null;
    target.num = null;
    target.jia = null;
    target.edtHdbq = null;
    target.textSpfw = null;
    target.textSpcs = null;
    target.sjKg = null;
    target.edtSheartitle = null;
    target.shareNum = null;
    target.shareImg = null;
    target.btn = null;

    // The private references are still valid here because only the target's fields were nulled
    // above; each setOnClickListener(null) drops a listener that captured the target, and the
    // reference is then cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    textTypeView.setOnClickListener(null);
    textTypeView = null;
    imgVideoView.setOnClickListener(null);
    imgVideoView = null;
    imgSqView.setOnClickListener(null);
    imgSqView = null;
    imgScView.setOnClickListener(null);
    imgScView = null;
    imgSq1View.setOnClickListener(null);
    imgSq1View = null;
    imgSc1View.setOnClickListener(null);
    imgSc1View = null;
    imgSq2View.setOnClickListener(null);
    imgSq2View = null;
    imgSc2View.setOnClickListener(null);
    imgSc2View = null;
    imgSq3View.setOnClickListener(null);
    imgSq3View = null;
    imgSc3View.setOnClickListener(null);
    imgSc3View = null;
    imgSq4View.setOnClickListener(null);
    imgSq4View = null;
    imgSc4View.setOnClickListener(null);
    imgSc4View = null;
    imgSq5View.setOnClickListener(null);
    imgSq5View = null;
    imgSc5View.setOnClickListener(null);
    imgSc5View = null;
    textSpecsView.setOnClickListener(null);
    textSpecsView = null;
    textPostageView.setOnClickListener(null);
    textPostageView = null;
    jianView.setOnClickListener(null);
    jianView = null;
    jiaView.setOnClickListener(null);
    jiaView = null;
    textSpfwView.setOnClickListener(null);
    textSpfwView = null;
    textSpcsView.setOnClickListener(null);
    textSpcsView = null;
    sjKgView.setOnClickListener(null);
    sjKgView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    // btnView is released last, matching its place as the final binding in the constructor.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}

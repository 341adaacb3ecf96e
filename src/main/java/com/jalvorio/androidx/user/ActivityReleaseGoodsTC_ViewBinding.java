/*
 * Looks up every view that ActivityReleaseGoodsTC uses inside one root view, stores each in the
 * matching activity field, and sends clicks on twenty-five of them to the activity's single
 * onClick method. All binding happens in the constructor; unbind undoes it by nulling the
 * activity's fields and detaching the click listeners. The private View fields keep the clickable
 * views so that unbind can still reach them after the activity's own fields have been cleared. A
 * binding can be unbound only once.
 */
package com.jalvorio.androidx.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.custom.FlowLayout;

public class ActivityReleaseGoodsTC_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity while the binding is live; unbind sets it to null, and a later unbind
   * call fails on that null.
   */
  private ActivityReleaseGoodsTC target;

  /**
   * Each of these twenty-five fields keeps one view that got a click listener, in the same order
   * the constructor binds them, so unbind can remove every listener it attached.
   */
  private View ivBackView;
  private View textTypeView;
  private View ptTypeView;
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
  private View lineAddView;
  private View starttimeBuyView;
  private View endtimeBuyView;
  private View starttimeSyView;
  private View endtimeSyView;
  private View textBuynumView;
  private View textYyfsView;
  private View textSygzView;
  private View shareImgView;
  private View btnView;

  /**
   * Searches the whole window's decor view for the ids. It must run after the activity has set its
   * content view, or each required lookup throws.
   */
  @UiThread
  public ActivityReleaseGoodsTC_ViewBinding(ActivityReleaseGoodsTC target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root, not just the window. Every lookup here is required: a missing id
   * or a view of the wrong class throws IllegalStateException, and the quoted field text is named
   * in that message.
   */
  @UiThread
  public ActivityReleaseGoodsTC_ViewBinding(final ActivityReleaseGoodsTC target, View source) {
    this.target = target;

    // One local is reused for every clickable view, because each needs both the untyped View for
    // its listener and a typed cast for the activity field.
    View view;
    // Finding and casting are separate steps here, unlike the plain fields further down, so the
    // untyped view is still in hand to store and to take a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Keeping this reference is what lets unbind detach the listener after target.ivBack has
    // already been set to null.
    ivBackView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share this one handler and pass the tapped view, so onClick has to
        // tell them apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_type, "field 'textType' and method 'onClick'");
    target.textType = Utils.castView(view, R.id.text_type, "field 'textType'", TextView.class);
    textTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The activity field keeps its underscore name pt_type, while the stored view uses ptTypeView;
    // both belong to R.id.pt_type.
    view = Utils.findRequiredView(source, R.id.pt_type, "field 'pt_type' and method 'onClick'");
    target.pt_type = Utils.castView(view, R.id.pt_type, "field 'pt_type'", TextView.class);
    ptTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no listener are found and cast in a single call and are not kept in this class,
    // so unbind only nulls the activity field for them.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.nameNum = Utils.findRequiredViewAsType(source, R.id.name_num, "field 'nameNum'", TextView.class);
    target.recyclerViewvideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewvideo, "field 'recyclerViewvideo'", RecyclerView.class);
    // The twelve image views from img_sq through img_sc5 come in six pairs. Each one is bound the
    // same way and sends its clicks to the shared onClick.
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
    // Same pattern as the first pair, for suffix 1; the later pairs repeat it up to suffix 5.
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
    // These three containers get no listener; the two RecyclerViews are only bound here, and
    // setting their adapters is left to the activity.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This LinearLayout is clickable as a whole, so a tap anywhere in it reaches onClick with this
    // layout as the view.
    view = Utils.findRequiredView(source, R.id.line_add, "field 'lineAdd' and method 'onClick'");
    target.lineAdd = Utils.castView(view, R.id.line_add, "field 'lineAdd'", LinearLayout.class);
    lineAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Four text views (starttime_buy, endtime_buy, starttime_sy, endtime_sy) are bound one after
    // another, and each one sends its taps to onClick.
    view = Utils.findRequiredView(source, R.id.starttime_buy, "field 'starttimeBuy' and method 'onClick'");
    target.starttimeBuy = Utils.castView(view, R.id.starttime_buy, "field 'starttimeBuy'", TextView.class);
    starttimeBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endtime_buy, "field 'endtimeBuy' and method 'onClick'");
    target.endtimeBuy = Utils.castView(view, R.id.endtime_buy, "field 'endtimeBuy'", TextView.class);
    endtimeBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.starttime_sy, "field 'starttimeSy' and method 'onClick'");
    target.starttimeSy = Utils.castView(view, R.id.starttime_sy, "field 'starttimeSy'", TextView.class);
    starttimeSyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endtime_sy, "field 'endtimeSy' and method 'onClick'");
    target.endtimeSy = Utils.castView(view, R.id.endtime_sy, "field 'endtimeSy'", TextView.class);
    endtimeSyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three text views text_buynum, text_yyfs and text_sygz take clicks the same way as the
    // time fields above.
    view = Utils.findRequiredView(source, R.id.text_buynum, "field 'textBuynum' and method 'onClick'");
    target.textBuynum = Utils.castView(view, R.id.text_buynum, "field 'textBuynum'", TextView.class);
    textBuynumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_yyfs, "field 'textYyfs' and method 'onClick'");
    target.textYyfs = Utils.castView(view, R.id.text_yyfs, "field 'textYyfs'", TextView.class);
    textYyfsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_sygz, "field 'textSygz' and method 'onClick'");
    target.textSygz = Utils.castView(view, R.id.text_sygz, "field 'textSygz'", TextView.class);
    textSygzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The edit text and its count view are bound without listeners; any text watching is set up by
    // the activity.
    target.edtSheartitle = Utils.findRequiredViewAsType(source, R.id.edt_sheartitle, "field 'edtSheartitle'", EditText.class);
    target.shareNum = Utils.findRequiredViewAsType(source, R.id.share_num, "field 'shareNum'", TextView.class);
    // share_img is the only clickable view in this lower group apart from btn.
    view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onClick'");
    target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The Button gets the same debouncing listener as the other clickable views. Its taps also
    // arrive through onClick, not through a separate handler.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // FlowLayout is the app's own layout class. castView checks against it, so the layout has to
    // use this exact class or a subclass of it.
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    target.lineTag = Utils.findRequiredViewAsType(source, R.id.line_tag, "field 'lineTag'", LinearLayout.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.lineGys = Utils.findRequiredViewAsType(source, R.id.line_gys, "field 'lineGys'", LinearLayout.class);
    target.edtGys = Utils.findRequiredViewAsType(source, R.id.edt_gys, "field 'edtGys'", EditText.class);
    target.lineJd = Utils.findRequiredViewAsType(source, R.id.line_jd, "field 'lineJd'", LinearLayout.class);
    target.edtJd = Utils.findRequiredViewAsType(source, R.id.edt_jd, "field 'edtJd'", EditText.class);
    // Each radio button and its RadioGroup are bound as separate fields with no listeners, so the
    // activity reads or watches the checked state itself.
    target.radiobuttonSfzYes = Utils.findRequiredViewAsType(source, R.id.radiobutton_sfz_yes, "field 'radiobuttonSfzYes'", RadioButton.class);
    target.radiobuttonSfzNo = Utils.findRequiredViewAsType(source, R.id.radiobutton_sfz_no, "field 'radiobuttonSfzNo'", RadioButton.class);
    target.radiogroupSfz = Utils.findRequiredViewAsType(source, R.id.radiogroup_sfz, "field 'radiogroupSfz'", RadioGroup.class);
    target.radiobuttonSjYes = Utils.findRequiredViewAsType(source, R.id.radiobutton_sj_yes, "field 'radiobuttonSjYes'", RadioButton.class);
    target.radiobuttonSjNo = Utils.findRequiredViewAsType(source, R.id.radiobutton_sj_no, "field 'radiobuttonSjNo'", RadioButton.class);
    target.radiogroupSj = Utils.findRequiredViewAsType(source, R.id.radiogroup_sj, "field 'radiogroupSj'", RadioGroup.class);
  }

  /**
   * Callers of unbind must keep the super behavior, because it clears every binding. Subclasses
   * that override it have to call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the clearing below still works after this.target is set to
    // null.
    ActivityReleaseGoodsTC target = this.target;
    // A second call fails right away instead of dereferencing the null listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as done before any field is touched.
    this.target = null;

    // All forty-six activity view fields are nulled, so after unbind any activity code that reads
    // them gets null.
    target.ivBack = null;
    target.textType = null;
    target.pt_type = null;
    target.edtName = null;
    target.nameNum = null;
    target.recyclerViewvideo = null;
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
    target.recyclerView2 = null;
    target.recyclerView = null;
    target.lineAdd = null;
    target.starttimeBuy = null;
    target.endtimeBuy = null;
    target.starttimeSy = null;
    target.endtimeSy = null;
    target.textBuynum = null;
    target.textYyfs = null;
    target.textSygz = null;
    target.edtSheartitle = null;
    target.shareNum = null;
    target.shareImg = null;
    target.btn = null;
    target.flowlayout = null;
    target.lineTag = null;
    target.edtContent = null;
    target.lineGys = null;
    target.edtGys = null;
    target.lineJd = null;
    target.edtJd = null;
    target.radiobuttonSfzYes = null;
    target.radiobuttonSfzNo = null;
    target.radiogroupSfz = null;
    target.radiobuttonSjYes = null;
    target.radiobuttonSjNo = null;
    target.radiogroupSj = null;

    // Setting a null listener removes the handler that holds the captured target, so a click after
    // unbind cannot reach the activity. The view reference is then dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    textTypeView.setOnClickListener(null);
    textTypeView = null;
    ptTypeView.setOnClickListener(null);
    ptTypeView = null;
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
    // The LinearLayout, the time fields and the text views that take clicks are detached the same
    // way, in the order they were bound.
    lineAddView.setOnClickListener(null);
    lineAddView = null;
    starttimeBuyView.setOnClickListener(null);
    starttimeBuyView = null;
    endtimeBuyView.setOnClickListener(null);
    endtimeBuyView = null;
    starttimeSyView.setOnClickListener(null);
    starttimeSyView = null;
    endtimeSyView.setOnClickListener(null);
    endtimeSyView = null;
    textBuynumView.setOnClickListener(null);
    textBuynumView = null;
    textYyfsView.setOnClickListener(null);
    textYyfsView = null;
    textSygzView.setOnClickListener(null);
    textSygzView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    // The Button is the last of the twenty-five stored views. After this line the binding holds no
    // view and no activity.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}

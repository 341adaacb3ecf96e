/*
 * Connects an AfterSalesTHActivity to the views of its layout: it looks up 24 views by resource
 * id, stores them in the activity's fields, and routes clicks on 11 of them to the activity's
 * single onClick(View) method. Binding happens in the constructor and is undone by unbind(), which
 * clears the activity's fields and removes the listeners. An instance can be unbound only once;
 * the activity must not use its bound fields after that call.
 */
package com.jalvorio.androidx.mall;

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
import com.makeramen.roundedimageview.RoundedImageView;

public class AfterSalesTHActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is null after unbind(), which is how a second
   * unbind() call is detected.
   */
  private AfterSalesTHActivity target;

  /**
   * Each of these View fields keeps a view that was given a click listener, so that unbind() can
   * remove that listener later. Views bound without a listener are not kept here.
   */
  private View ivBackView;

  private View textHwztView;

  private View textTkyyView;

  private View imgXgView;

  private View imgSqView;

  private View imgScView;

  private View imgSq1View;

  private View imgSc1View;

  private View imgSq2View;

  private View imgSc2View;

  private View btnView;

  /**
   * Convenience form for an activity: it searches the window's decor view, so the activity's
   * content view must already be set or the required lookups fail.
   */
  @UiThread
  public AfterSalesTHActivity_ViewBinding(AfterSalesTHActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. A lookup throws as soon as an id is missing or a view has the
   * wrong class, which leaves the fields bound before it in place.
   */
  @UiThread
  public AfterSalesTHActivity_ViewBinding(final AfterSalesTHActivity target, View source) {
    this.target = target;

    View view;
    // The local "view" is reused for each clickable widget: it is found once, cast into the
    // activity field, kept in the matching field above and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener forwards to target.onClick(v), so onClick must tell widgets apart by v's id.
    // The debouncing base class drops further clicks on debounced views until the main thread's
    // next pass, so a fast double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views title, img, name and tag are only stored, with no listener. findRequiredViewAsType
    // does the lookup and the type check in one call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_hwzt, "field 'textHwzt' and method 'onClick'");
    target.textHwzt = Utils.castView(view, R.id.text_hwzt, "field 'textHwzt'", TextView.class);
    textHwztView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tkyy, "field 'textTkyy' and method 'onClick'");
    target.textTkyy = Utils.castView(view, R.id.text_tkyy, "field 'textTkyy'", TextView.class);
    textTkyyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // textJe, textXgje, textMili, lineMili and edt are display or input views that are bound
    // without click handling.
    target.textJe = Utils.findRequiredViewAsType(source, R.id.text_je, "field 'textJe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_xg, "field 'imgXg' and method 'onClick'");
    target.imgXg = Utils.castView(view, R.id.img_xg, "field 'imgXg'", ImageView.class);
    imgXgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textXgje = Utils.findRequiredViewAsType(source, R.id.text_xgje, "field 'textXgje'", TextView.class);
    target.textMili = Utils.findRequiredViewAsType(source, R.id.text_mili, "field 'textMili'", TextView.class);
    target.lineMili = Utils.findRequiredViewAsType(source, R.id.line_mili, "field 'lineMili'", LinearLayout.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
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
    // btn is the last of the 11 clickable views, and its clicks also go to the shared onClick.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views come last but are plain field bindings, so their place in the order does
    // not affect behavior, apart from which missing id is reported first.
    target.lineHwzt = Utils.findRequiredViewAsType(source, R.id.line_hwzt, "field 'lineHwzt'", LinearLayout.class);
    target.textYxq = Utils.findRequiredViewAsType(source, R.id.text_yxq, "field 'textYxq'", TextView.class);
    target.lineYxq = Utils.findRequiredViewAsType(source, R.id.line_yxq, "field 'lineYxq'", LinearLayout.class);
    target.textEdtl = Utils.findRequiredViewAsType(source, R.id.text_edtl, "field 'textEdtl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalesTHActivity target = this.target;
    // A second call finds target already null and throws here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even if the activity object
    // outlives its layout.
    target.ivBack = null;
    target.title = null;
    target.img = null;
    target.name = null;
    target.tag = null;
    target.textHwzt = null;
    target.textTkyy = null;
    target.textJe = null;
    target.imgXg = null;
    target.textXgje = null;
    target.textMili = null;
    target.lineMili = null;
    target.edt = null;
    target.imgSq = null;
    target.imgSc = null;
    target.imgSq1 = null;
    target.imgSc1 = null;
    target.imgSq2 = null;
    target.imgSc2 = null;
    target.btn = null;
    target.lineHwzt = null;
    target.textYxq = null;
    target.lineYxq = null;
    target.textEdtl = null;

    // Each listener is an anonymous class that holds target. Clearing it breaks the reference from
    // the view back to the activity, and later clicks do nothing.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    textHwztView.setOnClickListener(null);
    textHwztView = null;
    textTkyyView.setOnClickListener(null);
    textTkyyView = null;
    imgXgView.setOnClickListener(null);
    imgXgView = null;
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
    btnView.setOnClickListener(null);
    btnView = null;
  }
}

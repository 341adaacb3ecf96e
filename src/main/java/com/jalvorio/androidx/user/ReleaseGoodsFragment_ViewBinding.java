/*
 * Connects a ReleaseGoodsFragment to its layout. The constructor finds each required view under
 * source and assigns it to the fragment's matching field. For the type, postage and specs text
 * views, the numbered image slots, the details image and the button, it also attaches a debounced
 * listener that forwards to the fragment's shared onClick(View). Inputs, the counter text and the
 * LinearLayout line are bound without listeners. Clickable views are also stored here so unbind()
 * can clear them. unbind() may be called once after construction: it nulls the fragment's fields,
 * then detaches and releases the stored views.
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

public class ReleaseGoodsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, set by the constructor and nulled by unbind(). That null value is how a
   * repeated unbind() is detected.
   */
  private ReleaseGoodsFragment target;

  /**
   * Only views that received a click listener appear here. Views bound without a listener need no
   * cleanup beyond nulling the fragment's field.
   */
  private View textTypeView;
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
  private View imgDetailsView;
  private View textPostageView;
  private View textSpecsView;
  private View btnView;

  /**
   * Runs on the UI thread. Every lookup is required, so the first missing or wrongly typed view
   * throws an IllegalStateException naming that binding. Fields assigned before the failure stay
   * set on the fragment.
   */
  @UiThread
  public ReleaseGoodsFragment_ViewBinding(final ReleaseGoodsFragment target, View source) {
    this.target = target;

    View view;
    // edtName is bound with lookup and cast in one call because it takes no click handler.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    // textType is a TextView that acts as a button. It is fetched as a plain View first so the
    // same reference can take the listener and be cached for unbind().
    view = Utils.findRequiredView(source, R.id.text_type, "field 'textType' and method 'onClick'");
    target.textType = Utils.castView(view, R.id.text_type, "field 'textType'", TextView.class);
    textTypeView = view;
    // The debounced listener ignores further clicks on any debounced view until the main thread's
    // next posted message runs. A rapid second tap on any of these views is therefore dropped
    // rather than calling onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edtIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edtIntroduce'", EditText.class);
    // textNum is display-only and gets no listener.
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    // The img_sq and img_sc views come in pairs: an unnumbered pair followed by pairs 1 to 5. Each
    // view is bound and wired identically and routes to the same onClick, so the fragment must
    // distinguish them by the clicked view.
    view = Utils.findRequiredView(source, R.id.img_sq, "field 'imgSq' and method 'onClick'");
    target.imgSq = Utils.castView(view, R.id.img_sq, "field 'imgSq'", ImageView.class);
    imgSqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sc, "field 'imgSc' and method 'onClick'");
    target.imgSc = Utils.castView(view, R.id.img_sc, "field 'imgSc'", ImageView.class);
    imgScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sq1, "field 'imgSq1' and method 'onClick'");
    target.imgSq1 = Utils.castView(view, R.id.img_sq1, "field 'imgSq1'", ImageView.class);
    imgSq1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sc1, "field 'imgSc1' and method 'onClick'");
    target.imgSc1 = Utils.castView(view, R.id.img_sc1, "field 'imgSc1'", ImageView.class);
    imgSc1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sq2, "field 'imgSq2' and method 'onClick'");
    target.imgSq2 = Utils.castView(view, R.id.img_sq2, "field 'imgSq2'", ImageView.class);
    imgSq2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sc2, "field 'imgSc2' and method 'onClick'");
    target.imgSc2 = Utils.castView(view, R.id.img_sc2, "field 'imgSc2'", ImageView.class);
    imgSc2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sq3, "field 'imgSq3' and method 'onClick'");
    target.imgSq3 = Utils.castView(view, R.id.img_sq3, "field 'imgSq3'", ImageView.class);
    imgSq3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sc3, "field 'imgSc3' and method 'onClick'");
    target.imgSc3 = Utils.castView(view, R.id.img_sc3, "field 'imgSc3'", ImageView.class);
    imgSc3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sq4, "field 'imgSq4' and method 'onClick'");
    target.imgSq4 = Utils.castView(view, R.id.img_sq4, "field 'imgSq4'", ImageView.class);
    imgSq4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sc4, "field 'imgSc4' and method 'onClick'");
    target.imgSc4 = Utils.castView(view, R.id.img_sc4, "field 'imgSc4'", ImageView.class);
    imgSc4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sq5, "field 'imgSq5' and method 'onClick'");
    target.imgSq5 = Utils.castView(view, R.id.img_sq5, "field 'imgSq5'", ImageView.class);
    imgSq5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sc5, "field 'imgSc5' and method 'onClick'");
    target.imgSc5 = Utils.castView(view, R.id.img_sc5, "field 'imgSc5'", ImageView.class);
    imgSc5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // imgDetails follows the same pattern as the paired images, with its own id and its own cached
    // view.
    view = Utils.findRequiredView(source, R.id.img_details, "field 'imgDetails' and method 'onClick'");
    target.imgDetails = Utils.castView(view, R.id.img_details, "field 'imgDetails'", ImageView.class);
    imgDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Price and stock inputs are bound as EditText without listeners, so any reading or checking
    // of their text happens elsewhere in the fragment.
    target.edtOriginalprice = Utils.findRequiredViewAsType(source, R.id.edt_originalprice, "field 'edtOriginalprice'", EditText.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
    // textPostage is another clickable TextView wired to onClick.
    view = Utils.findRequiredView(source, R.id.text_postage, "field 'textPostage' and method 'onClick'");
    target.textPostage = Utils.castView(view, R.id.text_postage, "field 'textPostage'", TextView.class);
    textPostageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edtStock = Utils.findRequiredViewAsType(source, R.id.edt_stock, "field 'edtStock'", EditText.class);
    // The field name edt_yj is used as-is, and its description string must match it so that an
    // error message names the right field.
    target.edt_yj = Utils.findRequiredViewAsType(source, R.id.edt_yj, "field 'edt_yj'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_specs, "field 'textSpecs' and method 'onClick'");
    target.textSpecs = Utils.castView(view, R.id.text_specs, "field 'textSpecs'", TextView.class);
    textSpecsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The submit button shares onClick with every other clickable view here.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // line is the last binding and has no listener, so it has no cached View and is only nulled in
    // unbind().
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
  }

  /**
   * Call this exactly once. The first call clears everything and the second throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReleaseGoodsFragment target = this.target;
    // Because target is nulled just after this check, a repeat call fails here before it reaches
    // the listener fields, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, so the fragment no longer holds views
    // from the torn-down layout.
    target.edtName = null;
    target.textType = null;
    target.edtIntroduce = null;
    target.textNum = null;
    target.edtContent = null;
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
    target.imgDetails = null;
    target.edtOriginalprice = null;
    target.edtPrice = null;
    target.textPostage = null;
    target.edtStock = null;
    target.edt_yj = null;
    target.textSpecs = null;
    target.btn = null;
    target.line = null;

    // Listeners are detached before the cached references are dropped. Each anonymous listener
    // captures the fragment, so leaving one attached would let a surviving view keep the fragment
    // reachable and forward clicks to it.
    textTypeView.setOnClickListener(null);
    textTypeView = null;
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
    imgDetailsView.setOnClickListener(null);
    imgDetailsView = null;
    textPostageView.setOnClickListener(null);
    textPostageView = null;
    textSpecsView.setOnClickListener(null);
    textSpecsView = null;
    // The button is released last, matching the order in which it was bound.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}

/*
 * Binds the views of an ActivitySMBJOrderComment screen into that activity's fields and sends
 * clicks on the back icon, the five stars, six image views and the button to the activity's single
 * onClick(View) method. The constructor looks up each view by resource id and fails at once if one
 * is missing or has the wrong type. unbind() then nulls the activity fields and detaches the
 * listeners. The constructor must run before unbind(), and unbind() may run only once, because the
 * cleared target marks the binding as spent.
 */
package com.jalvorio.androidx.newhome;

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
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivitySMBJOrderComment_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; it is set to null by unbind(), which is how a second
   * unbind() call is detected.
   */
  private ActivitySMBJOrderComment target;

  /**
   * Fields like this are kept only for views that get a click listener, so unbind() can still
   * reach them after the activity's own fields are nulled; views bound without a listener have no
   * such field.
   */
  private View ivBackView;

  private View star1View;

  private View star2View;

  private View star3View;

  private View star4View;

  private View star5View;

  private View imgSqView;

  private View imgScView;

  private View imgSq1View;

  private View imgSc1View;

  private View imgSq2View;

  private View imgSc2View;

  private View btnView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise every required lookup throws.
   */
  @UiThread
  public ActivitySMBJOrderComment_ViewBinding(ActivitySMBJOrderComment target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every id is searched under; each lookup's description string goes into
   * the exception message if the view is absent or of another type.
   */
  @UiThread
  public ActivitySMBJOrderComment_ViewBinding(final ActivitySMBJOrderComment target, View source) {
    this.target = target;

    View view;
    // A plain View is fetched first so the same reference can be cast into the typed activity
    // field and also stored untyped for unbind().
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted re-enable
    // runs, so a quick double tap calls onClick only once; every handler passes the clicked view,
    // so onClick must tell sources apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step for views without a handler; these
    // references are held only by the activity.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    // The five stars are bound the same way and share one onClick, so which star was tapped is
    // known only from the view's id.
    view = Utils.findRequiredView(source, R.id.star1, "field 'star1' and method 'onClick'");
    target.star1 = Utils.castView(view, R.id.star1, "field 'star1'", ImageView.class);
    star1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.star2, "field 'star2' and method 'onClick'");
    target.star2 = Utils.castView(view, R.id.star2, "field 'star2'", ImageView.class);
    star2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.star3, "field 'star3' and method 'onClick'");
    target.star3 = Utils.castView(view, R.id.star3, "field 'star3'", ImageView.class);
    star3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.star4, "field 'star4' and method 'onClick'");
    target.star4 = Utils.castView(view, R.id.star4, "field 'star4'", ImageView.class);
    star4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.star5, "field 'star5' and method 'onClick'");
    target.star5 = Utils.castView(view, R.id.star5, "field 'star5'", ImageView.class);
    star5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // More display-only views, bound with the same lookup-and-cast step and no listener.
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.pl1 = Utils.findRequiredViewAsType(source, R.id.pl1, "field 'pl1'", TextView.class);
    target.plnum = Utils.findRequiredViewAsType(source, R.id.plnum, "field 'plnum'", TextView.class);
    target.pl2 = Utils.findRequiredViewAsType(source, R.id.pl2, "field 'pl2'", TextView.class);
    target.plml = Utils.findRequiredViewAsType(source, R.id.plml, "field 'plml'", TextView.class);
    // Six image views follow the same click pattern as the stars, each with its own saved View for
    // later unbinding.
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
    target.st = Utils.findRequiredViewAsType(source, R.id.st, "field 'st'", TextView.class);
    target.stml = Utils.findRequiredViewAsType(source, R.id.stml, "field 'stml'", TextView.class);
    // The button is bound last, and like the others it routes to the shared onClick.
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
    ActivitySMBJOrderComment target = this.target;
    // Guards against a second unbind(): the target is already null then, so the call fails instead
    // of hitting a null dereference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means the activity stops holding views after unbind; code
    // that reads them afterwards gets null.
    target.ivBack = null;
    target.img = null;
    target.title = null;
    target.remark = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.status = null;
    target.edt = null;
    target.pl1 = null;
    target.plnum = null;
    target.pl2 = null;
    target.plml = null;
    target.imgSq = null;
    target.imgSc = null;
    target.imgSq1 = null;
    target.imgSc1 = null;
    target.imgSq2 = null;
    target.imgSc2 = null;
    target.st = null;
    target.stml = null;
    target.btn = null;

    // Listeners are removed through the saved View fields because the activity fields are already
    // null; each anonymous listener holds the activity, so removing it cuts the view-to-activity
    // reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    star1View.setOnClickListener(null);
    star1View = null;
    star2View.setOnClickListener(null);
    star2View = null;
    star3View.setOnClickListener(null);
    star3View = null;
    star4View.setOnClickListener(null);
    star4View = null;
    star5View.setOnClickListener(null);
    star5View = null;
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

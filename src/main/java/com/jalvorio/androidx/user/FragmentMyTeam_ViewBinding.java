/*
 * Connects FragmentMyTeam's view fields and click handler to a layout. The constructor looks up
 * each required view in the source view and assigns it to the target's field. For the six
 * clickable rows it also remembers the view and installs a debouncing listener that forwards to
 * target.onClick. unbind reverses this: it clears the target reference, nulls every bound field
 * and removes the listeners, and it may be called only once.
 */
package com.jalvorio.androidx.user;

import android.view.View;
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

public class FragmentMyTeam_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null here to detect a second call.
   */
  private FragmentMyTeam target;

  /**
   * Views that were given click listeners, kept so unbind can still remove those listeners after
   * the target's fields are nulled.
   */
  private View lineZcClickListenerView;
  private View lineHyClickListenerView;
  private View line7dayClickListenerView;
  private View lineFansClickListenerView;
  private View lineChooseClickListenerView;
  private View lijishareClickListenerView;

  @UiThread
  public FragmentMyTeam_ViewBinding(final FragmentMyTeam target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if the id is absent or the view has another type, so
    // a layout change fails at bind time rather than later.
    target.textZc = Utils.findRequiredViewAsType(source, R.id.text_zc, "field 'textZc'", TextView.class);
    target.imgZc = Utils.findRequiredViewAsType(source, R.id.img_zc, "field 'imgZc'", ImageView.class);
    // The description names both the field and the method because this view serves both; it is
    // looked up once, then cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.line_zc, "field 'lineZc' and method 'onClick'");
    target.lineZc = Utils.castView(view, R.id.line_zc, "field 'lineZc'", LinearLayout.class);
    lineZcClickListenerView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a quick double tap does not run onClick twice; the clicked view is passed through so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textHy = Utils.findRequiredViewAsType(source, R.id.text_hy, "field 'textHy'", TextView.class);
    target.imgHy = Utils.findRequiredViewAsType(source, R.id.img_hy, "field 'imgHy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_hy, "field 'lineHy' and method 'onClick'");
    target.lineHy = Utils.castView(view, R.id.line_hy, "field 'lineHy'", LinearLayout.class);
    lineHyClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text7day = Utils.findRequiredViewAsType(source, R.id.text_7day, "field 'text7day'", TextView.class);
    target.img7day = Utils.findRequiredViewAsType(source, R.id.img_7day, "field 'img7day'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_7day, "field 'line7day' and method 'onClick'");
    target.line7day = Utils.castView(view, R.id.line_7day, "field 'line7day'", LinearLayout.class);
    line7dayClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_fans, "field 'lineFans' and method 'onClick'");
    target.lineFans = Utils.castView(view, R.id.line_fans, "field 'lineFans'", LinearLayout.class);
    lineFansClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_choose, "field 'lineChoose' and method 'onClick'");
    target.lineChoose = Utils.castView(view, R.id.line_choose, "field 'lineChoose'", LinearLayout.class);
    lineChooseClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lijishare, "field 'lijishare' and method 'onClick'");
    target.lijishare = Utils.castView(view, R.id.lijishare, "field 'lijishare'", TextView.class);
    lijishareClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reNoShichang = Utils.findRequiredViewAsType(source, R.id.re_no_shichang, "field 'reNoShichang'", RelativeLayout.class);
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recylerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMyTeam target = this.target;
    // A second call throws instead of touching state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released when the fragment outlives its view; the
    // fragment must not use them again until it is bound again.
    target.textZc = null;
    target.imgZc = null;
    target.lineZc = null;
    target.textHy = null;
    target.imgHy = null;
    target.lineHy = null;
    target.text7day = null;
    target.img7day = null;
    target.line7day = null;
    target.lineFans = null;
    target.lineChoose = null;
    target.lijishare = null;
    target.reNoShichang = null;
    target.recylerview = null;

    // Listeners are removed through the stored views rather than the target's fields, since those
    // fields were just set to null.
    lineZcClickListenerView.setOnClickListener(null);
    lineZcClickListenerView = null;
    lineHyClickListenerView.setOnClickListener(null);
    lineHyClickListenerView = null;
    line7dayClickListenerView.setOnClickListener(null);
    line7dayClickListenerView = null;
    lineFansClickListenerView.setOnClickListener(null);
    lineFansClickListenerView = null;
    lineChooseClickListenerView.setOnClickListener(null);
    lineChooseClickListenerView = null;
    lijishareClickListenerView.setOnClickListener(null);
    lijishareClickListenerView = null;
  }
}

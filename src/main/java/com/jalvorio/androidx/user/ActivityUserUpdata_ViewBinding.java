/*
 * Wires the views of ActivityUserUpdata's layout into its fields, hooks four of them to its
 * onClick, and undoes all of it in unbind. The two-argument constructor looks up each view id
 * under source and casts it to the field's declared type. The one-argument form uses the activity
 * window's decor view as that root. Views that carry a click listener are also kept in private
 * fields here, because unbind must still reach them after the activity's own references are
 * nulled. Construction needs the activity's content view already set, and unbind may run only once
 * per instance.
 */
package com.jalvorio.androidx.user;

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
import com.jalvorio.androidx.widget.RoundCornerImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityUserUpdata_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private ActivityUserUpdata target;

  /**
   * Kept alongside target.ivBack so unbind can detach the click listener; imgCssmView, btn1View
   * and btn2View follow the same pattern.
   */
  private View ivBackView;

  private View imgCssmView;

  private View btn1View;

  private View btn2View;

  @UiThread
  public ActivityUserUpdata_ViewBinding(ActivityUserUpdata target) {
    // Searches from the window's decor view, so every id in the activity's content is reachable;
    // this overload works only with an Activity target.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUserUpdata_ViewBinding(final ActivityUserUpdata target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.iv_back is absent under source; the quoted description names
    // the field and method and appears only in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView fails if the found view is not an ImageView, so a type change in the layout shows
    // up here at bind time rather than later inside the activity.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before delegating to doClick. All four
    // clickable views share target.onClick, so that method must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call; a missing id or wrong type
    // throws and stops binding of every field after it.
    target.ljczz = Utils.findRequiredViewAsType(source, R.id.ljczz, "field 'ljczz'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line_1, "field 'line1'", LinearLayout.class);
    target.ljhhr = Utils.findRequiredViewAsType(source, R.id.ljhhr, "field 'ljhhr'", TextView.class);
    target.ljyyj = Utils.findRequiredViewAsType(source, R.id.ljyyj, "field 'ljyyj'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line_2, "field 'line2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_cssm, "field 'imgCssm' and method 'onClick'");
    target.imgCssm = Utils.castView(view, R.id.img_cssm, "field 'imgCssm'", ImageView.class);
    imgCssmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mp = Utils.findRequiredViewAsType(source, R.id.mp, "field 'mp'", TextView.class);
    target.jdtbg = Utils.findRequiredViewAsType(source, R.id.jdtbg, "field 'jdtbg'", ImageView.class);
    // The layout must use RoundCornerImageView, or a subclass of it, at R.id.jdt for this cast to
    // pass; the same holds for jdt2 and jdt3.
    target.jdt = Utils.findRequiredViewAsType(source, R.id.jdt, "field 'jdt'", RoundCornerImageView.class);
    target.textCzz = Utils.findRequiredViewAsType(source, R.id.text_czz, "field 'textCzz'", TextView.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line_4, "field 'line4'", LinearLayout.class);
    target.mp2 = Utils.findRequiredViewAsType(source, R.id.mp2, "field 'mp2'", TextView.class);
    target.jdtbg2 = Utils.findRequiredViewAsType(source, R.id.jdtbg2, "field 'jdtbg2'", ImageView.class);
    target.jdt2 = Utils.findRequiredViewAsType(source, R.id.jdt2, "field 'jdt2'", RoundCornerImageView.class);
    target.textHhr = Utils.findRequiredViewAsType(source, R.id.text_hhr, "field 'textHhr'", TextView.class);
    target.mp3 = Utils.findRequiredViewAsType(source, R.id.mp3, "field 'mp3'", TextView.class);
    target.jdtbg3 = Utils.findRequiredViewAsType(source, R.id.jdtbg3, "field 'jdtbg3'", ImageView.class);
    target.jdt3 = Utils.findRequiredViewAsType(source, R.id.jdt3, "field 'jdt3'", RoundCornerImageView.class);
    target.textYyj = Utils.findRequiredViewAsType(source, R.id.text_yyj, "field 'textYyj'", TextView.class);
    target.line5 = Utils.findRequiredViewAsType(source, R.id.line_5, "field 'line5'", LinearLayout.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line_3, "field 'line3'", LinearLayout.class);
    target.relat = Utils.findRequiredViewAsType(source, R.id.relat, "field 'relat'", RelativeLayout.class);
    target.dqczz = Utils.findRequiredViewAsType(source, R.id.dqczz, "field 'dqczz'", TextView.class);
    target.dqczznum = Utils.findRequiredViewAsType(source, R.id.dqczznum, "field 'dqczznum'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sm = Utils.findRequiredViewAsType(source, R.id.sm, "field 'sm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.sm2 = Utils.findRequiredViewAsType(source, R.id.sm2, "field 'sm2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textSp = Utils.findRequiredViewAsType(source, R.id.text_sp, "field 'textSp'", TextView.class);
    // Both RecyclerViews are only located here; adapters and layout managers are left to the
    // activity.
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.needVal1 = Utils.findRequiredViewAsType(source, R.id.needVal1, "field 'needVal1'", ImageView.class);
    target.bgMax1 = Utils.findRequiredViewAsType(source, R.id.bgMax1, "field 'bgMax1'", ImageView.class);
    target.lock1 = Utils.findRequiredViewAsType(source, R.id.lock1, "field 'lock1'", ImageView.class);
    // label1 through label3 are cast to Button, so the layout must declare Button views at those
    // ids even though no click handler is bound to them here.
    target.label1 = Utils.findRequiredViewAsType(source, R.id.label1, "field 'label1'", Button.class);
    target.needVal2 = Utils.findRequiredViewAsType(source, R.id.needVal2, "field 'needVal2'", ImageView.class);
    target.bgMax2 = Utils.findRequiredViewAsType(source, R.id.bgMax2, "field 'bgMax2'", ImageView.class);
    target.lock2 = Utils.findRequiredViewAsType(source, R.id.lock2, "field 'lock2'", ImageView.class);
    target.label2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'label2'", Button.class);
    target.needVal3 = Utils.findRequiredViewAsType(source, R.id.needVal3, "field 'needVal3'", ImageView.class);
    target.bgMax3 = Utils.findRequiredViewAsType(source, R.id.bgMax3, "field 'bgMax3'", ImageView.class);
    target.lock3 = Utils.findRequiredViewAsType(source, R.id.lock3, "field 'lock3'", ImageView.class);
    target.label3 = Utils.findRequiredViewAsType(source, R.id.label3, "field 'label3'", Button.class);
    target.lineLock = Utils.findRequiredViewAsType(source, R.id.line_lock, "field 'lineLock'", LinearLayout.class);
    target.textLock1 = Utils.findRequiredViewAsType(source, R.id.text_lock1, "field 'textLock1'", TextView.class);
    target.textLock2 = Utils.findRequiredViewAsType(source, R.id.text_lock2, "field 'textLock2'", TextView.class);
    target.textLock3 = Utils.findRequiredViewAsType(source, R.id.text_lock3, "field 'textLock3'", TextView.class);
    // rimg_1 and rimg_2 must be RoundedImageView instances from the makeramen library for these
    // casts to succeed.
    target.rimg1 = Utils.findRequiredViewAsType(source, R.id.rimg_1, "field 'rimg1'", RoundedImageView.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon_1, "field 'icon1'", ImageView.class);
    target.qyText1 = Utils.findRequiredViewAsType(source, R.id.qy_text1, "field 'qyText1'", TextView.class);
    target.qyImg1 = Utils.findRequiredViewAsType(source, R.id.qy_img1, "field 'qyImg1'", ImageView.class);
    target.rimg2 = Utils.findRequiredViewAsType(source, R.id.rimg_2, "field 'rimg2'", RoundedImageView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon_2, "field 'icon2'", ImageView.class);
    target.qyText2 = Utils.findRequiredViewAsType(source, R.id.qy_text2, "field 'qyText2'", TextView.class);
    target.qyImg2 = Utils.findRequiredViewAsType(source, R.id.qy_img2, "field 'qyImg2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the activity to a local before clearing the field, so the nulling below still has a
    // reference to work on.
    ActivityUserUpdata target = this.target;
    // A second unbind on the same instance throws IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree; any of these
    // fields read after unbind yields null.
    target.ivBack = null;
    target.ljczz = null;
    target.line1 = null;
    target.ljhhr = null;
    target.ljyyj = null;
    target.line2 = null;
    target.imgCssm = null;
    target.mp = null;
    target.jdtbg = null;
    target.jdt = null;
    target.textCzz = null;
    target.line4 = null;
    target.mp2 = null;
    target.jdtbg2 = null;
    target.jdt2 = null;
    target.textHhr = null;
    target.mp3 = null;
    target.jdtbg3 = null;
    target.jdt3 = null;
    target.textYyj = null;
    target.line5 = null;
    target.line3 = null;
    target.relat = null;
    target.dqczz = null;
    target.dqczznum = null;
    target.img = null;
    target.title = null;
    target.sm = null;
    target.btn1 = null;
    target.img2 = null;
    target.title2 = null;
    target.sm2 = null;
    target.btn2 = null;
    target.textSp = null;
    target.recyclerView3 = null;
    target.recyclerView1 = null;
    target.needVal1 = null;
    target.bgMax1 = null;
    target.lock1 = null;
    target.label1 = null;
    target.needVal2 = null;
    target.bgMax2 = null;
    target.lock2 = null;
    target.label2 = null;
    target.needVal3 = null;
    target.bgMax3 = null;
    target.lock3 = null;
    target.label3 = null;
    target.lineLock = null;
    target.textLock1 = null;
    target.textLock2 = null;
    target.textLock3 = null;
    target.rimg1 = null;
    target.icon1 = null;
    target.qyText1 = null;
    target.qyImg1 = null;
    target.rimg2 = null;
    target.icon2 = null;
    target.qyText2 = null;
    target.qyImg2 = null;

    // Each anonymous listener captures target, so removing them from the retained views stops
    // those views from keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgCssmView.setOnClickListener(null);
    imgCssmView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
  }
}

/*
 * Binds the submit-order activity's layout views onto its fields and attaches click forwarding to
 * twelve of them, all into the activity's one onClick method, using ButterKnife's lookup helpers.
 * Construction walks the layout once, storing typed widgets on the activity and keeping each
 * clickable view in a private field. unbind, allowed once, nulls the activity's fields and then
 * detaches every listener through those private copies. Several activity fields are named
 * differently from their layout ids. One clickable view has no activity field at all. As a result,
 * ids, field names and failure messages do not always match.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;
import android.widget.Button;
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
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityTCSubmitOrder_ViewBinding implements Unbinder {
  private ActivityTCSubmitOrder target;

  /**
   * One private handle per view that gets a listener, twelve in all. btnAddnewView is the only one
   * whose view is never stored on the activity, so this handle is its sole reference when
   * unbinding.
   */
  private View ivBackView;

  private View jianView;

  private View plusButtonView;

  private View lineMiliView;

  private View imgMiliView;

  private View lineVipView;

  private View btnView;

  private View inviteFriendButtonView;

  private View lineAddnewView;

  private View editView;

  private View selectContactsButtonView;

  private View btnAddnewView;

  /**
   * Searches from the window's decor view, so setContentView must already have run or the first
   * required lookup throws.
   */
  @UiThread
  public ActivityTCSubmitOrder_ViewBinding(ActivityTCSubmitOrder target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view containing all the ids may serve as root. A missing or mistyped required view throws
   * IllegalStateException during this constructor. The message text comes from the string
   * argument, not from the activity field the view is assigned to.
   */
  @UiThread
  public ActivityTCSubmitOrder_ViewBinding(final ActivityTCSubmitOrder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.selectdata = Utils.findRequiredViewAsType(source, R.id.selectdata, "field 'selectdata'", TextView.class);
    target.recyclerViewdata = Utils.findRequiredViewAsType(source, R.id.recyclerViewdata, "field 'recyclerViewdata'", RecyclerView.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    // The activity field is priceText, but the lookup id and the failure text both use je.
    // Renaming the Java field changes neither the layout lookup nor the reported name.
    target.priceText = Utils.findRequiredViewAsType(source, R.id.je, "field 'je'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.jian, "field 'jian' and method 'onClick'");
    target.jian = Utils.castView(view, R.id.jian, "field 'jian'", TextView.class);
    jianView = view;
    // Same forwarding as every listener here: onClick receives the tapped View, and the debouncing
    // base class drops a second tap on any debounced view made before the main thread re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    // The control with id jia is stored as plusButton and its handle is named after that field,
    // while a failure here still reports 'jia'.
    view = Utils.findRequiredView(source, R.id.jia, "field 'jia' and method 'onClick'");
    target.plusButton = Utils.castView(view, R.id.jia, "field 'jia'", TextView.class);
    plusButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sqze = Utils.findRequiredViewAsType(source, R.id.sqze, "field 'sqze'", TextView.class);
    target.textDyq = Utils.findRequiredViewAsType(source, R.id.text_dyq, "field 'textDyq'", TextView.class);
    target.lineDyq = Utils.findRequiredViewAsType(source, R.id.line_dyq, "field 'lineDyq'", LinearLayout.class);
    target.lineUserMsg = Utils.findRequiredViewAsType(source, R.id.line_usermsg, "field 'lineUserMsg'", LinearLayout.class);
    target.textMili = Utils.findRequiredViewAsType(source, R.id.text_mili, "field 'textMili'", TextView.class);
    target.textKymili = Utils.findRequiredViewAsType(source, R.id.text_kymili, "field 'textKymili'", TextView.class);
    target.textMilidk = Utils.findRequiredViewAsType(source, R.id.text_milidk, "field 'textMilidk'", TextView.class);
    // The row and the image inside it each get their own listener, so onClick can receive either
    // lineMili's view or imgMili's view.
    view = Utils.findRequiredView(source, R.id.line_mili, "field 'lineMili' and method 'onClick'");
    target.lineMili = Utils.castView(view, R.id.line_mili, "field 'lineMili'", LinearLayout.class);
    lineMiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mili, "field 'imgMili' and method 'onClick'");
    target.imgMili = Utils.castView(view, R.id.img_mili, "field 'imgMili'", ImageView.class);
    imgMiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textHj = Utils.findRequiredViewAsType(source, R.id.text_hj, "field 'textHj'", TextView.class);
    target.textVip = Utils.findRequiredViewAsType(source, R.id.text_vip, "field 'textVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_vip, "field 'lineVip' and method 'onClick'");
    target.lineVip = Utils.castView(view, R.id.line_vip, "field 'lineVip'", LinearLayout.class);
    lineVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textZfje = Utils.findRequiredViewAsType(source, R.id.text_zfje, "field 'textZfje'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.sheng = Utils.findRequiredViewAsType(source, R.id.sheng, "field 'sheng'", TextView.class);
    // Stored as bzcText, but the failure message names 'bzc', the id's name.
    target.bzcText = Utils.findRequiredViewAsType(source, R.id.bzc, "field 'bzc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.maxbuy = Utils.findRequiredViewAsType(source, R.id.maxbuy, "field 'maxbuy'", TextView.class);
    // Id yqhy goes into inviteFriendButton, and errors report 'yqhy'.
    view = Utils.findRequiredView(source, R.id.yqhy, "field 'yqhy' and method 'onClick'");
    target.inviteFriendButton = Utils.castView(view, R.id.yqhy, "field 'yqhy'", TextView.class);
    inviteFriendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_addnew, "field 'lineAddnew' and method 'onClick'");
    target.lineAddnew = Utils.castView(view, R.id.line_addnew, "field 'lineAddnew'", LinearLayout.class);
    lineAddnewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.manrecyclerView = Utils.findRequiredViewAsType(source, R.id.manrecyclerView, "field 'manrecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onClick'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lineMan = Utils.findRequiredViewAsType(source, R.id.line_man, "field 'lineMan'", LinearLayout.class);
    target.line_recy = Utils.findRequiredViewAsType(source, R.id.line_recy, "field 'line_recy'", LinearLayout.class);
    // Id xzgh goes into selectContactsButton, and errors report 'xzgh'.
    view = Utils.findRequiredView(source, R.id.xzgh, "field 'xzgh' and method 'onClick'");
    target.selectContactsButton = Utils.castView(view, R.id.xzgh, "field 'xzgh'", TextView.class);
    selectContactsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.contentsName = Utils.findRequiredViewAsType(source, R.id.contents_name, "field 'contentsName'", TextView.class);
    target.contentsMobile = Utils.findRequiredViewAsType(source, R.id.contents_mobile, "field 'contentsMobile'", TextView.class);
    target.contentsIdcard = Utils.findRequiredViewAsType(source, R.id.contents_idcard, "field 'contentsIdcard'", TextView.class);
    // Only a listener is attached: the message names just the method, no cast is done, and the
    // activity gets no field for this view. btnAddnewView is therefore the only reference unbind
    // can use to detach it.
    view = Utils.findRequiredView(source, R.id.btn_addnew, "method 'onClick'");
    btnAddnewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Single use: target is cleared before anything else, so a second call throws rather than
   * running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityTCSubmitOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field assigned in the constructor is nulled here, including the renamed ones,
    // so a binding added there needs a matching line here. Later use of these fields by the
    // activity finds null.
    target.ivBack = null;
    target.selectdata = null;
    target.recyclerViewdata = null;
    target.shopname = null;
    target.img = null;
    target.title = null;
    target.tag = null;
    target.priceText = null;
    target.recyclerView = null;
    target.jian = null;
    target.num = null;
    target.plusButton = null;
    target.sqze = null;
    target.textDyq = null;
    target.lineDyq = null;
    target.lineUserMsg = null;
    target.textMili = null;
    target.textKymili = null;
    target.textMilidk = null;
    target.lineMili = null;
    target.imgMili = null;
    target.textHj = null;
    target.textVip = null;
    target.lineVip = null;
    target.textZfje = null;
    target.line = null;
    target.sheng = null;
    target.bzcText = null;
    target.btn = null;
    target.maxbuy = null;
    target.inviteFriendButton = null;
    target.lineAddnew = null;
    target.manrecyclerView = null;
    target.edit = null;
    target.lineMan = null;
    target.line_recy = null;
    target.selectContactsButton = null;
    target.contentsName = null;
    target.contentsMobile = null;
    target.contentsIdcard = null;

    // Listeners are removed through the private handles because the activity fields are already
    // null. Each anonymous listener captures the activity, so leaving one attached would keep the
    // activity reachable from a surviving view and still forward taps to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    jianView.setOnClickListener(null);
    jianView = null;
    plusButtonView.setOnClickListener(null);
    plusButtonView = null;
    lineMiliView.setOnClickListener(null);
    lineMiliView = null;
    imgMiliView.setOnClickListener(null);
    imgMiliView = null;
    lineVipView.setOnClickListener(null);
    lineVipView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    inviteFriendButtonView.setOnClickListener(null);
    inviteFriendButtonView = null;
    lineAddnewView.setOnClickListener(null);
    lineAddnewView = null;
    editView.setOnClickListener(null);
    editView = null;
    selectContactsButtonView.setOnClickListener(null);
    selectContactsButtonView = null;
    // This view was bound for its click only, so this private handle is the only place its
    // listener can be removed.
    btnAddnewView.setOnClickListener(null);
    btnAddnewView = null;
  }
}

/*
 * Binds the views of an activity's layout to fields on that activity and sends the clicks of
 * eleven of those views to the activity's single onClick method. A constructor runs every lookup
 * in a fixed order against a root view and stops at the first id that is missing or has the wrong
 * type. The class keeps its own references to each clickable view and to the activity, and unbind
 * later uses them. Unbind clears all the activity's bound fields and removes the listeners, and it
 * can run only once per instance.
 */
package com.jalvorio.androidx.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.jalvorio.androidx.custom.SeparatorPhoneEditView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivitySearchResult_ViewBinding implements Unbinder {
  /**
   * The bound activity. It stays non-null from construction until unbind, and null marks an
   * instance that is already unbound.
   */
  private ActivitySearchResult target;

  /**
   * This field and the ten like it below hold the clickable views separately from the activity's
   * fields, because unbind nulls those fields first but still needs each view to detach its
   * listener.
   */
  private View ivBackView;

  private View btSearchView;

  private View tvTbMoreView;

  private View tvJdMoreView;

  private View tvPddMoreView;

  private View tvVipMoreView;

  private View tvKaolaMoreView;

  private View tvDyMoreView;

  private View tvYxMoreView;

  private View tvHyMoreView;

  private View tvKqMoreView;

  @UiThread
  public ActivitySearchResult_ViewBinding(ActivitySearchResult target) {
    // Uses the window's decor view as the lookup root, so the activity's content layout must
    // already be set on its window, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySearchResult_ViewBinding(final ActivitySearchResult target, View source) {
    this.target = target;

    // A scratch local reused for every view that needs both a typed field and a click listener.
    View view;
    // The description string appears only in the exception message, which names the field and
    // method that needed this id when it is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view against ImageView and throws if the layout declares a
    // different widget type under this id.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener passes a click to doClick only when no other debounced click is
    // still being handled. A rapid second tap on this view or on another debounced view can
    // therefore be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same method, so target.onClick must tell the sources
        // apart, for example by p0's id.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check in one call. It is used for
    // views that get no listener.
    target.edKeyword = Utils.findRequiredViewAsType(source, R.id.ed_keyword, "field 'edKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onClick'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", Button.class);
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the sort group, views are only assigned to fields. No listener is attached, so
    // any behavior they have has to be set up by the activity itself.
    target.tv_pay_fast = Utils.findRequiredViewAsType(source, R.id.tv_pay_fast, "field 'tv_pay_fast'", TextView.class);
    target.tv_pay_slow = Utils.findRequiredViewAsType(source, R.id.tv_pay_slow, "field 'tv_pay_slow'", TextView.class);
    target.ivPayphoneClose = Utils.findRequiredViewAsType(source, R.id.iv_payphone_close, "field 'ivPayphoneClose'", ImageView.class);
    // The type here is the app's own SeparatorPhoneEditView, so the layout must declare that class
    // under this id. A plain EditText fails the cast check.
    target.etPayphoneNum = Utils.findRequiredViewAsType(source, R.id.et_payphone_num, "field 'etPayphoneNum'", SeparatorPhoneEditView.class);
    target.ivPayphoneBook = Utils.findRequiredViewAsType(source, R.id.iv_payphone_book, "field 'ivPayphoneBook'", ImageView.class);
    target.tv_50_show = Utils.findRequiredViewAsType(source, R.id.tv_50_show, "field 'tv_50_show'", TextView.class);
    target.llPay50 = Utils.findRequiredViewAsType(source, R.id.ll_pay_50, "field 'llPay50'", LinearLayout.class);
    target.tv_100_show = Utils.findRequiredViewAsType(source, R.id.tv_100_show, "field 'tv_100_show'", TextView.class);
    target.llPay100 = Utils.findRequiredViewAsType(source, R.id.ll_pay_100, "field 'llPay100'", LinearLayout.class);
    target.tv_200_show = Utils.findRequiredViewAsType(source, R.id.tv_200_show, "field 'tv_200_show'", TextView.class);
    target.llPay200 = Utils.findRequiredViewAsType(source, R.id.ll_pay_200, "field 'llPay200'", LinearLayout.class);
    target.lineSm = Utils.findRequiredViewAsType(source, R.id.line_sm, "field 'lineSm'", LinearLayout.class);
    target.ml = Utils.findRequiredViewAsType(source, R.id.ml, "field 'ml'", TextView.class);
    target.hf_text = Utils.findRequiredViewAsType(source, R.id.hf_text, "field 'hf_text'", TextView.class);
    target.hf_czje = Utils.findRequiredViewAsType(source, R.id.hf_czje, "field 'hf_czje'", TextView.class);
    target.hf_text2 = Utils.findRequiredViewAsType(source, R.id.hf_text2, "field 'hf_text2'", TextView.class);
    target.hf_czje2 = Utils.findRequiredViewAsType(source, R.id.hf_czje2, "field 'hf_czje2'", TextView.class);
    target.dkje = Utils.findRequiredViewAsType(source, R.id.dkje, "field 'dkje'", TextView.class);
    target.cbPayphoneMili = Utils.findRequiredViewAsType(source, R.id.cb_payphone_mili, "field 'cbPayphoneMili'", CheckBox.class);
    target.cb_payphone_dkq = Utils.findRequiredViewAsType(source, R.id.cb_payphone_dkq, "field 'cb_payphone_dkq'", CheckBox.class);
    target.hf_yhj = Utils.findRequiredViewAsType(source, R.id.hf_yhj, "field 'hf_yhj'", TextView.class);
    target.df_text = Utils.findRequiredViewAsType(source, R.id.df_text, "field 'df_text'", TextView.class);
    target.df_czje = Utils.findRequiredViewAsType(source, R.id.df_czje, "field 'df_czje'", TextView.class);
    target.df_text2 = Utils.findRequiredViewAsType(source, R.id.df_text2, "field 'df_text2'", TextView.class);
    target.df_czje2 = Utils.findRequiredViewAsType(source, R.id.df_czje2, "field 'df_czje2'", TextView.class);
    target.tvPayphoneSubmit = Utils.findRequiredViewAsType(source, R.id.tv_payphone_submit, "field 'tvPayphoneSubmit'", TextView.class);
    target.llPayphone = Utils.findRequiredViewAsType(source, R.id.ll_payphone, "field 'llPayphone'", LinearLayout.class);
    target.iv_dianf_close = Utils.findRequiredViewAsType(source, R.id.iv_dianf_close, "field 'iv_dianf_close'", ImageView.class);
    target.dfh = Utils.findRequiredViewAsType(source, R.id.dfh, "field 'dfh'", TextView.class);
    // The field name keeps its spelling as declared on the activity, and the id string must match
    // it exactly.
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    target.cb_df_mili = Utils.findRequiredViewAsType(source, R.id.cb_df_mili, "field 'cb_df_mili'", CheckBox.class);
    target.cb_df_dkq = Utils.findRequiredViewAsType(source, R.id.cb_df_dkq, "field 'cb_df_dkq'", CheckBox.class);
    target.ml_df = Utils.findRequiredViewAsType(source, R.id.ml_df, "field 'ml_df'", TextView.class);
    target.dkje_df = Utils.findRequiredViewAsType(source, R.id.dkje_df, "field 'dkje_df'", TextView.class);
    target.tv_df_submit = Utils.findRequiredViewAsType(source, R.id.tv_df_submit, "field 'tv_df_submit'", TextView.class);
    target.ll_paydf = Utils.findRequiredViewAsType(source, R.id.ll_paydf, "field 'll_paydf'", LinearLayout.class);
    target.imgTuanyou = Utils.findRequiredViewAsType(source, R.id.img_tuanyou, "field 'imgTuanyou'", ImageView.class);
    // The four radio buttons and their group on the following lines are bound as separate fields.
    // Checked-state changes are not wired here.
    target.rbSortAll = Utils.findRequiredViewAsType(source, R.id.rb_sort_all, "field 'rbSortAll'", RadioButton.class);
    target.rbSortSales = Utils.findRequiredViewAsType(source, R.id.rb_sort_sales, "field 'rbSortSales'", RadioButton.class);
    target.rbSortPrice = Utils.findRequiredViewAsType(source, R.id.rb_sort_price, "field 'rbSortPrice'", RadioButton.class);
    target.rbSortMoney = Utils.findRequiredViewAsType(source, R.id.rb_sort_money, "field 'rbSortMoney'", RadioButton.class);
    target.rgSort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'rgSort'", RadioGroup.class);
    // This lookup starts a pattern that repeats nine times below. Each pattern binds a "more" text
    // view with a click listener, a horizontal RecyclerView and its LinearLayout container.
    view = Utils.findRequiredView(source, R.id.tv_tb_more, "field 'tvTbMore' and method 'onClick'");
    target.tvTbMore = Utils.castView(view, R.id.tv_tb_more, "field 'tvTbMore'", TextView.class);
    tvTbMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RecyclerView and its container are only assigned. Adapters and layout managers are left
    // for the activity to attach.
    target.rvTbHorizontal = Utils.findRequiredViewAsType(source, R.id.rv_tb_horizontal, "field 'rvTbHorizontal'", RecyclerView.class);
    target.lineTabao = Utils.findRequiredViewAsType(source, R.id.line_tabao, "field 'lineTabao'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jd_more, "field 'tvJdMore' and method 'onClick'");
    target.tvJdMore = Utils.castView(view, R.id.tv_jd_more, "field 'tvJdMore'", TextView.class);
    tvJdMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvJdHorizontal = Utils.findRequiredViewAsType(source, R.id.rv_jd_horizontal, "field 'rvJdHorizontal'", RecyclerView.class);
    target.lineJd = Utils.findRequiredViewAsType(source, R.id.line_jd, "field 'lineJd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pdd_more, "field 'tvPddMore' and method 'onClick'");
    target.tvPddMore = Utils.castView(view, R.id.tv_pdd_more, "field 'tvPddMore'", TextView.class);
    tvPddMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvPddHorizontal = Utils.findRequiredViewAsType(source, R.id.rv_pdd_horizontal, "field 'rvPddHorizontal'", RecyclerView.class);
    target.linePdd = Utils.findRequiredViewAsType(source, R.id.line_pdd, "field 'linePdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_more, "field 'tvVipMore' and method 'onClick'");
    target.tvVipMore = Utils.castView(view, R.id.tv_vip_more, "field 'tvVipMore'", TextView.class);
    tvVipMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvVipHorizontal = Utils.findRequiredViewAsType(source, R.id.rv_vip_horizontal, "field 'rvVipHorizontal'", RecyclerView.class);
    target.lineVip = Utils.findRequiredViewAsType(source, R.id.line_vip, "field 'lineVip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_kaola_more, "field 'tvKaolaMore' and method 'onClick'");
    target.tvKaolaMore = Utils.castView(view, R.id.tv_kaola_more, "field 'tvKaolaMore'", TextView.class);
    tvKaolaMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvKaolaHorizontal = Utils.findRequiredViewAsType(source, R.id.rv_kaola_horizontal, "field 'rvKaolaHorizontal'", RecyclerView.class);
    target.lineKaola = Utils.findRequiredViewAsType(source, R.id.line_kaola, "field 'lineKaola'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dy_more, "field 'tvDyMore' and method 'onClick'");
    target.tvDyMore = Utils.castView(view, R.id.tv_dy_more, "field 'tvDyMore'", TextView.class);
    tvDyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvDyHorizontal = Utils.findRequiredViewAsType(source, R.id.rv_dy_horizontal, "field 'rvDyHorizontal'", RecyclerView.class);
    target.lineDy = Utils.findRequiredViewAsType(source, R.id.line_dy, "field 'lineDy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_yx_more, "field 'tvYxMore' and method 'onClick'");
    target.tvYxMore = Utils.castView(view, R.id.tv_yx_more, "field 'tvYxMore'", TextView.class);
    tvYxMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvYxHorizontal = Utils.findRequiredViewAsType(source, R.id.rv_yx_horizontal, "field 'rvYxHorizontal'", RecyclerView.class);
    target.lineYx = Utils.findRequiredViewAsType(source, R.id.line_yx, "field 'lineYx'", LinearLayout.class);
    // Bound as RoundedImageView, so the layout must use that class for this id, and only here in
    // the hy group is an extra image bound between sections.
    target.imgHylogo = Utils.findRequiredViewAsType(source, R.id.img_hylogo, "field 'imgHylogo'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_hy_more, "field 'tvHyMore' and method 'onClick'");
    target.tvHyMore = Utils.castView(view, R.id.tv_hy_more, "field 'tvHyMore'", TextView.class);
    tvHyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvHyHorizontal = Utils.findRequiredViewAsType(source, R.id.rv_hy_horizontal, "field 'rvHyHorizontal'", RecyclerView.class);
    target.lineHy = Utils.findRequiredViewAsType(source, R.id.line_hy, "field 'lineHy'", LinearLayout.class);
    // This is the last clickable view. Its field, tvKqMoreView, is the last one unbind clears.
    view = Utils.findRequiredView(source, R.id.tv_kq_more, "field 'tvKqMore' and method 'onClick'");
    target.tvKqMore = Utils.castView(view, R.id.tv_kq_more, "field 'tvKqMore'", TextView.class);
    tvKqMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvKqHorizontal = Utils.findRequiredViewAsType(source, R.id.rv_kq_horizontal, "field 'rvKqHorizontal'", RecyclerView.class);
    // The binding is complete only when this final lookup returns. After that the eleven saved
    // view fields and target are all non-null.
    target.lineKq = Utils.findRequiredViewAsType(source, R.id.line_kq, "field 'lineKq'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local so that the field can be cleared before the view fields are
    // nulled.
    ActivitySearchResult target = this.target;
    // A second call finds target already null and throws. Callers must therefore call unbind only
    // once, usually when the activity is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that if the code below throws, a retry fails at the check above
    // instead of running again.
    this.target = null;

    // Nulling each bound field drops the activity's references to its views. This block must list
    // the same fields the constructor set, or the fields it leaves out keep their views.
    target.ivBack = null;
    target.edKeyword = null;
    target.btSearch = null;
    target.tv_pay_fast = null;
    target.tv_pay_slow = null;
    target.ivPayphoneClose = null;
    target.etPayphoneNum = null;
    target.ivPayphoneBook = null;
    target.tv_50_show = null;
    target.llPay50 = null;
    target.tv_100_show = null;
    target.llPay100 = null;
    target.tv_200_show = null;
    target.llPay200 = null;
    target.lineSm = null;
    target.ml = null;
    target.hf_text = null;
    target.hf_czje = null;
    target.hf_text2 = null;
    target.hf_czje2 = null;
    target.dkje = null;
    target.cbPayphoneMili = null;
    target.cb_payphone_dkq = null;
    target.hf_yhj = null;
    target.df_text = null;
    target.df_czje = null;
    target.df_text2 = null;
    target.df_czje2 = null;
    target.tvPayphoneSubmit = null;
    target.llPayphone = null;
    target.iv_dianf_close = null;
    target.dfh = null;
    target.recylerview = null;
    target.cb_df_mili = null;
    target.cb_df_dkq = null;
    target.ml_df = null;
    target.dkje_df = null;
    target.tv_df_submit = null;
    target.ll_paydf = null;
    target.imgTuanyou = null;
    target.rbSortAll = null;
    target.rbSortSales = null;
    target.rbSortPrice = null;
    target.rbSortMoney = null;
    target.rgSort = null;
    target.tvTbMore = null;
    target.rvTbHorizontal = null;
    target.lineTabao = null;
    target.tvJdMore = null;
    target.rvJdHorizontal = null;
    target.lineJd = null;
    target.tvPddMore = null;
    target.rvPddHorizontal = null;
    target.linePdd = null;
    target.tvVipMore = null;
    target.rvVipHorizontal = null;
    target.lineVip = null;
    target.tvKaolaMore = null;
    target.rvKaolaHorizontal = null;
    target.lineKaola = null;
    target.tvDyMore = null;
    target.rvDyHorizontal = null;
    target.lineDy = null;
    target.tvYxMore = null;
    target.rvYxHorizontal = null;
    target.lineYx = null;
    target.imgHylogo = null;
    target.tvHyMore = null;
    target.rvHyHorizontal = null;
    target.lineHy = null;
    target.tvKqMore = null;
    target.rvKqHorizontal = null;
    target.lineKq = null;

    // Each anonymous listener captured target. Detaching it removes the link from the view back to
    // the activity, and the saved view is then released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
    tvTbMoreView.setOnClickListener(null);
    tvTbMoreView = null;
    tvJdMoreView.setOnClickListener(null);
    tvJdMoreView = null;
    tvPddMoreView.setOnClickListener(null);
    tvPddMoreView = null;
    tvVipMoreView.setOnClickListener(null);
    tvVipMoreView = null;
    tvKaolaMoreView.setOnClickListener(null);
    tvKaolaMoreView = null;
    tvDyMoreView.setOnClickListener(null);
    tvDyMoreView = null;
    tvYxMoreView.setOnClickListener(null);
    tvYxMoreView = null;
    tvHyMoreView.setOnClickListener(null);
    tvHyMoreView = null;
    // After this last release the instance holds no views and no activity, and calling it again
    // only triggers the exception above.
    tvKqMoreView.setOnClickListener(null);
    tvKqMoreView = null;
  }
}

/*
 * Connects a NewHomeFragment to the views of its layout. The constructor looks up each view by
 * resource id under the given source view, casts it to the declared widget type and stores it
 * directly into the fragment's fields. Views that also take taps get a debouncing listener that
 * forwards to the fragment's single onClick(View). Each of those tappable views is also kept in a
 * private field here, so unbind can later detach exactly those listeners. The lifecycle is:
 * construct once, then call unbind no more than once; unbind nulls every fragment field it set,
 * drops its back reference and clears the listeners. All lookups search the same source view, so
 * their order only matters when one of them fails.
 */
package com.jalvorio.androidx.newhome;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.custom.SeparatorPhoneEditView;
import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until the first unbind call and
   * null afterwards, which is how unbind detects a repeated call.
   */
  private NewHomeFragment target;

  /**
   * Each ...ClickView field holds the same view object that was cast into the matching fragment
   * field. It is kept here because unbind nulls the fragment's fields before it detaches
   * listeners, so it cannot read those views back from the fragment.
   */
  private View lineAmsmClickView;

  private View relatCityClickView;

  private View lineCssmClickView;

  private View lineBzsmClickView;

  private View lineWxsmClickView;

  private View lineBjsm1ClickView;

  private View lineCzmsClickView;

  private View lineZbjdClickView;

  private View lineTcyyClickView;

  private View lineFjxcClickView;

  private View lineJdmsClickView;

  private View lineMrmfClickView;

  private View lineAmzlClickView;

  private View lineKtvClickView;

  private View lineYjjsClickView;

  private View linePxjgClickView;

  private View lineHfClickView;

  private View lineDfClickView;

  private View lineJyClickView;

  private View lineThClickView;

  private View lineWmClickView;

  private View ivPayphoneCloseClickView;

  private View ivPayphoneBookClickView;

  private View llPay50ClickView;

  private View llPay100ClickView;

  private View llPay200ClickView;

  private View lineVipClickView;

  private View hfzdjfCkxqClickView;

  private View tvPayphoneSubmitClickView;

  private View ivDianfCloseClickView;

  private View dfhClickView;

  private View lineVip2ClickView;

  private View dfzdjfCkxqClickView;

  private View tvDfSubmitClickView;

  private View lineSearchClickView;

  /**
   * msgClickView and cityClickView follow the same pattern. cityClickView is a different view from
   * relatCityClickView: they come from separate ids, R.id.city and R.id.relat_city, although both
   * route taps to the same onClick.
   */
  private View msgClickView;

  private View cityClickView;

  /**
   * Runs on the main thread because it touches views and installs listeners. source must be a view
   * whose subtree contains every id looked up below; any one missing id aborts the whole
   * constructor.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    // Stored before any lookup. The listeners below do not read this field; they capture the final
    // constructor parameter. Nulling this field in unbind therefore does not by itself stop them
    // from calling the fragment; only detaching them does that.
    this.target = target;

    // Reused scratch variable. Each tappable id is looked up once into view, cast into the
    // fragment field and also saved in its ClickView field, so all three names refer to one
    // object.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, and the
    // description string goes into that message. A missing R.id.line_amsm, for example, is
    // reported as field 'lineAmsm' and method 'onClick'. A throw here leaves every later fragment
    // field unset and returns no binder.
    view = Utils.findRequiredView(source, R.id.line_amsm, "field 'lineAmsm' and method 'onClick'");
    // castView checks the found view against LinearLayout. If the layout declares an incompatible
    // widget for line_amsm, it throws IllegalStateException naming field 'lineAmsm'. On success,
    // the cast result and view are the same object.
    target.lineAmsm = Utils.castView(view, R.id.line_amsm, "field 'lineAmsm'", LinearLayout.class);
    lineAmsmClickView = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself on a later
    // main-thread pass. That enabled flag is shared by all its instances, so if two different
    // views are tapped within the same pass, only the first tap reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tappable view in this constructor forwards here with p0 set to the view that was
        // tapped. The fragment can only tell the taps apart through p0, for example through
        // p0.getId(). A tap on the ll_pay_100 row arrives with p0 being the same LinearLayout
        // stored in target.llPay100.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_city, "field 'relat_city' and method 'onClick'");
    // relat_city is cast to RelativeLayout, unlike the LinearLayout rows around it. Changing its
    // element in the layout to an incompatible type makes this cast throw, even though the
    // listener code is identical.
    target.relat_city = Utils.castView(view, R.id.relat_city, "field 'relat_city'", RelativeLayout.class);
    relatCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_cssm, "field 'lineCssm' and method 'onClick'");
    target.lineCssm = Utils.castView(view, R.id.line_cssm, "field 'lineCssm'", LinearLayout.class);
    lineCssmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_bzsm, "field 'lineBzsm' and method 'onClick'");
    target.lineBzsm = Utils.castView(view, R.id.line_bzsm, "field 'lineBzsm'", LinearLayout.class);
    lineBzsmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_wxsm, "field 'lineWxsm' and method 'onClick'");
    target.lineWxsm = Utils.castView(view, R.id.line_wxsm, "field 'lineWxsm'", LinearLayout.class);
    lineWxsmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_bjsm1, "field 'lineBjsm1' and method 'onClick'");
    target.lineBjsm1 = Utils.castView(view, R.id.line_bjsm1, "field 'lineBjsm1'", LinearLayout.class);
    lineBjsm1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_czms, "field 'lineCzms' and method 'onClick'");
    target.lineCzms = Utils.castView(view, R.id.line_czms, "field 'lineCzms'", LinearLayout.class);
    lineCzmsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_zbjd, "field 'lineZbjd' and method 'onClick'");
    target.lineZbjd = Utils.castView(view, R.id.line_zbjd, "field 'lineZbjd'", LinearLayout.class);
    lineZbjdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_tcyy, "field 'lineTcyy' and method 'onClick'");
    target.lineTcyy = Utils.castView(view, R.id.line_tcyy, "field 'lineTcyy'", LinearLayout.class);
    lineTcyyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_fjxc, "field 'lineFjxc' and method 'onClick'");
    target.lineFjxc = Utils.castView(view, R.id.line_fjxc, "field 'lineFjxc'", LinearLayout.class);
    lineFjxcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_jdms, "field 'lineJdms' and method 'onClick'");
    target.lineJdms = Utils.castView(view, R.id.line_jdms, "field 'lineJdms'", LinearLayout.class);
    lineJdmsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_mrmf, "field 'lineMrmf' and method 'onClick'");
    target.lineMrmf = Utils.castView(view, R.id.line_mrmf, "field 'lineMrmf'", LinearLayout.class);
    lineMrmfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_amzl, "field 'lineAmzl' and method 'onClick'");
    target.lineAmzl = Utils.castView(view, R.id.line_amzl, "field 'lineAmzl'", LinearLayout.class);
    lineAmzlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_ktv, "field 'lineKtv' and method 'onClick'");
    target.lineKtv = Utils.castView(view, R.id.line_ktv, "field 'lineKtv'", LinearLayout.class);
    lineKtvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_yjjs, "field 'lineYjjs' and method 'onClick'");
    target.lineYjjs = Utils.castView(view, R.id.line_yjjs, "field 'lineYjjs'", LinearLayout.class);
    lineYjjsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_pxjg, "field 'linePxjg' and method 'onClick'");
    target.linePxjg = Utils.castView(view, R.id.line_pxjg, "field 'linePxjg'", LinearLayout.class);
    linePxjgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display or hold state, such as textHf, use findRequiredViewAsType, which
    // does the lookup and the cast in one call. They get no listener and no ClickView field, so
    // unbind only has to null them on the fragment.
    target.textHf = Utils.findRequiredViewAsType(source, R.id.text_hf, "field 'textHf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_hf, "field 'lineHf' and method 'onClick'");
    target.lineHf = Utils.castView(view, R.id.line_hf, "field 'lineHf'", LinearLayout.class);
    lineHfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textDf = Utils.findRequiredViewAsType(source, R.id.text_df, "field 'textDf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_df, "field 'lineDf' and method 'onClick'");
    target.lineDf = Utils.castView(view, R.id.line_df, "field 'lineDf'", LinearLayout.class);
    lineDfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textJy = Utils.findRequiredViewAsType(source, R.id.text_jy, "field 'textJy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_jy, "field 'lineJy' and method 'onClick'");
    target.lineJy = Utils.castView(view, R.id.line_jy, "field 'lineJy'", LinearLayout.class);
    lineJyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textTh = Utils.findRequiredViewAsType(source, R.id.text_th, "field 'textTh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_th, "field 'lineTh' and method 'onClick'");
    target.lineTh = Utils.castView(view, R.id.line_th, "field 'lineTh'", LinearLayout.class);
    lineThClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textWm = Utils.findRequiredViewAsType(source, R.id.text_wm, "field 'textWm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_wm, "field 'lineWm' and method 'onClick'");
    target.lineWm = Utils.castView(view, R.id.line_wm, "field 'lineWm'", LinearLayout.class);
    lineWmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // banner, tv_pay_fast and tv_pay_slow are display-only. The banner field is typed as the
    // com.youth.banner Banner, so the layout's banner element must be that class or a subclass of
    // it for the cast to pass.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_pay_fast = Utils.findRequiredViewAsType(source, R.id.tv_pay_fast, "field 'tv_pay_fast'", TextView.class);
    target.tv_pay_slow = Utils.findRequiredViewAsType(source, R.id.tv_pay_slow, "field 'tv_pay_slow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_payphone_close, "field 'ivPayphoneClose' and method 'onClick'");
    target.ivPayphoneClose = Utils.castView(view, R.id.iv_payphone_close, "field 'ivPayphoneClose'", ImageView.class);
    ivPayphoneCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etPayphoneNum is bound as SeparatorPhoneEditView from this app's custom package. The
    // et_payphone_num element in the layout must therefore be that class or a subclass of it, not
    // a plain EditText.
    target.etPayphoneNum = Utils.findRequiredViewAsType(source, R.id.et_payphone_num, "field 'etPayphoneNum'", SeparatorPhoneEditView.class);
    view = Utils.findRequiredView(source, R.id.iv_payphone_book, "field 'ivPayphoneBook' and method 'onClick'");
    target.ivPayphoneBook = Utils.castView(view, R.id.iv_payphone_book, "field 'ivPayphoneBook'", ImageView.class);
    ivPayphoneBookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each amount row pairs a display-only TextView, such as tv_50_show, with a tappable
    // LinearLayout, such as ll_pay_50. Only the row has a listener here, so onClick receives the
    // row view, never the text view.
    target.tv_50_show = Utils.findRequiredViewAsType(source, R.id.tv_50_show, "field 'tv_50_show'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_50, "field 'llPay50' and method 'onClick'");
    target.llPay50 = Utils.castView(view, R.id.ll_pay_50, "field 'llPay50'", LinearLayout.class);
    llPay50ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_100_show = Utils.findRequiredViewAsType(source, R.id.tv_100_show, "field 'tv_100_show'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_100, "field 'llPay100' and method 'onClick'");
    target.llPay100 = Utils.castView(view, R.id.ll_pay_100, "field 'llPay100'", LinearLayout.class);
    llPay100ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_200_show = Utils.findRequiredViewAsType(source, R.id.tv_200_show, "field 'tv_200_show'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_200, "field 'llPay200' and method 'onClick'");
    target.llPay200 = Utils.castView(view, R.id.ll_pay_200, "field 'llPay200'", LinearLayout.class);
    llPay200ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ml, dkje and the CheckBox cbPayphoneMili are bound without any listener. This binder
    // attaches no checked-change listener to any CheckBox, so state changes on cbPayphoneMili,
    // cb_payphone_dkq or cb_payphone_zdjf are not reported through onClick.
    target.ml = Utils.findRequiredViewAsType(source, R.id.ml, "field 'ml'", TextView.class);
    target.dkje = Utils.findRequiredViewAsType(source, R.id.dkje, "field 'dkje'", TextView.class);
    target.cbPayphoneMili = Utils.findRequiredViewAsType(source, R.id.cb_payphone_mili, "field 'cbPayphoneMili'", CheckBox.class);
    target.text_vip = Utils.findRequiredViewAsType(source, R.id.text_vip, "field 'text_vip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_vip, "field 'line_vip' and method 'onClick'");
    target.line_vip = Utils.castView(view, R.id.line_vip, "field 'line_vip'", LinearLayout.class);
    lineVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_payphone_dkq = Utils.findRequiredViewAsType(source, R.id.cb_payphone_dkq, "field 'cb_payphone_dkq'", CheckBox.class);
    target.hf_text = Utils.findRequiredViewAsType(source, R.id.hf_text, "field 'hf_text'", TextView.class);
    target.hf_czje = Utils.findRequiredViewAsType(source, R.id.hf_czje, "field 'hf_czje'", TextView.class);
    target.hf_text2 = Utils.findRequiredViewAsType(source, R.id.hf_text2, "field 'hf_text2'", TextView.class);
    target.hf_czje2 = Utils.findRequiredViewAsType(source, R.id.hf_czje2, "field 'hf_czje2'", TextView.class);
    target.cb_payphone_zdjf = Utils.findRequiredViewAsType(source, R.id.cb_payphone_zdjf, "field 'cb_payphone_zdjf'", CheckBox.class);
    target.hfzdjfText1 = Utils.findRequiredViewAsType(source, R.id.hfzdjf_text1, "field 'hfzdjfText1'", TextView.class);
    target.hfzdjfText2 = Utils.findRequiredViewAsType(source, R.id.hfzdjf_text2, "field 'hfzdjfText2'", TextView.class);
    // hfzdjf_ckxq is a TextView that takes taps, so it uses findRequiredView plus castView rather
    // than findRequiredViewAsType. The dfzdjf_ckxq binding further down follows the same pattern.
    view = Utils.findRequiredView(source, R.id.hfzdjf_ckxq, "field 'hfzdjf_ckxq' and method 'onClick'");
    target.hfzdjf_ckxq = Utils.castView(view, R.id.hfzdjf_ckxq, "field 'hfzdjf_ckxq'", TextView.class);
    hfzdjfCkxqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hf_yhj = Utils.findRequiredViewAsType(source, R.id.hf_yhj, "field 'hf_yhj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_payphone_submit, "field 'tvPayphoneSubmit' and method 'onClick'");
    target.tvPayphoneSubmit = Utils.castView(view, R.id.tv_payphone_submit, "field 'tvPayphoneSubmit'", TextView.class);
    tvPayphoneSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_hftip = Utils.findRequiredViewAsType(source, R.id.text_hftip, "field 'text_hftip'", TextView.class);
    // llPayphone is bound as a plain field with no listener, while the close button
    // ivPayphoneClose and submit view tvPayphoneSubmit inside the same group each have their own.
    target.llPayphone = Utils.findRequiredViewAsType(source, R.id.ll_payphone, "field 'llPayphone'", LinearLayout.class);
    // The bindings from here on cover the df_ group. It repeats the structure of the hf_/payphone
    // group above with separate ids, so both groups must exist in the one layout passed as source.
    view = Utils.findRequiredView(source, R.id.iv_dianf_close, "field 'ivDianfClose' and method 'onClick'");
    target.ivDianfClose = Utils.castView(view, R.id.iv_dianf_close, "field 'ivDianfClose'", ImageView.class);
    ivDianfCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfh, "field 'dfh' and method 'onClick'");
    target.dfh = Utils.castView(view, R.id.dfh, "field 'dfh'", TextView.class);
    dfhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // recylerview is spelled the same way in the field name and in R.id.recylerview. Renaming
    // either side without the other stops this constructor from compiling.
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    target.text_vip2 = Utils.findRequiredViewAsType(source, R.id.text_vip2, "field 'text_vip2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_vip2, "field 'line_vip2' and method 'onClick'");
    target.line_vip2 = Utils.castView(view, R.id.line_vip2, "field 'line_vip2'", LinearLayout.class);
    lineVip2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cbDfMili and cb_df_dkq mirror cbPayphoneMili and cb_payphone_dkq: they are bound for reading
    // and writing state only, with no listener.
    target.cbDfMili = Utils.findRequiredViewAsType(source, R.id.cb_df_mili, "field 'cbDfMili'", CheckBox.class);
    target.mlDf = Utils.findRequiredViewAsType(source, R.id.ml_df, "field 'mlDf'", TextView.class);
    target.dkjeDf = Utils.findRequiredViewAsType(source, R.id.dkje_df, "field 'dkjeDf'", TextView.class);
    target.cb_df_dkq = Utils.findRequiredViewAsType(source, R.id.cb_df_dkq, "field 'cb_df_dkq'", CheckBox.class);
    target.df_text = Utils.findRequiredViewAsType(source, R.id.df_text, "field 'df_text'", TextView.class);
    target.df_czje = Utils.findRequiredViewAsType(source, R.id.df_czje, "field 'df_czje'", TextView.class);
    target.df_text2 = Utils.findRequiredViewAsType(source, R.id.df_text2, "field 'df_text2'", TextView.class);
    target.df_czje2 = Utils.findRequiredViewAsType(source, R.id.df_czje2, "field 'df_czje2'", TextView.class);
    target.cb_df_zdjf = Utils.findRequiredViewAsType(source, R.id.cb_df_zdjf, "field 'cb_df_zdjf'", CheckBox.class);
    target.dfzdjf_text1 = Utils.findRequiredViewAsType(source, R.id.dfzdjf_text1, "field 'dfzdjf_text1'", TextView.class);
    target.dfzdjf_text2 = Utils.findRequiredViewAsType(source, R.id.dfzdjf_text2, "field 'dfzdjf_text2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dfzdjf_ckxq, "field 'dfzdjf_ckxq' and method 'onClick'");
    target.dfzdjf_ckxq = Utils.castView(view, R.id.dfzdjf_ckxq, "field 'dfzdjf_ckxq'", TextView.class);
    dfzdjfCkxqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_df_submit, "field 'tv_df_submit' and method 'onClick'");
    target.tv_df_submit = Utils.castView(view, R.id.tv_df_submit, "field 'tv_df_submit'", TextView.class);
    tvDfSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_dftip = Utils.findRequiredViewAsType(source, R.id.text_dftip, "field 'text_dftip'", TextView.class);
    target.llPaydf = Utils.findRequiredViewAsType(source, R.id.ll_paydf, "field 'llPaydf'", LinearLayout.class);
    // The weather views are display-only, bound as one ImageView and three TextViews.
    target.weatherLogo = Utils.findRequiredViewAsType(source, R.id.weatherLogo, "field 'weatherLogo'", ImageView.class);
    target.weatherDegrees = Utils.findRequiredViewAsType(source, R.id.weatherDegrees, "field 'weatherDegrees'", TextView.class);
    target.weatherCity = Utils.findRequiredViewAsType(source, R.id.weatherCity, "field 'weatherCity'", TextView.class);
    target.weatherDate = Utils.findRequiredViewAsType(source, R.id.weatherDate, "field 'weatherDate'", TextView.class);
    // search is display-only. Taps on this part of the screen are taken by the separate
    // line_search view bound next, whose listener forwards to onClick.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_search, "field 'lineSearch' and method 'onClick'");
    target.lineSearch = Utils.castView(view, R.id.line_search, "field 'lineSearch'", LinearLayout.class);
    lineSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg, "field 'msg' and method 'onClick'");
    target.msg = Utils.castView(view, R.id.msg, "field 'msg'", ImageView.class);
    msgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // toolbaretail is cast to the androidx Toolbar and appBar to the material AppBarLayout. A
    // platform android.widget.Toolbar element in the layout would fail this cast.
    target.toolbaretail = Utils.findRequiredViewAsType(source, R.id.toolbaretail, "field 'toolbaretail'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // city is a tappable TextView bound through the same forwarding listener as the rows above.
    // onClick has to distinguish it from relat_city by the view it receives.
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onClick'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", TextView.class);
    cityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewpager, refreshLayout and tabTitle are the final lookups. They are assigned only if every
    // earlier id was found and cast, so a failure anywhere above leaves these three null on the
    // fragment.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be reached after this.target is cleared
    // on the next lines.
    NewHomeFragment target = this.target;
    // A second call finds null here and throws IllegalStateException instead of returning quietly.
    // Callers must therefore call unbind no more than once per binder instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call hits the check above even if a step below
    // were to throw.
    this.target = null;

    // Nulls every fragment field the constructor assigned, in the same order. After this the
    // fragment holds none of these views, and any fragment code that runs later and reads them
    // gets null.
    target.lineAmsm = null;
    target.relat_city = null;
    target.lineCssm = null;
    target.lineBzsm = null;
    target.lineWxsm = null;
    target.lineBjsm1 = null;
    target.lineCzms = null;
    target.lineZbjd = null;
    target.lineTcyy = null;
    target.lineFjxc = null;
    target.lineJdms = null;
    target.lineMrmf = null;
    target.lineAmzl = null;
    target.lineKtv = null;
    target.lineYjjs = null;
    target.linePxjg = null;
    target.textHf = null;
    target.lineHf = null;
    target.textDf = null;
    target.lineDf = null;
    target.textJy = null;
    target.lineJy = null;
    target.textTh = null;
    target.lineTh = null;
    target.textWm = null;
    target.lineWm = null;
    target.banner = null;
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
    target.ml = null;
    target.dkje = null;
    target.cbPayphoneMili = null;
    target.text_vip = null;
    target.line_vip = null;
    target.cb_payphone_dkq = null;
    target.hf_text = null;
    target.hf_czje = null;
    target.hf_text2 = null;
    target.hf_czje2 = null;
    target.cb_payphone_zdjf = null;
    target.hfzdjfText1 = null;
    target.hfzdjfText2 = null;
    target.hfzdjf_ckxq = null;
    target.hf_yhj = null;
    target.tvPayphoneSubmit = null;
    target.text_hftip = null;
    target.llPayphone = null;
    target.ivDianfClose = null;
    target.dfh = null;
    target.recylerview = null;
    target.text_vip2 = null;
    target.line_vip2 = null;
    target.cbDfMili = null;
    target.mlDf = null;
    target.dkjeDf = null;
    target.cb_df_dkq = null;
    target.df_text = null;
    target.df_czje = null;
    target.df_text2 = null;
    target.df_czje2 = null;
    target.cb_df_zdjf = null;
    target.dfzdjf_text1 = null;
    target.dfzdjf_text2 = null;
    target.dfzdjf_ckxq = null;
    target.tv_df_submit = null;
    target.text_dftip = null;
    target.llPaydf = null;
    target.weatherLogo = null;
    target.weatherDegrees = null;
    target.weatherCity = null;
    target.weatherDate = null;
    target.search = null;
    target.lineSearch = null;
    target.msg = null;
    target.toolbaretail = null;
    target.appBar = null;
    target.city = null;
    target.viewpager = null;
    target.refreshLayout = null;
    target.tabTitle = null;

    // Listeners are detached through the saved ClickView references. Each listener captured the
    // fragment, so while a view kept its listener, that view kept the fragment reachable. Setting
    // it to null breaks the link, and nulling the field lets this binder drop the view too.
    lineAmsmClickView.setOnClickListener(null);
    lineAmsmClickView = null;
    relatCityClickView.setOnClickListener(null);
    relatCityClickView = null;
    lineCssmClickView.setOnClickListener(null);
    lineCssmClickView = null;
    lineBzsmClickView.setOnClickListener(null);
    lineBzsmClickView = null;
    lineWxsmClickView.setOnClickListener(null);
    lineWxsmClickView = null;
    lineBjsm1ClickView.setOnClickListener(null);
    lineBjsm1ClickView = null;
    lineCzmsClickView.setOnClickListener(null);
    lineCzmsClickView = null;
    lineZbjdClickView.setOnClickListener(null);
    lineZbjdClickView = null;
    lineTcyyClickView.setOnClickListener(null);
    lineTcyyClickView = null;
    lineFjxcClickView.setOnClickListener(null);
    lineFjxcClickView = null;
    lineJdmsClickView.setOnClickListener(null);
    lineJdmsClickView = null;
    lineMrmfClickView.setOnClickListener(null);
    lineMrmfClickView = null;
    lineAmzlClickView.setOnClickListener(null);
    lineAmzlClickView = null;
    lineKtvClickView.setOnClickListener(null);
    lineKtvClickView = null;
    lineYjjsClickView.setOnClickListener(null);
    lineYjjsClickView = null;
    linePxjgClickView.setOnClickListener(null);
    linePxjgClickView = null;
    lineHfClickView.setOnClickListener(null);
    lineHfClickView = null;
    lineDfClickView.setOnClickListener(null);
    lineDfClickView = null;
    lineJyClickView.setOnClickListener(null);
    lineJyClickView = null;
    lineThClickView.setOnClickListener(null);
    lineThClickView = null;
    lineWmClickView.setOnClickListener(null);
    lineWmClickView = null;
    ivPayphoneCloseClickView.setOnClickListener(null);
    ivPayphoneCloseClickView = null;
    ivPayphoneBookClickView.setOnClickListener(null);
    ivPayphoneBookClickView = null;
    llPay50ClickView.setOnClickListener(null);
    llPay50ClickView = null;
    llPay100ClickView.setOnClickListener(null);
    llPay100ClickView = null;
    llPay200ClickView.setOnClickListener(null);
    llPay200ClickView = null;
    lineVipClickView.setOnClickListener(null);
    lineVipClickView = null;
    hfzdjfCkxqClickView.setOnClickListener(null);
    hfzdjfCkxqClickView = null;
    tvPayphoneSubmitClickView.setOnClickListener(null);
    tvPayphoneSubmitClickView = null;
    ivDianfCloseClickView.setOnClickListener(null);
    ivDianfCloseClickView = null;
    dfhClickView.setOnClickListener(null);
    dfhClickView = null;
    lineVip2ClickView.setOnClickListener(null);
    lineVip2ClickView = null;
    dfzdjfCkxqClickView.setOnClickListener(null);
    dfzdjfCkxqClickView = null;
    tvDfSubmitClickView.setOnClickListener(null);
    tvDfSubmitClickView = null;
    lineSearchClickView.setOnClickListener(null);
    lineSearchClickView = null;
    msgClickView.setOnClickListener(null);
    msgClickView = null;
    // Each ClickView field is non-null here, because the constructor either set all of them or
    // threw before a binder existed. A new tappable binding needs its field, its assignment in the
    // constructor and a matching pair of lines here, or unbind leaves its listener attached.
    cityClickView.setOnClickListener(null);
    cityClickView = null;
  }
}

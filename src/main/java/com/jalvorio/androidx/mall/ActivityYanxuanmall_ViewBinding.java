/*
 * Binds ActivityYanxuanmall's seven view fields and routes clicks on four of them to one
 * onClick(View) that switches on the view id. Each clickable view is also kept in its own field,
 * so unbind can remove the listener after the activity's fields are cleared. unbind can run only
 * once because it nulls target first and throws when target is already null.
 */
package com.jalvorio.androidx.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvorio.androidx.R;
import com.androidkun.xtablayout.XTabLayout;

public class ActivityYanxuanmall_ViewBinding implements Unbinder {
  private ActivityYanxuanmall target;

  private View ivBackView;

  private View tvQuitView;

  private View yxscKfView;

  private View yxscGwcView;

  @UiThread
  public ActivityYanxuanmall_ViewBinding(ActivityYanxuanmall target) {
    // Searches the whole window, so setContentView must already have run, as it does in onCreate
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityYanxuanmall_ViewBinding(final ActivityYanxuanmall target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view through, so adding a clickable id needs both a
        // binding here and a case in the activity's switch.
        target.onClick(p0);
      }
    });
    // The keyword box is bound without a listener, because the activity attaches its own text
    // watcher after binding.
    target.edKeyword = Utils.findRequiredViewAsType(source, R.id.ed_keyword, "field 'edKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onClick'");
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.yxsc_kf, "field 'yxscKf' and method 'onClick'");
    target.yxscKf = Utils.castView(view, R.id.yxsc_kf, "field 'yxscKf'", ImageView.class);
    yxscKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yxsc_gwc, "field 'yxscGwc' and method 'onClick'");
    target.yxscGwc = Utils.castView(view, R.id.yxsc_gwc, "field 'yxscGwc'", ImageView.class);
    yxscGwcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityYanxuanmall target = this.target;
    // A second unbind throws here instead of failing on the already nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.edKeyword = null;
    target.tvQuit = null;
    target.tabTitle = null;
    target.viewpager = null;
    target.yxscKf = null;
    target.yxscGwc = null;

    // Each anonymous listener captured the activity; clearing them releases the views' references
    // to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
    yxscKfView.setOnClickListener(null);
    yxscKfView = null;
    yxscGwcView.setOnClickListener(null);
    yxscGwcView = null;
  }
}

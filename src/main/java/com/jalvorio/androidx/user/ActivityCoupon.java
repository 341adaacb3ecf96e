/*
 * Shows the user's coupons in three tabs and lets the user redeem a code for a coupon. Each tab is
 * a FragmentCoupon built with "0", "1" or "2", in the same order as the tab titles. On creation
 * the pager is built and a read-push request is posted. Tapping tv_kqdh opens a bottom sheet. Its
 * button posts the code, and the network callback either shows the amount in a centered dialog and
 * closes the sheet, or writes the server message in red into the sheet. The callback reads the
 * shareDialog and msg fields, which only showdialog sets, so a redeem request always follows
 * opening the sheet.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.AddCdKeyAccount;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.DialogManager;
import com.jalvorio.androidx.custom.DialogView;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class ActivityCoupon extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tab_title)
  XTabLayout tabTitle;
  @BindView(R.id.viewpager)
  ViewPager viewPager;
  @BindView(R.id.tv_kqdh)
  TextView tvKqdh;
  /**
   * Pages for the pager, held in the same index order as the titles passed to the adapter.
   */
  private ArrayList<Fragment> fragments;
  BottomSheetDialog shareDialog;
  /**
   * Replaced each time showdialog inflates a new sheet; the redeem callback writes failure text
   * into whichever sheet was opened last.
   */
  private TextView msg;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_coupon);
    ButterKnife.bind(this);
    // Fragment index, tab and title must line up: index 0 pairs with "0" and the first title, so
    // adding a page needs a matching tab and title entry.
    fragments = new ArrayList<>();
    fragments.add(new FragmentCoupon("0"));
    fragments.add(new FragmentCoupon("1"));
    fragments.add(new FragmentCoupon("2"));
    tabTitle.addTab(tabTitle.newTab().setText("未使用"));
    tabTitle.addTab(tabTitle.newTab().setText("已使用"));
    tabTitle.addTab(tabTitle.newTab().setText("已过期"));
    CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(),fragments,new String[]{"未使用","已使用","已过期"});
    viewPager.setAdapter(adapter);
    // A limit equal to the page count (3) keeps every page alive while the user switches tabs.
    viewPager.setOffscreenPageLimit(fragments.size());
    tabTitle.setupWithViewPager(viewPager);
    ReadPush();
  }

  /**
   * 清除推送
   */
  private void ReadPush() {
    // Posts fixed parameters with the current user id; the reply is ignored and a failure only
    // calls stopLoading.
    OkHttpUtils.post().url(CommConfig.URL_BASE+CommConfig.READPUSH)
            .addParams("userId", JalvorioApplication.getUserId_2())
            .addParams("clearType","1")
            .addParams("fromChannel","0")
            .addParams("pushContextType","4")
            .addParams("realNum","0")
            .build()
            .execute(new StringCallback() {
              @Override
              public void onError(Call call, Exception e, int id) {
                stopLoading();
              }

              @Override
              public void onResponse(String response, int id) {

              }
            });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Intent intent=new Intent();
    setResult(resultCode,intent);
    finish();
  }

  @OnClick({R.id.iv_back, R.id.tv_kqdh})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_kqdh:
        showdialog();
        break;
    }
  }


  /**
   * Each call builds a new sheet and view, replacing the previous shareDialog and msg references.
   */
  private void showdialog() {
    shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
    View contentView = View.inflate(mcontext, R.layout.kmdh_view_dialog, null);
    EditText edt=(EditText)contentView.findViewById(R.id.edt);
    ImageView close=(ImageView)contentView.findViewById(R.id.close);
     msg=(TextView)contentView.findViewById(R.id.msg);
    Button btn=(Button)contentView.findViewById(R.id.btn);

    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
              shareDialog.cancel();
      }
    });
    btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Blank or whitespace-only input shows a toast and sends nothing. Otherwise the untrimmed
        // text goes out, so " AB12 " is sent with its spaces.
        if (edt.getText().toString().trim().isEmpty()){
          Toast.makeText(mcontext,"请输入兑换码",Toast.LENGTH_SHORT).show();
          return;
        }
        addCdKeyAccount(edt.getText().toString());
      }
    });
    shareDialog.setContentView(contentView);
    shareDialog.show();
  }

  /**
   * Shows the loading indicator and posts the user id and code; both callbacks hide it again
   * before doing anything else.
   */
  private void addCdKeyAccount(String trim) {
    startLoading("");
    OkHttpUtils.post().url(CommConfig.URL_BASE+CommConfig.ADDCDKEYACCOUNT)
            .addParams("userId",JalvorioApplication.getUserId_2())
            .addParams("cdKeyNumber",trim)
            .build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        stopLoading();
      }

      @Override
      public void onResponse(String response, int id) {
        stopLoading();
        if (response!=null){
          AddCdKeyAccount bean= JSON.parseObject(response.toString(),AddCdKeyAccount.class);
          // Only code 200 counts as success; any other code leaves the sheet open with the
          // server's msg shown in red.
          if (bean.code==200){
            // The result dialog is shown first and the sheet closed after it, so the amount stays
            // visible once the sheet is gone.
            popDialog(bean.data.cdkeyAmount);
            shareDialog.cancel();
          }else {
            msg.setText(bean.msg);
            msg.setTextColor(getResources().getColor(R.color.red));
          }
        }else {
          Toast.makeText(mcontext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  /**
   * Builds a centered dialog through DialogManager. The close icon only hides it; tapping ll_main
   * also moves the pager to index 0, the first tab, before hiding. The amount string is placed
   * between fixed text, so "20" appears as "获得 20元 …".
   */
  private void popDialog(String cdkeyAmount) {
    final DialogView mCodeView = DialogManager.getInstance().initView(mcontext,
            R.layout.pop_dialog_km, Gravity.CENTER);
    TextView content = mCodeView.findViewById(R.id.content);
    mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DialogManager.getInstance().hide(mCodeView);
      }
    });
    mCodeView.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        viewPager.setCurrentItem(0);
        DialogManager.getInstance().hide(mCodeView);
      }
    });
    content.setText("获得 "+cdkeyAmount+"元 电费话费综合充值券");
    DialogManager.getInstance().show(mCodeView);
  }
}

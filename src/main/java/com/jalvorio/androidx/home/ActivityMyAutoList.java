/*
 * Shows an automatic-payment screen with two tabs, each backed by its own FragmentMyAuto, above a
 * summary panel filled from a server request. onCreate binds the views, builds the tabs and both
 * fragments, and adds each fragment to its own container once. After that, the tab listener
 * switches which container is visible rather than swapping fragments. getdata fetches the summary
 * for the current user and writes the balance, the monthly figures, the remark and the tips into
 * the bound views. It runs from onCreate and again from every onResume, so the figures refresh
 * whenever the screen returns to the front.
 */
package com.jalvorio.androidx.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MyAutoListBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.vip.ActivityBuyVip;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ActivityMyAutoList extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.price_yj)
    TextView priceYj;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.frameLayout1)
    FrameLayout frameLayout1;
    @BindView(R.id.frameLayout2)
    FrameLayout frameLayout2;
    @BindView(R.id.price_yj2)
    TextView priceYj2;
    @BindView(R.id.price_yj3)
    TextView priceYj3;
    @BindView(R.id.line_ljkt)
    LinearLayout lineLjkt;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.relat_cz)
    RelativeLayout relatCz;
    @BindView(R.id.tips)
    TextView tips;

    /**
     * Both are created on every onCreate. On a first start, mobile is added to frameLayout1 (tab
     * 0) and electric to frameLayout2 (tab 1).
     */
    private FragmentMyAuto mobile;
    private FragmentMyAuto electric;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_auto_list);
        ButterKnife.bind(this);

        tabTitle.addTab(tabTitle.newTab().setText("话费"));
        tabTitle.addTab(tabTitle.newTab().setText("电费"));

        mobile = new FragmentMyAuto("MOBILE");
        electric = new FragmentMyAuto("ELECTRIC");

        getdata();

        // Fragments are added only on a first start. After a recreate the fragment manager
        // restores the ones already added, and adding them again would stack a second copy in each
        // container.
        if (savedInstanceState == null) {
            switchFragment1();
            switchFragment2();
        }

        // Both fragments stay attached and selecting a tab only toggles container visibility, so
        // each page keeps its state across switches. Position 0 shows frameLayout1 and any other
        // position shows frameLayout2.
        tabTitle.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    frameLayout1.setVisibility(View.VISIBLE);
                    frameLayout2.setVisibility(View.GONE);
                } else {
                    frameLayout1.setVisibility(View.GONE);
                    frameLayout2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }


    /**
     * Adds the mobile fragment to frameLayout1 in its own committed transaction; switchFragment2
     * does the same for electric and frameLayout2.
     */
    private void switchFragment1() {
        //1.获取getSupportFragmentManager
        FragmentManager fragmentManager = getSupportFragmentManager();
        //2.开启事务,只有开启了才能去操作
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //3.添加
        transaction.add(R.id.frameLayout1, mobile);
        //4.提交
        transaction.commit();
    }

    private void switchFragment2() {
        //1.获取getSupportFragmentManager
        FragmentManager fragmentManager = getSupportFragmentManager();
        //2.开启事务,只有开启了才能去操作
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //3.添加
        transaction.add(R.id.frameLayout2, electric);
        //4.提交
        transaction.commit();
    }

    public void getdata() {
        // Always requests type MOBILE, whichever tab is selected, using the user id held by the
        // application.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.MYAUTOLIST)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("type", "MOBILE")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed request only stops loading, and the views keep their earlier
                        // values.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        stopLoading();
                        if (response != null) {
                            MyAutoListBean infoBean = JSON.parseObject(response.toString(), MyAutoListBean.class);
                            // Any code other than 200 shows the server's msg as a toast and leaves
                            // the panel unchanged.
                            if (infoBean.code == 200) {
                                price.setText(infoBean.data.balance);
                                priceYj.setText("¥" + infoBean.data.monthRecharge);
                                priceYj2.setText("¥" + infoBean.data.monthPay);
                                priceYj3.setText("¥" + infoBean.data.discountMoney);
                                remark.setText(infoBean.data.remark);

                                // When AppUtils.toString of tips is empty, the default prompt text
                                // is shown instead.
                                if (AppUtils.toString(infoBean.data.tips).isEmpty()) {
                                    tips.setText("开通自动缴费，享受折扣，避免欠费");
                                } else {
                                    tips.setText(infoBean.data.tips);
                                }

                                // An empty remark hides lineLjkt. Otherwise the row is shown, and
                                // tapping it opens ActivityBuyVip; each response sets the listener
                                // again, replacing the previous one.
                                if (infoBean.data.remark.isEmpty()) {
                                    lineLjkt.setVisibility(View.GONE);
                                } else {
                                    lineLjkt.setVisibility(View.VISIBLE);
                                    lineLjkt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(mcontext, ActivityBuyVip.class));
                                        }
                                    });
                                }


                            } else {
                                Toast.makeText(mcontext, infoBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the summary each time the screen comes back to the front, for example on
        // return from ActivityBuyVip.
        getdata();
    }

    @OnClick({R.id.back, R.id.relat_cz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // relat_cz is bound to this handler but has no action.
            case R.id.relat_cz:
                break;
        }
    }
}

/*
 * Shows the signed-in user's income summary and a four-tab pager of MyIncomeFragment pages, all
 * built from the same data object. onCreate binds the views and then sends two independent POST
 * requests. The MYINCOME_GET response is parsed to fill the summary labels and rebuild the tabs
 * and pager. The READPUSH response is ignored. onResume calls getdata again, so the screen reloads
 * each time it returns to the foreground, and on first launch the income request goes out twice.
 * Clicks on back, ddmx, btn and btn2 all pass through onClick, which either closes the screen or
 * opens another activity.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MyIncome;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class ActivityMyIncome_New extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ddmx)
    TextView ddmx;
    @BindView(R.id.relat1)
    RelativeLayout relat1;
    @BindView(R.id.ktxj)
    TextView ktxj;
    @BindView(R.id.ktxje)
    TextView ktxje;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.frozenStr)
    TextView frozenStr;
    @BindView(R.id.ljsy)
    TextView ljsy;
    @BindView(R.id.ljtx)
    TextView ljtx;
    @BindView(R.id.ygsy)
    TextView ygsy;
    @BindView(R.id.dshml)
    TextView dshml;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Pages for the pager; cleared and refilled on each successful income response so that
     * repeated loads still hold exactly four entries.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income_new);
        // Must follow setContentView, because binding looks up each annotated view in the inflated
        // layout.
        ButterKnife.bind(this);
        getdata();
        ReadPush();

    }

    private void ReadPush() {
        // Posts five fixed form fields plus the current user id; only the error path does
        // anything, and it just hides the loading indicator.
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.READPUSH)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("clearType","1")
                .addParams("fromChannel","0")
                .addParams("pushContextType","2")
                .addParams("realNum","0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }


    private void getdata() {
        // Loading is shown before the request, and both callbacks hide it again.
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.MYINCOME_GET)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback(){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            // Parsed with fastjson into MyIncome; a code other than 200 leaves all
                            // labels and tabs as they were and shows no message.
                            MyIncome myIncome = JSON.parseObject(response.toString(), MyIncome.class);
                            if(myIncome.code==200){
                             //    dshml 待审核米粒 ；  ljsy  累计收益；  ljtx  累计提现  ygsy 预估收益 ktxje可提现金额；
                                ktxje.setText(""+myIncome.data.surplus);
                                // Money labels put a yuan sign in front of the raw value, e.g. a
                                // commissionTotal of 12.5 reads "¥12.5"; ktxje above gets the bare
                                // value with no sign.
                                ljsy.setText("¥"+myIncome.data.commissionTotal);
                                ljtx.setText("¥"+myIncome.data.balance);
                                ygsy.setText("¥"+myIncome.data.commissionPre);
                                dshml.setText(myIncome.data.miPrice);

                                // Clearing first keeps pages and tabs from piling up on each
                                // reload, e.g. growing from 4 to 8 after a second response
                                // triggered by onResume.
                                fragments.clear();
                                tabTitle.removeAllTabs();

                                // Each fragment gets a period number from 1 to 4 and the same data
                                // object; the numbers follow the order of the tab titles below.
                                fragments.add(new MyIncomeFragment(1,myIncome.data));
                                fragments.add(new MyIncomeFragment(2,myIncome.data));
                                fragments.add(new MyIncomeFragment(3,myIncome.data));
                                fragments.add(new MyIncomeFragment(4,myIncome.data));

                                tabTitle.addTab(tabTitle.newTab().setText("今日"));
                                tabTitle.addTab(tabTitle.newTab().setText("昨日"));
                                tabTitle.addTab(tabTitle.newTab().setText("本月"));
                                tabTitle.addTab(tabTitle.newTab().setText("上月"));

                                // A new adapter is set on every response so the pager shows the
                                // freshly built list; the title array order must match the
                                // fragment order.
                                CommPagerAdapter commPagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments,  new String[]{"今日",  "昨日", "本月", "上月"});
                                viewPager.setAdapter(commPagerAdapter);
                                tabTitle.setupWithViewPager(viewPager);
                                frozenStr.setText(myIncome.data.frozenStr);
                            }
                        } else {
                            // This toast appears only for a null body; a parsed result with a
                            // non-200 code shows nothing.
                            Toast.makeText(ActivityMyIncome_New.this, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well, so every return to the screen refetches the data and
        // rebuilds the tabs.
        getdata();
    }

    @OnClick({R.id.back, R.id.ddmx, R.id.btn, R.id.btn2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ddmx:
                startActivity(new Intent(this, OrderActivity.class));
                break;
            case R.id.btn:
                // Opens the withdrawal screen with TIXIAN_TYPE set to the string "0".
                Intent intent2 = new Intent(mcontext, ActivityTiXian.class);
                intent2.putExtra("TIXIAN_TYPE", "0");
                startActivity(intent2);
                break;
            case R.id.btn2:
                startActivity(new Intent(mcontext, ActivityTransferAccounts.class));
                break;
            default:
                break;
        }
    }
}

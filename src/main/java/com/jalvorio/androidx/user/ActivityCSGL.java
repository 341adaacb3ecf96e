/*
 * Builds a screen whose tabs and header figures depend on the signed-in user's role. onCreate
 * inflates the layout, binds the views, then starts two independent network requests whose
 * callbacks may finish in either order. getmember fetches member info, stores the role type in
 * JalvorioApplication, and picks one, two or three pages for the ViewPager. getdata fetches the
 * total income, user count and a role label for the header, wrapping its request in the base
 * class's loading indicator. The two requests write to separate views, so neither depends on the
 * other's result.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.widget.ImageView;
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
import com.jalvorio.androidx.bean.GetCommonData;
import com.jalvorio.androidx.bean.MemberDataBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivityCSGL extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.lizidj)
    TextView lizidj;
    @BindView(R.id.zrs)
    TextView zrs;
    @BindView(R.id.zsr)
    TextView zsr;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    /**
     * Pages for the ViewPager, appended by getmember in the order their titles appear in the
     * adapter's title array; the list is never cleared, so it relies on getmember running once per
     * activity.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csgl);
        // Binding must happen before either request starts, because both callbacks write to the
        // bound views.
        ButterKnife.bind(this);
        getmember();
        getdata();
    }

    /**
     * Posts the current user id to the member-info endpoint; a failed request is ignored silently,
     * and no loading indicator is shown for this call.
     */
    private void getmember() {
        String url = CommConfig.URL_BASE + CommConfig.MEMBER_INFO;
        Map<String, String> par = new HashMap<>();
        par.put("id", JalvorioApplication.getUserId_2());
        OkHttpUtils.post().url(url)
                .params(par)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (response != null) {
                            MemberDataBean mdb = JSON.parseObject(response, MemberDataBean.class);
                            // Only code 200 builds pages; any other code shows the server's
                            // message, and a null response does nothing.
                            if (mdb.getCode() == 200) {
                                MemberDataBean.DataBean dataBean = mdb.getData();
                                // The role is stored application-wide before the pages are chosen,
                                // so other screens can read it even if this one shows no pages.
                                JalvorioApplication.setRole_type(dataBean.getUser().roleType);
                                // 按角色决定显示的页签
                                if (dataBean.getUser().roleType == 1 || dataBean.getUser().roleType == 10) {
                                    fragments.add(new CSFSFragment());
                                    tabTitle.addTab(tabTitle.newTab().setText("城市粉丝"));
                                    // The title array passed to the adapter must match the
                                    // fragments list in length and order, because position i of
                                    // each describes the same page.
                                    CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(), fragments,
                                            new String[]{"城市粉丝"});
                                    viewpager.setAdapter(adapter);
                                    tabTitle.setupWithViewPager(viewpager);
                                }
                                if (dataBean.getUser().roleType == 20) {
                                    fragments.add(new CSFSFragment());
                                    fragments.add(new CSGLFragment());
                                    tabTitle.addTab(tabTitle.newTab().setText("城市粉丝"));
                                    tabTitle.addTab(tabTitle.newTab().setText("城市管理"));
                                    CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(), fragments,
                                            new String[]{"城市粉丝", "城市管理"});
                                    viewpager.setAdapter(adapter);
                                    tabTitle.setupWithViewPager(viewpager);
                                }
                                if (dataBean.getUser().roleType == 30 || dataBean.getUser().roleType == 31) {
                                    fragments.add(new CSDDFragment());
                                    fragments.add(new CSFSFragment());
                                    fragments.add(new CSGLFragment());
                                    tabTitle.addTab(tabTitle.newTab().setText("城市订单"));
                                    tabTitle.addTab(tabTitle.newTab().setText("城市粉丝"));
                                    tabTitle.addTab(tabTitle.newTab().setText("城市管理"));
                                    CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(), fragments,
                                            new String[]{"城市订单", "城市粉丝", "城市管理"});
                                    viewpager.setAdapter(adapter);
                                    tabTitle.setupWithViewPager(viewpager);
                                }

                            } else {
                                Toast.makeText(mcontext, mdb.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the header summary with a GET that carries the user id; stopLoading runs in both
     * callbacks, so the indicator is cleared on success and on failure.
     */
    private void getdata() {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETCOMMONDATA)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            GetCommonData gcd = JSON.parseObject(response.toString(), GetCommonData.class);
                            if (gcd.code == 200) {
                                zsr.setText(gcd.data.totalIncome);
                                zrs.setText(gcd.data.totalUserNum);
                                // roleType here is compared as a string, unlike the int roleType
                                // from member info; values other than "20", "30" or "31" leave the
                                // label text unchanged.
                                switch (gcd.data.roleType) {
                                    case "20":
                                        lizidj.setText("(城市合伙人)");
                                        break;
                                    case "30":
                                        lizidj.setText("(粒子市长)");
                                        break;
                                    case "31":
                                        lizidj.setText("(粒子大市长)");
                                        break;
                                }
                            } else {
                                Toast.makeText(mcontext, gcd.message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}

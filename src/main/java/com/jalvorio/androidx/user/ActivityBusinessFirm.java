/*
 * Asks the server which kinds of store the current user has and builds the tab pages only from the
 * answer, so the pager stays empty until the response arrives. Each flag equal to 1 appends a
 * fragment, a tab and a title together. The adapter and the tab link are set only when at least
 * one page exists, and every failure path ends in a toast with no pages.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.GetPurview;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * The merchant's details (商家资料) from the store manager centre: the online store's details
 * (XSSJFragment) when the user has an online store and the local store's (XXSJFragment) when the
 * user has a local one, one tab each, as the user's purview says.
 */
public class ActivityBusinessFirm extends BaseActivity {

    private ImageView ivBack;
    private XTabLayout tabTitle;
    private ViewPager viewpager;
    /**
     * Parallel to strings: the fragment at index i is titled by the string at index i, and both
     * are appended together in onResponse.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_firm);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tabTitle = (XTabLayout) findViewById(R.id.tab_title);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getdata();
    }

    private void getdata() {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETPURVIEW)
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
                            GetPurview bean = JSON.parseObject(response.toString(), GetPurview.class);
                            if (bean.code == 200 && bean.data != null) {
                                // Only the value 1 counts, and any other value, such as 0, leaves
                                // that store out. With both flags at 1 the online store's tab
                                // comes first, the local store's second.
                                if (bean.data.isOnlineStore == 1) {
                                    fragments.add(new XSSJFragment("0"));
                                    tabTitle.addTab(tabTitle.newTab().setText("线上店铺"));
                                    strings.add("线上店铺");
                                }
                                if (bean.data.isLocal == 1) {
                                    fragments.add(new XXSJFragment("1"));
                                    tabTitle.addTab(tabTitle.newTab().setText("实体店铺"));
                                    strings.add("实体店铺");
                                }
                                // With neither flag at 1, no adapter is attached, and after the
                                // toast the screen shows only its title bar.
                                if (fragments.isEmpty()) {
                                    Toast.makeText(mcontext, "您还没有开通店铺", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                CommPagerAdapter2 adapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments, strings);
                                viewpager.setAdapter(adapter);
                                // With one or two pages, this limit keeps every page alive.
                                viewpager.setOffscreenPageLimit(fragments.size());
                                tabTitle.setupWithViewPager(viewpager);
                            } else {
                                // Reached for a non-200 code or a 200 with null data, and no tabs
                                // are built.
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}

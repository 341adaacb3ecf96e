/*
 * Shows one page of the CSYX screen. It fetches the goods types for the current user, then builds
 * one tab and one child list fragment per type inside a nested ViewPager. The mode string s1 picks
 * the child class: "0" or "1" gives CSYXSPLISTFragment, and any other value gives
 * CSGYLLISTFragment, each built with s1 and the type id. Fragments, tabs and titles are added in
 * the same loop, so their indices line up for CommPagerAdapter2.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.GetGoodsType;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class CSYXSPFragment extends BaseFragment {

    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Mode string passed in by the parent screen; it selects which list fragment each tab holds.
     */
    private String s1;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Public no-argument constructor the framework uses when it re-creates the fragment; s1 then
     * comes only from the arguments.
     */
    public CSYXSPFragment() {
    }

    public CSYXSPFragment(String s1) {
        this.s1 = s1;
        // Storing s1 in the arguments lets onCreate recover it after re-creation, when the
        // constructor field would not be set.
        Bundle args = new Bundle();
        args.putString("s1", s1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s1 = getArguments().getString("s1");
    }

    @Override
    public View initview() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.csyxspfragment, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void initdata() {
        super.initdata();
        startLoading("");
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETGOODSTYPE)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                // The response can arrive after this fragment has been detached; without this
                // check, the child fragment manager and views below would be used too late.
                if (!isAdded()) {
                    return;
                }
                if (response != null) {
                    GetGoodsType bean = JSON.parseObject(response.toString(), GetGoodsType.class);
                    if (bean.code == 200) {
                        ArrayList<String> titles = new ArrayList<>();
                        // Modes "0" and "1" share the same child fragment type and differ only in
                        // the s1 passed to it.
                        if (s1.equals("0")||s1.equals("1")){   //商品列表 已屏蔽
                            for (int i = 0; i < bean.data.size() ; i++) {
                                fragments.add(new CSYXSPLISTFragment(s1,bean.data.get(i).id));
                                tabTitle.addTab(tabTitle.newTab().setText(bean.data.get(i).name));
                                titles.add(bean.data.get(i).name);
                            }
                        }else {
                            for (int i = 0; i < bean.data.size() ; i++) {
                                fragments.add(new CSGYLLISTFragment(s1,bean.data.get(i).id));
                                tabTitle.addTab(tabTitle.newTab().setText(bean.data.get(i).name));
                                titles.add(bean.data.get(i).name);
                            }
                        }
                        // The titles list gives the adapter's page titles in the same order as the
                        // fragments.
                        CommPagerAdapter2 adapter = new CommPagerAdapter2(getChildFragmentManager(), fragments, titles);
                        viewpager.setAdapter(adapter);
                        tabTitle.setupWithViewPager(viewpager);
                        // The limit equals the number of types; for example, 5 types give a limit
                        // of 5, so every list page stays loaded.
                        viewpager.setOffscreenPageLimit(fragments.size());
                    }

                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}

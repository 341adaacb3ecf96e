/*
 * Builds the tab pages of a management screen: four fixed pages always, plus a fifth when a server
 * call returns data "true". initdata clears the previous pages and tabs, shows the loading
 * indicator and fetches that flag. The response builds matching lists of fragments and titles,
 * hands them to a CommPagerAdapter2 and links the XTabLayout to the ViewPager. A response that
 * arrives after the fragment is detached is dropped.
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
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class CSGLFragment extends BaseFragment {
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Pages in tab order; cleared at the start of each initdata so reloading does not duplicate
     * them.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.csglfragment,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public View initview() {
        return null;
    }

    @Override
    public void initdata() {
        // Reset before the request, so a second initdata starts from empty pages and tabs.
        fragments.clear();
        tabTitle.removeAllTabs();
        super.initdata();
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE+ CommConfig.GETSUPPLYCHAINROLETYPE)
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
                        // Dropped when the fragment is detached, because getChildFragmentManager
                        // throws on a fragment that isn't attached.
                        if (!isAdded()) {
                            return;
                        }
                        if (null != response){
                            BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                            // A non-200 code builds no pages and shows no message.
                            if (baseBean.code==200){
                                // titles mirrors the tabs added below one for one, and the adapter
                                // uses it to label the pages.
                                ArrayList<String> titles = new ArrayList<>();
                                fragments.add(new CSHYFragment());
                                fragments.add(new CSZSFragment());
                                fragments.add(new CSSPFragment());
                                fragments.add(new CSSSFragment());
                                // Each tab's text matches its titles entry, split over two lines
                                // by the newline.
                                tabTitle.addTab(tabTitle.newTab().setText("会员\n授权"));
                                tabTitle.addTab(tabTitle.newTab().setText("招商\n合伙人"));
                                tabTitle.addTab(tabTitle.newTab().setText("视频\n上传"));
                                tabTitle.addTab(tabTitle.newTab().setText("搜索\n管理"));
                                titles.add("会员\n授权");
                                titles.add("招商\n合伙人");
                                titles.add("视频\n上传");
                                titles.add("搜索\n管理");
                                // supply chain tab only when the server answers "true"
                                if (baseBean.data.equals("true")){
                                    fragments.add(new CSGYLFragment());
                                    tabTitle.addTab(tabTitle.newTab().setText("供应链\n管理"));
                                    titles.add("供应链\n管理");
                                }
                                // Built only after the optional fifth page is added, so the
                                // adapter gets the final count of four or five pages.
                                CommPagerAdapter2 myPagerAdapter = new CommPagerAdapter2(getChildFragmentManager(), fragments,titles);
                                viewpager.setAdapter(myPagerAdapter);
                                tabTitle.setupWithViewPager(viewpager);
                            }
                        }else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }
}

/*
 * Builds the home tab's pages from a single request. initdata calls requestHomeData, which posts
 * the user id to NEW_HOME_REQUEST and hands a code-200 answer that has data to setData. setData
 * refills tabTitle and fragments in step from the navigation list, gives the pager a new
 * HomeFragmentAdapter and links the tab strip to it. The views found in onCreateView must exist
 * before the answer arrives, because setData uses them.
 */
package com.jalvorio.androidx.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.HomeDataBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.adapter.HomeFragmentAdapter;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The 2022 home tab (hosted by FrameWGActivity): a tab strip and a pager built from the home
 * answer (NEW_HOME_REQUEST) as NewHomeFragment builds its own: the first navigation entry is the
 * recommended feed (FragmentHomePage2022, page_type 0, with the whole answer), every later entry a
 * category page (FragmentOtherPage, with its navigation item).
 */
public class HomeFragment2022 extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The tab titles and the pages are kept at equal length, with matching indexes, and both are
     * rebuilt on every answer.
     */
    private final List<String> tabTitle = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home2022, container, false);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.home_viewpager);
        return view;
    }

    @Override
    public void initdata() {
        requestHomeData();
    }

    private void requestHomeData() {
        // Both callbacks call stopLoading first, so the loading state ends whatever the outcome.
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.NEW_HOME_REQUEST)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        // A failed request is only logged. The tab keeps the pages it already has,
                        // which is none on the first try.
                        Log.e(JalvorioApplication.LOG_FLAG, "首页数据网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        // An answer that arrives after the fragment has left its activity is
                        // dropped, because setData needs the child fragment manager.
                        if (response == null || !isAdded()) {
                            return;
                        }
                        HomeDataBean bean = JSON.parseObject(response, HomeDataBean.class);
                        // Any other code, or a missing data object, leaves the tabs as they were.
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            setData(bean);
                        }
                    }
                });
    }

    /** One tab and page per navigation entry; tab i and page i share the index. */
    private void setData(HomeDataBean bean) {
        // Both lists are cleared first, so a second answer replaces the pages instead of adding to
        // them.
        tabTitle.clear();
        fragments.clear();
        List<HomeDataBean.DataBean.NavListBean> navList = bean.getData().getNavList();
        // With no navigation list, the pager gets an adapter that has no pages.
        if (navList != null) {
            for (int i = 0; i < navList.size(); i++) {
                tabTitle.add(navList.get(i).getName());
                Bundle bundle = new Bundle();
                if (i == 0) {
                    FragmentHomePage2022 f = new FragmentHomePage2022();
                    bundle.putInt("page_type", 0);
                    bundle.putSerializable("home_data", bean);
                    f.setArguments(bundle);
                    fragments.add(f);
                } else {
                    FragmentOtherPage f = new FragmentOtherPage();
                    bundle.putSerializable("menu_data", navList.get(i));
                    // index_data is the page's position in the pager, so the first category page
                    // gets 1.
                    bundle.putInt("index_data", i);
                    f.setArguments(bundle);
                    fragments.add(f);
                }
            }
        }
        // A new adapter is set on every answer, and setupWithViewPager then rebuilds the tabs from
        // that adapter's pages.
        viewPager.setAdapter(new HomeFragmentAdapter(getChildFragmentManager(), fragments, tabTitle));
        tabLayout.setupWithViewPager(viewPager);
    }
}

/*
 * Builds the top-level video tab screen from a category list fetched from the server. initdata
 * calls getdata. A successful response fills the paired title and fragment lists, attaches them to
 * the pager through a MallFragmentAdapter, installs custom tab views and restyles tabs as the
 * selection changes. Being shown again while logged out opens the login screen. String events on
 * EventBus jump the pager to a fixed page; the nested VideoFragment2 pages subscribe to the same
 * strings and pick their own sub-tab.
 */
package com.jalvorio.androidx.zone;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.VideoflBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.util.SPUtils;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseFragment {

    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.hot_viewpager)
    ViewPager hotViewpager;
    /**
     * Titles and fragments are added in pairs, so index i of one list matches index i of the
     * other; the adapter and getTabView both rely on this.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();
    private MallFragmentAdapter myPagerAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change from hidden to shown checks login; the login result comes back under
        // request code 2002.
        if (!hidden) {
            boolean isLogin = JalvorioApplication.checkLoginInfo();
            if (!isLogin) {
                startActivityForResult(new Intent(mContext, ActivityUserLogin.class), 2002);
                return;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.videofragemt, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy, so events arrive from view creation until
        // the fragment is destroyed.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        getdata();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View initview() {
        return null;
    }

    public void getdata() {
        // Both callbacks stop the loading indicator, so it does not stay up after a failed
        // request.
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.FENLEI)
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
                            VideoflBean tmpB = JSON.parseObject(response, VideoflBean.class);
                            // Any other code leaves the pager empty without a message; only a null
                            // response shows the toast. The lists are only appended to, so each
                            // successful load adds a full set of tabs.
                            if (tmpB.code == 200) {
                                // Order is two fixed tabs, then the server categories, then a
                                // fixed last tab. For example, server names [A, 商学院, B] give five
                                // tabs: the two fixed ones, A, B, and the fixed tab titled 商学院.
                                // That category therefore always comes last, and its server
                                // children are not used.
                                mall_mTitleList.add("精品分享");
                                mall_mFragments.add(new ZoneFragment0(""));
                                mall_mTitleList.add("品牌优选");
                                mall_mFragments.add(new ZoneFragment());
                                for (int x = 0; x < tmpB.data.size(); x++) {
                                    if(!tmpB.data.get(x).name.equals("商学院")){
                                        mall_mTitleList.add(tmpB.data.get(x).name);
                                        mall_mFragments.add(new VideoFragment2(tmpB.data.get(x).children));
                                    }
                                }
                                mall_mTitleList.add("商学院");
                                mall_mFragments.add(new ZoneFragment0("1"));


                                myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), mall_mFragments, mall_mTitleList);
                                hotViewpager.setAdapter(myPagerAdapter);
                                hotTabLayout.setupWithViewPager(hotViewpager);
                                // A limit equal to the page count keeps every page retained once
                                // created, instead of destroying pages that scroll far away.
                                hotViewpager.setOffscreenPageLimit(mall_mFragments.size());

                                // Custom views replace the default tab content, so the selection
                                // styling is applied by hand in the listener below.
                                for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
                                    TabLayout.Tab tab = hotTabLayout.getTabAt(i);
                                    tab.setCustomView(getTabView(i));
                                }

                                // White text on stroke_zi marks the selected tab, the same style
                                // getTabView gives tab 0 up front.
                                hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        TextView tv = tab.getCustomView().findViewById(R.id.tv1);
                                        tv.setTextColor(getResources().getColor(R.color.white));
                                        tv.setBackgroundResource(R.drawable.stroke_zi);
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {
                                        TextView tv = tab.getCustomView().findViewById(R.id.tv1);
                                        tv.setTextColor(getResources().getColor(R.color.orderzi));
                                        tv.setBackground(null);
                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {

                                    }
                                });
                                // Any non-empty type4 value opens page 1; the listener is already
                                // attached, so tab 0 is restyled as unselected and tab 1 as
                                // selected.
                                String type4 = SPUtils.getString("type4", "");
                                if (!type4.isEmpty()) {
                                    hotViewpager.setCurrentItem(1);
                                }
                            }

                        } else {
                            Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }



    /**
     * Reads the title from mall_mTitleList, so it can only be called after the lists are filled.
     * Position 0 is pre-styled as selected because the pager starts there and the listener is
     * added too late to fire for it.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.tv1);
        tv.setText(mall_mTitleList.get(position));
        if (position == 0) {
            tv.setTextColor(view.getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.stroke_zi);
        }
        return view;

    }

    /**
     * 使用EventBus，直接切换页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String aa) {
        // Runs on the main thread because it changes the pager; main3 and main4 both go to page 1,
        // main5 goes to page 0, and other strings are ignored.
        switch (aa) {
            case "main3":
                hotViewpager.setCurrentItem(1);
                break;
            case "main4":
                hotViewpager.setCurrentItem(1);
                break;
            case "main5":
                hotViewpager.setCurrentItem(0);
                break;
        }
    }


}

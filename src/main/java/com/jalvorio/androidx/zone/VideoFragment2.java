/*
 * Shows one category's sub-categories as a second row of tabs, with one VideoFragment3 per child
 * id. The list constructor also writes the children to the arguments as JSON, and onCreate reads
 * them back when the fragment was recreated through the empty constructor. initdata fills the
 * paired title and fragment lists and wires the pager, tabs and selection styling. It then selects
 * a child by name from the type4 preference. The EventBus strings main3 and main4 select a child
 * by name in the same way.
 */
package com.jalvorio.androidx.zone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.VideoflBean;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.jalvorio.androidx.util.SPUtils;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment2 extends BaseFragment {

    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.hot_viewpager)
    ViewPager hotViewpager;
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();
    private MallFragmentAdapter myPagerAdapter;
    /**
     * Set directly by the list constructor, or restored from the "children1" argument in onCreate.
     */
    private List<VideoflBean.Data.Children> children1;

    /**
     * Used when the framework recreates the fragment; the list then comes only from the arguments.
     */
    public VideoFragment2() {
    }

    public VideoFragment2(List<VideoflBean.Data.Children> children) {
        this.children1 = children;
        Bundle args = new Bundle();
        // Storing the list in the arguments lets it survive recreation, since fields set in a
        // constructor are lost when the framework re-instantiates the fragment.
        args.putString("children1", JSON.toJSONString(children));
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (children1 == null) children1 = JSON.parseArray(getArguments().getString("children1"), VideoflBean.Data.Children.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.videofragemt2, container, false);
        ButterKnife.bind(this, view);
        // Registered for the same span as the parent VideoFragment, so while both are registered
        // each receives every posted string.
        EventBus.getDefault().register(this);
        return view;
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

    @Override
    public void initdata() {
        super.initdata();
        // Tab index equals child index because no fixed tabs are added here, which lets the name
        // searches below pass their loop index straight to setCurrentItem.
        for (int x = 0; x < children1.size(); x++) {

            mall_mTitleList.add(children1.get(x).name);
            mall_mFragments.add(new VideoFragment3(children1.get(x).id));

        }
        myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), mall_mFragments, mall_mTitleList);
        hotViewpager.setAdapter(myPagerAdapter);
        hotTabLayout.setupWithViewPager(hotViewpager);
        hotViewpager.setOffscreenPageLimit(mall_mFragments.size());

        for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = hotTabLayout.getTabAt(i);
            tab.setCustomView(getTabView(i));
        }

        hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Selected tabs get orderzi text on stroke_hot, and unselected ones tab_text_black2022
            // on btn_bg_g; tab 0 starts in the selected style from getTabView.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.tv1);
                tv.setTextColor(getResources().getColor(R.color.orderzi));
                tv.setBackgroundResource(R.drawable.stroke_hot);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.tv1);
                tv.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                tv.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        String type4 = SPUtils.getString("type4", "");
        // type4 "2" and "3" each pick a child by exact name. The loops do not stop at a match, so
        // with duplicate names the last one wins, and with no match the pager stays on page 0.
        if (type4.equals("2")) {
            for (int aa = 0; aa < children1.size(); aa++) {
                if (children1.get(aa).name.equals("省钱教学")) {
                    hotViewpager.setCurrentItem(aa);
                }
            }
        } else if (type4.equals("3")) {
            for (int aa = 0; aa < children1.size(); aa++) {
                if (children1.get(aa).name.equals("分享教学")) {
                    hotViewpager.setCurrentItem(aa);
                }
            }
        }
    }


    /**
     * Inflated without a parent; it reads mall_mTitleList, so it must run after the loop that
     * fills the lists.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_menu_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.tv1);
        tv.setText(mall_mTitleList.get(position));
        if (position == 0) {
            tv.setTextColor(view.getResources().getColor(R.color.orderzi));
            tv.setBackgroundResource(R.drawable.stroke_hot);
        }
        return view;

    }

    /**
     * 使用EventBus，直接切换页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String aa) {
        // main3 selects the same name as type4 "3", and main4 the same as type4 "2"; other strings
        // are ignored here.
        switch (aa) {
            case "main3":
                for (int i = 0; i < children1.size(); i++) {
                    if (children1.get(i).name.equals("分享教学")) {
                        hotViewpager.setCurrentItem(i);
                    }
                }
                break;
            case "main4":
                for (int i = 0; i < children1.size(); i++) {
                    if (children1.get(i).name.equals("省钱教学")) {
                        hotViewpager.setCurrentItem(i);
                    }
                }

                break;

        }
    }


}

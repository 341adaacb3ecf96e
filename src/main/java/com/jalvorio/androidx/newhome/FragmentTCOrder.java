/*
 * Shows the orders for one local service category as status tabs over a swipeable pager. The
 * category name travels through the argument bundle into onCreate. initdata uses it to choose one
 * of three tab sets, filling parallel title and fragment lists in step. Those lists back the pager
 * adapter, and the tab layout mirrors the pager. A listener swaps the colour and background of
 * each tab's custom view when the selection changes.
 */
package com.jalvorio.androidx.newhome;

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
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentTCOrder extends BaseFragment {

    /**
     * Category name that picks the tab set; onCreate reloads it from the arguments.
     */
    private String name;
    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.hot_viewpager)
    ViewPager hotViewpager;
    /**
     * Titles kept in step with mall_mFragments; getTabView reads them by tab index.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    private MallFragmentAdapter myPagerAdapter;
    private List<Fragment> mall_mFragments = new ArrayList<>();

    public FragmentTCOrder() {
    }

    /**
     * Copies name into the arguments so it survives the system rebuilding the fragment through the
     * empty constructor.
     */
    public FragmentTCOrder(String name) {
        this.name = name;
        Bundle args = new Bundle();
        args.putString("name", name);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = getArguments().getString("name");
    }

    @Override
    public View initview() {
        return null;
    }

    /**
     * Needs the views bound by onCreateView first. The lists are appended to, so each call adds a
     * further set.
     */
    @Override
    public void initdata() {
        // The three branches build six, seven and seven tabs, and each page fragment takes one
        // status string. The first tab passes "-1" in this branch and an empty string in the other
        // two, unchanged. A name that matches no branch leaves both lists empty, so the pager
        // shows nothing.
        if (name.equals("同城商品")) {
            mall_mTitleList.add("全部");
            mall_mFragments.add(new FragmentTCOrderInfo("-1"));
            mall_mTitleList.add("待付款");
            mall_mFragments.add(new FragmentTCOrderInfo("0"));
            mall_mTitleList.add("待使用");
            mall_mFragments.add(new FragmentTCOrderInfo("2"));
            mall_mTitleList.add("待评价");
            mall_mFragments.add(new FragmentTCOrderInfo("3"));
            mall_mTitleList.add("已完成");
            mall_mFragments.add(new FragmentTCOrderInfo("4"));
            mall_mTitleList.add("退款/售后");
            mall_mFragments.add(new FragmentTCOrderInfo("5"));
        } else if (name.equals("附近洗车")) {
            mall_mTitleList.add("全部");
            mall_mFragments.add(new FragmentXCOrderInfo(""));
            mall_mTitleList.add("待付款");

            mall_mFragments.add(new FragmentXCOrderInfo("1"));
            mall_mTitleList.add("已付款");
            mall_mFragments.add(new FragmentXCOrderInfo("12"));
            mall_mTitleList.add("出票失败");
            mall_mFragments.add(new FragmentXCOrderInfo("5"));
            mall_mTitleList.add("已结算");
            mall_mFragments.add(new FragmentXCOrderInfo("3"));
            mall_mTitleList.add("出票成功");
            mall_mFragments.add(new FragmentXCOrderInfo("14"));
            mall_mTitleList.add("已取消");
            mall_mFragments.add(new FragmentXCOrderInfo("13"));
        } else if (name.equals("同城影院")) {
            mall_mTitleList.add("全部");
            mall_mFragments.add(new FragmentMovieOrderInfo(""));
            mall_mTitleList.add("待付款");
            mall_mFragments.add(new FragmentMovieOrderInfo("1"));
            mall_mTitleList.add("出票中");
            mall_mFragments.add(new FragmentMovieOrderInfo("12"));
            mall_mTitleList.add("已出票");

            mall_mFragments.add(new FragmentMovieOrderInfo("3"));
            mall_mTitleList.add("已完成");

            mall_mFragments.add(new FragmentMovieOrderInfo("4"));
            mall_mTitleList.add("出票失败");
            mall_mFragments.add(new FragmentMovieOrderInfo("7"));
            mall_mTitleList.add("已取消");
            mall_mFragments.add(new FragmentMovieOrderInfo("13"));
        }
        // Built after the branch, so the adapter sees the finished lists.
        myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), mall_mFragments, mall_mTitleList);
        hotViewpager.setAdapter(myPagerAdapter);
        hotTabLayout.setupWithViewPager(hotViewpager);
        // Keeps every page loaded. For the 同城影院 set the limit is 7, which covers the six
        // neighbours of any page.
        hotViewpager.setOffscreenPageLimit(mall_mFragments.size());
        // Custom views go on only after setupWithViewPager has made one tab per page; tab i takes
        // title i.
        for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
            hotTabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
        // Selecting a tab gives it the highlight colour and outline, and leaving a tab restores
        // the plain ones. Tab 0 gets its first highlight in getTabView.
        hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view1 = tab.getCustomView();
                TextView textView = view1.findViewById(R.id.tv1);
                textView.setTextColor(getResources().getColor(com.jalvorio.androidx.R.color.orderzi));
                textView.setBackgroundResource(com.jalvorio.androidx.R.drawable.stroke_zise);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view1 = tab.getCustomView();
                TextView textView = view1.findViewById(R.id.tv1);
                textView.setTextColor(getResources().getColor(com.jalvorio.androidx.R.color.tab_text_black2022));
                textView.setBackground(getResources().getDrawable(com.jalvorio.androidx.R.drawable.btn_bg_g));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //获取控件对象
        View view = inflater.inflate(R.layout.orderinfo_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Inflates a tab view labelled with the title at index. Index 0 starts highlighted because the
     * pager opens on page 0.
     */
    private View getTabView(int index) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_menu_tab, null);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        tv1.setText(mall_mTitleList.get(index));
        if (index == 0) {
            tv1.setTextColor(view.getResources().getColor(com.jalvorio.androidx.R.color.orderzi));
            tv1.setBackgroundResource(com.jalvorio.androidx.R.drawable.stroke_zise);
        }
        return view;
    }
}

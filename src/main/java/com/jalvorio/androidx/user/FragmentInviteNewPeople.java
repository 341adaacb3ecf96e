/*
 * Shows a two-page tabbed screen: a TabLayout driven by a ViewPager whose pages are two
 * FragmentInviteNewPeople2 instances, one per reward category. onCreateView inflates the layout
 * and binds the tab layout and the pager. initdata reads those fields, so it must run afterwards.
 * It fills two lists of titles and fragments, matched by index, and hands them to
 * MallFragmentAdapter. Each tab then gets a custom view from getTabView, and the tab listener
 * switches that view's text color and background as the selection moves.
 */
package com.jalvorio.androidx.user;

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

public class FragmentInviteNewPeople extends BaseFragment {
    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.hot_viewpager)
    ViewPager hotViewpager;
    /**
     * Page titles and page fragments pair up by index, and getTabView reads the title at the tab's
     * index, so both lists must grow together.
     */
    private List<String> mall_mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> mall_mFragments = new ArrayList<>();
    private MallFragmentAdapter myPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.orderinfo_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initview() {
        return null;
    }

    @Override
    public void initdata() {
        super.initdata();
        mall_mTitleList.add("现金奖励");
        // The argument "1" makes that page load cash awards; "2" takes the voucher branch in
        // FragmentInviteNewPeople2.
        mall_mFragments.add(new FragmentInviteNewPeople2("1"));

        mall_mTitleList.add("超级抵用券奖励");
        mall_mFragments.add(new FragmentInviteNewPeople2("2"));

        myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), mall_mFragments, mall_mTitleList);
        hotViewpager.setAdapter(myPagerAdapter);
        hotTabLayout.setupWithViewPager(hotViewpager);
        // The limit equals the page count, 2 here, so the pager keeps both pages alive instead of
        // destroying the one off screen.
        hotViewpager.setOffscreenPageLimit(mall_mFragments.size());
        for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = hotTabLayout.getTabAt(i);
            tab.setCustomView(getTabView(i));
        }
        // The listener is added only after the first tab is already selected, so no event styles
        // tab 0; getTabView styles it up front instead.
        hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tv1 = (TextView) view.findViewById(R.id.tv1);
                tv1.setTextColor(getResources().getColor(R.color.orderzi));
                tv1.setBackgroundResource(R.drawable.stroke_zise);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tv1 = (TextView) view.findViewById(R.id.tv1);
                tv1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                tv1.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private View getTabView(int index) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_menu_tab, null);
        TextView text = (TextView) view.findViewById(R.id.tv1);
        text.setText(mall_mTitleList.get(index));
        if (index == 0) {
            text.setTextColor(view.getResources().getColor(R.color.orderzi));
            text.setBackgroundResource(R.drawable.stroke_zise);
        }
        return view;
    }
}

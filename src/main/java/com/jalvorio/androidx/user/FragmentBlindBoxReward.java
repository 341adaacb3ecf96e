/*
 * Shows a four-page pager of reward lists with a tab strip above it. initdata builds the pages and
 * their titles together. It hands them to an adapter and links the tabs to the pager. It then
 * replaces each tab's look with an inflated view whose text colour and background follow
 * selection. The pager and tab fields are filled by ButterKnife in onCreateView, so initdata needs
 * that binding to have happened first.
 */
package com.jalvorio.androidx.user;

import android.annotation.SuppressLint;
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

public class FragmentBlindBoxReward extends BaseFragment {


    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.hot_viewpager)
    ViewPager hotViewpager;

    /**
     * Parallel lists: the title at index i belongs to the fragment at index i, and getTabView
     * reads titles by tab position.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();
    private MallFragmentAdapter myPagerAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.blindboxrewardfragment,viewGroup,false);
        // This fills the @BindView fields from the inflated layout; hotTabLayout and hotViewpager
        // stay null until it runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();

        // Each title is added right before its page, so the four MHJLFragment pages get arguments
        // "1" to "4" in tab order.
        mall_mTitleList.add("已获取");
        mall_mFragments.add(new MHJLFragment("1"));
        mall_mTitleList.add("待领取");
        mall_mFragments.add(new MHJLFragment("2"));
        mall_mTitleList.add("已领取");
        mall_mFragments.add(new MHJLFragment("3"));
        mall_mTitleList.add("已失效");
        mall_mFragments.add(new MHJLFragment("4"));

        myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), mall_mFragments, mall_mTitleList);
        hotViewpager.setAdapter(myPagerAdapter);

        hotTabLayout.setupWithViewPager(hotViewpager);
        // The limit equals the page count, here 4, so every page stays alive while the user
        // switches tabs.
        hotViewpager.setOffscreenPageLimit(mall_mFragments.size());

        // Each tab that setupWithViewPager created gets a custom view, and the selection listener
        // below reads that view.
        for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = hotTabLayout.getTabAt(i);
            tab.setCustomView(getTabView(i));
        }

        // The listener only restyles tv1 on later changes, so the first tab's selected look is set
        // in getTabView instead.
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

    private View getTabView(int position) {
        // The view is inflated without a parent because setCustomView attaches it to the tab.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.hot_menu_tab, null);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        tv1.setText(mall_mTitleList.get(position));
        // Position 0 is the page shown first, so it starts with the selected colour and outline.
        if (position == 0) {
            TextView tv = view.findViewById(R.id.tv1);
            tv.setTextColor(view.getResources().getColor(R.color.orderzi));
            tv1.setBackgroundResource(R.drawable.stroke_zise);
        }
        return view;
    }


    @Override
    public View initview() {
        // This returns null; the layout comes from onCreateView instead.
        return null;
    }
}

/*
 * Builds a tab strip over a ViewPager with one FragmentSMOrder page per on-site service name.
 * onCreateView only inflates the layout and finds the two views, so initdata must run after it.
 * initdata fills two parallel lists, attaches the adapter, links the tabs and then gives each tab
 * a custom view. The selection listener and getTabView together keep the selected tab's title in
 * the highlight colour and the others in the normal colour.
 */
package com.jalvorio.androidx.newhome.care;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.jalvorio.androidx.newhome.FragmentSMOrder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The "上门服务" page of the order list (ActivityOrderInfo): one tab per kind of on-site service,
 * each a FragmentSMOrder with its own status tabs, as FragmentTCOrderList is for the local goods.
 * The names are the ones FragmentSMOrder knows.
 */
public class SMOrderListFragment extends BaseFragment {

    private TabLayout hotTabLayout;
    private ViewPager hotViewpager;

    /**
     * These are parallel lists: the title at index i labels the page at index i, and getTabView
     * reads titles by tab position, so both must be filled in the same order.
     */
    private final List<String> mall_mTitleList = new ArrayList<>();
    private final List<Fragment> mall_mFragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sm_order_list, container, false);
        hotTabLayout = view.findViewById(R.id.hot_tab_layout);
        hotViewpager = view.findViewById(R.id.hot_viewpager);
        return view;
    }

    @Override
    public void initdata() {
        // Each name adds both a tab and a page. The lists are only appended to, so a second call
        // of initdata would add every tab again.
        String[] names = {"康养上门", "私厨上门", "搬家上门", "家政上门", "维修上门"};
        for (String name : names) {
            mall_mFragments.add(new FragmentSMOrder(name));
            mall_mTitleList.add(name);
        }
        MallFragmentAdapter myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), mall_mFragments, mall_mTitleList);
        hotViewpager.setAdapter(myPagerAdapter);
        hotTabLayout.setupWithViewPager(hotViewpager);
        // With the limit equal to the page count, all five pages are created and kept at once, so
        // switching tabs never rebuilds a page.
        hotViewpager.setOffscreenPageLimit(mall_mFragments.size());

        // Tabs exist only after setupWithViewPager, so the custom views are set after it.
        for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
            // getTabAt cannot return null here, since i stays below getTabCount.
            hotTabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
        hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getCustomView is non-null only because the loop above sets it for every tab
                // before any selection change can reach this listener.
                TextView tv1 = tab.getCustomView().findViewById(R.id.tv1);
                tv1.setTextColor(getResources().getColor(R.color.orderzi));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv1 = tab.getCustomView().findViewById(R.id.tv1);
                tv1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private View getTabView(int position) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied and
        // the tab sizes the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_menu_tab, null);
        TextView textView = view.findViewById(R.id.tv1);
        // With the background cleared, the text colour is the only thing that marks the selected
        // tab.
        textView.setBackground(null);
        textView.setText(mall_mTitleList.get(position));
        // The first tab starts selected, and the listener is told only of later changes.
        if (position == 0) {
            textView.setTextColor(view.getResources().getColor(R.color.orderzi));
        }
        return view;
    }
}

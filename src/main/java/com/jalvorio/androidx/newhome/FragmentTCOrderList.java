/*
 * Shows two order-list pages behind a tab strip, each page a FragmentTCOrder built from one of the
 * two titles. onCreateView inflates the layout and binds hotTabLayout and hotViewpager. initdata
 * reads those fields, so it needs onCreateView to have run first. It fills the page and title
 * lists, hands them to a MallFragmentAdapter and links the tab strip to the pager. It then gives
 * every tab a custom label view whose text colour follows the selection.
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

public class FragmentTCOrderList extends BaseFragment {
    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.hot_viewpager)
    ViewPager hotViewpager;

    /**
     * Title i labels fragment i, so these two lists must keep the same length and order; both the
     * adapter and getTabView read them by position.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();
    private MallFragmentAdapter myPagerAdapter;

    @Override
    public View initview() {
        // Returns no view; the layout is inflated in onCreateView instead.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sm_order_list, container,false);
        // Fills the two @BindView fields through the generated FragmentTCOrderList_ViewBinding;
        // initdata dereferences them.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initdata() {
        // Each page is added together with its title so the two lists stay parallel.
        mall_mFragments.add(new FragmentTCOrder("同城商品"));
        mall_mTitleList.add("同城商品");
        mall_mFragments.add(new FragmentTCOrder("同城影院"));
        mall_mTitleList.add("同城影院");

        myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), mall_mFragments, mall_mTitleList);
        hotViewpager.setAdapter(myPagerAdapter);
        hotTabLayout.setupWithViewPager(hotViewpager);
        // The limit equals the page count (2), so both pages stay alive while the user switches
        // between them.
        hotViewpager.setOffscreenPageLimit(mall_mFragments.size());

        // Runs after setupWithViewPager because that call creates one tab per adapter page; here
        // there are 2.
        for (int i =0;i<hotTabLayout.getTabCount();i++){
            hotTabLayout.getTabAt(i).setCustomView(getTabView(i));
        }

        hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getCustomView is not null here because the loop above gave every tab a custom
                // view.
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

        // Inflated with no parent because TabLayout attaches it as the tab's custom view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_menu_tab, null);

        TextView textView = (TextView) view.findViewById(R.id.tv1);

        textView.setBackground(null);

        textView.setText(mall_mTitleList.get(position));

        // The selection listener is added only after the tabs exist, so the first tab's initial
        // selection never reaches it, and its highlight colour is set here.
        if (position==0){
            textView.setTextColor(view.getResources().getColor(R.color.orderzi));
        }

        return view;
    }
}

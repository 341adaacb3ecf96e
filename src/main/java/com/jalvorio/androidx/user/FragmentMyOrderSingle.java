/*
 * Shows a two-tab order screen in which each tab is a FragmentOrderInfoTeam for one order source.
 * The optional DATE_FLAG argument picks the date range. initdata builds three lists indexed by
 * tab: titles, request URLs and the name of the request parameter. It hands each page its URL,
 * parameter name and date type through a Bundle. A FragmentPagerAdapter on the child fragment
 * manager serves those pages to the ViewPager, and the TabLayout takes its labels from
 * getPageTitle.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.comm.CommConfig;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyOrderSingle extends Fragment {

    private List<Fragment> fragments;
    private List<String> requestUrls;
    private List<String> tabTitle;
    private Context mContext;
    private TabLayout tl_order_title;
    private ViewPager vp_order_info;
    /**
     * Used when no arguments are set. If arguments exist but lack DATE_FLAG, getString returns
     * null and that null is passed to every page.
     */
    private String date_Flag = "0";
    private List<String> requestParams;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            date_Flag = getArguments().getString("DATE_FLAG");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_myorder_body,container,false);

        //初始化组件
        tl_order_title = (TabLayout)view.findViewById(R.id.tl_order_title);
        vp_order_info = view.findViewById(R.id.vp_order_info);
        mContext = getContext();


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initdata();
    }

    /**
     * 初始化数据
     */
    private void initdata() {
        tabTitle = new ArrayList<>();
        fragments = new ArrayList<>();
        requestUrls = new ArrayList<>();
        requestParams = new ArrayList<>();

        //初始化标签数据
        tabTitle.add("淘宝");
        tabTitle.add("自营商城");

        //初始化请求数据
        requestUrls.add(CommConfig.URL_BASE+CommConfig.MYORDER_GET);
        requestUrls.add(CommConfig.URL_BASE+CommConfig.MY_MALLORDER_GET);

        //初始化请求参数
        requestParams.add("relationId");
        requestParams.add("id");



        // Fixed mode gives each of the two tabs an equal share of the width.
        tl_order_title.setTabMode(TabLayout.MODE_FIXED);
        // One page fragment is created per title, and each receives its own URL and parameter name
        // plus the shared date type.
        for(int i =0;i<tabTitle.size();i++){
            FragmentOrderInfoTeam orderInfoTeam = new FragmentOrderInfoTeam();
            Bundle bundle = new Bundle();
            bundle.putString("requestUrls",requestUrls.get(i));
            bundle.putString("requestParams",requestParams.get(i));
            bundle.putString("dateType",date_Flag);
            orderInfoTeam.setArguments(bundle);
            fragments.add(orderInfoTeam);
        }


        // The child fragment manager is used because the pages are nested inside this fragment.
        OrderInfoAdapter orderInfoAdapter = new OrderInfoAdapter(getChildFragmentManager());
        vp_order_info.setAdapter(orderInfoAdapter);

        //将viewpager的title绑定到TabLayout
        tl_order_title.setupWithViewPager(vp_order_info);



    }




    private class OrderInfoAdapter extends FragmentPagerAdapter {

        public OrderInfoAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels come from here once setupWithViewPager links the TabLayout.
            return tabTitle.get(position);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initdata rather than creating new ones.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}

/*
 * Shows a two-tab pager of team orders, one tab per order source. The date flag read from the
 * fragment arguments in onCreate is copied into each child page's arguments. Each page also gets a
 * request address and a parameter name, taken by index from parallel lists. Once the view exists,
 * initdata builds those pages and hands them to an adapter backed by the child fragment manager.
 * It then ties the tab strip to the pager, so the tab labels come from getPageTitle.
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

//我的团队订单界面
public class FragmentMyOrderTeam extends Fragment {


    private Context mContext;
    private TabLayout tl_order_title;
    private ViewPager vp_order_info;
    /**
     * tabTitle, fragments, requestUrls and requestParams are parallel lists: entry i of each
     * describes the same tab, so a new tab needs an entry in all of them.
     */
    private List<String> tabTitle;  //名称
    private List<Fragment> fragments;  //界面 数据
    private List<String> requestUrls;  //网络请求地址
    private List<String> requestParams; //网络 参数
    private String date_Flag = "0"; // 时间标志

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag stays "0" when no arguments are given; if arguments exist but lack DATE_FLAG,
        // Bundle.getString returns null, and that null replaces the default.
        if (getArguments() != null) {
            date_Flag = getArguments().getString("DATE_FLAG");

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myorder_body,container,false);
        tl_order_title = view.findViewById(R.id.tl_order_title);
        vp_order_info = view.findViewById(R.id.vp_order_info);
        mContext = getContext();
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so tl_order_title and vp_order_info are already found when
        // initdata uses them.
        initdata();
    }
    //初始化数据
    private void initdata() {
        tabTitle = new ArrayList<>();
        fragments = new ArrayList<>();
        requestUrls = new ArrayList<>();
        requestParams = new ArrayList<>();
        tabTitle.add("淘宝");  //创建选项卡 名称
        tabTitle.add("自营商城");
        requestUrls.add(CommConfig.URL_BASE + CommConfig.MY_TEAM_ORDER_GET); // 网络请求接口
        requestUrls.add(CommConfig.URL_BASE + CommConfig.MY_TEAM_MALLORDER_GET); 
        requestParams.add("id"); // 参数
        requestParams.add("id");
        tl_order_title.setTabMode(TabLayout.MODE_FIXED);  //将选项卡显示位置 修改为固定
        // The loop is bounded by tabTitle, so requestUrls and requestParams need at least as many
        // entries or get(i) throws; with two titles it builds two pages, at indexes 0 and 1.
        for (int i = 0; i < tabTitle.size(); i++) {
            FragmentOrderInfoTeam orderInfoTeam = new FragmentOrderInfoTeam();
            Bundle bundle = new Bundle();
            bundle.putString("requestUrls",requestUrls.get(i)); //请求地址
            bundle.putString("requestParams",requestParams.get(i)); // 请求参数
            bundle.putString("dateType",date_Flag); //时间标志
            orderInfoTeam.setArguments(bundle);
            fragments.add(orderInfoTeam);
        }
        // The child fragment manager keeps the pages tied to this fragment's lifecycle rather than
        // the activity's.
        OrderInfoAdapter orderInfoAdapter = new OrderInfoAdapter(getChildFragmentManager());
        vp_order_info.setAdapter(orderInfoAdapter); // 设置适配器  添加显示的碎片
        // Called after setAdapter, so the tabs are built from the two pages already present and
        // labelled from getPageTitle.
        tl_order_title.setupWithViewPager(vp_order_info); // 将选项卡和viewpage关联

    }

    // 继承FragmentPagerAdapter
    private class  OrderInfoAdapter extends FragmentPagerAdapter{

        public OrderInfoAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle.get(position);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initdata instead of creating new ones; getCount reads
            // the same list, so pages and titles stay in step.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}

/*
 * Builds a tabbed order screen: a ViewPager of FragmentOrderInfo pages, with a TabLayout whose
 * tabs use a custom view. channels and name1 come in through the constructor, are stored in the
 * arguments bundle, and are read back in onCreate. In initdata, name1 picks one of several fixed
 * sets of titles and page codes. initdata needs the views bound in onCreateView; it fills two
 * parallel lists, hands them to MallFragmentAdapter, and restyles tabs when the selection changes.
 * setSearchWord forwards a search term to the pages held by the child fragment manager.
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

public class FragmentOrderInfo0 extends BaseFragment {
    /**
     * Parallel to mall_mFragments: index i is the title of page i. initdata only appends to both
     * lists, so a second call on the same instance would add every page again.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();
    private MallFragmentAdapter myPagerAdapter;
    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.hot_viewpager)
    ViewPager hotViewpager;
    private String channels;
    private String name1;

    @Override
    public View initview() {
        return null;
    }

    public FragmentOrderInfo0() {
    }

    /**
     * The values are kept in fields and also copied into the arguments bundle. When the system
     * recreates the fragment it uses the no-argument constructor, and onCreate then restores the
     * fields from this bundle.
     */
    public FragmentOrderInfo0(String channels, String name1) {
        this.channels = channels;
        this.name1 = name1;
        Bundle args = new Bundle();
        args.putString("channels", channels);
        args.putString("name1", name1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so an instance made with the no-argument
        // constructor needs arguments set before it is attached. A missing key gives null, and a
        // null name1 makes the first equals call in initdata throw.
        channels = getArguments().getString("channels");
        name1 = getArguments().getString("name1");
    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater,  @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.orderinfo_fragment, container, false);
        // Binds hotTabLayout and hotViewpager through FragmentOrderInfo0_ViewBinding. initdata
        // dereferences both views, so it must run after this.
        ButterKnife.bind(this,inflate);
        return inflate;
    }
    /**
     * Passes searchWord on to every page the child fragment manager holds; after a recreation these
     * are the restored pages, not those initdata builds.
     */
    public void setSearchWord(String searchWord){
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof FragmentOrderInfo && fragment.isAdded()) {
                ((FragmentOrderInfo) fragment).setSearchWord(searchWord);
            }
        }
    }
    @Override
    public void initdata() {
        // name1 is compared with exact literal titles, and the first match wins. In most branches
        // every page gets the same channels, with its own code as the second argument; for
        // example, this branch yields six pages with codes -1, 0, 1, 2, 3 and 5.
        if (name1.equals("好友店铺")||name1.equals("严选商城")){
            mall_mTitleList.add("全部");
            mall_mFragments.add(new FragmentOrderInfo(channels,"-1"));
            mall_mTitleList.add("待付款");
            mall_mFragments.add(new FragmentOrderInfo(channels,"0"));
            mall_mTitleList.add("待发货");
            mall_mFragments.add(new FragmentOrderInfo(channels,"1"));
            mall_mTitleList.add("待收货");
            mall_mFragments.add(new FragmentOrderInfo(channels,"2"));
            mall_mTitleList.add("待评价");
            mall_mFragments.add(new FragmentOrderInfo(channels,"3"));
            mall_mTitleList.add("售后");
            mall_mFragments.add(new FragmentOrderInfo(channels,"5"));
        }else {
            // This branch ignores channels. Each code goes in as the first argument with an empty
            // string as the second, giving nine pages in all.
            if (name1.equals("聚合购物")){
                mall_mTitleList.add("全部");
                mall_mFragments.add(new FragmentOrderInfo("-1",""));
                mall_mTitleList.add("淘宝");
                mall_mFragments.add(new FragmentOrderInfo("0",""));
                mall_mTitleList.add("拼多多");
                mall_mFragments.add(new FragmentOrderInfo("1",""));
                mall_mTitleList.add("京东");
                mall_mFragments.add(new FragmentOrderInfo("2",""));
                mall_mTitleList.add("美团");
                mall_mFragments.add(new FragmentOrderInfo("3",""));
                mall_mTitleList.add("唯品会");
                mall_mFragments.add(new FragmentOrderInfo("4",""));
                mall_mTitleList.add("考拉");
                mall_mFragments.add(new FragmentOrderInfo("5",""));
                mall_mTitleList.add("苏宁");
                mall_mFragments.add(new FragmentOrderInfo("6",""));
                mall_mTitleList.add("抖音");
                mall_mFragments.add(new FragmentOrderInfo("13",""));
            }else {
                // This branch and the next share their titles but differ in codes: the second
                // title maps to 6 here and to 5 there, and the fourth to 7 here and to 8 there.
                if (name1.equals("话费")||name1.equals("电费")){
                    mall_mTitleList.add("全部");
                    mall_mFragments.add(new FragmentOrderInfo(channels,"-1"));
                    mall_mTitleList.add("充值中");
                    mall_mFragments.add(new FragmentOrderInfo(channels,"6"));
                    mall_mTitleList.add("充值成功");
                    mall_mFragments.add(new FragmentOrderInfo(channels,"3"));
                    mall_mTitleList.add("充值失败");
                    mall_mFragments.add(new FragmentOrderInfo(channels,"7"));
                }else {
                    if (name1.equals("其他充值")){
                        mall_mTitleList.add("全部");
                        mall_mFragments.add(new FragmentOrderInfo(channels,"-1"));
                        mall_mTitleList.add("充值中");
                        mall_mFragments.add(new FragmentOrderInfo(channels,"5"));
                        mall_mTitleList.add("充值成功");
                        mall_mFragments.add(new FragmentOrderInfo(channels,"3"));
                        mall_mTitleList.add("充值失败");
                        mall_mFragments.add(new FragmentOrderInfo(channels,"8"));
                    }else {
                        if (name1.equals("团油")){
                            mall_mTitleList.add("全部");
                            mall_mFragments.add(new FragmentOrderInfo(channels,"-1"));
                            mall_mTitleList.add("已支付");
                            mall_mFragments.add(new FragmentOrderInfo(channels,"3"));
                            mall_mTitleList.add("退款");
                            mall_mFragments.add(new FragmentOrderInfo(channels,"7"));
                        }else{
                            // If name1 matches no branch, both lists stay empty and the pager
                            // starts with no pages and no tabs.
                            if (name1.equals("卡券")){
                                mall_mTitleList.add("全部");
                                mall_mFragments.add(new FragmentOrderInfo(channels,"-1"));
                                mall_mTitleList.add("未使用");
                                mall_mFragments.add(new FragmentOrderInfo(channels,"12"));
                                mall_mTitleList.add("已完成");
                                mall_mFragments.add(new FragmentOrderInfo(channels,"3"));
                                mall_mTitleList.add("退款中");
                                mall_mFragments.add(new FragmentOrderInfo(channels,"9"));
                                mall_mTitleList.add("已退款");
                                mall_mFragments.add(new FragmentOrderInfo(channels,"7"));
                            }

                        }


                    }
                }
            }
        }


        // The pages are managed by the child fragment manager, which is the manager setSearchWord
        // iterates.
        myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(),mall_mFragments,mall_mTitleList);
        hotViewpager.setAdapter(myPagerAdapter);
        hotTabLayout.setupWithViewPager(hotViewpager);
        // With the limit equal to the page count, every page is within range of any current page,
        // so the pager creates and keeps all of them and setSearchWord finds each one added.
        hotViewpager.setOffscreenPageLimit(mall_mFragments.size());
        // setupWithViewPager has already created one tab per adapter title, so getTabAt(i) is
        // non-null for each i below getTabCount.
        for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
            TabLayout.Tab itemView = hotTabLayout.getTabAt(i);
            itemView.setCustomView(getTabView(i));
        }
        // The listener is added after the first tab is already selected, so it is not called for
        // that tab; getTabView styles position 0 to match.
        hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The loop above gave every tab a custom view, so getCustomView is non-null here.
                View view = tab.getCustomView();
                TextView tv1 = view.findViewById(R.id.tv1);
                tv1.setTextColor(getResources().getColor(R.color.orderzi));
                tv1.setBackgroundResource(R.drawable.stroke_zise);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tv1 = view.findViewById(R.id.tv1);
                tv1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                tv1.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflates one tab view and sets its text from mall_mTitleList, so position must be a valid
     * index into that list.
     */
    private View getTabView(int position) {
        //自定义的 tab 视图，第一项默认选中样式
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_menu_tab, null);
        TextView tv = view.findViewById(R.id.tv1);
        tv.setText(mall_mTitleList.get(position));
        if (position == 0) {
            tv.setTextColor(view.getResources().getColor(R.color.orderzi));
            tv.setBackgroundResource(R.drawable.stroke_zise);
        }
        return view;
    }
}

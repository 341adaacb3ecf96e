/*
 * Sets up a two-tab screen. initdata fills a title list and a page list in matching order, with
 * two CSYXSPFragment pages given "0" and "1", and hands both lists to MallFragmentAdapter on the
 * ViewPager. The TabLayout is then linked to the pager and each tab gets a custom view from
 * getTabView. A selection listener moves the highlight (white text on the stroke_zi background)
 * between those custom views. getTabView reads titles by tab index, so the two lists must stay the
 * same length and in the same order.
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

public class CSYXFragment extends BaseFragment {

    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.hot_viewpager)
    ViewPager hotViewpager;

    private MallFragmentAdapter myPagerAdapter;
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();

    @Override
    public View initview() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.csyxfragment, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void initdata() {
        super.initdata();
        //数据集合的绑定
        mall_mTitleList.clear();
        mall_mFragments.clear();
        mall_mTitleList.add("商品列表");
        mall_mTitleList.add("已屏蔽");

        // Index 0 here pairs with the first title and index 1 with the second; each page receives
        // its position as the string argument.
        mall_mFragments.add(new CSYXSPFragment("0"));
        mall_mFragments.add(new CSYXSPFragment("1"));

        // The child fragment manager is used because these pages live inside this fragment.
        myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), mall_mFragments, mall_mTitleList);
        hotViewpager.setAdapter(myPagerAdapter);
        //关联ViewPager
        hotTabLayout.setupWithViewPager(hotViewpager);

        //保持所有页面加载
        hotViewpager.setOffscreenPageLimit(mall_mFragments.size());
        //为TabLayout设置自定义tab视图
        for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
            hotTabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
        //切换选中tab的样式
        hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab received a custom view in the loop above, so getCustomView returns a
                // view containing tv1.
                TextView text1 = tab.getCustomView().findViewById(R.id.tv1);
                text1.setTextColor(getResources().getColor(R.color.white));
                text1.setBackgroundResource(R.drawable.stroke_zi);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView text12 = tab.getCustomView().findViewById(R.id.tv1);
                text12.setTextColor(getResources().getColor(R.color.orderzi));
                text12.setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Only position 0 starts highlighted, matching the pager's first page, which is selected at
     * start; other positions keep the layout's default styling until they are selected.
     */
    private View getTabView(int currentPosition) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.video_tab, null);
        TextView tv = v.findViewById(R.id.tv1);
        tv.setText(mall_mTitleList.get(currentPosition));

        switch (currentPosition) {
            case 0:
                tv.setTextColor(v.getResources().getColor(R.color.white));
                tv.setBackgroundResource(R.drawable.stroke_zi);
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                break;

        }
        return v;
    }
}

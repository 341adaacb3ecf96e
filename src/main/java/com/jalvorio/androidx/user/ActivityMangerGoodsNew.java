/*
 * Hosts the goods-management screen as two swipeable tabs, "已上架" and "已下架", each an SPGLFragment1
 * built with status "1" or "0" and the isLocal and isOnlineStore flags from the launching intent.
 * Titles and fragments are added in pairs, so index i of each list describes the same page. Tabs
 * get custom views whose styling the tab listener swaps on selection. The back icon closes the
 * screen, and the img view opens ActivityReleaseGoodsSC with type "0".
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityMangerGoodsNew extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.hot_viewpager)
    ViewPager hotViewpager;
    @BindView(R.id.img)
    ImageView img;
    private MallFragmentAdapter myPagerAdapter;
    /**
     * Filled in step with mall_mTitleList; the adapter pairs them by index.
     */
    private List<Fragment> mall_mFragments = new ArrayList<>();
    private List<String> mall_mTitleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manger_goods_new);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        //是否有本地商品
        int isLocal = getIntent().getIntExtra("isLocal", 0);
        //是否有线上商品
        int isOnlineStore = getIntent().getIntExtra("isOnlineStore", 0);
        mall_mTitleList.add("已上架");
        mall_mFragments.add(new SPGLFragment1("", "1",isLocal,isOnlineStore));
        mall_mTitleList.add("已下架");
        mall_mFragments.add(new SPGLFragment1("", "0",isLocal,isOnlineStore));
        myPagerAdapter = new MallFragmentAdapter(getSupportFragmentManager(), mall_mFragments, mall_mTitleList);
        hotViewpager.setAdapter(myPagerAdapter);
        hotTabLayout.setupWithViewPager(hotViewpager);
        // The limit equals the page count, 2, so neither page is destroyed when the user swipes
        // between them.
        hotViewpager.setOffscreenPageLimit(mall_mFragments.size());
        //设置第一页为选中状态
        for (int i=0;i<hotTabLayout.getTabCount();i++) {
            // The tabs exist only after setupWithViewPager, which makes one per adapter page using
            // its title.
            hotTabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
        // Restyles tabs on later changes; the first tab's initial look comes from getTabView
        // instead.
        hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv1 = tab.getCustomView().findViewById(R.id.tv1);
                tv1.setTextColor(getResources().getColor(R.color.white));
                tv1.setBackgroundResource(R.drawable.stroke_zi);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv1 = tab.getCustomView().findViewById(R.id.tv1);
                tv1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                tv1.setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds a tab label from the title at the given index, which must be below the title list's
     * size; index 0 starts in the selected style because the pager opens on page 0.
     */
    private View getTabView(int currentposition) {
        View v = LayoutInflater.from(mcontext).inflate(R.layout.video_tab, null);
        TextView tv = v.findViewById(R.id.tv1);
        tv.setTextColor(v.getResources().getColor(R.color.tab_text_black2022));
        tv.setText(mall_mTitleList.get(currentposition));
        if (currentposition==0){
            tv.setTextColor(v.getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.stroke_zi);
        }
        return v;
    }

    @OnClick({R.id.iv_back,R.id.img})
    public void onClick(View view) {
        switch (view.getId()) {
            // The switch handles only the two ids bound to this method.
            case R.id.iv_back:
                finish();
                break;
            case R.id.img:
                Intent intent = new Intent(mcontext, ActivityReleaseGoodsSC.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
        }
    }
}

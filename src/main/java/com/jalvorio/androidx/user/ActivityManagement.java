/*
 * Builds a three-tab pager for the shop's activities. Two pages are HDGLFragment, told apart by
 * the arguments "1" and "2", and the third is HOTGLFragment. The fragment list, the tabs added
 * with addTab and the title array given to CommPagerAdapter are filled in the same order, so
 * position n means the same page everywhere. setupWithViewPager then ties tab selection to the
 * pager position.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter;
import com.jalvorio.androidx.base.BaseActivity;
import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;

/**
 * The shop's activity management (活动管理) from the store manager centre: its seckill goods
 * (HDGLFragment "1"), its group-buy goods (HDGLFragment "2") and its activity page entries
 * (HOTGLFragment), one tab each.
 */
public class ActivityManagement extends BaseActivity {

    private ImageView ivBack;
    private XTabLayout tabTitle;
    private ViewPager viewpager;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tabTitle = (XTabLayout) findViewById(R.id.tab_title);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Page order must match the tab texts and the title array.
        fragments.add(new HDGLFragment("1"));
        fragments.add(new HDGLFragment("2"));
        fragments.add(new HOTGLFragment());
        tabTitle.addTab(tabTitle.newTab().setText("秒杀活动"));
        tabTitle.addTab(tabTitle.newTab().setText("拼团活动"));
        tabTitle.addTab(tabTitle.newTab().setText("活动专区"));
        CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"秒杀活动", "拼团活动", "活动专区"});
        viewpager.setAdapter(adapter);
        // Keeps all three pages alive when off screen, so switching tabs keeps each page's view
        // instead of destroying and rebuilding it.
        viewpager.setOffscreenPageLimit(fragments.size());
        // Called after setAdapter, so the tab layout has the pager's pages to follow.
        tabTitle.setupWithViewPager(viewpager);
    }
}

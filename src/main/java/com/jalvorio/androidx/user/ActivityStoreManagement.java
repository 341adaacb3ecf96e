/*
 * Shows two fragments as swipeable pages under a tab strip, with a back icon that closes the
 * screen. onCreate sets the layout and binds the views first, then builds the fragment list, the
 * tabs and the pager adapter. The adapter and setupWithViewPager both need the bound views and the
 * filled list, so that order matters.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter;
import com.jalvorio.androidx.base.BaseActivity;
import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;

/**
 * 店铺装修页
 */
public class ActivityStoreManagement extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_management);
        // Must follow setContentView, because the bound ids are looked up in the layout inflated
        // there.
        ButterKnife.bind(this);

        fragments.add(new FragmentStoreTemplate());
        fragments.add(new FragmentShopDecoration());

        tabTitle.addTab(tabTitle.newTab().setText("店铺模版"));
        tabTitle.addTab(tabTitle.newTab().setText("店铺装修"));


        // The titles array is in the same order as the fragments list, so index 0 pairs
        // FragmentStoreTemplate with the first title and index 1 pairs FragmentShopDecoration with
        // the second.
        CommPagerAdapter CommPagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments,new String[]{"店铺模版","店铺装修"});
        viewPager.setAdapter(CommPagerAdapter);

        tabTitle.setupWithViewPager(viewPager);

        // With two pages and a limit of two, neither fragment is torn down when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());

    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
    }


}

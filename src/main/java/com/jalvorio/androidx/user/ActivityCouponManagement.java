/*
 * Manages coupons in two tabs, each a YHJGLFragment, with titles supplied by the adapter's title
 * array. The back icon closes the screen and the img icon opens ActivityNewCoupon. The fragment
 * arguments are not in tab order: the first tab is built with "1" and the second with "0".
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class ActivityCouponManagement extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Kept as a field, but only used while onCreate sets up the pager.
     */
    private CommPagerAdapter commPagerAdapter;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_management);
        ButterKnife.bind(this);
        fragments = new ArrayList<>();
        // The position in this list decides the tab, so the "1" fragment sits under the first
        // title and the "0" fragment under the second.
        fragments.add(new YHJGLFragment("1"));
        fragments.add(new YHJGLFragment("0"));
        tabTitle.addTab(tabTitle.newTab().setText("已开启"));
        tabTitle.addTab(tabTitle.newTab().setText("已关闭"));
        commPagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"已开启", "已关闭"});
        viewpager.setAdapter(commPagerAdapter);
        // A limit equal to the page count (2) keeps both pages alive, so switching tabs does not
        // rebuild either one.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabTitle.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.iv_back, R.id.img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img:
                // Started without a request code, so this launch never delivers a result to
                // onActivityResult here.
                Intent intent = new Intent(mcontext, ActivityNewCoupon.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only forwards to super, which lets results reach the hosted fragments through the
        // standard FragmentActivity dispatch.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

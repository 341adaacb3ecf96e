/*
 * Shows one talent type's coupons in two tabs, each a TCYHJGLFragment list for one status, and
 * offers a button that opens the new-coupon screen for the same type. onCreate reads the type once
 * as text. It shares that text with both fragments and the new-coupon intent, so every part of the
 * screen works on the same type.
 */
package com.jalvorio.androidx.user.artificer;

import android.content.Intent;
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
 * A talent's coupons, like the shop's ActivityCouponManagement: the enabled ones (已开启, status
 * "1") and the disabled ones (已关闭, status "0") of the talent type given as the int extra
 * "type", which is the coupons' typeEnum. img opens TCActivityNewCoupon to add one.
 */
public class ActivityArtificerCoupon extends BaseActivity {

    private ImageView ivBack;
    private ImageView img;
    private XTabLayout tabTitle;
    private ViewPager viewpager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artificer_coupon);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        img = (ImageView) findViewById(R.id.img);
        tabTitle = (XTabLayout) findViewById(R.id.tab_title);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        // A missing extra gives "0". The int is stored as text, so TCActivityNewCoupon receives a
        // String extra under "type", not the int this page was given.
        type = String.valueOf(getIntent().getIntExtra("type", 0));
        // Position 0 passes "1" under 已开启 and position 1 passes "0" under 已关闭.
        fragments.add(new TCYHJGLFragment("1", type));
        fragments.add(new TCYHJGLFragment("0", type));
        tabTitle.addTab(tabTitle.newTab().setText("已开启"));
        tabTitle.addTab(tabTitle.newTab().setText("已关闭"));
        // The title array, the fragment list and the added tabs must keep the same order. Page 0
        // must be the "1" list titled 已开启.
        CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"已开启", "已关闭"});
        viewpager.setAdapter(adapter);
        // The limit equals the page count (2), so both lists stay alive and switching tabs does
        // not rebuild or reload them.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabTitle.setupWithViewPager(viewpager);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, TCActivityNewCoupon.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }
}

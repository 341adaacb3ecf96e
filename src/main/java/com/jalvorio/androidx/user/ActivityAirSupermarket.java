/*
 * Sets up three pages in a ViewPager under an XTabLayout and then, depending on a stored
 * preference, may jump straight to the middle page. The tabs are added by hand, the same texts are
 * given to the adapter, and setupWithViewPager links the strip to the pager. totow is public so
 * that code outside this class can switch the pager. It works only after onCreate has attached the
 * adapter.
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
import com.jalvorio.androidx.util.SPUtils;
import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;

/**
 * The cloud sending service (云发单) in three tabs: its introduction and service agreement
 * (AirIntroduceFragment), the user's own shop assistants (AirMYFragment) and the daily material
 * (AirMaterialFragment). Once the agreement has been accepted ("yfd" false), the screen opens on
 * the user's own tab; AirIntroduceFragment moves there through totow when it is accepted.
 */
public class ActivityAirSupermarket extends BaseActivity {

    private ImageView ivBack;
    private XTabLayout tabTitle;
    private ViewPager viewpager;
    /**
     * Holds the pages in tab order, and index 1 is the page totow selects.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_supermarket);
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
        fragments.add(new AirIntroduceFragment());
        fragments.add(new AirMYFragment());
        fragments.add(new AirMaterialFragment());
        tabTitle.addTab(tabTitle.newTab().setText("服务介绍"));
        tabTitle.addTab(tabTitle.newTab().setText("我的店长"));
        tabTitle.addTab(tabTitle.newTab().setText("发单素材"));
        CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"服务介绍", "我的店长", "发单素材"});
        viewpager.setAdapter(adapter);
        // A limit of 3 keeps all three pages alive, so moving between tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabTitle.setupWithViewPager(viewpager);
        // "yfd" is true until the agreement is accepted.
        if (!SPUtils.getBoolean("yfd", true)) {
            // Called after the adapter is set, because setCurrentItem needs the pages to exist.
            totow();
        }
    }

    /** Shows the second tab, the user's own shop assistants. */
    public void totow() {
        // Index 1 is AirMYFragment in the list built in onCreate, so reordering that list changes
        // which page this opens.
        viewpager.setCurrentItem(1);
    }
}

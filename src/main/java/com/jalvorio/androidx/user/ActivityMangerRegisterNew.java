/*
 * Hosts registration forms in a tabbed ViewPager, chosen by the "type" intent extra. Type "1" gets
 * a personal and an enterprise fragment. Any other value gets only the personal fragment, a
 * different title and a hidden tab bar. ButterKnife binds the views and the back click.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class ActivityMangerRegisterNew extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private CommPagerAdapter commPagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manger_register_new);
        // Must follow setContentView so the annotated fields find their views in the inflated
        // layout.
        ButterKnife.bind(this);
        String type = getIntent().getStringExtra("type");
        // The same type string is also passed into each fragment's constructor.
        if (type.equals("1"))
        {
            fragments.add(new GRRZFragment(type));
            fragments.add(new QYRZFragment(type));

            tabTitle.addTab(tabTitle.newTab().setText("个人认证"));
            tabTitle.addTab(tabTitle.newTab().setText("企业认证"));
            // The title array must match the fragments list in length and order, since each page
            // is labelled by position.
            commPagerAdapter = new CommPagerAdapter(getSupportFragmentManager(),fragments,new String[]{"个人认证","企业认证"});
            viewpager.setAdapter(commPagerAdapter);
            // Setting the limit to the fragment count keeps every page alive while switching; with
            // two pages a limit of 2 keeps both created.
            viewpager.setOffscreenPageLimit(fragments.size());
            tabTitle.setupWithViewPager(viewpager);

        }
        else {
            title.setText("线下实体店申请");
            fragments.add(new GRRZFragment(type));
            tabTitle.addTab(tabTitle.newTab().setText("个人认证"));
            commPagerAdapter = new CommPagerAdapter(getSupportFragmentManager(),fragments,new String[]{"个人认证"});
            viewpager.setAdapter(commPagerAdapter);
            viewpager.setOffscreenPageLimit(fragments.size());
            tabTitle.setupWithViewPager(viewpager);
            // With a single page the tab bar is hidden; the pager still shows that page.
            tabTitle.setVisibility(View.GONE);
        }


    }

    /**
     * The back icon closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick(){
        finish();

    }
}

/*
 * Screen with a back button, a title and tabs over a ViewPager. The title and index extras from
 * the Intent decide which pages are built and which one opens first. Only the one title handled in
 * the switch produces pages: three HWXBFragment instances with types 1, 2 and 3, each paired with
 * a tab label. The tabs and the pager are kept in step through setupWithViewPager.
 */
package com.jalvorio.androidx.home;

import android.os.Bundle;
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

public class ICONActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter commPagerAdapter;
    private String title1;
    private String index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iconactivity);
        ButterKnife.bind(this);
        // Both extras are required. The switch on title1 and the index comparison would throw on
        // null.
        index = getIntent().getStringExtra("i");
        title1 = getIntent().getStringExtra("title");
        title.setText(title1);

        // Only one title value builds pages; any other title leaves the pager without an adapter.
        switch (title1) {
            case "好物线报":
                fragments.add(new HWXBFragment("1"));
                fragments.add(new HWXBFragment("2"));
                fragments.add(new HWXBFragment("3"));
                tabTitle.addTab(tabTitle.newTab().setText("淘宝好价"));
                tabTitle.addTab(tabTitle.newTab().setText("天猫超市"));
                tabTitle.addTab(tabTitle.newTab().setText("京东好价"));
                commPagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"淘宝好价", "天猫超市", "京东好价"});
                viewpager.setAdapter(commPagerAdapter);
                // Keeping all three pages alive means switching tabs does not re-create a fragment
                // and reload its list.
                viewpager.setOffscreenPageLimit(fragments.size());
                tabTitle.setupWithViewPager(viewpager);
                // Index "1" opens the first tab.
                if (index.equals("1")) {
                    viewpager.setCurrentItem(0);
                } else if (index.equals("2")){
                    viewpager.setCurrentItem(3);
                }
            break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}

/*
 * Shows the user's collected items in a two-page ViewPager with a tab strip: the first page is a
 * FragmentCollect1 and the second a FragmentCollect2. onCreate fills parallel fragment and title
 * lists and hands both to MallFragmentAdapter. It then links the TabLayout to the pager and gives
 * each tab a custom view, whose highlight the tab listener swaps. A toolbar text toggles every
 * attached collect fragment between two edit modes through switchEdit. Other buttons close the
 * screen or open ActivityUserFootprint.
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

public class ActivityNewUserCollect extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.tv_tixian_record)
    TextView tvTixianRecord;
    @BindView(R.id.viewpager)
    ViewPager hotViewpager;

    /**
     * Read by getTabView by position, so it must hold an entry for every tab index the loop in
     * onCreate visits.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();
    private MallFragmentAdapter myPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_collect);
        // Binding must follow setContentView, because the generated binder searches the window's
        // decor view; the annotated fields stay null until this call.
        ButterKnife.bind(this);

        // The two lists run in parallel: the title at index i labels the fragment at index i.
        mall_mFragments.add(new FragmentCollect1());
        mall_mTitleList.add("商品");

        mall_mFragments.add(new FragmentCollect2("3"));
        mall_mTitleList.add("店铺");


        myPagerAdapter = new MallFragmentAdapter(getSupportFragmentManager(), mall_mFragments, mall_mTitleList);

        hotViewpager.setAdapter(myPagerAdapter);

        hotTabLayout.setupWithViewPager(hotViewpager);

        // A limit equal to the page count (2) keeps both fragments attached while the other page
        // is shown, so the manage toggle in onClick can reach both through getFragments.
        hotViewpager.setOffscreenPageLimit(mall_mFragments.size());
        // This loop runs after setupWithViewPager because that call builds the tabs from the
        // adapter's titles, and a rebuild would replace these custom views.
        for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
            hotTabLayout.getTabAt(i).setCustomView(getTabView(i));
        }

        // The initial tab fires no select event, which is why getTabView styles position 0 as
        // selected up front.
        hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Assumes every tab received a custom view in the loop above; a tab without one
                // would make getCustomView return null here.
                TextView tv = tab.getCustomView().findViewById(R.id.tv1);
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setBackgroundResource(R.drawable.stroke_zi);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.tv1);
                tv.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                tv.setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * A single handler serves three ids wired by the generated binder; R.id.zj has no field and is
     * looked up only for its click.
     */
    @OnClick({R.id.iv_back, R.id.tv_tixian_record, R.id.zj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tixian_record:
                // The label text itself holds the mode: while it shows the manage label, a click
                // switches it to the done label and passes 1 to switchEdit; otherwise it restores
                // the manage label and passes 2.
                if ("管理".equals(tvTixianRecord.getText().toString())) {
                    tvTixianRecord.setText("完成");
                    // Only fragments the manager currently holds are toggled, and the instanceof
                    // checks skip any other fragment types it contains.
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof FragmentCollect1) {
                            ((FragmentCollect1) fragment).switchEdit(1);
                        } else if (fragment instanceof FragmentCollect2) {
                            ((FragmentCollect2) fragment).switchEdit(1);
                        }
                    }
                } else {
                    tvTixianRecord.setText("管理");
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof FragmentCollect1) {
                            ((FragmentCollect1) fragment).switchEdit(2);
                        } else if (fragment instanceof FragmentCollect2) {
                            ((FragmentCollect2) fragment).switchEdit(2);
                        }
                    }
                }
                break;
            case R.id.zj://我的足迹
                startActivity(new Intent(mcontext, ActivityUserFootprint.class));
                break;
        }
    }
    /**
     * Inflates a fresh, parentless tab view per call; position must index mall_mTitleList, and
     * only position 0 starts with the selected colours, matching the pager's first page.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(mcontext).inflate(R.layout.video_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tv1);
        tv.setText(mall_mTitleList.get(position));
        if (position == 0) {// 选中第一个
            tv.setTextColor(v.getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.stroke_zi);
        }
        return v;
    }

}

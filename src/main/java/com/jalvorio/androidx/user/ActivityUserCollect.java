/*
 * Builds a favourites screen that pages through eight fragments under a tab strip, and lets a
 * header label switch all of those fragments in and out of an editing mode. onCreate creates the
 * fragments, adds one tab per fragment in the same order, and hands both to a pager adapter.
 * setupWithViewPager then keeps the selected tab and the visible page in step. onClick finishes
 * the activity on back. Otherwise it flips the label between 管理 and 完成 and sends the matching mode
 * to every collection fragment that the fragment manager holds.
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

public class ActivityUserCollect extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tixian_record)
    TextView tvTixianRecord;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Pages in display order. Index i must match the i-th tab and the i-th adapter title, so a new
     * page has to be added at the same position in all three places.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter commPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_mycollect);
        ButterKnife.bind(this);
        //创建frgment对象
        FragmentMallCollect fragment_1 = new FragmentMallCollect("严选商城");
        FragmentMallCollect fragment_2 = new FragmentMallCollect("好友店铺");
        // The last six pages share one fragment type and differ only by the string "0" to "5" they
        // are built with, which lines up with the third through eighth tabs.
        FragmentTbCollect fragment_3 = new FragmentTbCollect("0");
        FragmentTbCollect fragment_4 = new FragmentTbCollect("1");
        FragmentTbCollect fragment_5 = new FragmentTbCollect("2");
        FragmentTbCollect fragment_6 = new FragmentTbCollect("3");
        FragmentTbCollect fragment_7 = new FragmentTbCollect("4");
        FragmentTbCollect fragment_8 = new FragmentTbCollect("5");
        //将frgment对象加入集合
        fragments.add(fragment_1);
        fragments.add(fragment_2);
        fragments.add(fragment_3);
        fragments.add(fragment_4);
        fragments.add(fragment_5);
        fragments.add(fragment_6);
        fragments.add(fragment_7);
        fragments.add(fragment_8);
        //绑定标签数据
        tabTitle.addTab(tabTitle.newTab().setText("严选商城"));
        tabTitle.addTab(tabTitle.newTab().setText("好友店铺"));
        tabTitle.addTab(tabTitle.newTab().setText("淘宝"));
        tabTitle.addTab(tabTitle.newTab().setText("拼多多"));
        tabTitle.addTab(tabTitle.newTab().setText("京东"));
        tabTitle.addTab(tabTitle.newTab().setText("唯品会"));
        tabTitle.addTab(tabTitle.newTab().setText("考拉海购"));
        tabTitle.addTab(tabTitle.newTab().setText("抖音"));
        //绑定适配器
        commPagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"严选商城", "好友店铺", "淘宝", "拼多多", "京东", "唯品会", "考拉海购", "抖音"});
        viewpager.setAdapter(commPagerAdapter);
        // A limit equal to the page count keeps each page alive once it is created rather than
        // destroying it when it scrolls away, so the edit toggle below also reaches pages that are
        // off screen.
        viewpager.setOffscreenPageLimit(fragments.size());
        //将TabLayout和viewpager关联起来
        tabTitle.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.iv_back, R.id.tv_tixian_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tixian_record:
                // The label text doubles as the mode flag. 管理 means editing is off, so this branch
                // turns it on. Any other text falls to the else branch and turns editing off.
                if ("管理".equals(tvTixianRecord.getText().toString())) {
                    tvTixianRecord.setText("完成");
                    // Both fragment types expose switchEdit. The loop sends 1 when the label
                    // becomes 完成 and 2 when it returns to 管理, and skips fragments of other types.
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof FragmentMallCollect) {
                            ((FragmentMallCollect) fragment).switchEdit(1);
                        } else if (fragment instanceof FragmentTbCollect)
                            ((FragmentTbCollect) fragment).switchEdit(1);
                    }
                } else {
                    tvTixianRecord.setText("管理");
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof FragmentMallCollect) {
                            ((FragmentMallCollect) fragment).switchEdit(2);
                        } else if (fragment instanceof FragmentTbCollect)
                            ((FragmentTbCollect) fragment).switchEdit(2);
                    }
                }
                break;
        }
    }
}

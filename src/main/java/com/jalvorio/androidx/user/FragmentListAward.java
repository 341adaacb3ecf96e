/*
 * Builds a screen of six month panels, each pairing a ViewPager of two AwardFragment pages with a
 * TabLayout whose tabs use custom two-line views. initdata fills the first panel with the month
 * from getLastMonth, and a click on the more view fills the other five panels with the five months
 * before it. The months counter is shared state: every getLastMonth call advances it by one, so
 * the panels get consecutive earlier months only because the calls happen in this order, first
 * panel first. Listeners switch tab colours by recolouring each tab's custom view on selection.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FragmentListAward extends BaseFragment {
    /**
     * These views are injected by FragmentListAward_ViewBinding when onCreateView calls
     * ButterKnife.bind; they are null before that and after unbind.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.tab_layout2)
    TabLayout tabLayout2;
    @BindView(R.id.viewpager2)
    ViewPager viewpager2;
    @BindView(R.id.month2)
    TextView month2;
    @BindView(R.id.tab_layout3)
    TabLayout tabLayout3;
    @BindView(R.id.viewpager3)
    ViewPager viewpager3;
    @BindView(R.id.month3)
    TextView month3;
    @BindView(R.id.tab_layout4)
    TabLayout tabLayout4;
    @BindView(R.id.viewpager4)
    ViewPager viewpager4;
    @BindView(R.id.month4)
    TextView month4;
    @BindView(R.id.tab_layout5)
    TabLayout tabLayout5;
    @BindView(R.id.viewpager5)
    ViewPager viewpager5;
    @BindView(R.id.month5)
    TextView month5;
    @BindView(R.id.tab_layout6)
    TabLayout tabLayout6;
    @BindView(R.id.viewpager6)
    ViewPager viewpager6;
    @BindView(R.id.month6)
    TextView month6;
    @BindView(R.id.line_more)
    LinearLayout lineMore;
    /**
     * Holds one empty title per page, because each tab's text comes from the custom view set after
     * setupWithViewPager. This list and fragments are reused: initdata fills them for the first
     * panel, and onClick clears and refills them once per extra panel.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Counts how many months back from the current month the latest getLastMonth call went; it
     * starts at -1 so the first call yields 0, the current month.
     */
    private int months=-1;
    /**
     * Holds only the most recently created adapter, since each panel gets its own instance.
     */
    private MallFragmentAdapter myPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view itself,
        // then binds the annotated fields to views in this layout.
        View view = inflater.inflate(R.layout.awardfragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initview() {
        return null;
    }

    @Override
    public void initdata() {
        super.initdata();

        // This is the first call on the counter, so months becomes 0 and nn is the current month
        // as yyyy-MM.
        String nn = getLastMonth();
        // The two pages share the month string and differ only by "0" or "1", matching tab
        // positions 0 and 1.
        fragments.add(new AwardFragment(nn, "0"));
        fragments.add(new AwardFragment(nn, "1"));

        // Splitting yyyy-MM on the dash gives year, then month, so m[1] is the two-digit month
        // with its leading zero kept, for example "07" for the seventh month.
        String[] m = nn.split("-");
        month.setText(m[1] + "月 榜单奖励");
        // Adds one title per page so the title list stays the same length as fragments.
        mall_mTitleList.add("");
        mall_mTitleList.add("");

        myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), fragments, mall_mTitleList);
        viewpager.setAdapter(myPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views must be set after
        // this call, not before.
        tabLayout.setupWithViewPager(viewpager);
        // A limit equal to the page count (2) keeps both pages alive while swiping between them.
        viewpager.setOffscreenPageLimit(fragments.size());

        // Every tab gets a custom view here, and the listeners below rely on getCustomView
        // returning it.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
        // Recolours both text lines of the custom view: a selected tab uses orderzi and an
        // unselected one uses tab_text_black2022, while reselecting changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tab_view = tab.getCustomView();
                TextView je = (TextView) tab_view.findViewById(R.id.je);
                TextView status = (TextView) tab_view.findViewById(R.id.status);
                je.setTextColor(getResources().getColor(R.color.orderzi));
                status.setTextColor(getResources().getColor(R.color.orderzi));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tab_view = tab.getCustomView();
                TextView je = (TextView) tab_view.findViewById(R.id.je);
                TextView status = (TextView) tab_view.findViewById(R.id.status);
                je.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                status.setTextColor(getResources().getColor(R.color.tab_text_black2022));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflates a fresh tab view with no parent. Position 0 starts in the selected colour because
     * TabLayout selects the first tab after setup, and position 1 starts in the unselected colour.
     * Any other position gets the layout with no text or colour set here.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.award_tab, null);
        TextView je = (TextView) v.findViewById(R.id.je);
        TextView status = (TextView) v.findViewById(R.id.status);
        switch (position) {
            case 0:
                je.setText("奖励发放榜单");
                status.setText("截止至次月25号");
                je.setTextColor(getResources().getColor(R.color.orderzi));
                status.setTextColor(getResources().getColor(R.color.orderzi));
                break;
            case 1:
                je.setText("邀请排名榜单");
                status.setText("截止至当月30号");
                je.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                status.setTextColor(getResources().getColor(R.color.tab_text_black2022));
        }

        return v;
    }


    /**
     * Fills panels two to six in order, taking one further month back for each panel.
     */
    @OnClick({R.id.more})
    public void onClick() {
        // m runs 0 to 4 and selects panels 2 to 6. getLastMonth advances months once per pass, so
        // after initdata panel 2 shows one month back and panel 6 shows five months back.
        for (int m = 0; m < 5; m++) {
        // The shared lists are emptied before each panel so every new adapter is built from
        // exactly two pages and two titles.
        fragments.clear();
        mall_mTitleList.clear();
            // Must run exactly once per pass; an extra or skipped call shifts every later panel by
            // a month.
            String nn = getLastMonth();
            fragments.add(new AwardFragment(nn, "0"));
            fragments.add(new AwardFragment(nn, "1"));
            mall_mTitleList.add("");
            mall_mTitleList.add("");
            String[] mo = nn.split("-");
            // Each case repeats the initdata setup for one panel: the month label, a new adapter,
            // the tabs, the custom views, then the colour listener.
            switch (m) {
                case 0:
                    month2.setText(mo[1] + "月 榜单奖励");
                    // Built from the lists as they stand right after this pass's refill.
                    myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), fragments, mall_mTitleList);
                    viewpager2.setAdapter(myPagerAdapter);
                    tabLayout2.setupWithViewPager(viewpager2);
                    viewpager2.setOffscreenPageLimit(fragments.size());

                    // Custom views again go on only after setupWithViewPager has created the tabs.
                    for (int i = 0; i < tabLayout2.getTabCount(); i++) {
                        tabLayout2.getTabAt(i).setCustomView(getTabView(i));
                    }
                    tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            View tab_view = tab.getCustomView();
                            TextView je = (TextView) tab_view.findViewById(R.id.je);
                            TextView status = (TextView) tab_view.findViewById(R.id.status);
                            je.setTextColor(getResources().getColor(R.color.orderzi));
                            status.setTextColor(getResources().getColor(R.color.orderzi));
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            View tab_view = tab.getCustomView();
                            TextView je = (TextView) tab_view.findViewById(R.id.je);
                            TextView status = (TextView) tab_view.findViewById(R.id.status);
                            je.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                            status.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    break;
                // Panel 3, two months back when reached after initdata.
                case 1:
                    month3.setText(mo[1] + "月 榜单奖励");
                    myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), fragments, mall_mTitleList);
                    viewpager3.setAdapter(myPagerAdapter);
                    tabLayout3.setupWithViewPager(viewpager3);
                    viewpager3.setOffscreenPageLimit(fragments.size());

                    for (int i = 0; i < tabLayout3.getTabCount(); i++) {
                        tabLayout3.getTabAt(i).setCustomView(getTabView(i));
                    }
                    tabLayout3.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            View tab_view = tab.getCustomView();
                            TextView je = (TextView) tab_view.findViewById(R.id.je);
                            TextView status = (TextView) tab_view.findViewById(R.id.status);
                            je.setTextColor(getResources().getColor(R.color.orderzi));
                            status.setTextColor(getResources().getColor(R.color.orderzi));
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            View tab_view = tab.getCustomView();
                            TextView je = (TextView) tab_view.findViewById(R.id.je);
                            TextView status = (TextView) tab_view.findViewById(R.id.status);
                            je.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                            status.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    break;
                // Panel 4, three months back.
                case 2:
                    month4.setText(mo[1] + "月 榜单奖励");
                    myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), fragments, mall_mTitleList);
                    viewpager4.setAdapter(myPagerAdapter);
                    tabLayout4.setupWithViewPager(viewpager4);
                    viewpager4.setOffscreenPageLimit(fragments.size());

                    for (int i = 0; i < tabLayout4.getTabCount(); i++) {
                        tabLayout4.getTabAt(i).setCustomView(getTabView(i));
                    }
                    tabLayout4.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            View tab_view = tab.getCustomView();
                            TextView je = (TextView) tab_view.findViewById(R.id.je);
                            TextView status = (TextView) tab_view.findViewById(R.id.status);
                            je.setTextColor(getResources().getColor(R.color.orderzi));
                            status.setTextColor(getResources().getColor(R.color.orderzi));
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            View tab_view = tab.getCustomView();
                            TextView je = (TextView) tab_view.findViewById(R.id.je);
                            TextView status = (TextView) tab_view.findViewById(R.id.status);
                            je.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                            status.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    break;
                // Panel 5, four months back.
                case 3:
                    month5.setText(mo[1] + "月 榜单奖励");
                    myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), fragments, mall_mTitleList);
                    viewpager5.setAdapter(myPagerAdapter);
                    tabLayout5.setupWithViewPager(viewpager5);
                    viewpager5.setOffscreenPageLimit(fragments.size());

                    for (int i = 0; i < tabLayout5.getTabCount(); i++) {
                        tabLayout5.getTabAt(i).setCustomView(getTabView(i));
                    }
                    tabLayout5.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            View tab_view = tab.getCustomView();
                            TextView je = (TextView) tab_view.findViewById(R.id.je);
                            TextView status = (TextView) tab_view.findViewById(R.id.status);
                            je.setTextColor(getResources().getColor(R.color.orderzi));
                            status.setTextColor(getResources().getColor(R.color.orderzi));
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            View tab_view = tab.getCustomView();
                            TextView je = (TextView) tab_view.findViewById(R.id.je);
                            TextView status = (TextView) tab_view.findViewById(R.id.status);
                            je.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                            status.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    break;
                // Panel 6, five months back, the last pass of the loop.
                case 4:
                    month6.setText(mo[1] + "月 榜单奖励");
                    myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), fragments, mall_mTitleList);
                    viewpager6.setAdapter(myPagerAdapter);
                    tabLayout6.setupWithViewPager(viewpager6);
                    viewpager6.setOffscreenPageLimit(fragments.size());

                    for (int i = 0; i < tabLayout6.getTabCount(); i++) {
                        tabLayout6.getTabAt(i).setCustomView(getTabView(i));
                    }
                    tabLayout6.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            View tab_view = tab.getCustomView();
                            TextView je = (TextView) tab_view.findViewById(R.id.je);
                            TextView status = (TextView) tab_view.findViewById(R.id.status);
                            je.setTextColor(getResources().getColor(R.color.orderzi));
                            status.setTextColor(getResources().getColor(R.color.orderzi));
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            View tab_view = tab.getCustomView();
                            TextView je = (TextView) tab_view.findViewById(R.id.je);
                            TextView status = (TextView) tab_view.findViewById(R.id.status);
                            je.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                            status.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    break;
            }
        }
        // Runs after all five panels are filled. It shows the panel container and removes the more
        // view from layout, so it cannot be clicked a second time.
        lineMore.setVisibility(View.VISIBLE);
        more.setVisibility(View.GONE);
    }

    // Each call steps one month further back from the current month, formatted as yyyy-MM.
    public String getLastMonth() {
        // Incrementing before computing means the result is the new value of months back from now.
        ++months;
        // Creates a new formatter on each call, using the default locale; the calendar below uses
        // the default time zone.
        SimpleDateFormat monthDf = new SimpleDateFormat("yyyy-MM");
        Date date = new Date();
        Calendar calTime = Calendar.getInstance();
        // Pinning the day to 1 before changing the month stops day overflow. On the 31st, moving
        // to a 30-day month would otherwise resolve to the 31st of that month, which rolls forward
        // into the next month.
        calTime.set(Calendar.DAY_OF_MONTH, 1);
        // The default calendar is lenient, so a negative month borrows from the year: in January
        // (MONTH 0) with months at 2, MONTH becomes -2, which resolves to November of the previous
        // year.
        calTime.set(Calendar.MONTH, calTime.get(Calendar.MONTH) - months);
        return monthDf.format(calTime.getTime());
    }
}

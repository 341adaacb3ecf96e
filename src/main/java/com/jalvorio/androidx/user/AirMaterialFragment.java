/*
 * Builds a three-tab pager of AirMaterialFragment1 pages for today, yesterday and the day before.
 * getDay, run from initdata, derives each date from the current Calendar. It passes the yyyy-MM-dd
 * form to each page as its query date and puts the MM月dd日 form inside each tab label. The pages
 * use the child fragment manager, so this fragment owns them.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter;
import com.jalvorio.androidx.base.BaseFragment;
import com.androidkun.xtablayout.XTabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AirMaterialFragment extends BaseFragment {

    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airmaterialfragemt, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        getDay();
    }

    @Override
    public View initview() {
        return null;
    }

    public void getDay() {
        SimpleDateFormat bjSdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat bjSdf1 = new SimpleDateFormat("MM月dd日");
        Date date = new Date();
        Date date1 = new Date();
        Date date2 = new Date();
        Calendar calendar = Calendar.getInstance();
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        // Setting DAY_OF_MONTH to its own value leaves today unchanged; the two lines below step
        // back one and two days.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        // Calendar is lenient by default, so a day of 0 or below rolls into the previous month. On
        // March 1, 1 - 1 = 0 becomes the last day of February, and 1 - 2 = -1 the day before that.
        calendar1.set(Calendar.DAY_OF_MONTH, calendar1.get(Calendar.DAY_OF_MONTH) - 1);
        calendar2.set(Calendar.DAY_OF_MONTH, calendar2.get(Calendar.DAY_OF_MONTH) - 2);
        date = calendar.getTime();
        date1 = calendar1.getTime();
        date2 = calendar2.getTime();
        String day1 = bjSdf.format(date);
        String day2 = bjSdf1.format(date);

        String day3 = bjSdf.format(date1);
        String day4 = bjSdf1.format(date1);

        String day5 = bjSdf.format(date2);
        String day6 = bjSdf1.format(date2);

        // Each page gets the yyyy-MM-dd form, which it sends as its "time" query value.
        fragments.add(new AirMaterialFragment1(day1));
        fragments.add(new AirMaterialFragment1(day3));
        fragments.add(new AirMaterialFragment1(day5));

        tabTitle.addTab(tabTitle.newTab().setText("今天("+day2+")"));
        tabTitle.addTab(tabTitle.newTab().setText("昨天("+day4+")"));
        tabTitle.addTab(tabTitle.newTab().setText("前天("+day6+")"));
        // These titles repeat the tab texts above, and their order must match the fragments list:
        // index 0 today, 1 yesterday, 2 the day before.
        CommPagerAdapter adapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"今天("+day2+")", "昨天("+day4+")","前天("+day6+")"});
        viewPager.setAdapter(adapter);
        tabTitle.setupWithViewPager(viewPager);
    }
}

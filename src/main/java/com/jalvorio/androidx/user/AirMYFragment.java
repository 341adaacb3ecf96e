/*
 * Hosts two child fragments, AirZNFragment and AirFSFragment, in a ViewPager under an XTabLayout
 * header. initdata builds the list and the two tab labels and hands them to CommPagerAdapter with
 * the child fragment manager, so the pages belong to this fragment. It then links the tabs to the
 * pager.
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

import java.util.ArrayList;

public class AirMYFragment extends BaseFragment {

    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airmyfragemt, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        fragments.add(new AirZNFragment());
        fragments.add(new AirFSFragment());
        tabTitle.addTab(tabTitle.newTab().setText("我的智能店长"));
        tabTitle.addTab(tabTitle.newTab().setText("我的粉丝店长"));
        // Titles are matched to fragments by index, so the array must follow the list order: index
        // 0 is AirZNFragment and index 1 is AirFSFragment.
        CommPagerAdapter adapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"我的智能店长", "我的粉丝店长"});
        viewPager.setAdapter(adapter);
        tabTitle.setupWithViewPager(viewPager);
    }

    @Override
    public View initview() {
        return null;
    }
}

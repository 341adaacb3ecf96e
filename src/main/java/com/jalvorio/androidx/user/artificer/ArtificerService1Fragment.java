/*
 * Shows one service category as a tab bar over swipeable pages, one ArtificerService2Fragment per
 * sub-category, each given the category id, the sub-category id and jsid1. The constructor stores
 * the three values in fields and in the arguments bundle, with the list as JSON; onCreate reads
 * them back so an instance rebuilt through the empty constructor has them too. initdata builds the
 * page and title lists, wires the adapter, tab bar and custom tab views, and restyles tabs as
 * selection changes. The views bound in onCreateView must exist before initdata runs.
 */
package com.jalvorio.androidx.user.artificer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.GetDishesClassify;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ArtificerService1Fragment extends BaseFragment {
    @BindView(R.id.mall_tab_layout)
    TabLayout mall_tabLayout;
    @BindView(R.id.mall_viewpager)
    ViewPager mall_viewPager;
    private MallFragmentAdapter myPagerAdapter;
    /**
     * Parallel to the fragment list: title i labels page i, so both lists must grow together.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<Fragment>();

    private String id1;
    private List<GetDishesClassify.Data> child1;
    private String jsid1;

    public ArtificerService1Fragment() {
    }

    public ArtificerService1Fragment(String id1, List<GetDishesClassify.Data> child1, String jsid1) {
        this.id1 = id1;
        this.child1 = child1;
        this.jsid1 = jsid1;
        Bundle args = new Bundle();
        args.putString("id1", id1);
        args.putString("child1", JSON.toJSONString(child1));
        args.putString("jsid1", jsid1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id1 = getArguments().getString("id1");
        // An instance made through the argument constructor keeps the list passed in; only when
        // the field is null, as after recreation, is it rebuilt from the JSON copy.
        if (child1 == null) child1 = JSON.parseArray(getArguments().getString("child1"), GetDishesClassify.Data.class);
        jsid1 = getArguments().getString("jsid1");
    }

    @Override
    public View initview() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.artificerservice_fragment,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reloads every page the child fragment manager holds; after a recreation these are the
     * restored pages, not those initdata builds.
     */
    public void sx() {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof ArtificerService2Fragment && fragment.isAdded()) {
                ((ArtificerService2Fragment) fragment).sx();
            }
        }
    }

    @Override
    public void initdata() {
        super.initdata();
        int j;
        // With three sub-categories this makes three pages titled by their names and shows the tab
        // bar; with none it makes a single page with an empty sub-category id and an empty title,
        // and hides the tab bar.
        if (this.child1.size() > 0) {
            for (j = 0; j < this.child1.size(); j++) {
                mall_mFragments.add(new ArtificerService2Fragment(this.id1, this.child1.get(j).id, this.jsid1));
                mall_mTitleList.add(this.child1.get(j).name);
            }
            mall_tabLayout.setVisibility(View.VISIBLE);
        } else {
            mall_mFragments.add(new ArtificerService2Fragment(this.id1, "", this.jsid1));
            mall_mTitleList.add("");
            mall_tabLayout.setVisibility(View.GONE);
        }

        myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), mall_mFragments,mall_mTitleList);

        mall_viewPager.setAdapter(myPagerAdapter);

        mall_tabLayout.setupWithViewPager(mall_viewPager);

        // A limit equal to the page count keeps every page alive instead of letting the pager drop
        // distant ones.
        mall_viewPager.setOffscreenPageLimit(mall_mFragments.size());

        // The tabs come from setupWithViewPager above, so this loop must follow it; getTabView
        // reads the title list by tab position.
        for(int i = 0; i < mall_tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mall_tabLayout.getTabAt(i);
            tab.setCustomView(getTabView(i));
        }

        // Added after the tabs exist, so the first tab's initial selection never reaches it;
        // getTabView highlights that tab by hand instead.
        mall_tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.tv1);
                textView.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                textView.setBackgroundResource(R.drawable.stroke_fen4);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.tv1);
                textView.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
                textView.setBackgroundResource(R.drawable.stroke_gray4);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private View getTabView(int i) {
        // Inflated without a parent; the tab takes it as its custom view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.service_tab,null);
        TextView textView = view.findViewById(R.id.tv1);
        textView.setText(mall_mTitleList.get(i));

        // Only position 0 starts highlighted, matching the pager's first page.
        if (i==0) {
            textView.setTextColor(view.getResources().getColor(R.color.tab_text_black2022));
            textView.setBackgroundResource(R.drawable.stroke_fen4);
        }
        return view;
    }
}

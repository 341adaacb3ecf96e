/*
 * Shows four collection pages in a pager with a tab strip above it. initdata creates the pages in
 * a fixed order and adds matching tabs. It hands the pages with a title array to an adapter and
 * links the tabs to the pager. switchEdit passes an edit flag down to whatever page fragments the
 * child manager currently holds.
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

public class FragmentCollect1 extends BaseFragment {

    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The pages live in this list in tab order; the adapter is given this same list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter commPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater,
                                @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.collect_fragment, viewGroup, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();

        // Order is fixed: indices 0 and 1 are FragmentCollect2, 2 is FragmentCollectmall and 3 is
        // FragmentCollecttk. The tab titles depend on it.
        fragments.add(new FragmentCollect2("2"));
        // The two FragmentCollect2 pages differ only by their argument, "2" for the first tab and
        // "1" for the second.
        fragments.add(new FragmentCollect2("1"));
        fragments.add(new FragmentCollectmall());
        fragments.add(new FragmentCollecttk());

        // These tabs are added by hand, but setupWithViewPager later rebuilds the tabs from the
        // adapter's titles.
        tabTitle.addTab(tabTitle.newTab().setText("上门服务"));
        tabTitle.addTab(tabTitle.newTab().setText("同城周边"));
        tabTitle.addTab(tabTitle.newTab().setText("好友店铺"));
        tabTitle.addTab(tabTitle.newTab().setText("网购优选"));
        // The title array must stay in the same order as the fragments list, four entries for four
        // pages.
        commPagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments,
                new String[]{"上门服务", "同城周边", "好友店铺", "网购优选"});
        viewpager.setAdapter(commPagerAdapter);

        //viewpager添加到TabLayout ，并且关联起来
        viewpager.setOffscreenPageLimit(fragments.size());
        // This runs after setAdapter, so the tab strip can take its tabs from the adapter.
        this.tabTitle.setupWithViewPager(viewpager);
    }

    @Override
    public View initview() {
        return null;
    }

    /**
     * Forwards the edit mode to every page the child fragment manager holds; after a recreation
     * these are the restored pages, not those initdata builds.
     */
    public void switchEdit(int edit) {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            // Fragments of any other type in the manager are skipped.
            if(fragment instanceof FragmentCollect2){
                ((FragmentCollect2) fragment).switchEdit(edit);
            }else if(fragment instanceof FragmentCollectmall){
                ((FragmentCollectmall) fragment).switchEdit(edit);
            }else if(fragment instanceof FragmentCollecttk){
                ((FragmentCollecttk) fragment).switchEdit(edit);
            }
        }
    }
}

/*
 * Supplies a ViewPager with pages taken from a fragment list that the caller builds. The
 * FragmentManager goes to FragmentPagerAdapter, which asks getCount for the page total and getItem
 * for each page it needs.
 */
package com.jalvorio.androidx.mall.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MallFragmentAdapter extends FragmentPagerAdapter {

    public MallFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> local_fragment_list, List<String> local_menu_title) {
        super(fm);
        this.local_fragment_list = local_fragment_list;
        this.local_menu_title = local_menu_title;
    }

    List<Fragment> local_fragment_list;
    List<String> local_menu_title;

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position indexes the list directly, so the page order is the list order.
        return local_fragment_list.get(position);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        if (local_fragment_list != null && local_fragment_list.size() > 0) {
            return local_fragment_list.size();
        } else {
            return 0;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}

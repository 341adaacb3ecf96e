/*
 * Supplies ViewPager pages and tab titles from two lists given by the caller, using the same index
 * into both. The titles list must be at least as long as the fragments list, because getCount uses
 * only the fragment count.
 */
package com.jalvorio.androidx.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HomeFragmentAdapter extends FragmentPagerAdapter {
    List<Fragment>local_fragment_list;
    List<String>local_menu_title;

    public HomeFragmentAdapter(FragmentManager fm,List<Fragment>fragment_list,List<String> menu_title) {
        super(fm);
        this.local_fragment_list=fragment_list;
        this.local_menu_title=menu_title;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return  local_fragment_list.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments list alone.
        return local_fragment_list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return  local_menu_title.get(position);
    }
}

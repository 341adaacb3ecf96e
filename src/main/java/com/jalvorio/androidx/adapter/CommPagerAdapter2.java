/*
 * Serves a pager fragments and tab titles from two caller-supplied lists, keeping references
 * rather than copies. The title list's size sets the page count, and POSITION_NONE makes the pager
 * recreate every page after a data-set change.
 */
package com.jalvorio.androidx.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CommPagerAdapter2 extends FragmentPagerAdapter {

  private ArrayList<? extends Fragment> items;
  private ArrayList<String> mTitles;
  private FragmentManager fm;

  public CommPagerAdapter2(FragmentManager fm, ArrayList<? extends Fragment> items, ArrayList<String> titles) {
    super(fm);
    this.items = items;
    this.mTitles = titles;
    this.fm = fm;
  }

  /**
   * Because the count comes from the titles only, a titles list longer than items makes getItem
   * fail with an index error.
   */
  @Override
  public int getCount() {
    return mTitles.size();
  }

  @Override
  public Fragment getItem(int position) {
    return items.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return mTitles.get(position);
  }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  /**
   * No adapter state is saved, so nothing is restored for the pager.
   */
  public Parcelable saveState() {
    return null;
  }

}

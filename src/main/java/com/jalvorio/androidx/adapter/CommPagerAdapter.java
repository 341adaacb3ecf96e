/*
 * Serves a pager fragments from a caller-supplied list and tab titles from a caller-supplied
 * array. The title array alone sets the page count, and every page reports POSITION_NONE, so
 * notifying a data change makes the pager rebuild all of its pages.
 */
package com.jalvorio.androidx.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CommPagerAdapter extends FragmentPagerAdapter {

  private ArrayList<? extends Fragment> items;
  private String[] mTitles;

  public CommPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> items, String[] titles) {
    super(fm);
    this.items = items;
    this.mTitles = titles;
  }

  /**
   * The count is taken from the titles, so items must hold at least as many fragments or getItem
   * throws for the extra positions.
   */
  @Override
  public int getCount() {
    return mTitles.length;
  }

  @Override
  public Fragment getItem(int position) {
    return items.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return mTitles[position];
  }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  /**
   * Returning null means the pager gets no adapter state to restore.
   */
  public Parcelable saveState() {
    return null;
  }

}

/*
 * Stand-in for com.zhy.view.flowlayout.TagAdapter of the "FlowLayout" tag library (not served by
 * any registry). Written from this app's adapters: the list of tags and the view for each.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's notifyDataChanged and preselected positions are missing; a changed list shows only
 * once setAdapter is called again.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** The view that shows tag {@code t}, at {@code position}, inside {@code parent}. */
    public abstract View getView(FlowLayout parent, int position, T t);
}

/*
 * Hosts a tab strip and a view pager for one goods type, inflated from spgl_fragment and bound by
 * ButterKnife.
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

public class SPGLFragment0 extends BaseFragment {

    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter commPagerAdapter;
    private final String goodsType1;

    /**
     * The goods type is final and can only be given through this constructor, so each instance
     * serves one type.
     */
    public SPGLFragment0(String goodsType) {
        goodsType1 = goodsType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain tab_title and viewpager for the bindings above to succeed.
        View view = inflater.inflate(R.layout.spgl_fragment,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Nullable
    @Override
    public View initview() {
        return null;
    }

    @Override
    public void initdata() {
        super.initdata();
    }


}

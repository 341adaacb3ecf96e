/*
 * Shows a tab strip over a pager of SPGLFragment2 pages, with the pages chosen by the
 * isOnlineStore and isLocal flags passed to the constructor. The constructor copies its values
 * into the arguments bundle, and onCreate reads them back, so a recreated instance gets the same
 * values. initdata builds the page list, the tab list and the title list in the same order. It
 * then attaches them through CommPagerAdapter2 and hides the tab strip when the online-store flag
 * is off.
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
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseFragment;
import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;

public class SPGLFragment1 extends BaseFragment {

    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Pages and the titles in strings are appended in step, so title i labels page i. The adapter
     * receives both lists together.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter commPagerAdapter;
    private ArrayList<String> strings = new ArrayList<>();
    private String goodsType;
    private String enabled;
    private int isLocal;
    private int isOnlineStore;

    /**
     * The system uses this constructor when it recreates the fragment. The field values then come
     * only from the saved arguments that onCreate reads.
     */
    public SPGLFragment1() {
    }

    public SPGLFragment1(String string,String enabled,int isLocal,int isOnlineStore){
        this.goodsType=string;
        this.enabled=enabled;
        this.isLocal=isLocal;
        this.isOnlineStore=isOnlineStore;
        // Storing the values in the arguments lets them survive recreation, because plain fields
        // set in this constructor are lost when the system rebuilds the fragment.
        Bundle args = new Bundle();
        args.putString("goodsType", goodsType);
        args.putString("enabled", enabled);
        args.putInt("isLocal", isLocal);
        args.putInt("isOnlineStore", isOnlineStore);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly. An instance made with the no-argument
        // constructor and never given arguments would fail here.
        goodsType = getArguments().getString("goodsType");
        enabled = getArguments().getString("enabled");
        isLocal = getArguments().getInt("isLocal");
        isOnlineStore = getArguments().getInt("isOnlineStore");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spgl_fragment,  container, false);
        ButterKnife.bind(this, view);

        return  view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // With isOnlineStore=1 and isLocal=1 there are three pages, with goods types "1", "2" and
        // "3" in that order. With isOnlineStore=0 and isLocal=1 there is only the type "3" page.
        if (isOnlineStore==1){
            fragments.add(new SPGLFragment2("1",enabled));
            fragments.add(new SPGLFragment2("2",enabled));
            tabTitle.addTab(tabTitle.newTab().setText("好友商城"));
            tabTitle.addTab(tabTitle.newTab().setText("供应链"));
            strings.add("好友商城");
            strings.add("供应链");
        }
        if (isLocal==1){
            fragments.add(new SPGLFragment2("3",enabled));
            tabTitle.addTab(tabTitle.newTab().setText("同城商品"));
            strings.add("同城商品");
        }

        CommPagerAdapter2 adapter = new CommPagerAdapter2(getChildFragmentManager(), fragments,strings);
        viewpager.setAdapter(adapter);
        // The limit equals the page count, so every page stays alive when the user swipes away
        // from it.
        viewpager.setOffscreenPageLimit(fragments.size());
        // The tab strip is tied to the pager here, so tab selection and swiping stay in sync.
        tabTitle.setupWithViewPager(viewpager);

        // With the online-store flag off, at most the local page exists, so the tab strip is
        // removed from layout.
        if (isOnlineStore==0){
            tabTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null because the view is built in onCreateView instead.
     */
    @Override
    public View initview() {
        return null;
    }
}

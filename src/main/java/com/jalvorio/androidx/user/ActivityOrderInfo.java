/*
 * Shows an order list as a tab strip over a view pager of nine pages. The first two pages come
 * from other order-list fragments, and the other seven are FragmentOrderInfo0 pages built from a
 * code and a title. onCreate binds the views, builds pages and tabs in gettop, posts one request
 * in ReadPush and installs a keyboard search listener. That listener finds pages through the
 * fragment manager, not through the fragments list, and passes the typed keyword to each
 * FragmentOrderInfo0 it finds.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.newhome.FragmentTCOrderList;
import com.jalvorio.androidx.newhome.care.SMOrderListFragment;
import com.androidkun.xtablayout.XTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Order list screen: one page per order category, with a shared search box whose keyword is pushed
 * to every order-info page.
 */
public class ActivityOrderInfo extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ed_keyword)
    EditText edKeyword;
    /**
     * Pages in tab order. Index n here must match tab n and title n in gettop, because the adapter
     * pairs them by position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);
        // The pages are built here. The editor listener reaches them, or after a recreation the
        // restored ones, through the fragment manager.
        gettop();
        ReadPush();
        edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any other editor action falls through to the final return false, so the
                // framework's default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty keyword clears the filter on every order-info page (the local-goods
                    // and on-site pages have none) and consumes the action, so the keyboard is left
                    // as it is.
                    if(edKeyword.getText().toString().length() == 0){
                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                            if (fragment instanceof FragmentOrderInfo0) {
                                ((FragmentOrderInfo0) fragment).setSearchWord("");
                            }
                        }
                        return true;
                    }
                    String s = edKeyword.getText().toString();
                    // A non-empty keyword goes to every order-info page now attached. A page not
                    // yet created would miss it, which is why gettop keeps all pages alive.
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof FragmentOrderInfo0) {
                            ((FragmentOrderInfo0) fragment).setSearchWord(s);
                        }
                    }
                    if (edKeyword.hasFocus()) {//如果搜索框有焦点
                        //强制隐藏Android输入法窗口
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // This is also reached after a non-empty search, so the search action is not
                // reported as consumed.
                return false;
            }
        });
    }
    private void ReadPush() {
        // Posts the user id from JalvorioApplication, with fixed values for the other four
        // parameters, to the READPUSH endpoint. The reply body is ignored, and only a failure does
        // anything: it calls stopLoading.
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.READPUSH)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("clearType", "1")
                .addParams("fromChannel", "0")
                .addParams("pushContextType", "1")
                .addParams("realNum", "0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }
    /**
     * Builds pages, tabs and titles as three parallel lists. Adding or reordering a page means
     * changing all three at the same index; for example, a tenth page needs a fragment, a tab and
     * a title, each appended last.
     */
    private void gettop() {
        ArrayList<String> titles = new ArrayList<>();
        fragments.add(new FragmentTCOrderList());
        fragments.add(new SMOrderListFragment());
        fragments.add(new FragmentOrderInfo0("-1","聚合购物"));
        fragments.add(new FragmentOrderInfo0("998","好友店铺"));
        fragments.add(new FragmentOrderInfo0("9","话费"));
        fragments.add(new FragmentOrderInfo0("10","卡券"));
        fragments.add(new FragmentOrderInfo0("11","电费"));
        fragments.add(new FragmentOrderInfo0("98","团油"));
        fragments.add(new FragmentOrderInfo0("997","其他充值"));

        tabTitle.addTab(tabTitle.newTab().setText("同城商品"));
        tabTitle.addTab(tabTitle.newTab().setText("上门服务"));
        tabTitle.addTab(tabTitle.newTab().setText("聚合购物"));
        tabTitle.addTab(tabTitle.newTab().setText("好友店铺"));
        tabTitle.addTab(tabTitle.newTab().setText("话费"));
        tabTitle.addTab(tabTitle.newTab().setText("卡券"));
        tabTitle.addTab(tabTitle.newTab().setText("电费"));
        tabTitle.addTab(tabTitle.newTab().setText("团油"));
        tabTitle.addTab(tabTitle.newTab().setText("其他充值"));

        titles.add("同城商品");
        titles.add("上门服务");
        titles.add("聚合购物");
        titles.add("好友店铺");
        titles.add("话费");
        titles.add("卡券");
        titles.add("电费");
        titles.add("团油");
        titles.add("其他充值");
        // The adapter uses the activity's fragment manager, which is the same one the search
        // listener scans.
        CommPagerAdapter2 mAdapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(mAdapter);
        tabTitle.setupWithViewPager(viewpager);
        // Keeps every page alive once created, nine here, so the search loop reaches all
        // order-info pages and not only the current one and its neighbours.
        viewpager.setOffscreenPageLimit(fragments.size());
        // Opens the tab given by the caller's "item" extra, or 0 (the first tab) when it is
        // absent. For example, item=4 selects the fifth tab; ViewPager clamps values outside 0..8.
        viewpager.setCurrentItem(getIntent().getIntExtra("item",0));
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
    // Closes the screen without setting a result.
    finish();
    }
}

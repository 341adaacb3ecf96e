/*
 * Screen with a join button, a two-page tab pager, and a button that opens ActivityGYLFB.
 * onCreateView inflates the layout and has ButterKnife fill the @BindView fields. initdata needs
 * those fields: it starts the GETUNIONIDENTITYSTATUS request, then builds the pager from two
 * CSYXSPFragment pages, an adapter, custom tab views and a listener that restyles tabs on
 * selection. Both network calls parse a BaseBean reply and hide the line row when the server
 * reports success.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CSGYLFragment extends BaseFragment {

    @BindView(R.id.btn_jl)
    Button btnJl;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.btn_fb)
    ImageView btnFb;
    @BindView(R.id.hot_viewpager)
    ViewPager hotViewpager;
    /**
     * Titles and pages stay index-aligned: entry i of each feeds tab i, and getTabView reads the
     * title by the same index.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();
    private MallFragmentAdapter myPagerAdapter;

    /**
     * Returns null; the view is built in onCreateView instead.
     */
    @Override
    public View initview() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.csgylfragment,container,false);
        // Fills every @BindView field, so line, hotTabLayout and hotViewpager are set before
        // initdata and the network callbacks use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // Asynchronous: its reply arrives later in onResponse while the pager setup below goes on.
        getUnionIdentityStatus();
        // Clearing first keeps both lists at exactly two entries if initdata runs again, rather
        // than appending duplicate titles and pages.
        mall_mTitleList.clear();
        mall_mFragments.clear();
        mall_mTitleList.add("商品列表");
        mall_mTitleList.add("已屏蔽");
        // Both pages use the same fragment class and differ only in the string passed to its
        // constructor.
        mall_mFragments.add(new CSYXSPFragment("2"));
        mall_mFragments.add(new CSYXSPFragment("3"));
        myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), mall_mFragments, mall_mTitleList);
        hotViewpager.setAdapter(myPagerAdapter);
        hotTabLayout.setupWithViewPager(hotViewpager);
        // With two pages the limit is 2, so both pages stay created while the user switches tabs.
        hotViewpager.setOffscreenPageLimit(mall_mFragments.size());
        // setupWithViewPager made one tab per adapter title, so there are two tabs here and each
        // index matches mall_mTitleList.
        for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = hotTabLayout.getTabAt(i);
            assert tab != null;
            tab.setCustomView(getTabView(i));
        }
        // Added after the tabs exist, so the first tab's initial selection never reaches
        // onTabSelected; that is why getTabView styles tab 0 itself.
        hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Depends on every tab carrying the custom view from getTabView; without it
                // getCustomView would return null.
                TextView textView = tab.getCustomView().findViewById(R.id.tv1);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.stroke_zi);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tv1);
                textView.setTextColor(getResources().getColor(R.color.orderzi));
                textView.setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    //查询联盟身份状态，为true时隐藏加入栏
    private void getUnionIdentityStatus() {
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETUNIONIDENTITYSTATUS)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            BaseBean bas = JSON.parseObject(response.toString(), BaseBean.class);
                            // Hides the row only when code is 200 and data is the string "true";
                            // code 200 with data "false" keeps it visible. The literal comes
                            // first, so a null data does not throw.
                            if (bas.code == 200 && "true".equals(bas.data)) {
                                line.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Inflates one tab view with no parent and sets its text from title i. Only index 0 gets the
     * selected style (white text on stroke_zi), because it is the tab shown first.
     */
    private View getTabView(int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_tab, null);
        TextView tv = view.findViewById(R.id.tv1);
        tv.setText(mall_mTitleList.get(i));
        if (i == 0) {
            tv.setTextColor(view.getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.stroke_zi);
        }
        return view;
    }

    @OnClick({R.id.btn_jl, R.id.btn_fb})
    public void onClick(View view) {
        // Both buttons arrive through the binding's debounced listeners; the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.btn_jl:
                startLoading("");
                OkHttpUtils
                        .post()
                        .url(CommConfig.URL_BASE + CommConfig.JOINUNIONIDETITY)
                        .addParams("userId", JalvorioApplication.getUserId_2())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                stopLoading();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                stopLoading();
                                if (response != null) {
                                    BaseBean bas = JSON.parseObject(response.toString(), BaseBean.class);
                                    // The server's msg is shown whatever the code, but only code
                                    // 200 hides the row, so a failed join leaves the button in
                                    // place for another try.
                                    Toast.makeText(mContext, bas.msg, Toast.LENGTH_SHORT).show();
                                    if (bas.code == 200) {
                                        line.setVisibility(View.GONE);
                                    }
                                } else {
                                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            case R.id.btn_fb:
                // Opens ActivityGYLFB with no extras.
                Intent indent = new Intent(mContext, ActivityGYLFB.class);
                startActivity(indent);
                break;
        }
    }
}

/*
 * Shows product categories as tabs over a ViewPager. onCreate fetches the category list once; a
 * 200 response makes one PPYXFragment2 per category with its name as tab title, sets a
 * MallFragmentAdapter, links the TabLayout and gives each tab a custom view. The selection
 * listener restyles tabs as they change, and getTabView styles tab 0 as selected itself, because
 * the listener is added after the first tab is already selected and gets no event for it.
 */
package com.jalvorio.androidx.zone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.CategoriesBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityPPYXMore extends BaseActivity {
    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.hot_viewpager)
    ViewPager hotViewpager;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppyxmore);
        ButterKnife.bind(this);
        getdata();
    }

    /**
     * Parallel lists: title i belongs to fragment i, and both are appended in the same loop.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();
    private MallFragmentAdapter myPagerAdapter;

    private void getdata() {
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETCATEGORY)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the spinner stops and the pager stays empty; nothing
                        // is retried.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();

                        if (response != null) {
                            CategoriesBean bean = JSON.parseObject(response.toString(), CategoriesBean.class);
                            if (bean.code == 200) {

                                // Each category id is passed to its fragment, which loads that
                                // category's content.
                                for (int i = 0; i < bean.data.size(); i++) {
                                    mall_mTitleList.add(bean.data.get(i).name);
                                    mall_mFragments.add(new PPYXFragment2(bean.data.get(i).id));
                                }
                                myPagerAdapter = new MallFragmentAdapter(getSupportFragmentManager(),
                                        mall_mFragments, mall_mTitleList);


                                hotViewpager.setAdapter(myPagerAdapter);
                                hotTabLayout.setupWithViewPager(hotViewpager);
                                // 关联ViewPager

                                hotViewpager.setOffscreenPageLimit(mall_mFragments.size());
                                // 设置Tab内容

                                for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
                                    TabLayout.Tab tab = hotTabLayout.getTabAt(i);
                                    tab.setCustomView(getTabView(i));
                                }
                                // Relies on every tab having the custom view set above, since it
                                // looks up tv1 inside it.
                                hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv1);

                                        textView.setTextColor(getResources().getColor(R.color.orderzi));
                                        textView.setBackgroundResource(R.drawable.stroke_hot);

                                    }


                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {
                                        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv1);

                                        textView.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                        textView.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {

                                    }
                                });
                            } else {
                                // For a non-200 code the server's own message is shown.
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds a tab view labelled with title position, which must be below mall_mTitleList's size.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.hot_menu_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.tv1);
        tv.setText(mall_mTitleList.get(position));
        // Only the first tab starts styled as selected, matching the pager's initial page.
        if (position == 0) {
            tv.setTextColor(view.getResources().getColor(R.color.orderzi));
            tv.setBackgroundResource(R.drawable.stroke_hot);
        }
        return view;
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}

/*
 * Builds a tabbed pager of goods lists for the current shop. getType posts the shop id and token.
 * On success it turns the returned categories into parallel lists of tab titles and
 * FragmentBannerGoods pages, with a first tab that uses an empty id to cover all categories. Each
 * page receives the FragmentShopDecoration this fragment belongs to, so a tap inside any list
 * reaches it. Tabs get custom views whose text colour and background switch with the selection
 * listener.
 */
package com.jalvorio.androidx.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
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

public class FragmentBannerGoods1 extends BaseFragment {

    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.hot_viewpager)
    ViewPager hotViewpager;

    private MallFragmentAdapter myPagerAdapter;
    /**
     * Indexed alike with mall_mFragments; getTabView reads a title by tab position.
     */
    private List<String> mall_mTitleList = new ArrayList<>();// 页卡标题集合

    /**
     * One page per title, in the same order.
     */
    private List<Fragment> mall_mFragments = new ArrayList<>();
    private FragmentShopDecoration fragmentShopDecoration1;

    public FragmentBannerGoods1() {
    }

    /**
     * The decoration fragment is kept only in this field; onCreate falls back to the parent
     * fragment when it is null, as after re-creation.
     */
    public FragmentBannerGoods1(FragmentShopDecoration fragmentShopDecoration) {
        this.fragmentShopDecoration1 = fragmentShopDecoration;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects to be a direct child of FragmentShopDecoration; the cast throws
        // ClassCastException otherwise.
        if (fragmentShopDecoration1 == null) fragmentShopDecoration1 = (FragmentShopDecoration) getParentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bannergoods1_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        getType();
    }

    private void getType() {
        // The loading indicator started here is stopped on both the error and the response path.
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE1 + CommConfig.FINDBUSINESSTOPBANNER)
                .addParams("businessId", JalvorioApplication.getUserShopId())
                .addHeader("token", JalvorioApplication.getUserToken())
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
                            CategoriesBean bean = JSON.parseObject(response.toString(), CategoriesBean.class);
                            if (bean.code == 200) {
                                List<CategoriesBean.Data> list = bean.data;
                                // A null list builds no tabs at all; an empty list still builds
                                // the single all-categories tab.
                                if (list != null) {
                                    mall_mTitleList.add("全部");
                                    // The empty category id makes this first page the unfiltered
                                    // list.
                                    mall_mFragments.add(new FragmentBannerGoods("", fragmentShopDecoration1));
                                    for (int i = 0; i < list.size(); i++) {
                                        mall_mTitleList.add(list.get(i).name);
                                        mall_mFragments.add(new FragmentBannerGoods(list.get(i).id, fragmentShopDecoration1));
                                    }
                                    // Pages belong to the child fragment manager, which is why
                                    // each page finds this fragment with getParentFragment.
                                    myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), mall_mFragments, mall_mTitleList);
                                    hotViewpager.setAdapter(myPagerAdapter);
                                    //给ViewPager添加页面动态监听器（为了让Tab标签随着页面切换）
                                    hotTabLayout.setupWithViewPager(hotViewpager);
                                    // Keeps every page alive off screen: with 5 categories the
                                    // limit is 6, so no list is destroyed and rebuilt when the
                                    // user swipes between tabs.
                                    hotViewpager.setOffscreenPageLimit(mall_mFragments.size());
                                    // setupWithViewPager has made one tab per page title, so index
                                    // i matches mall_mTitleList.
                                    for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
                                        TabLayout.Tab tab = hotTabLayout.getTabAt(i);
                                        View view = getTabView(i);
                                        tab.setCustomView(view);
                                    }
                                    //Tab监听  并改变 自定义view 里边组件的效果
                                    hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                        @Override
                                        public void onTabSelected(TabLayout.Tab tab) {
                                            // Relies on every tab carrying the custom view from
                                            // getTabView.
                                            TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv1);
                                            title.setTextColor(getResources().getColor(R.color.orderzi));
                                            title.setBackgroundResource(R.drawable.stroke_zise);
                                        }

                                        @Override
                                        public void onTabUnselected(TabLayout.Tab tab) {
                                            TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv1);
                                            title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                            title.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
                                        }

                                        @Override
                                        public void onTabReselected(TabLayout.Tab tab) {

                                        }
                                    });
                                }
                            } else {
                                // A non-200 code shows the server's message and builds no tabs.
                                Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Inflates one tab view with the title at position. Position 0 starts in the selected style
     * because the selection listener misses that first selection.
     */
    private View getTabView(int position) {
        @SuppressLint("InflateParams")
        View v = LayoutInflater.from(mContext).inflate(R.layout.hot_menu_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tv1);
        tv.setText(mall_mTitleList.get(position));
        if (position == 0) {
            tv.setTextColor(v.getResources().getColor(R.color.orderzi));
            tv.setBackgroundResource(R.drawable.stroke_zise);

        }
        return v;
    }

    @Override
    public View initview() {
        // Returns null; the layout is inflated in onCreateView.
        return null;
    }

}

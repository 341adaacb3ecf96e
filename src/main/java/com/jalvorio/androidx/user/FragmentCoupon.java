/*
 * Builds a tabbed pager of coupon lists. The categories are fetched from the server, and each
 * category becomes a tab title (dictLabel) and a FragmentCouponListNew page built from s1 and its
 * dictValue. s1 is stored in the arguments bundle and read back in onCreate, so pages built after
 * recreation get the same value. Each tab gets a custom view; the first tab starts highlighted,
 * and a selection listener swaps the highlighted and plain styles.
 */
package com.jalvorio.androidx.user;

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

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.FindModuleListBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentCoupon extends BaseFragment {
    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.hot_viewpager)
    ViewPager hotViewpager;

    /**
     * Created only after the category response arrives; the ViewPager has no adapter until then.
     */
    private MallFragmentAdapter myPagerAdapter;
    /**
     * Parallel lists: the title at index i labels the page at index i.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();


    private String s1;
    public FragmentCoupon() {
    }

    /**
     * Writes s into the arguments bundle so that onCreate can restore it when the fragment is
     * recreated with the no-argument constructor.
     */
    public FragmentCoupon(String s) {
        this.s1 = s;
        Bundle args = new Bundle();
        args.putString("s1", s1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads s1 back from the arguments bundle, so the fragment must be created with one.
        s1 = getArguments().getString("s1");
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.orderinfo_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initdata() {
        super.initdata();
        // Fetches the category list asynchronously; stopLoading runs whenever a response arrives,
        // even an empty one.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.COUPONMODULE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            FindModuleListBean bean = JSON.parseObject(response.toString(), FindModuleListBean.class);
                            if (bean.code == 200) {
                                // One page per category, in server order. For example, three
                                // entries give three tabs and three pages, each built with the
                                // same s1.
                                for (int i = 0; i < bean.data.size(); i++) {
                                    mall_mTitleList.add(bean.data.get(i).dictLabel);
                                    mall_mFragments.add(new FragmentCouponListNew(s1, bean.data.get(i).dictValue));
                                }
                                myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(),
                                        mall_mFragments, mall_mTitleList);
                                hotViewpager.setAdapter(myPagerAdapter);
                                hotTabLayout.setupWithViewPager(hotViewpager);

                                // The limit equals the page count, so every page stays alive once
                                // created instead of being destroyed when swiped away.
                                hotViewpager.setOffscreenPageLimit(mall_mFragments.size());

                                for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
                                    TabLayout.Tab tab = hotTabLayout.getTabAt(i);
                                    // Custom views replace the default tab labels and are required
                                    // by the listener below, which looks up R.id.tv1 inside them.
                                    tab.setCustomView(getTabView(i));
                                }

                                // The listener is added after the tabs are set up, so the initial
                                // selection does not trigger it; getTabView pre-styles tab 0 to
                                // match.
                                hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        View view = tab.getCustomView();
                                        TextView tv = (TextView) view.findViewById(R.id.tv1);
                                        tv.setTextColor(getResources().getColor(R.color.orderzi));
                                        tv.setBackgroundResource(R.drawable.stroke_zise);
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {
                                        View view = tab.getCustomView();
                                        TextView tv = (TextView) view.findViewById(R.id.tv1);
                                        tv.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                        // The plain style set here can differ from the layout
                                        // defaults of a tab that has never been selected.
                                        tv.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));

                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {

                                    }
                                });

                            } else {
                                Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    private View getTabView(int currentPosition) {
        // Inflated with no parent, so the tab layout decides the size when the view is attached.
        View v = LayoutInflater.from(mContext).inflate(R.layout.hot_menu_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tv1);
        tv.setText(mall_mTitleList.get(currentPosition));
        // Only position 0 gets the selected style here, matching the tab that is selected first.
        if (currentPosition == 0) {
            tv.setTextColor(v.getResources().getColor(R.color.orderzi));
            tv.setBackgroundResource(R.drawable.stroke_zise);
        }
        return v;
    }

    @Override
    public View initview() {
        return null;
    }
}

/*
 * Loads share tabs for one type string and turns them into a tabbed set of pages, one
 * ZoneFragment1 per tab. The type is kept in the argument bundle, so it is restored in onCreate
 * whichever constructor created the fragment. initdata calls getdata, which sends the type as a
 * query parameter and, on a 200 response, fills parallel title and page lists. The adapter,
 * ViewPager and TabLayout then share those lists. Custom tab views and a selection listener keep
 * the selected tab highlighted, and the callback depends on the views bound in onCreateView.
 */
package com.jalvorio.androidx.zone;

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
import com.jalvorio.androidx.bean.ShareTab;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ZoneFragment0 extends BaseFragment {
    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.hot_viewpager)
    ViewPager hotViewpager;
    private MallFragmentAdapter myPagerAdapter;
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();
    /**
     * Filter sent with the request, restored from the arguments in onCreate.
     */
    private String type;

    /**
     * No-argument constructor; type then comes only from arguments already stored in the bundle.
     */
    public ZoneFragment0() {
    }

    /**
     * Writes type to both the field and the arguments under the key "type", so onCreate can read
     * it back.
     */
    public ZoneFragment0(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads "type" from the arguments, which overwrites the field with the bundled value; this
        // requires arguments to have been set.
        type = getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; ButterKnife.bind then fills hotTabLayout and hotViewpager
        // for the callback.
        View view = inflater.inflate(R.layout.videofragemt2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initview() {
        // The layout comes from onCreateView, so this hook supplies no view.
        return null;
    }

    @Override
    public void initdata() {
        super.initdata();
        getdata();
    }


    private void getdata() {
        // Both callback paths stop this indicator.
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.SHARETAB)
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure only hides the indicator, leaving the pager empty and showing
                        // no message.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            ShareTab categoriesBean = JSON.parseObject(response.toString(), ShareTab.class);
                            if (categoriesBean.code == 200) {
                                // For each entry, shareTitle becomes the tab title and id becomes
                                // the argument of a new ZoneFragment1. Two entries, for example,
                                // give pages at indices 0 and 1.
                                for (int i = 0; i < categoriesBean.data.size(); i++) {
                                    mall_mTitleList.add(categoriesBean.data.get(i).shareTitle);
                                    mall_mFragments.add(new ZoneFragment1(categoriesBean.data.get(i).id));
                                }
                                myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(),
                                        mall_mFragments, mall_mTitleList);
                                hotViewpager.setAdapter(myPagerAdapter);
                                hotTabLayout.setupWithViewPager(hotViewpager);
                                // The limit equals the page count, so no page is destroyed while
                                // swiping.
                                hotViewpager.setOffscreenPageLimit(mall_mFragments.size());

                                // Tabs exist only after setupWithViewPager, so custom views are
                                // set here, after that call.
                                for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
                                    hotTabLayout.getTabAt(i).setCustomView(getTabView(i));
                                }
                                // Swaps colour and background of tv1 between the selected style
                                // (orderzi, stroke_hot) and the default style (tab_text_black2022,
                                // btn_bg_g).
                                hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        TextView textView = tab.getCustomView().findViewById(R.id.tv1);
                                        textView.setTextColor(getResources().getColor(R.color.orderzi));
                                        textView.setBackgroundResource(R.drawable.stroke_hot);
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {
                                        TextView textView = tab.getCustomView().findViewById(R.id.tv1);
                                        textView.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                        textView.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {

                                    }
                                });

                            } else {
                                // For a non-200 code, shows the server's msg.
                                Toast.makeText(mContext, categoriesBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Builds a tab view titled from mall_mTitleList at the same position. Tab 0 is selected before
     * the listener exists, so its highlight is set here rather than by the listener.
     */
    private View getTabView(int position) {
        // Custom tab view; the first tab starts out highlighted.
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_menu_tab, null);

        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        tv1.setText(mall_mTitleList.get(position));

        if (position == 0) {
            tv1.setTextColor(view.getResources().getColor(R.color.orderzi));
            tv1.setBackgroundResource(R.drawable.stroke_hot);
        }

        return view;
    }


}

/*
 * Shows four period tabs, each with a header that carries its title and an amount. initdata
 * fetches the summary amounts and stores them in four fields, and only on success requests the
 * list. The list response builds one child fragment per period and links the TabLayout to the
 * ViewPager. It then replaces each tab with a custom view from getTabView, which reads the stored
 * amounts, so the chained requests make sure those fields are set first. A null body or a non-200
 * code shows a toast, and a network error only hides the loading indicator.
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

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.GetCityIncomeData;
import com.jalvorio.androidx.bean.GetCityIncomeList;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CSDDFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab titles, index-aligned with fragments; getTabView reads them by position.
     */
    private List<String> mall_mTitleList = new ArrayList<>();;
    private List<Fragment> fragments = new ArrayList<>();;
    private MallFragmentAdapter myPagerAdapter;
    /**
     * Amounts shown in the tab headers; they stay null until the summary request succeeds.
     */
    private String todayIncome;
    private String yesterdayIncome;
    private String thisMonthIncome;
    private String lastMonthIncome;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mview = inflater.inflate(R.layout.csddfragment,container,false);
        // Binds tabLayout and viewpager, which the network callbacks below use.
        ButterKnife.bind(this,mview);
        return mview;
    }

    @Override
    public View initview() {
        // Returns null because the view is supplied by onCreateView.
        return null;
    }

    @Override
    public void initdata() {
        super.initdata();
        // Starts the request chain: summary first, then the list.
        getdata();
    }
    private void getdata() {//获取城市收益汇总
        // Both callbacks call stopLoading before anything else, so neither an error nor a bad body
        // leaves the indicator showing.
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE+ CommConfig.GETCITYINCOMEDATA)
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
                        // A null body shows a generic error toast, and a parsed code other than
                        // 200 shows the server's message.
                        if (null != response){
                            GetCityIncomeData getCityIncomeData = JSON.parseObject(response.toString(), GetCityIncomeData.class);
                            if (getCityIncomeData.code==200){
                                todayIncome = getCityIncomeData.data.todayIncome;
                                thisMonthIncome = getCityIncomeData.data.thisMonthIncome;
                                lastMonthIncome = getCityIncomeData.data.lastMonthIncome;
                                yesterdayIncome = getCityIncomeData.data.yesterdayIncome;
                                // Requested only after the four amounts are stored, because the
                                // tab headers built from the list response read them.
                                getCityIncomeList();
                            }else {
                                Toast.makeText(mContext, getCityIncomeData.message, Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }
    private void getCityIncomeList() {//获取城市收益列表
        // Both lists are emptied before refetching, so a repeated call doesn't append a second set
        // of pages and titles.
        fragments.clear();
        mall_mTitleList.clear();
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE+ CommConfig.GETCITYINCOMELIST)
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
                        if (null != response){
                            GetCityIncomeList getCityIncomeList = JSON.parseObject(response.toString(), GetCityIncomeList.class);
                            if (getCityIncomeList.code==200){
                                // Pages follow the title order below, and the constructor values
                                // run 1, 4, 2, 3, so the second tab's page gets 4 and the third
                                // gets 2.
                                fragments.add(new CSGLSYFragment(1,getCityIncomeList.data));
                                fragments.add(new CSGLSYFragment(4,getCityIncomeList.data));
                                fragments.add(new CSGLSYFragment(2,getCityIncomeList.data));
                                fragments.add(new CSGLSYFragment(3,getCityIncomeList.data));
                                mall_mTitleList.add("今日");
                                mall_mTitleList.add("昨日");
                                mall_mTitleList.add("本月");
                                mall_mTitleList.add("上月");
                                // Uses the child fragment manager so the pages are owned by this
                                // fragment.
                                myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), fragments, mall_mTitleList);
                                viewpager.setAdapter(myPagerAdapter);
                                tabLayout.setupWithViewPager(viewpager);//给TabLayout绑定ViewPager,让TabLayout和ViewPager联动
                                // With four pages and a limit of 4, every page stays alive and
                                // swiping doesn't recreate them.
                                viewpager.setOffscreenPageLimit(fragments.size());

                                // Custom views are set after setupWithViewPager, because that call
                                // rebuilds the tabs from the adapter and would discard earlier
                                // ones.
                                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                                    tabLayout.getTabAt(i).setCustomView(getTabView(i));
                                }
                            }else {
                                Toast.makeText(mContext, getCityIncomeList.message, Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }
    /**
     * Builds the header for one tab. Position 0 shows todayIncome, 1 yesterdayIncome, 2
     * thisMonthIncome and 3 lastMonthIncome. Any other position leaves the amount text unset.
     */
    private View getTabView(int currentPosition) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.csgl_sy_tab, null);
        TextView je = v.findViewById(R.id.je);
        TextView status = v.findViewById(R.id.status);
        // The title comes from mall_mTitleList, so currentPosition must be below its size.
        status.setText(mall_mTitleList.get(currentPosition));
        switch (currentPosition){
            case 0:
                je.setText(todayIncome);
                break;
            case 1:
                je.setText(yesterdayIncome);
                break;
            case 2:
                je.setText(thisMonthIncome);
                break;
            case 3:
                je.setText(lastMonthIncome);
                break;
        }

        return v;
    }


}

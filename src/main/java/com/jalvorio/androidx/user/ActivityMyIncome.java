/*
 * Shows the user's withdrawable balance above a two-tab pager of income fragments. onCreate binds
 * the views, tags the four clickable ones 1 to 4 so one onClick can switch on the tag, then posts
 * userId to the income endpoint. On a 200 response the balance is formatted and two
 * FragmentMyIncome pages are built, each holding the whole MyInComeBean. MyIncomeAdapter serves
 * these pages from the shared fragments list, and each tab gets a custom view from getTabView. On
 * a network error the response is only logged, so the pager stays empty.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MyInComeBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityMyIncome extends BaseActivity implements View.OnClickListener {


    private ImageView iv_back;
    private TextView tv_income_info_right;
    private ImageView iv_income_info;
    private TextView tv_can_extract_money;
    private TextView tv_extract;
    private TextView tv_extract_record;
    private TextView tv_team_bonus;
    private TabLayout tl_my_income;
    private ViewPager vp_my_income;
    private Context mcontext;

    /**
     * Assigned from the response in initdata; null until a 200 response arrives.
     */
    private MyInComeBean.DataBean dataBean;
    /**
     * Filled in the response callback before setAdapter, because MyIncomeAdapter reads this list
     * for both count and items.
     */
    private List<Fragment> fragments;
    private List<String> tabTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);
        initview();
        initlistener();
        initdata();
    }

    private void initlistener() {
        iv_back.setOnClickListener(this);
        // The tag values 1 to 4 must match the cases in onClick, which casts each tag to int.
        iv_back.setTag(1);
        tv_income_info_right.setOnClickListener(this);
        tv_income_info_right.setTag(2);
        tv_extract.setOnClickListener(this);
        tv_extract.setTag(3);
        tv_extract_record.setOnClickListener(this);
        tv_extract_record.setTag(4);
    }

    /**
     * 联网获取数据
     */
    private void initdata() {
        String url = CommConfig.URL_BASE + CommConfig.MYINCOME_GET;
        Map<String, String> params = new HashMap<>();
        params.put("userId", JalvorioApplication.getUserId_2());
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "我的收益中网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A non-200 or unparsable result leaves the balance and the tabs
                        // untouched.
                        if (response != null) {
                            MyInComeBean myInComeBean = JSON.parseObject(response, MyInComeBean.class);
                            if (myInComeBean != null && myInComeBean.getCode() == 200) {
                                // Keeps at most two decimals and drops trailing zeros, so 12.50
                                // shows as "12.5", 3.456 as "3.46" and 0 as "0".
                                DecimalFormat df = new DecimalFormat("#####0.##");
                                dataBean = myInComeBean.getData();
                                tv_can_extract_money.setText(df.format(dataBean.getSurplus()));
                                tabTitle=new ArrayList<>();
                                fragments=new ArrayList<>();

                                tabTitle.add("淘宝");
                                tabTitle.add("商城");

                                tl_my_income.setTabMode(TabLayout.MODE_FIXED);
                                // Adds one fragment per title, so the page count follows
                                // tabTitle's size, which is two here.
                                for (int i = 0; i < tabTitle.size(); i++) {
                                    FragmentMyIncome fragmentMyIncome = new FragmentMyIncome();
                                    Bundle bundle = new Bundle();
                                    // Both pages get the same bean under the "FragmentMyIncome"
                                    // key, and no position or tab type is passed.
                                    bundle.putSerializable("FragmentMyIncome",myInComeBean);
                                    fragmentMyIncome.setArguments(bundle);
                                    fragments.add(fragmentMyIncome);
                                }
                                MyIncomeAdapter adapter=new MyIncomeAdapter(getSupportFragmentManager());
                                vp_my_income.setAdapter(adapter);
                                // Creates one tab per adapter page. It must come before the loop
                                // below, which needs those tabs to exist.
                                tl_my_income.setupWithViewPager(vp_my_income);
                                for (int i = 0; i < tl_my_income.getTabCount(); i++) {
                                    TabLayout.Tab tab = tl_my_income.getTabAt(i);
                                    // Replaces each tab's view with the inflated layout that shows
                                    // the matching tabTitle entry.
                                    tab.setCustomView(getTabView(i));
                                }
                            }
                        }
                    }
                });


    }

    private View getTabView(int i) {
        // Inflates without a parent, and the tab receives the view through setCustomView.
        View view= LayoutInflater.from(mcontext).inflate(R.layout.my_income_tab_item,null);
        TextView textView=view.findViewById(R.id.tab_item_textview);
        textView.setText(tabTitle.get(i));
        return view;
    }

    private void initview() {

        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_income_info_right = (TextView) findViewById(R.id.tv_income_info_right);
        iv_income_info = (ImageView) findViewById(R.id.iv_income_info);
        tv_can_extract_money = (TextView) findViewById(R.id.tv_can_extract_money);
        tv_extract = (TextView) findViewById(R.id.tv_extract);
        tv_extract_record = (TextView) findViewById(R.id.tv_extract_record);
        tv_team_bonus = (TextView) findViewById(R.id.tv_team_bonus);
        tl_my_income = (TabLayout) findViewById(R.id.tl_my_income);
        vp_my_income = (ViewPager) findViewById(R.id.vp_my_income);
        mcontext = this;
    }

    @Override
    public void onClick(View v) {
        // Every view that uses this listener was given an Integer tag in initlistener, so the cast
        // to int holds.
        int tag = (int) v.getTag();
        switch (tag) {
            case 1: {
                finish();
                break;
            }
            case 2: {
                Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
                intent.putExtra("PHONE", "");
                startActivity(intent);
                break;
            }
            case 3:

                Intent intent1 = new Intent(mcontext, ActivityTiXian.class);
                // The withdraw screen and the withdraw-record screen both receive TIXIAN_TYPE "0".
                intent1.putExtra("TIXIAN_TYPE", "0");
                startActivity(intent1);
                break;
            case 4: {
                Intent intent3 = new Intent(mcontext, ActivityTiXianRecord.class);
                intent3.putExtra("TIXIAN_TYPE", "0");
                startActivity(intent3);
                break;
            }
        }
    }
    private class MyIncomeAdapter extends FragmentPagerAdapter {

        public MyIncomeAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

}

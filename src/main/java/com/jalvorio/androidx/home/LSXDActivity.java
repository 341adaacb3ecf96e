/*
 * Builds a tab bar with a pager from the nav list returned by the home request. Each nav entry
 * after the first gets an LSXDFragment keyed by its cid and a tab titled with its name. Each tab
 * gets a custom view whose label turns red when its tab is selected and transparent when it is
 * not. A network failure only logs; a non-200 code or a null nav list leaves the screen empty.
 */
package com.jalvorio.androidx.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.jalvorio.androidx.bean.HomeDataBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LSXDActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Pages in tab order; index i corresponds to navList entry i + 1.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Replaced by the server's list in getCid; getTabView reads it later with a one-position
     * offset.
     */
    private List<HomeDataBean.DataBean.NavListBean> navList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lsxdactivity);
        ButterKnife.bind(this);
        getCid();
    }

    private void getCid() {
        String url = CommConfig.URL_BASE + CommConfig.NEW_HOME_REQUEST;
        OkHttpUtils.post().url(url).addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(this.toString(), "网络返回失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    HomeDataBean bean = JSON.parseObject(response, HomeDataBean.class);
                    if (bean.getCode() == 200) {
                        navList = bean.getData().getNavList();
                        if (navList != null) {
                            ArrayList<String> lists = new ArrayList<>();

                            // the first nav entry gets no page
                            for (int i = 1; i < navList.size(); i++) {
                                LSXDFragment lsxdFragment = new LSXDFragment(navList.get(i).getCid());
                                fragments.add(lsxdFragment);
                                lists.add(navList.get(i).getName());
                            }
                            // Titles come from lists, which skips the first nav entry just as
                            // fragments does.
                            CommPagerAdapter2 adapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments, lists);

                            viewpager.setAdapter(adapter);
                            hotTabLayout.setupWithViewPager(viewpager);
                            // Setting the limit to the page count keeps every fragment alive once
                            // created, instead of destroying pages far from the current one.
                            viewpager.setOffscreenPageLimit(fragments.size());
                            // Runs after setupWithViewPager, which creates one tab per adapter
                            // page, so each tab here has a matching fragment and nav entry.
                            for (int i=0;i<hotTabLayout.getTabCount();i++) {
                                hotTabLayout.getTabAt(i).setCustomView(getTabView(i));//设置单个Tab View
                            }
                            // Only this listener swaps label backgrounds after the initial state
                            // set in getTabView.
                            hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    TextView tv1 = tab.getCustomView().findViewById(R.id.tv1);
                                    tv1.setBackgroundResource(R.drawable.btn_bg_red);
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {
                                    TextView tv1 = tab.getCustomView().findViewById(R.id.tv1);
                                    tv1.setBackgroundResource(R.color.transparent);
                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {

                                }
                            });
                        }
                    }
                }
            }
        }
        );
    }
    /**
     * Tab positions are offset by one from navList: tab 0 shows navList entry 1, because entry 0
     * has no page.
     */
    private View getTabView(int currentPosition){
        View view = LayoutInflater.from(mcontext).inflate(R.layout.hot_menu_tab, null);
        TextView tv1 = (TextView)view.findViewById(R.id.tv1);
        //设置添加的Tab文字内容
        tv1.setText(navList.get(currentPosition + 1).getName());
        //设置默认的TextView背景和文字颜色
        tv1.setTextColor(getResources().getColor(R.color.white));
        // Tab 0 starts highlighted because it is the page shown first; other tabs start with no
        // background.
        if(currentPosition == 0){
            tv1.setBackgroundResource(R.drawable.btn_bg_red);
        }else {
            tv1.setBackground(null);
        }
        return view;
    }


    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}

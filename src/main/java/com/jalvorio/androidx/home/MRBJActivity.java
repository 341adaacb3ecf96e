/*
 * Shows a day's timed sale rounds as swipeable pages, with one tab per round. onCreate posts a
 * request for sessions "00" and, on a 200 code, builds one MRBJFragment per round from its hour
 * and status. It then attaches the pages to the ViewPager and gives each tab a custom view showing
 * the hour and a status label. A selection listener moves the highlight between tab views. Finally
 * the pager jumps to the round whose status is "1".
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

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MRBJBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MRBJActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Kept as a field because getTabView reads the hour and status from it by tab position.
     */
    private List<MRBJBean.Data.RoundsList> roundsList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrbjactivity);
        ButterKnife.bind(this);
        String url= CommConfig.URL_BASE+CommConfig.HALFPRICE;
        OkHttpUtils.post().url(url)
                .addParams("sessions", "00")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged, so the screen stays without pages.
                Log.e(toString(),"网络返回失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    MRBJBean bean = JSON.parseObject(response, MRBJBean.class);
                    if(bean.code==200) {
                        // Stored before the tabs are built, since getTabView reads this list.
                        roundsList=bean.data.roundsList;
                        ArrayList<String> mTitles = new ArrayList<>();
                        for (int i=0;i<bean.data.roundsList.size();i++) {
                            fragments.add(new MRBJFragment(bean.data.roundsList.get(i).hpdTime,bean.data.roundsList.get(i).status));
                            // Titles stay empty because each tab gets a custom view in place of
                            // text.
                            mTitles.add("");
                        }

                        CommPagerAdapter2 pageAdapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments, mTitles);
                        viewpager.setAdapter(pageAdapter);
                        hotTabLayout.setupWithViewPager(viewpager);
                        // Setting the limit to the page count keeps every round's fragment alive
                        // while the user swipes.
                        viewpager.setOffscreenPageLimit(fragments.size());
                        for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
                            TabLayout.Tab tabAt = hotTabLayout.getTabAt(i);
                            // Tab i is created from page i, so its view describes round i.
                            tabAt.setCustomView(getTabView(i));
                        }
                        // Only the status badge's background differs between selected and
                        // unselected tabs; both texts stay white.
                        hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                View customView = tab.getCustomView();
                                TextView textView = customView.findViewById(R.id.tv1);
                                TextView textView1 = customView.findViewById(R.id.tv2);
                                textView.setTextColor(getResources().getColor(R.color.white));
                                textView1.setTextColor(getResources().getColor(R.color.white));
                                textView1.setBackgroundResource(R.drawable.btn_bg_qqd);
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                                View customView = tab.getCustomView();
                                TextView textView = customView.findViewById(R.id.tv1);
                                TextView textView1 = customView.findViewById(R.id.tv2);
                                textView.setTextColor(getResources().getColor(R.color.white));
                                textView1.setTextColor(getResources().getColor(R.color.white));
                                textView1.setBackgroundResource(R.color.transparent);
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                        // 选中正在抢购的场次
                        for (int i=0;i<roundsList.size();i++){
                            // Every round with status "1" moves the pager, so the last such round
                            // wins. For example, statuses 0, 1, 1 select tab 2. Because the
                            // listener is added first, this switch also moves the highlight away
                            // from tab 0.
                            if(roundsList.get(i).status.equals("1")){
                                viewpager.setCurrentItem(i);
                            }
                        }
                    }
                }
            }
        });
    }

    private View getTabView(int position) {
        // Inflated without a parent, since the tab layout attaches it as the tab's custom view.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.ddq_tab, null);
        TextView textView = view.findViewById(R.id.tv1);
        TextView textView1 = view.findViewById(R.id.tv2);
        // The round's hour is shown with ":00" appended.
        textView.setText(roundsList.get(position).hpdTime+":00");
        // Status "0" and "1" each have their own label, and any other value gets the third label.
        if(roundsList.get(position).status.equals("0")){
            textView1.setText("已结束");
        }else if(roundsList.get(position).status.equals("1")){
            textView1.setText("正在抢购");
        }else {
            textView1.setText("即将开抢");
        }

        // Only tab 0 starts highlighted, matching the pager's first page before any selection
        // changes.
        if(position==0){
            textView.setTextColor(view.getResources().getColor(R.color.white));
            textView1.setTextColor(view.getResources().getColor(R.color.white));
            textView1.setBackgroundResource(R.drawable.btn_bg_qqd);
        }else {
            textView.setTextColor(view.getResources().getColor(R.color.white));
            textView1.setTextColor(view.getResources().getColor(R.color.white));
            textView1.setBackgroundResource(R.color.transparent);
        }
        return view;
    }




    /**
     * Bound to the back image and closes the screen.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}

/*
 * Shows a paged screen of timed sale rounds. onCreate posts one request for the round list, then
 * builds one DDQFragment page per round, each given that round's time and status. The response is
 * stored in roundsList, which getTabView reads to draw each tab's time and state label, so the
 * list must be stored before the tabs are customized. A tab listener recolors the custom tab views
 * as the selection moves, and the pager then jumps to the round whose status is 1.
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
import com.jalvorio.androidx.bean.DDQBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DDQActivity extends BaseActivity {


    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.back)
    ImageView back;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Replaced by the response's list; index i here matches page i and tab i.
     */
    private List<DDQBean.Data.RoundsList> roundsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddqactivity);
        ButterKnife.bind(this);
        // The round list is fetched with a post that sends no parameters, while each page later
        // posts to the same address with its own round time.
        String url = CommConfig.URL_BASE+CommConfig.DDQGOODSLIST;
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(toString(),"网络返回失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // Pages are built only for a code of 200; any other code leaves the pager empty
                // and shows no message.
                if (response != null) {
                    DDQBean ddqBean = JSON.parseObject(response, DDQBean.class);
                    if (ddqBean.code == 200) {
                        roundsList = ddqBean.data.roundsList;
                        ArrayList<String> titles = new ArrayList<>();
                        int idx = 0;
                        for (int i = 0; i < ddqBean.data.roundsList.size(); i++) {
                            // Status convention, as shown by the tab labels: 0 ended, 1 in
                            // progress, anything else upcoming.
                            fragments.add(new DDQFragment(ddqBean.data.roundsList.get(i).ddqTime,ddqBean.data.roundsList.get(i).status));
                            // Titles stay empty because every tab gets a custom view below that
                            // draws the time and label itself.
                            titles.add("");
                        }
                        CommPagerAdapter2 commPagerAdapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments,titles);
                        viewpager.setAdapter(commPagerAdapter);
                        hotTabLayout.setupWithViewPager(viewpager);
                        // Keeps every page alive, so switching tabs does not destroy a page and
                        // its loaded list.
                        viewpager.setOffscreenPageLimit(fragments.size());
                        // Must run after setupWithViewPager, which creates one tab per adapter
                        // page; before that call getTabCount would be 0.
                        for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
                            hotTabLayout.getTabAt(i).setCustomView(getTabView(i));
                        }
                        // Applies the same two color schemes that getTabView uses for index 0 and
                        // for the other tabs, so styling stays consistent as the selection moves.
                        hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                View view = tab.getCustomView();
                                TextView textView1 = view.findViewById(R.id.tv1);
                                TextView textView2 = view.findViewById(R.id.tv2);
                                textView1.setTextColor(getResources().getColor(R.color.zth));
                                textView2.setTextColor(getResources().getColor(R.color.white));
                                textView2.setBackgroundResource(R.drawable.btn_bg_qqd);
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                                View view = tab.getCustomView();
                                TextView textView1 = view.findViewById(R.id.tv1);
                                TextView textView2 = view.findViewById(R.id.tv2);
                                textView1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                textView2.setTextColor(getResources().getColor(R.color.shouyiwenzi));

                                textView2.setBackgroundResource(R.drawable.btn_bg_g);
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                        // There is no break, so the last round with status 1 wins: statuses 0,1,1
                        // leave the pager on index 2. If no round has status 1, the pager stays on
                        // page 0. Each setCurrentItem also reaches the tab listener and restyles
                        // the tabs.
                        for (;idx<roundsList.size();idx ++) {
                             if(roundsList.get(idx).status == 1){
                                 viewpager.setCurrentItem(idx);
                             }
                        }
                    }
                }
            }
        });

    }

    /**
     * Builds the custom view for tab i from roundsList entry i; only index 0 gets the selected
     * colors, matching the tab that is selected first.
     */
    private View getTabView(int i) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.ddq_tab, null);
        TextView textView1 = view.findViewById(R.id.tv1);
        TextView textView2 = view.findViewById(R.id.tv2);
        // Takes the part after the first space and keeps its first five characters, so "day
        // 10:00:00" yields "10:00". A value without a space, or with a shorter time part, throws.
        String time = roundsList.get(i).ddqTime.split(" ")[1].substring(0, 5);
        textView1.setText(time);
        if (roundsList.get(i).status == 0) {
             textView2.setText("已结束");
        } else if (roundsList.get(i).status == 1){
             textView2.setText("疯抢中");
        }else {
             textView2.setText("即将开抢");
        }
        if (i == 0) {
            textView1.setTextColor(view.getResources().getColor(R.color.zth));
            textView2.setTextColor(view.getResources().getColor(R.color.white));
            textView2.setBackgroundResource(R.drawable.btn_bg_qqd);
        } else {
            textView1.setTextColor(view.getResources().getColor(R.color.tab_text_black2022));
            textView2.setTextColor(view.getResources().getColor(R.color.shouyiwenzi));
            textView2.setBackgroundResource(R.drawable.btn_bg_g);
        }
        return view;
    }


    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}

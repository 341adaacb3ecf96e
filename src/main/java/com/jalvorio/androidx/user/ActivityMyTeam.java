/*
 * Shows the user's team as a header of fan counts above a two-tab pager of FragmentMyTeam pages.
 * onCreate binds the views and builds the pager from fixed pages. It then sends a team-statistics
 * request, whose JSON fills the count labels, and a READPUSH request, whose reply is ignored.
 * Tapping edt opens a team search screen, while back and btn are handled by onClick. Data is
 * loaded only in onCreate; there is no reload when the screen resumes.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MyTeamTotalDataBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.adapter.ActivityTeamSearch;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivityMyTeam extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edt)
    TextView edt;
    @BindView(R.id.relat1)
    RelativeLayout relat1;
    @BindView(R.id.ktxj)
    TextView ktxj;
    @BindView(R.id.ktxje)
    TextView ktxje;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.jrxz)
    TextView jrxz;
    @BindView(R.id.zrxz)
    TextView zrxz;
    @BindView(R.id.ysq)
    TextView ysq;
    @BindView(R.id.wsq)
    TextView wsq;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Filled once in onCreate with two pages and never cleared.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);

        // Each page gets a type string, "1" or "3"; their order must match the tab titles and the
        // adapter's title array.
        fragments.add(new FragmentMyTeam("1"));
        fragments.add(new FragmentMyTeam("3"));

        tabTitle.addTab(tabTitle.newTab().setText("APP粉丝"));
        tabTitle.addTab(tabTitle.newTab().setText("微信粉丝"));

        CommPagerAdapter commPagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"APP粉丝", "微信粉丝"});
        viewPager.setAdapter(commPagerAdapter);
        tabTitle.setupWithViewPager(viewPager);
        // With two pages, a limit of 2 keeps both fragments alive while swiping, so neither is
        // recreated when the user switches back.
        viewPager.setOffscreenPageLimit(fragments.size());


        getdata();
        ReadPush();
        // 跳转搜索
        edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, ActivityTeamSearch.class);
                startActivity(intent);
            }
        });
    }

    private void ReadPush() {
        // Same call as the income screen's ReadPush, but with pushContextType "3"; the reply is
        // discarded.
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.READPUSH)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("clearType","1")
                .addParams("fromChannel","0")
                .addParams("pushContextType","3")
                .addParams("realNum","0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    private void getdata() {
        String url = CommConfig.URL_BASE + CommConfig.MY_TEAM_DATA_GET;
        Map<String, String> data = new HashMap<>();
        // The user id goes under the key "id", unlike the "userId" key used by the other requests.
        data.put("id", JalvorioApplication.getUserId_2());

        OkHttpUtils.post()
                .url(url)
                .params(data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure this only logs; the labels keep their layout defaults.
                        Log.e("OOUUTT", "我的团队中统计信息返回失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response != null) {
                            MyTeamTotalDataBean dataBeanMy = JSON.parseObject(response, MyTeamTotalDataBean.class);
                            // A non-200 code or a null body leaves the counts unchanged.
                            if (dataBeanMy.getCode() == 200) {
                                MyTeamTotalDataBean.DataBean data = dataBeanMy.getData();

                                // String.valueOf turns each count into text, e.g. 42 becomes "42",
                                // so a numeric value never reaches the setText overload that takes
                                // a resource id.
                                ktxje.setText(String.valueOf(data.getTotal()));
                                jrxz.setText(String.valueOf(data.getTodayFans()));
                                zrxz.setText(String.valueOf(data.getYesterdayFans()));
                                ysq.setText(String.valueOf(data.getAuthNum()));
                                wsq.setText(String.valueOf(data.getNoAuthNum()));

                            }
                        }
                    }
                });
    }

    @OnClick({R.id.back, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                // Opens ActivityUserFriends2022 with no extras.
                startActivity(new Intent(mcontext, ActivityUserFriends2022.class));

                break;
            default:
                break;
        }
    }
}

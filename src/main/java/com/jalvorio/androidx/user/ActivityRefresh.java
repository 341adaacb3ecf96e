/*
 * Shows the shop's goods refresh screen: a single SPSXFragment fills the frame, and a tips line
 * above it shows the shop's refresh total and used count from the server. onCreate adds the
 * fragment and loads the tips once. The fragment calls getrefreshTips again after each refresh, so
 * the line stays current.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.RefreshTips;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Goods refresh (快捷刷新): the shop's goods and videos, each with a refresh button that moves it
 * up (SPSXFragment), under a line telling how many refreshes the shop has and has used. The tab
 * calls getrefreshTips after each successful refresh.
 */
public class ActivityRefresh extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a configuration change the fragment manager restores the fragment it already
        // holds, so adding it only on a fresh start keeps one SPSXFragment in the frame rather
        // than two stacked ones.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameLayout, new SPSXFragment(""))
                    .commit();
        }
        getrefreshTips();
    }

    /** Loads the shop's refresh count and how many of them are used. */
    public void getrefreshTips() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.SPREFRESHTIPS)
                .addParams("businessId", JalvorioApplication.getUserShopId())
                .addParams("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    // A network failure is silent, and the tips line keeps whatever text it had.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            RefreshTips bean = JSON.parseObject(response.toString(), RefreshTips.class);
                            if (bean.code == 200 && bean.data != null) {
                                // The remaining count is clamped at zero for display, so a total
                                // of 5 with 7 used reads as 0 left, not -2.
                                int left = bean.data.totalCount - bean.data.useCount;
                                tvTips.setText("共" + bean.data.totalCount + "次刷新机会，已用" + bean.data.useCount
                                        + "次，剩" + Math.max(0, left) + "次");
                            } else {
                                // Any non-200 code, or a 200 with no data, shows the server's
                                // message instead of changing the tips.
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}

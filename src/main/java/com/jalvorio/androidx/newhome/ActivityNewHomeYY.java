/*
 * Builds a three-tab film and cinema screen around a place and routes the header buttons. onCreate
 * reads the place extras, creates the three pages with them, and binds them to the pager and the
 * tab bar. onActivityResult takes a place from MapActivity and passes it to every page with
 * change. The order buttons check login first, and the service button fetches a link from the
 * server before opening it.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.CustomerLinkBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.WebActivity;
import com.jalvorio.androidx.map.MapActivity;
import com.jalvorio.androidx.user.ActivityOrderInfo;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 同城影院 (local cinema), opened with the place extras "lat", "lgt" and "city". Three tabs: films
 * showing now and films coming soon (TCYYFragment1, types "1" and "2") and the cinemas nearby
 * (TCYYFragment2). The address label opens MapActivity and a picked place goes to every tab; the
 * ticket-code and order buttons open the order list, and the service button the film customer
 * service page. Views and clicks are bound by ActivityNewHomeYY_ViewBinding.
 */
public class ActivityNewHomeYY extends BaseActivity {

    /**
     * These fields are non-private so ButterKnife's generated binding can assign them; onClick is
     * public for the same binding.
     */
    ImageView ivBack;
    TextView address;
    TextView search;
    LinearLayout lineCode;
    LinearLayout lineOrder;
    LinearLayout lineKf;
    XTabLayout tabTitle;
    ViewPager viewpager;

    /**
     * Pages and their tab titles are kept in step by index: page i is shown under title i.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> strings = new ArrayList<>();
    private String city;
    private String lat;
    private String lgt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_yy);
        ButterKnife.bind(this);

        lat = getIntent().getStringExtra("lat");
        lgt = getIntent().getStringExtra("lgt");
        city = getIntent().getStringExtra("city");
        // The label starts with the city name and later shows the description of a place picked on
        // the map.
        address.setText(city);

        // Both film tabs use TCYYFragment1 and differ only in the type: "1" is showing now and "2"
        // is coming soon.
        fragments.add(new TCYYFragment1("1", lat, lgt, city));
        strings.add("正在热映");
        fragments.add(new TCYYFragment1("2", lat, lgt, city));
        strings.add("即将上映");
        fragments.add(new TCYYFragment2(lat, lgt, city));
        strings.add("影院");
        CommPagerAdapter2 adapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments, strings);
        viewpager.setAdapter(adapter);
        tabTitle.setupWithViewPager(viewpager);
        // With a limit equal to the page count (3), every page is created and kept, so the place
        // loop in onActivityResult reaches all three.
        viewpager.setOffscreenPageLimit(fragments.size());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.address:
                startActivityForResult(new Intent(mcontext, MapActivity.class), 100);
                break;
            case R.id.search:
                startActivity(new Intent(mcontext, ActivityNewHomeSearchHistory.class));
                break;
            case R.id.line_code:
            case R.id.line_order:
                // Film tickets and their pick-up codes are in the local orders (the first page of
                // the order list).
                if (!JalvorioApplication.checkLoginInfo()) {
                    // Request code 2002 is not handled in onActivityResult here, so after logging
                    // in the user taps the button again.
                    startActivityForResult(new Intent(mcontext, ActivityUserLogin.class), 2002);
                } else {
                    Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
                    // Item 0 selects the first page of the order list.
                    intent.putExtra("item", 0);
                    startActivity(intent);
                }
                break;
            case R.id.line_kf:
                getkf();
                break;
        }
    }

    /** Opens the film customer-service link in WebActivity. */
    private void getkf() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.DYGETCUSTOMERLINK)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    CustomerLinkBean bean = JSON.parseObject(response.toString(), CustomerLinkBean.class);
                    // Code 200 carries the link in data; any other code shows the server's message
                    // instead.
                    if (bean.code == 200) {
                        Intent intent = new Intent(mcontext, WebActivity.class);
                        intent.putExtra("url", bean.data);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A place picked on the map goes to the three tabs; the cinema tab reloads with it.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // MapActivity returns the place as "lat", "lgt" and "city", plus a "snippet" text that
            // is used here only for the label.
            lgt = data.getStringExtra("lgt");
            lat = data.getStringExtra("lat");
            city = data.getStringExtra("city");
            address.setText(data.getStringExtra("snippet"));
            // Fragments are matched by class, so each kind of page gets its own change call with
            // the new place.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TCYYFragment1) {
                    ((TCYYFragment1) fragment).change(lat, lgt, city);
                } else if (fragment instanceof TCYYFragment2) {
                    ((TCYYFragment2) fragment).change(lat, lgt, city);
                }
            }
        }
    }
}

/*
 * Fetches the current user's service groups and builds one tab per group. Each tab is an
 * ArtificerKYFragment for the group's type and the talent id from the intent. Fragments, tab
 * titles and adapter titles are appended in the same loop, so index i matches across all three.
 * The pager adapter is set only when the response arrives, so the page has no tabs until then, and
 * has none at all on an error.
 */
package com.jalvorio.androidx.user.artificer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.KYMyServiceItem;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Service items of a care (康养) talent, the talent type 2 of ActivityArtificerCenter. The user's
 * service items come in groups, one per service kind; each group gets a tab with an
 * ArtificerKYFragment for its type, where the items and dishes of that kind are edited. "id" is
 * the talent's id, sent by the tabs as chefId.
 */
public class ActivityArtificerService extends BaseActivity {

    private ImageView ivBack;
    private XTabLayout tabTitle;
    private ViewPager viewpager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * The talent id is kept apart from the callbacks' int id parameter, which would hide a field
     * named id inside them.
     */
    private String jsid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artificer_service);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tabTitle = (XTabLayout) findViewById(R.id.tab_title);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        jsid = getIntent().getStringExtra("id");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getdata appends to fragments and strings without clearing them, so it must run only once
        // for each activity.
        getdata();
    }

    /** One tab per service group of the user's items, titled with the group's title. */
    private void getdata() {
        startLoading("");
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.KYMYSERVICEITEM)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (response != null) {
                    KYMyServiceItem bean = JSON.parseObject(response.toString(), KYMyServiceItem.class);
                    if (bean.code == 200) {
                        if (bean.data != null) {
                            for (int i = 0; i < bean.data.size(); i++) {
                                // The group's type chooses which kind of items the tab edits. jsid
                                // is the talent id that the tab sends as chefId.
                                fragments.add(new ArtificerKYFragment(bean.data.get(i).type, jsid));
                                tabTitle.addTab(tabTitle.newTab().setText(bean.data.get(i).title));
                                strings.add(bean.data.get(i).title);
                            }
                        }
                        // The titles are passed as a list because the number of tabs is known only
                        // from the response.
                        CommPagerAdapter2 adapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments, strings);
                        viewpager.setAdapter(adapter);
                        // setupWithViewPager needs the adapter already set, so the order of these
                        // calls matters.
                        tabTitle.setupWithViewPager(viewpager);
                        // ViewPager treats a limit below 1 as 1, so the limit is kept at least 1.
                        // Zero groups gives 1, and three groups gives 3, which keeps every tab
                        // alive.
                        viewpager.setOffscreenPageLimit(Math.max(1, fragments.size()));
                    } else {
                        Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

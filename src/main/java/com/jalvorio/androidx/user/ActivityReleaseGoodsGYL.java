/*
 * Builds a tabbed browser of supply-chain goods: getTypes fetches the goods types and makes one
 * GYLXPLISTFragment per type, while getShops separately fetches the supplying shops for the filter
 * dialog. The search button and the shop dialog both reach every tab by walking the fragments
 * currently added to the fragment manager, so one filter applies to all types at once. Keeping
 * every page alive through the offscreen limit lets those walks find every tab, not only the
 * visible ones.
 */
package com.jalvorio.androidx.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.GetGoodsType;
import com.jalvorio.androidx.bean.getBigMayorList;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Publishing supply chain goods (供应链) in the online store: the supply chain's goods, one
 * GYLXPLISTFragment tab per goods type, where each goods item is put on or taken off the user's
 * shelves. The search box filters every tab by goods name, and the shop line filters them by the
 * supplying shop (all shops at first).
 */
public class ActivityReleaseGoodsGYL extends BaseActivity {

    private ImageView ivBack;
    private EditText edtSearch;
    private TextView tvSearch;
    private TextView tvShop;
    private XTabLayout tabTitle;
    private ViewPager viewpager;
    /**
     * Tab pages and their titles are kept in parallel: index i of fragments belongs to index i of
     * strings.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Starts empty, so the shop dialog can open before getShops answers; it then offers only "全部".
     */
    private List<getBigMayorList.Data> shops = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_goods_gyl);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        edtSearch = (EditText) findViewById(R.id.edt_search);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        tvShop = (TextView) findViewById(R.id.tv_shop);
        tabTitle = (XTabLayout) findViewById(R.id.tab_title);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each added GYLXPLISTFragment gets the same trimmed text, even an empty one, so
                // all goods types are filtered by the same name.
                String name = edtSearch.getText().toString().trim();
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof GYLXPLISTFragment && fragment.isAdded()) {
                        ((GYLXPLISTFragment) fragment).search(name);
                    }
                }
            }
        });
        tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShops();
            }
        });
        // The two requests run independently, and the tabs do not wait for the shop list.
        getTypes();
        getShops();
    }

    /** One tab per goods type. */
    private void getTypes() {
        // The loading indicator covers only the type request, since the tabs cannot be built
        // without it.
        startLoading("");
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETGOODSTYPE)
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
                    GetGoodsType bean = JSON.parseObject(response.toString(), GetGoodsType.class);
                    // Only a 200 response builds the pager; with a 200 and no data the adapter is
                    // still set, with zero pages.
                    if (bean.code == 200) {
                        if (bean.data != null) {
                            for (int i = 0; i < bean.data.size(); i++) {
                                // Each type's id goes to its fragment, and its name goes to both
                                // the tab and the adapter's title list.
                                fragments.add(new GYLXPLISTFragment(bean.data.get(i).id));
                                tabTitle.addTab(tabTitle.newTab().setText(bean.data.get(i).name));
                                strings.add(bean.data.get(i).name);
                            }
                        }
                        CommPagerAdapter2 adapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments, strings);
                        viewpager.setAdapter(adapter);
                        // Linking the tabs with the pager lets a tap on a tab switch pages and a
                        // swipe move the tab indicator.
                        tabTitle.setupWithViewPager(viewpager);
                        // With the limit equal to the page count every tab stays created, so the
                        // search and shop loops reach all of them; Math.max keeps the limit at
                        // least 1 when there are no types.
                        viewpager.setOffscreenPageLimit(Math.max(1, fragments.size()));
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** The supplying shops that the shop line can filter by. */
    private void getShops() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETBIGMAYORLIST)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    // A failed or non-200 answer leaves the previous list in place, which is empty
                    // at first.
                    getBigMayorList bean = JSON.parseObject(response.toString(), getBigMayorList.class);
                    if (bean.code == 200 && bean.data != null) {
                        shops = bean.data;
                    }
                }
            }
        });
    }

    /** Picks the shop to filter by; "全部" ("-1") shows every shop's goods. */
    private void showShops() {
        // The names array is one longer than the shop list, with "全部" in slot 0, so dialog
        // position k maps to shops.get(k - 1).
        final String[] names = new String[shops.size() + 1];
        names[0] = "全部";
        for (int i = 0; i < shops.size(); i++) {
            names[i + 1] = shops.get(i).userName;
        }
        new AlertDialog.Builder(mcontext)
                .setTitle("选择供货商")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For example, with shops A and B the items read 全部, A, B. Tapping B
                        // (which 2) sends B's shopId, and tapping 全部 sends "-1" so every shop's
                        // goods show.
                        String shopId = which == 0 ? "-1" : shops.get(which - 1).shopId;
                        tvShop.setText(names[which]);
                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                            if (fragment instanceof GYLXPLISTFragment && fragment.isAdded()) {
                                ((GYLXPLISTFragment) fragment).setShopId(shopId);
                            }
                        }
                    }
                })
                .show();
    }
}

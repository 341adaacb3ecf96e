/*
 * Base class for tabbed local-service screens. A subclass supplies the layout through the
 * constructor, makes each tab page with newPage and moves a page with changePlace. onCreate reads
 * the title, type and place extras and creates the "全部" page. getCategories then asks the server
 * for the type's sub-categories and adds one page per entry, and showPages builds the pager once
 * that request ends, whether or not it succeeded. A place picked on the map updates the shared
 * lat, lgt and city fields and every page in the pager.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.ServiceOnCallCategoriesList;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.map.MapActivity;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * A local-services screen with one tab per sub-category of a type (ActivityNewHomeTC,
 * ActivityNewHomeWHTD), opened with the extras "title", "categoriesType" and the place "lat",
 * "lgt", "city". Like the food screen ActivityNewHomeMS, it shows a "全部" tab and one tab per
 * sub-category of the type, each a page of the subclass; the address label opens MapActivity, and
 * a picked place goes to every tab.
 */
public abstract class CategoryTabsActivity extends BaseActivity {

    /**
     * The subclass's content view. It must contain the view ids looked up in onCreate.
     */
    private final int layoutId;

    private ImageView ivBack;
    private TextView title;
    private TextView addresss;
    private TextView search;
    private XTabLayout tabTitle;
    private ViewPager viewpager;

    private final ArrayList<String> strings = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * These are protected so subclasses can pass the type and the current place into their pages.
     * onActivityResult replaces the three place fields.
     */
    protected String categoriesType;
    protected String city;
    protected String lat;
    protected String lgt;

    protected CategoryTabsActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    /** The page of one sub-category ("" for "全部") at the current place. */
    protected abstract Fragment newPage(String categoryId);

    /** Moves a page made by newPage (or restored after a recreation) to the current place. */
    protected abstract void changePlace(Fragment page);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        ivBack = findViewById(R.id.iv_back);
        title = findViewById(R.id.title);
        addresss = findViewById(R.id.address);
        search = findViewById(R.id.search);
        tabTitle = findViewById(R.id.tab_title);
        viewpager = findViewById(R.id.viewpager);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryTabsActivity.this.onClick(v);
            }
        };
        ivBack.setOnClickListener(clickListener);
        addresss.setOnClickListener(clickListener);
        search.setOnClickListener(clickListener);

        title.setText(getIntent().getStringExtra("title"));
        categoriesType = getIntent().getStringExtra("categoriesType");
        lat = getIntent().getStringExtra("lat");
        lgt = getIntent().getStringExtra("lgt");
        city = getIntent().getStringExtra("city");
        addresss.setText(city);

        // The "全部" page has an empty category id and is there before the categories arrive.
        fragments.add(newPage(""));
        strings.add("全部");
        // The request runs asynchronously, so the pager stays empty until showPages runs from one
        // of its callbacks.
        getCategories();
    }

    private void getCategories() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.LOCALCAREGORIESLIST)
                .addParams("categoriesType", categoriesType)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request still shows the pager, with only the "全部" tab.
                        showPages();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            ServiceOnCallCategoriesList responseBean = JSON.parseObject(response.toString(), ServiceOnCallCategoriesList.class);
                            if (responseBean.code == 200 && responseBean.data != null) {
                                // As in ActivityNewHomeMS, the server's first category is its own
                                // "all" entry, which the local "全部" page stands for.
                                for (int i = 1; i < responseBean.data.size(); i++) {
                                    // For example, data of [all, A, B] adds pages for A and B,
                                    // giving the tabs 全部, A, B and an offscreen limit of 3.
                                    fragments.add(newPage(responseBean.data.get(i).id));
                                    strings.add(responseBean.data.get(i).name);
                                }
                            }
                        }
                        // This is reached for every response, including a null body or a non-200
                        // code, so the pager is always built once.
                        showPages();
                    }
                });
    }

    /** Builds the pager and its tabs from fragments and strings, which stay the same length. */
    private void showPages() {
        // The answer can arrive after the user has left, and then the pager is not built on a
        // closing activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        CommPagerAdapter2 adapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments, strings);
        viewpager.setAdapter(adapter);
        tabTitle.setupWithViewPager(viewpager);
        // Keeping every page alive lets the loop in onActivityResult reach all tabs, not only
        // those next to the current one.
        viewpager.setOffscreenPageLimit(fragments.size());
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.address:
                // Request code 100 is the one onActivityResult matches for the map result.
                startActivityForResult(new Intent(mcontext, MapActivity.class), 100);
                break;
            case R.id.search:
                startActivity(new Intent(mcontext, ActivityNewHomeSearchHistory.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A place picked on the map replaces the location of every tab.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            lgt = data.getStringExtra("lgt");
            lat = data.getStringExtra("lat");
            city = data.getStringExtra("city");
            addresss.setText(data.getStringExtra("snippet"));
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // Only fragments in the pager's container are treated as pages, so other fragments
                // the manager holds are skipped. isAdded requires the page to be attached before
                // it is moved.
                if (fragment.getId() == viewpager.getId() && fragment.isAdded()) {
                    changePlace(fragment);
                }
            }
        }
    }
}

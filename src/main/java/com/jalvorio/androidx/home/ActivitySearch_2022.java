/*
 * Runs a search screen with a keyword box, a strip of eight tabs above a one-page ViewPager, and a
 * suggestion list overlay. Each text change with at least one character posts the text to the
 * server and refills the suggestion list from the reply, while an empty box hides the overlay. A
 * search started from the keyboard, the button or a suggestion opens ActivitySearchResult with the
 * keyword and the selected tab index. Those paths also record the term in the FragmentSearchRank
 * page's local history. onCreate must call initview first, because initdata and initlistener use
 * the views and mContext it sets.
 */
package com.jalvorio.androidx.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.SearchKeywordsBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivitySearch_2022 extends FragmentActivity {
    private ImageView ivBack;
    private EditText edKeyword;
    private Button btSearch;
    private TabLayout searchTablayout;
    private ViewPager searchViewpager;
    private Context mContext;
    /**
     * Index of the selected tab, sent as the "type" extra to the result screen. It starts from the
     * launching intent and then follows tab selection.
     */
    private int type;
    private List<String> mTitle = new ArrayList<>();
    private FragmentSearchRank fragmentSearchRank; //搜索首页
    private List<Fragment> mFragments = new ArrayList<>();  //所有页面集合
    private RelativeLayout rl_search;
    private ListView lv_secarch;
    /**
     * Backing list of the suggestion adapter, with one map per suggestion and the text under key
     * "keywords". It is refilled in place, so the adapter keeps the same list reference.
     */
    private List<Map<String, String>> keywords = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_2022);

        AppUtils.setbarTran(ActivitySearch_2022.this);
        AppUtils.bar_color(ActivitySearch_2022.this);

        initview();
        initdata();
        initlistener();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initlistener() {
        edKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // With no debounce, each edit that leaves text in the box starts its own request.
                if (s.length() > 0) {
                    requestKeywords();
                } else {
                    rl_search.setVisibility(View.GONE);
                }
            }
        });

        edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. An empty box is reported and
                // consumed with true, while a launched search still returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (edKeyword.getText().toString().length() == 0) {
                        Toast.makeText(mContext, "请输入关键字!", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    // Only terms of up to 12 characters go into history. A 12-character term is
                    // stored, and a 13-character one is searched but not stored.
                    if (edKeyword.getText().toString().length() < 13) {
                        fragmentSearchRank.searchHistoyWords(edKeyword.getText().toString()); //添加本地搜索记录
                    }
                    Intent intent = new Intent(mContext, ActivitySearchResult.class);
                    intent.putExtra("KEYWORDS", edKeyword.getText().toString());
                    intent.putExtra("type", type);
                    startActivityForResult(intent, 8);
                }
                return false;
            }
        });

        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edKeyword.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入关键字!", Toast.LENGTH_SHORT).show();
                } else {
                    if (edKeyword.getText().toString().length() < 13) {
                        fragmentSearchRank.searchHistoyWords(edKeyword.getText().toString()); //添加本地搜索记录
                    }
                    Intent intent = new Intent(mContext, ActivitySearchResult.class);
                    intent.putExtra("KEYWORDS", edKeyword.getText().toString());
                    intent.putExtra("type", type);
                    startActivityForResult(intent, 8);
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //跳转搜索结果
    public void search(String keyword) {
        Intent intent = new Intent(mContext, ActivitySearchResult.class);
        intent.putExtra("KEYWORDS", keyword);
        intent.putExtra("type", type);
        startActivityForResult(intent, 8);
    }


    //关键字搜索下拉框
    private void requestKeywords() {
        String url = CommConfig.URL_BASE + CommConfig.SEARCH_AUTO_STR;
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("keyWords", edKeyword.getText().toString());
        // The server always gets type 1 here, whatever tab is selected.
        mapParam.put("type", 1 + "");
        OkHttpUtils.post().url(url).params(mapParam).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(JalvorioApplication.LOG_FLAG, "关键字搜索中网络返回失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // The list is only replaced when the reply is non-null, has code 200 and holds at
                // least one entry. Otherwise the previous suggestions and overlay visibility stay
                // as they were.
                if (response != null) {
                    SearchKeywordsBean searchKeywordsBean = JSON.parseObject(response, SearchKeywordsBean.class);
                    if (searchKeywordsBean.getCode() == 200) {
                        if (searchKeywordsBean.getData().size() > 0) {
                            if (rl_search.getVisibility() == View.GONE) {
                                rl_search.setVisibility(View.VISIBLE);
                            }
                            if (keywords.size() > 0) {
                                // Clearing and refilling the same list, then notifying, keeps the
                                // SimpleAdapter bound to current data without creating a new
                                // adapter.
                                keywords.clear();
                            }
                            for (int i = 0; i < searchKeywordsBean.getData().size(); i++) {
                                Map<String, String> map = new HashMap<>();
                                map.put("keywords", searchKeywordsBean.getData().get(i));
                                keywords.add(map);
                            }
                            ((SimpleAdapter) lv_secarch.getAdapter()).notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    private void initdata() {
        //初始化tab
        mTitle.add("综合搜索");
        mTitle.add("推荐");
        mTitle.add("淘宝");
        mTitle.add("京东");
        mTitle.add("拼多多");
        mTitle.add("唯品会");
        mTitle.add("考拉");
        mTitle.add("卡劵");
        //初始化fragment
        fragmentSearchRank = new FragmentSearchRank();
        // Only one fragment is paged, so the pager has one page while the tab strip has eight
        // tabs.
        mFragments.add(fragmentSearchRank);

        //添加pager适配器
        searchViewpager.setAdapter(new SearchPageAdapter(getSupportFragmentManager()));

        // Must run after mTitle is filled, because tab creation and the scroll offset read it.
        setTabLayoutTab();

        // Binds each map's "keywords" value to text1 of the platform's one-line list item.
        SimpleAdapter simpleAdapter = new SimpleAdapter(mContext,
                keywords,
                android.R.layout.simple_list_item_1,
                new String[]{"keywords"},
                new int[]{android.R.id.text1});
        lv_secarch.setAdapter(simpleAdapter);
        lv_secarch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapped suggestions are recorded without the length check used by the keyboard
                // and button paths.
                fragmentSearchRank.searchHistoyWords(keywords.get(position).get("keywords")); //添加本地搜索记录
                Intent intent = new Intent(mContext, ActivitySearchResult.class);
                intent.putExtra("KEYWORDS", keywords.get(position).get("keywords"));
                intent.putExtra("type", type);
                startActivityForResult(intent, 8);
            }
        });
    }


    //添加tab并设置选中样式
    private void setTabLayoutTab() {
        for (int i = 0; i < mTitle.size(); i++) {
            searchTablayout.addTab(searchTablayout.newTab().setText(mTitle.get(i)));
        }

        //设置自定义tab
        for (int i = 0; i < searchTablayout.getTabCount(); i++) {
            // The custom view replaces the default tab text so its tv_top_item TextView can be
            // recolored and bolded on selection.
            TabLayout.Tab tab = searchTablayout.getTabAt(i);
            View tabView = getTabView(i);
            tab.setCustomView(tabView);
        }

        // The extra must be a valid tab index from 0 to 7, because getTabAt(type) is dereferenced
        // directly below.
        type = getIntent().getIntExtra("type", 0);

        //获取tab
        View view = searchTablayout.getTabAt(type).getCustomView();
        // The first tab added is already selected, so select() on it later only triggers the empty
        // onTabReselected. This manual styling covers that case. For other indexes the listener
        // also restyles the tabs.
        if (null != view) {
            TextView tv = view.findViewById(R.id.tv_top_item);
            tv.setTextColor(getResources().getColor(R.color.orderzi)); //设置字体颜色
            tv.setTypeface(Typeface.DEFAULT_BOLD); //设置字体样式

        }

        // Added before recomputeTlOffset1 selects the initial tab, so that selection passes
        // through these callbacks and unstyles tab 0.
        searchTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            /**
             * Called when a tab enters the selected state.
             *
             * @param tab
             */
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = tab.getPosition();
                TextView tv = tab.getCustomView().findViewById(R.id.tv_top_item);
                tv.setTextColor(getResources().getColor(R.color.orderzi));
                tv.setTypeface(Typeface.DEFAULT_BOLD);
            }

            /**
             * Called when a tab exits the selected state.
             *
             * @param tab
             */
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.tv_top_item);
                tv.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                tv.setTypeface(Typeface.DEFAULT);
            }

            /**
             * Called when a tab that is already selected is chosen again by the user. Some applications
             * may use this action to return to the top level of a category.
             *
             * @param tab
             */
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Selects the tab given by the intent and scrolls the strip so it is in view.
        recomputeTlOffset1(type);//tablayout滑动到指定的位置
    }


    private void recomputeTlOffset1(int position) {
        if (searchTablayout.getTabAt(position) != null) {
            searchTablayout.getTabAt(position).select();
        }
        //计算tablayout滑动到的位置
        int scrollX = (int) (getTablayoutOffsetWidth(position) * getResources().getDisplayMetrics().density);
        // Posted so the scroll runs after the strip has been laid out with its tabs. Before that
        // the strip cannot scroll.
        searchTablayout.post(new Runnable() {
            @Override
            public void run() {
                searchTablayout.smoothScrollTo(scrollX, 0);
            }
        });
    }


    private int getTablayoutOffsetWidth(int position) {
        // Concatenated only to count the characters of all titles before position.
        String items = "";
        for (int i = 0; i < position; i++) {
            items += mTitle.get(i);
        }
        // The estimate assumes 14 dp per title character plus 12 dp per preceding tab.
        return ((items.length() * 14) + position * 12);
    }


    private View getTabView(int position) {
        // Inflated without a parent, since TabLayout attaches it through setCustomView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_search, null);
        TextView mText = view.findViewById(R.id.tv_top_item);
        mText.setText(mTitle.get(position));
        return view;
    }


    //控件初始化
    private void initview() {

        ivBack = findViewById(R.id.iv_back);
        edKeyword = findViewById(R.id.ed_keyword);
        btSearch = findViewById(R.id.bt_search);
        searchTablayout = findViewById(R.id.search_tablayout);
        searchViewpager = findViewById(R.id.search_viewpager);
        rl_search = findViewById(R.id.rl_search);
        lv_secarch = findViewById(R.id.lv_secarch);
        mContext = this;
    }


    /**
     * Serves the pages from mFragments and uses mTitle for page titles.
     */
    private class SearchPageAdapter extends FragmentPagerAdapter {
        public SearchPageAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the stable id under which FragmentPagerAdapter
            // tags and reuses the fragment.
            return position;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // After state restore, FragmentManager may hand back a recreated fragment rather than
            // the instance in mFragments. Storing it back, and into fragmentSearchRank, makes
            // history calls reach the fragment actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            if (fragment instanceof FragmentSearchRank) {
                fragmentSearchRank = (FragmentSearchRank) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes each notifyDataSetChanged treat every page as changed
            // and look it up again.
            return POSITION_NONE;
        }
    }

}

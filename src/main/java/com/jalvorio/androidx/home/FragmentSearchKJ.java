/*
 * Shows search results for a keyword given at construction in a two-column XRecyclerView with
 * pull-to-refresh, load-more and four sort buttons. initdata sets up the list and the sort
 * listener and then requests page 1; each gesture or sort change adjusts pageCout or search_Sort
 * and calls requestData. requestData posts fixed top10 and channeltype values with the page, a
 * page size of 25, the keyword, the user id and any sort, and the callback extends the shown list
 * from the parsed SearchKJBean. After each page the adapter receives the whole accumulated list.
 */
package com.jalvorio.androidx.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.SearchKjAdapter;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.SearchKJBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.StaggeredDividerItemDecoration;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FragmentSearchKJ extends BaseFragment {

    @BindView(R.id.rb_sort_all)
    RadioButton rbSortAll;
    @BindView(R.id.rb_sort_sales)
    RadioButton rbSortSales;
    @BindView(R.id.rb_sort_price)
    RadioButton rbSortPrice;
    @BindView(R.id.rb_sort_money)
    RadioButton rbSortMoney;
    @BindView(R.id.rg_sort)
    RadioGroup rgSort;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    /**
     * Null until a sort button is checked; only then is a sort parameter sent.
     */
    private String search_Sort;
    /**
     * Fixed for the fragment's life and sent as keyWords with every request.
     */
    private final String keywords1;
    @BindView(R.id.xrv_search_result)
    XRecyclerView xrvSearchResult;
    /**
     * pageCout is sent as pageId: refresh and sort changes reset it to 1 and load-more adds one;
     * pageSize is sent unchanged each time.
     */
    private int pageCout = 1, pageSize = 25;
    private SearchKjAdapter searchKjAdapter;
    /**
     * The rows of the pages loaded so far; a page-1 result starts it again.
     */
    private List<SearchKJBean.Data.List.aList> shown = new ArrayList<>();

    /**
     * The keyword is kept only in this field, not in an arguments bundle.
     */
    public FragmentSearchKJ(String keywords) {
        this.keywords1 = keywords;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.searchkjfragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initview() {
        return null;
    }

    @Override
    public void initdata() {
        initxrv();


        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button restarts from page 1 with its own sort code; the price and money
                // buttons send codes other than those FragmentSearch2 sends.
                switch (checkedId) {
                    case R.id.rb_sort_all:
                        pageCout = 1;
                        search_Sort = "0";
                        requestData();
                        break;
                    case R.id.rb_sort_sales:
                        pageCout = 1;
                        search_Sort = "1";
                        requestData();
                        break;
                    case R.id.rb_sort_price:
                        pageCout = 1;
                        search_Sort = "5";
                        requestData();
                        break;
                    case R.id.rb_sort_money:
                        pageCout = 1;
                        search_Sort = "4";
                        requestData();
                        break;
                }
            }
        });
        // Loads the first page, with no sort, once the list and listener are ready.
        requestData();

    }

    /**
     * Two columns with vertical scrolling. Pull-to-refresh and load-more are switched on here, and
     * a listener requests page 1 on refresh and the next page on load-more.
     */
    private void initxrv() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        xrvSearchResult.setLayoutManager(layoutManager);
        xrvSearchResult.setLoadingMoreEnabled(true);
        xrvSearchResult.setPullRefreshEnabled(true);
        xrvSearchResult.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageCout = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                pageCout++;
                requestData();
            }
        });
        //添加间隔线
        xrvSearchResult.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 10));
        xrvSearchResult.setRefreshProgressStyle(22);
        xrvSearchResult.setLoadingMoreProgressStyle(25);

        searchKjAdapter = new SearchKjAdapter(mContext);
        xrvSearchResult.setAdapter(searchKjAdapter);
    }


    private void requestData() {
        String url = CommConfig.URL_BASE + CommConfig.SEARCH_NEW2022;
        // Copied so the callback knows which page it answers even if a gesture changes pageCout
        // while the request is pending; a refresh sent as page 1 still clears shown when it
        // returns.
        final int requestPage = pageCout;
        Map<String, String> params = new HashMap<>();
        params.put("top10", "1");
        params.put("channeltype", "7");
        params.put("pageId", String.valueOf(pageCout));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("keyWords", keywords1);
        params.put("userId", JalvorioApplication.getUserId_2());
        if (search_Sort != null)
            params.put("sort", search_Sort);

        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both indicators are stopped on failure and the list is left as it is.
                xrvSearchResult.refreshComplete();
                xrvSearchResult.loadMoreComplete();
                Log.e(JalvorioApplication.LOG_FLAG, "超级搜索中中网络返回失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // Stopping the indicators before parsing ends them even when the response is null
                // or its code is not 200.
                xrvSearchResult.refreshComplete();
                xrvSearchResult.loadMoreComplete();
                if (response == null) {
                    Toast.makeText(mContext, "服务器返回数据不可识别!", Toast.LENGTH_SHORT).show();
                    return;
                }

                SearchKJBean searchkj = JSON.parseObject(response, SearchKJBean.class);
                // Any other code leaves shown and the adapter unchanged.
                if (searchkj.code == 200) {
                    // When data.list is null, data.other.list is shown instead. addData replaces
                    // the adapter's rows, so both branches pass the rows of every page so far.
                    if (requestPage == 1)
                        shown.clear();
                    if (searchkj.data.list != null) {
                        List<SearchKJBean.Data.List.aList> aLists = searchkj.data.list.list;
                        // For example, page 1 with 25 rows then page 2 with 25 leaves shown
                        // holding 50 rows, all handed to the adapter.
                        shown.addAll(aLists);
                        searchKjAdapter.addData(shown);
                        searchKjAdapter.notifyDataSetChanged();
                    } else {
                        List<SearchKJBean.Data.List.aList> aLists = searchkj.data.other.list;
                        shown.addAll(aLists);
                        searchKjAdapter.addData(shown);
                        searchKjAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

}

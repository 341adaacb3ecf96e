/*
 * Shows a two-column, paged list of goods for one channel, with the channel taken from the CID
 * extra and the title from the SUBNAME extra. request_xrv_data has three modes: a first load, a
 * sort reload and a load-more. All three send GET requests to one endpoint and parse the replies
 * with fastjson into HomeListItemBean. The modes share the page counter, the backing list and the
 * adapter, and only a successful first load creates that adapter. While no adapter exists, a sort
 * change falls back to the first load. Tapping an item opens a detail activity chosen by the
 * item's channel id, passing its goods id as GOODSID.
 */
package com.jalvorio.androidx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.HomeListItemBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.StaggeredDividerItemDecoration;
import com.jalvorio.androidx.home.ActivityJdItemDetail;
import com.jalvorio.androidx.home.ActivityPddItemDetail;
import com.jalvorio.androidx.home.ActivityTbItemDetail;
import com.jalvorio.androidx.home.adapter.XRecyclerViewAdapter;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityGoodsList extends BaseActivity {
    /**
     * Page number sent as pageId; reset to 1 by the first and sort loads and moved forward by each
     * load-more.
     */
    private int xrv_request_pageid;
    private String listname;
    private String cid_data;
    private String sort_type = "0";//tabId sent to the server, set by the sort buttons
    private Context mContext;
    private XRecyclerView goods_xrv;
    private XRecyclerViewAdapter xrvadapter;
    /**
     * Every request mode queries this one endpoint with pageSize 10; only pageId and tabId vary
     * between calls from the same screen.
     */
    private String url_to = CommConfig.URL_BASE + CommConfig.NEW_HOME_CHANNEL;

    /**
     * Modes for request_xrv_data: ONCE clears the list and builds the adapter behind a loading
     * indicator, NEW refills the list in place after a sort change, and LOADMORE appends the next
     * page.
     */
    private static final int XRV_REQUEST_TYPE_ONCE = 101;
    private static final int XRV_REQUEST_TYPE_NEW = 102;
    private static final int XRV_REQUEST_TYPE_LOADMORE = 103;

    private Button back_btn;
    private TextView title_text;
    private RadioGroup radioGroup;
    /**
     * List the adapter is built with; the first load replaces this reference with the parsed data,
     * while later loads change its contents in place and then notify the adapter.
     */
    private List<HomeListItemBean.DataBean> xrvdatabean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        mContext = this;

        title_text = findViewById(R.id.toolbar_title);
        goods_xrv = findViewById(R.id.activity_goods_xrv);
        radioGroup = findViewById(R.id.home_buttom_radiogroup);
        listname = getIntent().getStringExtra("SUBNAME");
        // The CID extra is sent as the channel by every request of the list.
        cid_data = getIntent().getStringExtra("CID");
        title_text.setText(listname);
        back_btn = findViewById(R.id.toolbar_backButton);
        // init_xrv fires the first request, so cid_data and the views must already be set when it
        // runs.
        init_btn();
        init_xrv();
    }

    private void init_btn() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each sort button sets its tabId and reloads from page 1; the list is only
                // replaced when the response has items, so an empty result leaves the previous
                // order on screen.
                switch (i) {
                    case R.id.sore_sale:
                        sort_type = "1";
                        request_xrv_data(XRV_REQUEST_TYPE_NEW);
                        break;
                    case R.id.sort_price:
                        sort_type = "2";
                        request_xrv_data(XRV_REQUEST_TYPE_NEW);
                        break;
                    case R.id.sort_newly:
                        sort_type = "3";
                        request_xrv_data(XRV_REQUEST_TYPE_NEW);
                        break;
                    case R.id.sore_total:
                        sort_type = "0";
                        request_xrv_data(XRV_REQUEST_TYPE_NEW);
                        break;
                }
            }
        });
    }

    private void init_xrv() {
        // Two columns scrolling vertically; pull-to-refresh is off, so onRefresh stays empty and
        // only the load-more footer triggers requests after the first load.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        goods_xrv.setLayoutManager(staggeredGridLayoutManager);
        goods_xrv.setLoadingMoreEnabled(true);
        goods_xrv.setPullRefreshEnabled(false);
        goods_xrv.addItemDecoration(new StaggeredDividerItemDecoration(this, 10));
        goods_xrv.setRefreshProgressStyle(22);
        goods_xrv.setLoadingMoreProgressStyle(25);
        // The first page is requested before the listener is attached; the listener only serves
        // scroll-driven load-more.
        request_xrv_data(XRV_REQUEST_TYPE_ONCE);
        goods_xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                request_xrv_data(XRV_REQUEST_TYPE_LOADMORE);
                goods_xrv.loadMoreComplete();
            }
        });
    }

    /**
     * Dispatches on REQUEST_TYPE, and any other value does nothing. The modes send the same
     * parameters and differ only in how pageId is set and how the parsed data reaches the adapter.
     */
    private void request_xrv_data(int REQUEST_TYPE) {
        switch (REQUEST_TYPE) {
            case XRV_REQUEST_TYPE_ONCE:
                // Restart from page 1 with no old items; the loading indicator opened here is
                // closed in both callbacks.
                xrv_request_pageid = 1;
                xrvdatabean.clear();
                startLoading("");
                OkHttpUtils.get().url(url_to)
                        .addParams("pageId", String.valueOf(xrv_request_pageid))
                        .addParams("pageSize", "10")
                        .addParams("channel", cid_data)
                        .addParams("tabId", sort_type)
                        .addParams("userId",JalvorioApplication.getUserId_2())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                stopLoading();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                stopLoading();
                                if (response != null) {
                                    HomeListItemBean bean = JSON.parseObject(response.toString(), HomeListItemBean.class);
                                    // Only code 200 builds the adapter; any other code leaves the
                                    // list empty and xrvadapter null, so the next sort change
                                    // retries this mode.
                                    if (bean.getCode() == 200) {
                                        xrvdatabean = bean.getData();
                                        xrvadapter = new XRecyclerViewAdapter(mContext, xrvdatabean, new XRecyclerViewAdapter.onItemClickListener() {
                                            @Override
                                            public void onItemClick(View v, int position) {
                                                // Click positions are one past the list index.
                                                // Position 0, and channel ids other than "0", "1"
                                                // and "2", keep channel at -1 and open nothing.
                                                // Example: position 3 reads xrvdatabean.get(2), and
                                                // a channelId of "1" opens ActivityPddItemDetail
                                                // with that item's goods id.
                                                int channel = -1;
                                                if (position > 0) {
                                                    switch (xrvdatabean.get(position - 1).getChannelId()) {
                                                        case "0":
                                                            channel = 0;
                                                            break;
                                                        case "1":
                                                            channel = 1;
                                                            break;
                                                        case "2":
                                                            channel = 2;
                                                            break;
                                                    }
                                                }
                                                switch (channel) {
                                                    case 0:
                                                        Intent intenttb = new Intent(mContext, ActivityTbItemDetail.class);
                                                        intenttb.putExtra("GOODSID", xrvdatabean.get(position - 1).getGoodsId());
                                                        startActivity(intenttb);
                                                        break;
                                                    case 1:
                                                        Intent intentpdd = new Intent(mContext, ActivityPddItemDetail.class);
                                                        intentpdd.putExtra("GOODSID", xrvdatabean.get(position - 1).getGoodsId());
                                                        startActivity(intentpdd);
                                                        break;
                                                    case 2:
                                                        Intent intentjd = new Intent(mContext, ActivityJdItemDetail.class);
                                                        intentjd.putExtra("GOODSID", xrvdatabean.get(position - 1).getGoodsId());
                                                        startActivity(intentjd);
                                                        break;
                                                }
                                            }
                                        });
                                        goods_xrv.setAdapter(xrvadapter);
                                    }
                                }
                            }
                        });
                break;
            case XRV_REQUEST_TYPE_NEW:
                // With no adapter yet there is nothing to refill in place, so the first-load path
                // runs instead and builds one.
                if (xrvadapter == null) {
                    request_xrv_data(XRV_REQUEST_TYPE_ONCE);
                    break;
                }
                // No loading indicator in this mode; errors are ignored and the current list stays
                // as it is.
                xrv_request_pageid = 1;
                OkHttpUtils.get().url(url_to)
                        .addParams("pageId", String.valueOf(xrv_request_pageid))
                        .addParams("pageSize", "10")
                        .addParams("channel", cid_data)
                        .addParams("tabId", sort_type)
                        .addParams("userId",JalvorioApplication.getUserId_2())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                HomeListItemBean bean = JSON.parseObject(response.toString(), HomeListItemBean.class);
                                // An empty page keeps the old items, while a non-empty one
                                // replaces them all and redraws the whole list.
                                int size = bean != null ? bean.getData().size() : 0;
                                if (bean != null && size>0) {
                                    xrvdatabean.clear();
                                    xrvdatabean.addAll(bean.getData());
                                    xrvadapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
            case XRV_REQUEST_TYPE_LOADMORE:
                // Incremented before the request and rolled back on error, not on an empty page.
                // After the first load, the first load-more asks for pageId=2.
                xrv_request_pageid++;
                OkHttpUtils.get().url(url_to)
                        .addParams("pageId", String.valueOf(xrv_request_pageid))
                        .addParams("pageSize", "10")
                        .addParams("channel", cid_data)
                        .addParams("tabId", sort_type)
                        .addParams("userId",JalvorioApplication.getUserId_2())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                xrv_request_pageid--;
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                HomeListItemBean bean = JSON.parseObject(response.toString(), HomeListItemBean.class);
                                // New items are announced as a range at the old end. Example: 10
                                // items are shown and a page of 10 arrives, so the list grows to
                                // 20 and the insert starts at 20 - 10 = 10 with a count of 10.
                                int size = bean != null ? bean.getData().size() : 0;
                                if (bean != null && size>0) {
                                    xrvdatabean.addAll(bean.getData());
                                    xrvadapter.notifyItemRangeInserted(xrvdatabean.size() - size, size);
                                }
                            }
                        });
                break;
        }
    }

}

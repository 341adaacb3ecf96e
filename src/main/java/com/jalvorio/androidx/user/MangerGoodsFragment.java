/*
 * Loads one page of the shop's orders for this tab's status from the mall server and merges it
 * into a list that the adapter shares by reference. The result also drives the refresh layout.
 * page is the only paging state: refresh resets it to 1, load-more increments it before the
 * request, and a failed or rejected request rolls the increment back. Page 1 replaces the list,
 * later pages append, and reaching the server's page count switches the footer to no more data.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.MangerOrderListBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.adapter.MangerOrderListAdapter;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * One tab of the store manager centre's orders: the shop's orders of one status ("1" to handle,
 * "2" shipped, "3" settled, "97" cancelled), ten per page, with pull-to-refresh and load-more. A
 * tap opens the order in ActivityMangerOrderDetail.
 */
public class MangerGoodsFragment extends BaseFragment {

    private String status;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ImageView tvNoData;
    /**
     * 1-based number of the page last requested.
     */
    private int page = 1;
    /**
     * Filled in place and never replaced, because the adapter holds this same list.
     */
    private final List<MangerOrderListBean.DataBean.RecordsBean> data = new ArrayList<>();
    private MangerOrderListAdapter adapter;

    /**
     * Used when the system recreates the fragment; status then comes only from the arguments.
     */
    public MangerGoodsFragment() {
    }

    public MangerGoodsFragment(String status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putString("status", status);
        // Also stored in the arguments, so the value survives recreation through the no-argument
        // constructor.
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments rather than the field, which is empty after recreation.
        status = getArguments().getString("status");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        tvNoData = view.findViewById(R.id.tv_no_data);
        // The alarm and recording bar of that layout belongs to the talent order list.
        View bar = view.findViewById(R.id.line_bjly);
        // The null check lets the shared layout work without that bar.
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        adapter = new MangerOrderListAdapter(mContext, data, new MangerOrderListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against a tap arriving for a row whose data is no longer in the list.
                if (position < 0 || position >= data.size()) {
                    return;
                }
                Intent intent = new Intent(mContext, ActivityMangerOrderDetail.class);
                intent.putExtra("ORDER_ID", data.get(position).getId());
                startActivity(intent);
            }
        });
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; the callbacks undo it when that page fails.
                page++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset to 1, so the reply replaces the list instead of appending to it.
                page = 1;
                getdata();
            }
        });
        getdata();
    }

    private void getdata() {
        OkHttpUtils.post()
                .url(CommConfig.URL_MALL_BASE + CommConfig.MANGER_ORDER_LIST)
                .addParams("businessId", String.valueOf(JalvorioApplication.getUserShopId()))
                .addParams("current", String.valueOf(page))
                .addParams("size", "10")
                .addParams("status", status)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both animations are ended, whichever one was running.
                        finishRefresh();
                        // Example: a load-more from page 2 asks for page 3 and fails; page returns
                        // to 2, so the next load-more asks for 3 again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        finishRefresh();
                        if (response == null) {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        MangerOrderListBean bean = JSON.parseObject(response, MangerOrderListBean.class);
                        // A non-200 code or a missing data block is handled like a network error,
                        // without a toast, and the list stays as it was.
                        if (bean.getCode() != 200 || bean.getData() == null) {
                            if (page > 1) {
                                page--;
                            }
                            return;
                        }
                        List<MangerOrderListBean.DataBean.RecordsBean> records = bean.getData().getRecords();
                        if (page == 1) {
                            data.clear();
                        }
                        if (records != null) {
                            data.addAll(records);
                        }
                        // Example: with 3 pages, loading page 3 marks the footer as having no more
                        // data.
                        if (page >= bean.getData().getPages() && refreshLayout != null) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (tvNoData != null) {
                            // The empty-state image is shown only when the merged list is empty.
                            tvNoData.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        // A full refresh of the list, since rows may have been both cleared and
                        // added.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Called at the start of both callbacks, so each request ends the refresh and load-more
     * animations whatever its outcome.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}

/*
 * Lists freight templates from the server page by page and, depending on a mode flag, opens one
 * for editing or returns it as a choice. The field page counts from 1, and each request asks for
 * 20 templates. getdata sends page and the shop id; its response replaces data for page 1 or
 * appends to it otherwise, then redraws the adapter. onResume, pull-to-refresh and load-more all
 * go through getdata and differ only in how they set page first. The adapter reads data directly,
 * so every change to data is followed by notifyDataSetChanged in the same callback.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.FreightBean;
import com.jalvorio.androidx.comm.CommConfig;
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
 * The shop's freight templates, 20 per page. A template opens in ActivityFreightListDetail to be
 * edited, and btn opens it empty to add one. With the extra "gb" "1" the screen picks a template
 * for a goods item instead: a tap returns its id as "businessCarriageId" with RESULT_OK, and the
 * row's edit link still opens it.
 */
public class ActivityFreightList extends BaseActivity {

    ImageView ivBack;
    ImageView tvNoData;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    Button btn;

    /** True when opened with "gb" "1", to choose a template. */
    private boolean choose;
    /**
     * Current page, counting from 1. It is set to 1 before a reload and raised by one before each
     * load-more.
     */
    private int page = 1;
    /**
     * Rows the adapter shows, in server order and gathered across pages. They are cleared only
     * when a successful page-1 response arrives, so old rows stay visible while the first page
     * loads.
     */
    private List<FreightBean.Data.Records> data = new ArrayList<>();
    private Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freight_list);
        ButterKnife.bind(this);
        // Only the exact string "1" turns on choose mode. A missing extra or any other value
        // leaves the list in edit mode.
        choose = "1".equals(getIntent().getStringExtra("gb"));
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also after ActivityFreightListDetail closes, which saves or deletes a template.
        page = 1;
        // Also runs on first display, since onResume follows onCreate, so onCreate does not load
        // anything itself.
        getdata();
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request, so the response handler appends, because page is no
                // longer 1.
                page++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes the response handler clear data before adding, which replaces the
                // list.
                page = 1;
                getdata();
            }
        });
    }

    private void getdata() {
        // Posts the shop id, the page and a page size of 20, with the user token as a header. The
        // page sent is whatever page holds at call time.
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE1 + CommConfig.CARRIAGELIST)
                .addParams("businessId", String.valueOf(JalvorioApplication.getUserShopId()))
                .addParams("current", String.valueOf(page))
                .addParams("size", "20")
                .addHeader("token", String.valueOf(JalvorioApplication.getUserToken()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops both the refresh and the load-more indicator, whichever one
                        // started this load. On error, data is left unchanged.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        if (response == null) {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        FreightBean bean = JSON.parseObject(response.toString(), FreightBean.class);
                        // Any code other than 200 shows the server's msg and leaves the list as it
                        // was, apart from the indicators stopped above.
                        if (bean.code != 200) {
                            Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Missing data and missing records are both treated as an empty page.
                        List<FreightBean.Data.Records> records = bean.data == null ? null : bean.data.records;
                        // Clearing happens after the success checks, so a failed page-1 reload
                        // keeps the previous rows.
                        if (page == 1) {
                            data.clear();
                        }
                        // An empty or missing page marks load-more as exhausted. For example, a
                        // shop with 25 templates gets 20 rows on page 1 and 5 on page 2, and page
                        // 3 comes back empty and stops the footer.
                        if (records == null || records.isEmpty()) {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            data.addAll(records);
                        }
                        // The no-data image shows only when nothing is held after this response,
                        // for example when a page-1 reply has no records.
                        tvNoData.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /** Opens a template to edit; an empty id adds a new one. */
    private void openDetail(String id) {
        Intent intent = new Intent(mcontext, ActivityFreightListDetail.class);
        // A null id is sent as "", the same as adding a new template, so the detail screen always
        // gets an id extra.
        intent.putExtra("id", id == null ? "" : id);
        startActivity(intent);
    }

    /**
     * Routes clicks by view id: iv_back closes the screen and btn opens an empty detail. Any other
     * id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                openDetail("");
                break;
        }
    }

    private class Adapter extends RecyclerView.Adapter<GoodsHolder> {

        @NonNull
        @Override
        public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_freight, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull GoodsHolder holder, int position) {
            // record is final, so the listeners below capture the row bound at this position, not
            // one bound later to the recycled holder.
            final FreightBean.Data.Records record = data.get(position);
            holder.title.setText(record.title);
            holder.namephone.setText(text(record.deliverName) + "     " + text(record.deliverMobile));
            holder.address.setText(text(record.deliverAddress));
            // The edit link is shown only in choose mode, where a plain tap selects the template
            // instead of opening it.
            holder.edit.setVisibility(choose ? View.VISIBLE : View.GONE);
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(record.id);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In choose mode a tap returns the id to the caller and closes; otherwise it
                    // opens the template for editing.
                    if (choose) {
                        Intent intent = new Intent();
                        intent.putExtra("businessCarriageId", record.id);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        openDetail(record.id);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Turns null into "", so the joined name and phone never show the text "null" that string
     * concatenation would produce.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * Holds the four views of item_freight, looked up once per holder and reused each time the
     * holder is rebound.
     */
    private static class GoodsHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView namephone;
        TextView address;
        TextView edit;

        GoodsHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            namephone = view.findViewById(R.id.namephone);
            address = view.findViewById(R.id.address);
            edit = view.findViewById(R.id.edit);
        }
    }
}

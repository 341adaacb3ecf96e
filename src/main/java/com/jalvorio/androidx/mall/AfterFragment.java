/*
 * Lists a shop's after-sales requests in pages of 20, filtered by one of five status tabs, with
 * pull-to-refresh and load-more. Three fields drive every request: page, status and data.
 * Pull-down resets page to 1 and load-more increments it. A tab tap sets status, resets page and
 * refetches. getdata's callback clears data on page 1 and appends otherwise. The adapter reads
 * data directly, so every change to it is followed by notifyDataSetChanged.
 */
package com.jalvorio.androidx.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.SellerAfterListBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
 * The "售后订单" tab of the seller centre (ActivityMangerCenterNew): the after-sales requests the
 * user's shop has received, 20 per page, filtered by five status tabs (tab1 全部 sends status
 * "0", tab2 to tab5 send "1" to "4"). A row opens AfterSalesDetailActivity for its order.
 */
public class AfterFragment extends BaseFragment {
    /**
     * These views are filled by ButterKnife.bind in onCreateView; they are used from initdata on.
     */
    TextView tab1;
    TextView tab2;
    TextView tab3;
    TextView tab4;
    TextView tab5;
    ImageView tvNoData;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * A one-based page number, sent as "current". It is reset to 1 by refresh and by a tab change,
     * and incremented by load-more.
     */
    private int page = 1;
    /**
     * The status filter sent with every request; "0" goes with tab1.
     */
    private String status = "0";
    /**
     * All rows loaded so far across pages. The adapter reads this list directly.
     */
    private final List<SellerAfterListBean.Data.Records> data = new ArrayList<>();
    private Adapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.after_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setVerticalScrollBarEnabled(false);
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request, so the new page number is what gets
                // sent.
                page++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getdata();
            }
        });
        // Highlights tab1 to match the initial status "0" before the first fetch.
        select(tab1);
        getdata();
    }

    /**
     * Fetches page "page" of the shop's requests in the chosen status; page 1 replaces the list.
     */
    private void getdata() {
        // Sends the shop id, status, page and page size as form fields, with the user token as a
        // header.
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE1 + CommConfig.SELLERAFTERLIST)
                .addParams("businessId", JalvorioApplication.getUserShopId())
                .addParams("status", status)
                .addParams("current", String.valueOf(page))
                .addParams("size", "20")
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the spinners stop, and the list stays as it was. The
                        // null check skips this when the layout is no longer bound.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // With no layout or no body the callback returns at once; only past this
                        // point are the refresh and load-more spinners stopped.
                        if (refreshLayout == null || response == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        SellerAfterListBean bean = JSON.parseObject(response, SellerAfterListBean.class);
                        // A code other than 200 keeps the rows already shown.
                        if (bean.code != 200) {
                            return;
                        }
                        List<SellerAfterListBean.Data.Records> records = bean.data != null ? bean.data.records : null;
                        // An empty or missing page marks the footer as having no more data. For
                        // example, if page 3 returns no records, load-more stops offering itself.
                        if (records == null || records.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Page 1 replaces the list, so refresh and tab changes start fresh. Later
                        // pages append: two full pages give 40 rows.
                        if (page == 1) {
                            data.clear();
                        }
                        if (records != null) {
                            data.addAll(records);
                        }
                        // The empty image depends on the whole list, not on the last page.
                        tvNoData.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * A view outside the five tabs leaves status unchanged but is still highlighted and reloads
     * from page 1.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tab1) {
            status = "0";
        } else if (id == R.id.tab2) {
            status = "1";
        } else if (id == R.id.tab3) {
            status = "2";
        } else if (id == R.id.tab4) {
            status = "3";
        } else if (id == R.id.tab5) {
            status = "4";
        }
        select((TextView) view);
        // Resetting the page makes the callback clear the old status's rows instead of appending
        // to them.
        page = 1;
        getdata();
    }

    /** Marks the chosen tab: bold and dark; the others plain and grey. */
    private void select(TextView chosen) {
        TextView[] tabs = {tab1, tab2, tab3, tab4, tab5};
        for (TextView tab : tabs) {
            boolean on = tab == chosen;
            tab.setTextColor(on ? 0xFF333333 : 0xFF999999);
            // setFakeBoldText changes only the paint, so invalidate is called to redraw the tab.
            tab.getPaint().setFakeBoldText(on);
            tab.invalidate();
        }
    }

    /**
     * Binds rows from the fragment's data list, one after-sales request per row.
     */
    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_after_order, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final SellerAfterListBean.Data.Records item = data.get(position);
            Glide.with(mContext).asBitmap().load(item.goodImage)
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(holder.img);
            holder.name.setText(AppUtils.toString(item.goodName));
            // Joins the SKU name and the count, for example "Red  x2".
            holder.sku.setText(AppUtils.toString(item.goodSkuName) + "  x" + AppUtils.toString(item.goodCount));
            holder.price.setText("¥" + AppUtils.toString(item.sumPrice));
            holder.status.setText(AppUtils.toString(item.processStatusLabel));
            holder.time.setText(AppUtils.toString(item.createTime));
            // The tap passes the row's ordersId to AfterSalesDetailActivity.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AfterSalesDetailActivity.class);
                    intent.putExtra("ordersId", item.ordersId);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView img;
            final TextView name;
            final TextView sku;
            final TextView price;
            final TextView status;
            final TextView time;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
                name = itemView.findViewById(R.id.name);
                sku = itemView.findViewById(R.id.sku);
                price = itemView.findViewById(R.id.price);
                status = itemView.findViewById(R.id.status);
                time = itemView.findViewById(R.id.time);
            }
        }
    }
}

/*
 * Loads a paged goods list over HTTP and shows it in a RecyclerView inside a SmartRefreshLayout.
 * The subclass constructor fixes the endpoint, parameter names and detail Activity. onCreateView
 * finds the views, and initdata must run after it, because initdata builds the adapter and refresh
 * listeners on those views and then fetches the first page. Refresh and load-more only change the
 * shared page counter before calling getdata. The response callback uses that counter to decide
 * whether to clear data or append to it, and the adapter reads data directly.
 */
package com.jalvorio.androidx.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.GoodsListJdOtherBean;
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
 * The JD and Pinduoduo pages of VipFragment (FragmentVipJD, FragmentVipPDD): goods for the user,
 * 25 per page, from a home-page goods list, with pull-to-refresh and load-more. Page 1 replaces the
 * list and later pages append to it; a row opens the page's detail screen with the goods id.
 * Both lists share one shape, read through GoodsListJdOtherBean.
 */
abstract class VipGoodsPage extends BaseFragment {

    /** The list's endpoint (after CommConfig.URL_BASE), its page parameter and its filter. */
    private final String path, pageParam, filterParam, filterValue;
    /**
     * The Activity started when a row is tapped; it receives the goods id in the GOODSID extra.
     */
    private final Class<?> detail;

    VipGoodsPage(String path, String pageParam, String filterParam, String filterValue, Class<?> detail) {
        this.path = path;
        this.pageParam = pageParam;
        this.filterParam = filterParam;
        this.filterValue = filterValue;
        this.detail = detail;
    }

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ImageView tvNoData;

    /** Counts from 1; refresh resets it, each load-more raises it by one. */
    private int page = 1;
    /**
     * The only list behind the adapter. It changes only in the response callback, and each change
     * is followed by notifyDataSetChanged.
     */
    private final List<GoodsListJdOtherBean.DataBean> data = new ArrayList<>();
    private Adapter listAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout must contain recyclerView, refreshLayout and tv_no_data, or the
        // later calls on these fields fail.
        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        tvNoData = view.findViewById(R.id.tv_no_data);
        return view;
    }

    @Override
    public void initdata() {
        // initRecyclerView runs before getdata so that listAdapter exists by the time the first
        // response arrives.
        super.initdata();
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // Sends the current page, a fixed page size of 25, the subclass's filter pair and the user
        // id as query parameters; the request is asynchronous and the result arrives in the
        // callback below.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + path)
                .addParams(pageParam, String.valueOf(page))
                .addParams("pageSize", "25")
                .addParams(filterParam, filterValue)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Takes back the increment made by onLoadMore, so the next load-more asks for the
                // same page again. For example, if page 3 fails, page returns to 2 and the next
                // load-more requests 3 again; page never drops below 1. Both finish calls stop
                // whichever spinner is showing.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    GoodsListJdOtherBean bean = JSON.parseObject(response.toString(), GoodsListJdOtherBean.class);
                    // Only code 200 counts as success; any other code goes through onError, which
                    // also rolls page back.
                    if (bean.getCode() == 200) {
                        List<GoodsListJdOtherBean.DataBean> list = bean.getData();
                        // An empty or missing page marks the footer as having no more data.
                        if (list == null || list.size() == 0) {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // On page 1 the old rows are dropped first, so a refresh replaces the
                        // list; an empty first page shows the no-data image.
                        if (page == 1) {
                            data.clear();
                            if (list == null || list.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        // Any non-empty page hides the no-data image and is appended after the
                        // existing rows. For example, page 2's 25 rows land at positions 25 to 49.
                        if (list != null && list.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            data.addAll(list);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        // Redraws the whole list, since rows may have been both cleared and added
                        // in this response.
                        listAdapter.notifyDataSetChanged();
                    } else {
                        // Called with null arguments; onError reads only page and refreshLayout.
                        onError(null, null, id);
                        Toast.makeText(mContext, "数据加载失败,请稍后重试!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setVerticalScrollBarEnabled(false);
        // Tells RecyclerView that changes in the adapter's contents do not change the
        // RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves before the request is sent; onError moves it back if the
                // request fails.
                page += 1;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response clear the list instead of appending to it.
                page = 1;
                getdata();
            }
        });
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_rv_goods_list, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Copies fields from the bean straight into the views; the product image and the shop
            // logo share one placeholder while Glide loads them.
            final GoodsListJdOtherBean.DataBean item = data.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(item.getMainPic()).apply(options).into(goodsHolder.img);
            Glide.with(mContext).asBitmap().load(item.getShopLogo()).apply(options).into(goodsHolder.shoplogo);
            goodsHolder.title.setText(item.getTitle());
            goodsHolder.price.setText(item.getActualPrice());
            goodsHolder.sellnum.setText("已售" + item.getMonthSales());
            goodsHolder.fanyong.setText("￥" + item.getCommission());
            goodsHolder.tuanduifanyong.setText(item.upgradeCommission);
            goodsHolder.mili.setText("  赠┆" + item.getTlMoney() + "米粒");
            // A new listener is set on every bind and replaces the one from the row's previous
            // item, so a recycled row opens the goods it now shows.
            goodsHolder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, detail);
                    intent.putExtra("GOODSID", item.getGoodsId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the fragment's data list directly; the adapter keeps no copy of its own.
            return data.size();
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public ImageView img;
            public ImageView shoplogo;
            public TextView title;
            public TextView price;
            public TextView sellnum;
            public TextView fanyong;
            public TextView tuanduifanyong;
            public TextView mili;
            public LinearLayout line;

            public GoodsHolder(View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.item_home_buttom_img);
                shoplogo = itemView.findViewById(R.id.home_list_tb_img);
                title = itemView.findViewById(R.id.item_home_buttom_title);
                price = itemView.findViewById(R.id.item_home_buttom_price);
                sellnum = itemView.findViewById(R.id.item_home_buttom_sellnum);
                fanyong = itemView.findViewById(R.id.tv_fanyong);
                tuanduifanyong = itemView.findViewById(R.id.tv_tuanduifanyong);
                mili = itemView.findViewById(R.id.tv_mili);
                line = itemView.findViewById(R.id.line);
            }
        }
    }
}

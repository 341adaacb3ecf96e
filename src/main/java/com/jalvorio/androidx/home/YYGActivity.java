/*
 * Shows a paged, pull-to-refresh list of goods from the goods-search endpoint, with priceFrom and
 * priceTo both sent as 1, twenty per page. onCreate binds the views, prepares the adapter and
 * refresh listeners in initRecyclerView, and then requests page 1 through getdata. The page
 * counter p is shared between the listeners, which set or advance it, and the callbacks, which
 * step it back after a failed load-more. Replies go into the data list that the inner Adapter
 * reads by position. Tapping a row's original price opens a detail screen for that goods id.
 */
package com.jalvorio.androidx.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.JDGoodsListBean;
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

public class YYGActivity extends BaseActivity {
    /**
     * The 1-based page number, sent unchanged as pageId. Only the listeners in initRecyclerView
     * and the error paths of the getdata callback change it.
     */
    private int p = 1;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set in initRecyclerView. The response handler calls initRecyclerView again only if this is
     * still null.
     */
    private Adapter listAdapter;

    /**
     * Accumulated results of every page loaded so far. They are cleared only when a page-1 reply
     * has code 200. The Adapter reads this list directly.
     */
    private List<JDGoodsListBean.Data> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yygactivity);
        // Must run before initRecyclerView, which uses the bound recyclerView and refreshLayout
        // fields.
        ButterKnife.bind(this);
        // Installs the adapter before the first request, so the callback can just notify it.
        initRecyclerView();
        getdata();
    }

    /**
     * Posts the search for page p and folds the reply into data in the asynchronous callback.
     * Paging here uses page numbers, not offsets: after three load-mores p is 4 and pageId is sent
     * as 4, with pageSize 20.
     */
    private void getdata() {
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.JDGOODSSEARCH)
                .addParams("pageId", String.valueOf(p))
                .addParams("pageSize", "20")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("priceFrom", "1")
                .addParams("owner", "p")
                .addParams("priceTo", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load-more leaves the counter on the last page that loaded.
                        if (p > 1) {
                            p--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        Toast.makeText(mcontext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        if (s != null) {
                            // The body is parsed into JDGoodsListBean, and only code 200 is
                            // accepted as a page.
                            JDGoodsListBean bean = JSON.parseObject(s.toString(), JDGoodsListBean.class);
                            if (bean.code==200){
                                // No items means there is nothing further to load, so the footer
                                // is told no more data exists.
                                if ((bean.data == null || bean.data.size() == 0) && refreshLayout!=null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // A page-1 reply replaces the list rather than extending it. The
                                // empty-state image appears only if that first page is empty.
                                if (p == 1) {
                                    data.clear();
                                    if (bean.data == null || bean.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Whenever items arrive the empty-state image is hidden, which
                                // undoes an earlier empty first page.
                                if (bean.data != null && bean.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data);
                                }

                                // The callback cannot tell a refresh from a load-more, so both
                                // indicators are stopped.
                                if (refreshLayout!=null){
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }

                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }

                            } else {
                                // Other codes roll a load-more page back just like a network
                                // error, with no message shown.
                                if (p > 1) {
                                    p--;
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                            }
                        } else {
                            // With no body only a message is shown. The list and the page counter
                            // stay unchanged.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sets up the list view and the refresh layout, whose listeners trigger every request after
     * the first.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after page 2 has loaded, load-more sets p to 3 and requests pageId
                // 3.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the next reply replace the whole list.
                p = 1;
                getdata();
            }
        });
    }

    @OnClick(R.id.back)
    public void onClick() {
        // Reached through the generated binding when the back image is tapped. It closes the
        // screen.
        finish();
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Each position becomes its own view type, so a holder is recycled only for the row it
            // was created for. The layout inflated is always the same.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_yyg, viewGroup, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
            // The local variable hides the list field, hence the outer-instance reference. It is
            // final so the click listener can capture it.
            final JDGoodsListBean.Data data = YYGActivity.this.data.get(i);
            GoodsHolder holder = (GoodsHolder) viewHolder;
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mcontext).asBitmap().load(data.mainPic).apply(options).into(holder.img);
            Glide.with(mcontext).asBitmap().load(data.shopLogo).apply(options).into(holder.shoplogo);
            holder.title.setText(data.title);
            holder.je.setText(data.actualPrice);
            holder.buy.setText("¥" + data.originalPrice);
            // The paint flags are replaced outright with strike-through plus anti-aliasing, so the
            // original price shows crossed out.
            holder.buy.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            // Only the original-price view is clickable here. It starts the detail screen with the
            // goods id under GOODSID.
            holder.buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent_jd = new Intent(mcontext, ActivityJdItemDetail.class);
                    intent_jd.putExtra("GOODSID", data.goodsId);
                    startActivity(intent_jd);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        /**
         * Keeps the five views of an item_yyg row, found once when the holder is created.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public ImageView img;
            public ImageView shoplogo;
            public TextView je;
            public TextView buy;

            public GoodsHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.title);
                img = (ImageView) view.findViewById(R.id.img);
                shoplogo = (ImageView) view.findViewById(R.id.shoplogo);
                je = (TextView) view.findViewById(R.id.je);
                buy = (TextView) view.findViewById(R.id.buy);
            }
        }

    }


}

/*
 * Shows a paged list of discounted goods fetched from the server, and opens a detail screen when a
 * row's button is tapped. onCreate binds the views, wires the adapter and the pull-to-refresh
 * layout, then requests page 1. Pulling down resets pageIndex to 1 and pulling up raises it, and
 * both call getdata. The response either replaces the shared data list (page 1) or appends to it,
 * then notifies the adapter. The adapter reads that same list by position.
 */
package com.jalvorio.androidx.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jalvorio.androidx.bean.SSBDBean;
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

public class DPZKActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Adapter listAdapter;
    /**
     * 1-based page number, sent as pageId. onRefresh sets it to 1 and onLoadMore raises it before
     * the request; a failed load-more steps it back so the same page is asked for next time.
     * Example: after pages 1 and 2 have loaded, a failed pull-up moves it 2→3→2.
     */
    private int pageIndex = 1;
    /**
     * Rows from every page loaded since the last page-1 response, in order; the adapter binds from
     * this list by position.
     */
    private List<SSBDBean.Data> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dpzkactivity);
        // Binding must come before initRecyclerView, which dereferences recyclerView and
        // refreshLayout.
        ButterKnife.bind(this);

        initRecyclerView();
        getdata();
    }

    /**
     * Ends the refresh or load-more after a failed request and steps back a load-more page.
     */
    private void onLoadFailed() {
        // The page never drops below 1, so a failed refresh retries page 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // refreshLayout becomes null once the view binding's unbind has run, and the check skips
        // the calls then.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Posts the page in pageIndex. Only a response with code 200 changes the list; a failure
     * ends the refresh state and steps back a load-more page.
     */
    private void getdata() {
        // Asks for 20 rows per page for the user id held by the application object; the body
        // reaches the callback as a string.
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.LISTDISCOUNTBRAND)
                .addParams("pageId", String.valueOf(pageIndex))
                .addParams("pageSize", "20")
                .addParams("userId", JalvorioApplication.getUserId_2())

                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    // The body is parsed into SSBDBean with fastjson; a body that isn't valid JSON
                    // makes parseObject throw here instead of reaching onLoadFailed.
                    SSBDBean bean = JSON.parseObject(response.toString(), SSBDBean.class);
                    if (bean.code == 200) {
                        // An empty or missing data array ends paging, so the footer stops offering
                        // load-more, even on page 1.
                        if (bean.data == null || bean.data.size() == 0) {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Page 1 replaces the list, and later pages only append; the empty-state
                        // image appears only when page 1 itself has no rows.
                        if (pageIndex == 1) {
                            data.clear();
                            if (bean.data == null || bean.data.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        // Any non-empty page hides the empty-state image again, so a refresh that
                        // finds rows after an empty result restores the list.
                        if (bean.data != null && bean.data.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            data.addAll(bean.data);
                        }

                        // Both animations are ended because the callback doesn't know whether a
                        // refresh or a load-more started the request.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        // The whole list is reported as changed because rows are replaced or
                        // appended in bulk.
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        } else {
                            initRecyclerView();
                        }

                    } else {
                        onLoadFailed();
                    }
                } else {
                    // A null body gets a toast. A non-200 code only ends the refresh or load-more.
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Points the adapter at the shared data list, then installs the refresh header, the load-more
     * footer and the listener that drives pageIndex; calling it again replaces the adapter and the
     * listener.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip
        // relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        //创建并设置Adapter
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        //refreshLayout
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // pageIndex is raised before the request, and onLoadFailed lowers it again if the
                // request fails.
                pageIndex++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Setting page 1 makes the response clear data before adding rows.
                pageIndex = 1;
                getdata();
            }
        });
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }


    /**
     * Adapter over the enclosing activity's data list; each row shows one product's images, price
     * tags and coupon, plus a button to its detail screen.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_lsxd, parent, false);

            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The local data shadows the activity's list, so the list is reached through
            // DPZKActivity.this.
            final SSBDBean.Data data = DPZKActivity.this.data.get(position);
            final GoodsHolder Holder = (GoodsHolder) holder;

            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            // Both images show the same placeholder until Glide finishes loading.
            Glide.with(mcontext).asBitmap().load(data.picMain).apply(options).into(Holder.img);
            Glide.with(mcontext).asBitmap().load(data.shopLogo).apply(options).into(Holder.shoplogo);
            Holder.title.setText(data.skuName);
            Holder.tab1.setText("返" + data.commission);
            Holder.tab2.setText(data.upgradeCommission);
            Holder.tab3.setText("赠"+data.tlMoney+"米粒");
            Holder.yhj.setText(data.couponAmount + "元券");
            Holder.xj.setText(data.actualPrice + "");
            Holder.yj.setText("¥" + data.originPrice);
            // setFlags replaces the paint's flags with strike-through and anti-alias, so the
            // original price is drawn crossed out.
            Holder.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // The listener captures this row's item, so the tapped button opens the detail screen
            // with that item's skuId as GOODSID.
            Holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DPZKActivity.this.mcontext, ActivityJdItemDetail.class);
                    intent.putExtra("GOODSID", data.skuId);
                    DPZKActivity.this.startActivity(intent);
                }
            });
            // Hides the second tag when upgradeCommission is the empty string and shows it
            // otherwise.
            if (data.upgradeCommission.isEmpty()) {
                Holder.tab2.setVisibility(View.GONE);
            } else {
                Holder.tab2.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // Counts the rows across all pages loaded so far.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so a holder is only reused for the same
            // position.
            return position;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title, tab1, tab2, tab3, yhj, xj, yj;
            public Button btn;
            public ImageView img, shoplogo;
            public LinearLayout line;

            /**
             * Looks up every row view once per holder, so binding only sets values.
             */
            public GoodsHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.title);
                tab1 = (TextView) view.findViewById(R.id.tab1);
                tab2 = (TextView) view.findViewById(R.id.tab2);
                tab3 = (TextView) view.findViewById(R.id.tab3);
                yhj = (TextView) view.findViewById(R.id.yhj);
                xj = (TextView) view.findViewById(R.id.xj);
                yj = (TextView) view.findViewById(R.id.yj);
                btn = (Button) view.findViewById(R.id.btn);
                img = (ImageView) view.findViewById(R.id.img);
                shoplogo = (ImageView) view.findViewById(R.id.shoplogo);
                line = (LinearLayout) view.findViewById(R.id.line);
            }
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of goods cards that comes from one of two POST endpoints.
 * Which endpoint is used depends only on whether the launching intent carried a "type" extra: with
 * it, the rank list fills data; without it, the recommended-goods list fills data2. Both requests
 * share the page counter p. A refresh resets p to 1 and clears the list on response, a load-more
 * increments p and appends, and a failed request steps p back. The inner Adapter reads whichever
 * list matches the same type test, so the request side and the display side must always use the
 * same condition.
 */
package com.jalvorio.androidx.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.jalvorio.androidx.bean.PDDTJBean;
import com.jalvorio.androidx.bean.SSBDBean;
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

public class SSBDActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.back)
    ImageView back;
    /**
     * One-based page number. onRefresh sets it to 1, onLoadMore increments it before requesting,
     * and a failed request decrements it when it is above 1, so the next load-more asks for the
     * same page again.
     */
    private int p = 1;
    /**
     * Rows for the rank endpoint, used only when type is non-null; data2 holds the rows for the
     * other endpoint. type is read once in onCreate, so only one of the two lists is ever filled.
     */
    private List<SSBDBean.Data> data = new ArrayList<SSBDBean.Data>();
    private List<PDDTJBean.Data> data2 = new ArrayList<PDDTJBean.Data>();
    private Adapter listAdapter;
    /**
     * Only whether this is null matters; its string value is never read.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssbdactivity);
        ButterKnife.bind(this);
        // The adapter and the refresh listener are set up before the first request, so the
        // response only has to call notifyDataSetChanged.
        initRecyclerView();
        type = getIntent().getStringExtra("type");
        if (type != null)
            getdata();
        else
            getdata2();
    }

    /**
     * Ends the refresh or load-more of a failed request and says the data could not be read.
     */
    private void onLoadFailed() {
        // Ends both the refresh and the load-more animations, because the caller does not know
        // which of the two started the request.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
    }

    private void getdata2() {
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.GETRECOMMENDGOODSLIST)
                .addParams("offset", (p - 1) * 20 + "")
                .addParams("limit", "20")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("channel_type", "5")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Rolls back the increment made by onLoadMore; page 1 is never rolled back, so p
                // stays at 1 or above.
                if (p > 1)
                    p--;
                onLoadFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    PDDTJBean categoryBean = JSON.parseObject(response.toString(), PDDTJBean.class);
                    // Any code other than 200 is treated as a failed load; unlike onError, this
                    // path leaves p as it is.
                    if (categoryBean.code == 200) {
                        if ((categoryBean.data == null || categoryBean.data.size() == 0) && refreshLayout != null) {
                            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }
                        // On page 1 the list is cleared before new rows are added, so a refresh
                        // replaces the list instead of appending to it. The empty-state image is
                        // shown only when the first page itself comes back empty.
                        if (p == 1) {
                            data2.clear();
                            if (categoryBean.data == null || categoryBean.data.size() == 0)
                                tvNoData.setVisibility(View.VISIBLE);
                        }
                        // A non-empty page hides the empty-state image and appends its rows. An
                        // empty later page leaves the existing rows in place and only marks the
                        // footer as having no more data.
                        if (categoryBean.data != null && categoryBean.data.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            data2.addAll(categoryBean.data);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        // listAdapter is set in onCreate before any request, so the normal path is
                        // a plain refresh of the existing adapter.
                        if (listAdapter != null)
                            listAdapter.notifyDataSetChanged();
                        else
                            initRecyclerView();
                    } else {
                        onLoadFailed();
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getdata() {
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.RANKS)
                .addParams("pageId", p + "")
                .addParams("pageSize", "20")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("rankType", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (p > 1)
                            p--;
                        onLoadFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            SSBDBean rankingBean = JSON.parseObject(response.toString(), SSBDBean.class);
                            if (rankingBean.code == 200) {
                                if ((rankingBean.data == null || rankingBean.data.size() == 0) && refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                                }
                                if (p == 1) {
                                    data.clear();
                                    if (rankingBean.data == null || rankingBean.data.size() == 0)
                                        tvNoData.setVisibility(View.VISIBLE);
                                }
                                if (rankingBean.data != null && rankingBean.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(rankingBean.data);
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                if (listAdapter != null)
                                    listAdapter.notifyDataSetChanged();
                                else
                                    initRecyclerView();
                            } else {
                                onLoadFailed();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        // Every call creates a new adapter and re-registers the header, footer and listener on
        // refreshLayout.
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));
        // Both callbacks pick the endpoint with the same type test that onCreate uses, so paging
        // always continues against the source that filled the list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                p++;
                if (type != null)
                    getdata();
                else
                    getdata2();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                p = 1;
                if (type != null)
                    getdata();
                else
                    getdata2();
            }
        });
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type. Because RecyclerView reuses a holder only for
            // the same view type, a holder is reused only for the same position.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_ssbd, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            // Must follow the same type test as getItemCount: non-null type reads data, otherwise
            // data2.
            if (type != null) {
                // This local name hides the outer data2 list; within this branch it means the
                // current rank row.
                final SSBDBean.Data data2 = data.get(i);
                GoodsHolder holder2 = (GoodsHolder) holder;
                RequestOptions options1 = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                Glide.with(mcontext).asBitmap().load(data2.picMain).apply(options1).into(holder2.img);
                Glide.with(mcontext).asBitmap().load(data2.shopLogo).apply(options1).into(holder2.shoplogo);
                holder2.title.setText(data2.skuName);
                holder2.tab1.setText("返" + data2.commission);
                holder2.tab2.setText(data2.upgradeCommission);
                holder2.tab3.setText("赠" + data2.tlMoney + "米粒");
                holder2.yhj.setText(data2.couponAmount + "元券");
                holder2.xj.setText(data2.actualPrice);
                holder2.yj.setText("¥" + data2.originPrice);
                // Replaces the paint's flags with strike-through plus anti-aliasing, so the
                // original price is drawn crossed out.
                holder2.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // The displayed total is coupon plus commission plus team commission, each parsed
                // from a string. For example, "5" + "1.2" + "0.3" gives 6.5 before it is
                // formatted.
                Double t = Double.parseDouble(data2.couponAmount) + Double.parseDouble(data2.commission) + Double.parseDouble(data2.teamCommission);
                holder2.kz.setText("¥" + AppUtils.formatDouble2(t));
                holder2.bl.setText(data2.commissionShare + "%");
                // Rows 0 to 2 get rank badges one to three. Later rows hide the badge with
                // INVISIBLE, which keeps its space so the layout stays aligned.
                if (i == 0) {
                    holder2.px.setImageDrawable(getResources().getDrawable(R.mipmap.ssbd_px1));
                } else if (i == 1) {
                    holder2.px.setImageDrawable(getResources().getDrawable(R.mipmap.ssbd_px2));
                } else if (i == 2) {
                    holder2.px.setImageDrawable(getResources().getDrawable(R.mipmap.ssbd_px3));
                } else {
                    holder2.px.setVisibility(View.INVISIBLE);
                }
                holder2.relat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mcontext, ActivityJdItemDetail.class);
                        intent.putExtra("GOODSID", data2.goodsId);
                        startActivity(intent);
                    }
                });
                // The upgrade-commission tag is hidden when the string is empty rather than
                // showing an empty label.
                if (data2.upgradeCommission.isEmpty()) {
                    holder2.tab2.setVisibility(View.GONE);
                }
            } else {
                final PDDTJBean.Data data3 = data2.get(i);
                GoodsHolder holder2 = (GoodsHolder) holder;
                RequestOptions options1 = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                Glide.with(mcontext).asBitmap().load(data3.mainPic).apply(options1).into(holder2.img);
                Glide.with(mcontext).asBitmap().load(data3.shopLogo).apply(options1).into(holder2.shoplogo);
                holder2.title.setText(data3.title);
                holder2.tab1.setText("返" + data3.commission);
                holder2.tab2.setText(data3.upgradeCommission);
                holder2.tab3.setText("赠" + data3.tlMoney + "米粒");
                holder2.yhj.setText(data3.couponPrice + "元券");
                holder2.xj.setText(data3.actualPrice);
                holder2.yj.setText("¥" + data3.originalPrice);
                holder2.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // Same total as in the rank branch, but it uses this bean's couponPrice field in
                // place of couponAmount.
                Double t = Double.parseDouble(data3.couponPrice) + Double.parseDouble(data3.commission) + Double.parseDouble(data3.teamCommission);
                holder2.kz.setText("¥" + AppUtils.formatDouble2(t));
                holder2.bl.setText(data3.commissionRate + "%");
                if (i == 0) {
                    holder2.px.setImageDrawable(getResources().getDrawable(R.mipmap.ssbd_px1));
                } else if (i == 1) {
                    holder2.px.setImageDrawable(getResources().getDrawable(R.mipmap.ssbd_px2));
                } else if (i == 2) {
                    holder2.px.setImageDrawable(getResources().getDrawable(R.mipmap.ssbd_px3));
                } else {
                    holder2.px.setVisibility(View.INVISIBLE);
                }
                holder2.relat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mcontext, ActivityPddItemDetail.class);
                        intent.putExtra("GOODSID", data3.goodsId);
                        startActivity(intent);
                    }
                });
                if (data3.upgradeCommission.isEmpty()) {
                    holder2.tab2.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 when the selected list is null and otherwise that list's size, chosen by
            // the same type test as onBindViewHolder.
            return type != null ? (data != null ? data.size() : 0) : (data2 != null ? data2.size() : 0);
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public ImageView img, shoplogo, px;
            public TextView tab1;
            public TextView tab2;
            public TextView tab3;
            public TextView yhj;
            public TextView xj;
            public TextView yj;
            public TextView kz;
            public TextView bl;
            public RelativeLayout relat;

            /**
             * Looks up every child view once when the holder is created, so onBindViewHolder only
             * sets their content.
             */
            public GoodsHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.title);
                img = (ImageView) view.findViewById(R.id.img);
                shoplogo = (ImageView) view.findViewById(R.id.shoplogo);
                tab1 = (TextView) view.findViewById(R.id.tab1);
                tab2 = (TextView) view.findViewById(R.id.tab2);
                tab3 = (TextView) view.findViewById(R.id.tab3);
                yhj = (TextView) view.findViewById(R.id.yhj);
                xj = (TextView) view.findViewById(R.id.xj);
                yj = (TextView) view.findViewById(R.id.yj);
                kz = (TextView) view.findViewById(R.id.kz);
                bl = (TextView) view.findViewById(R.id.bl);
                px = (ImageView) view.findViewById(R.id.px);
                relat = (RelativeLayout) view.findViewById(R.id.relat);
            }
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}

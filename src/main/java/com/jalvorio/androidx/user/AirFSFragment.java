/*
 * Shows a paged, pull-to-refresh list of entries with an avatar and a nickname, each row holding a
 * nested list of that entry's groups. getdata requests page p, 20 per page, for the current user
 * id. A refresh resets p to 1 and replaces the list, a load-more increments p and appends, and a
 * failed request steps p back. Results land in the shared data list that Adapter reads, and each
 * row binds its own inner adapter over the entry's groups.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.MyFanShopManagerBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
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

public class AirFSFragment extends BaseFragment {
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page last requested, starting at 1. onLoadMore raises it before the request and onError
     * lowers it again.
     */
    private int p = 1;
    private Adapter listAdapter;
    /**
     * Backing list for Adapter. It is cleared when page 1 arrives and appended to on later pages.
     */
    private List<MyFanShopManagerBean.Data> data = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and bound with ButterKnife here, which is why initview returns
        // null.
        View view = inflater.inflate(R.layout.airfsfragemt, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // The adapter and the refresh listener are set up before the first request, so the reply
        // has an adapter to notify.
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.MYFANSHOPMANGAER).addParams("pageNum", String.valueOf(p)).addParams("pageSize", "20").addParams("userId", JalvorioApplication.getUserId_2()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the load-more increment so that the same page is requested again.
                // Example: loading page 3 fails, p returns to 2, and the next load-more asks for
                // page 3 again. Page 1 is never lowered.
                if (p > 1) {
                    p--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    MyFanShopManagerBean myFanShopManagerBean = JSON.parseObject(response.toString(), MyFanShopManagerBean.class);
                    int code = myFanShopManagerBean.code;

                    if (code == 200) {
                        List<MyFanShopManagerBean.Data> data = myFanShopManagerBean.data;

                        // An empty or missing page stops further load-more.
                        if ((data == null || data.size() == 0) && refreshLayout != null) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Page 1 replaces the list and shows the empty image when it has no
                        // entries. Later empty pages leave the existing rows and the image as they
                        // are.
                        if (p == 1) {
                            AirFSFragment.this.data.clear();
                            if (data == null || data.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        // Any non-empty page hides the empty image and appends its entries to the
                        // shared list.
                        if (data != null && data.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            AirFSFragment.this.data.addAll(data);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        } else {
                            // Rebuilds the adapter when none exists. The listener is installed
                            // again, and since it reads the same p, the paging state carries on.
                            initRecyclerView();
                        }
                    } else if (refreshLayout != null) {
                        // On a non-200 code the list stays unchanged and only the spinners stop.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Each call builds a fresh adapter over the same shared data list.
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; onError rolls it back.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply clear the list before adding rows.
                p = 1;
                getdata();
            }
        });
    }

    @Override
    public View initview() {
        return null;
    }

    public class GoodsHolder2 extends RecyclerView.ViewHolder {
        public TextView title, num, ddnum, xsnum;
        public ImageView img, kg;

        public GoodsHolder2(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            num = itemView.findViewById(R.id.num);
            ddnum = itemView.findViewById(R.id.ddnum);
            xsnum = itemView.findViewById(R.id.xsnum);
            img = itemView.findViewById(R.id.img);
            kg = itemView.findViewById(R.id.kg);
        }
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_myfansshop, parent, false);
            // Every outer row uses GoodsHolder; GoodsHolder2 serves the nested group lists.
            return new GoodsHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            // The outer entry, captured as final for the inner adapter, which reads its groups.
            final MyFanShopManagerBean.Data data = AirFSFragment.this.data.get(position);
            GoodsHolder holder1 = (GoodsHolder) holder;
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(data.avatar).apply(options).into(holder1.img);
            holder1.name.setText(data.nickName + "   ");
            holder1.recyclerView.setVerticalScrollBarEnabled(false);
            holder1.recyclerView.setHasFixedSize(true);
            // A new inner adapter is created on each bind. It shows one item per group with the
            // group name, member count and order count, and hides the xsnum and kg views.
            holder1.recyclerView.setAdapter(new RecyclerView.Adapter() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_yfd, parent, false);
                    return new GoodsHolder2(view);
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    MyFanShopManagerBean.Data.groups data1 = data.groups.get(position);
                    GoodsHolder2 gholder = (GoodsHolder2) holder;
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                    Glide.with(mContext).asBitmap().load(data1.smallHeadImgUrl).apply(options).into(gholder.img);
                    gholder.title.setText("群名称：" + data1.nickName);
                    gholder.num.setText("群人数：" + data1.memberCount + "人");
                    gholder.ddnum.setText("订单量：" + data1.orderCount);
                    gholder.xsnum.setVisibility(View.GONE);
                    gholder.kg.setVisibility(View.GONE);

                }

                @Override
                public int getItemCount() {
                    // A missing groups list shows no inner rows.
                    return data.groups != null ? data.groups.size() : 0;
                }
            });
        }


        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView reuses a holder only for the
            // same position.
            return position;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public RoundedImageView img;
            public RecyclerView recyclerView;

            public GoodsHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                img = itemView.findViewById(R.id.img);
                recyclerView = itemView.findViewById(R.id.recyclerView);
            }
        }
    }
}

/*
 * Shows one brand's goods as a paged list. onCreate reads the "brandId" extra, builds the adapter
 * and refresh listeners, then requests page 1. getdata sends pageIndex, a page size of 20, the
 * brand id and the user id. Its callback fills the brand header on page 1, replaces or appends to
 * the shared data list and notifies the adapter. Pull-to-refresh resets pageIndex to 1 and
 * load-more raises it before calling getdata, while onLoadFailed lowers it again so a failed page
 * is asked for once more; tapping a row opens a detail screen chosen by the item's channelId.
 */
package com.jalvorio.androidx.zone;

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
import com.jalvorio.androidx.bean.GetPPYXGoodsListBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.ActivityDYItemDetail;
import com.jalvorio.androidx.home.ActivityJdItemDetail;
import com.jalvorio.androidx.home.ActivityKaolaItemDetail;
import com.jalvorio.androidx.home.ActivityPddItemDetail;
import com.jalvorio.androidx.home.ActivityTbItemDetail;
import com.jalvorio.androidx.home.ActivityVipItemDetail;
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

public class ActivityPPYXGoodsList extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView((R.id.tv_no_data))
    ImageView tvNoData;
    /**
     * Page number sent as pageId; only the refresh listeners and onLoadFailed change it, and the
     * response handler reads it to tell a first page from a later one.
     */
    private int pageIndex = 1;
    /**
     * Rows the adapter reads directly; page 1 clears it and every non-empty page is appended, so
     * rows keep the order pages were loaded in.
     */
    private List<GetPPYXGoodsListBean.Data.GoodsList> data = new ArrayList<>();
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.zkqb)
    TextView zkqb;

    /**
     * Read once in onCreate and sent unchanged with every page request.
     */
    private String brandId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppyxgoods_list);
        ButterKnife.bind(this);
        brandId = getIntent().getStringExtra("brandId");
        // Runs before the request so listAdapter and the refresh listeners already exist when the
        // first response arrives.
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // Each path through the callbacks calls stopLoading before anything else, so the indicator
        // never stays up.
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETPPYXGOODSLIST)
                .addParams("pageId", String.valueOf(pageIndex))
                .addParams("pageSize", "20")
                .addParams("brandId", brandId)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        onLoadFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();

                        if (response != null) {
                            GetPPYXGoodsListBean bean = JSON.parseObject(response.toString(), GetPPYXGoodsListBean.class);
                            // Only a 200 code updates the screen. Any other code leaves the list
                            // unchanged.
                            if (bean.code == 200) {
                                // A null or empty page tells the footer there is no more data,
                                // which stops further load-more; on page 1 the empty image is also
                                // shown below.
                                if (bean.data.goodsList == null || bean.data.goodsList.size() == 0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // Page 1 comes from onCreate or a pull-to-refresh, so the header
                                // is reloaded and old rows dropped first; after pages 1 to 3 (60
                                // rows) a refresh leaves only the 20 rows of the new page 1.
                                if (pageIndex == 1) {
                                    RequestOptions options = new RequestOptions()
                                            .placeholder(R.mipmap.load_pic_square);
                                    Glide.with(mcontext).asBitmap().load(bean.data.logo)
                                            .apply(options)
                                            .into(img);
                                    name.setText(bean.data.name);
                                    desc.setText(bean.data.desc);


                                    data.clear();
                                    if (bean.data.goodsList == null || bean.data.goodsList.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Hiding the empty image here covers a refresh that brings rows
                                // back after an earlier empty result.
                                if (bean.data.goodsList != null && bean.data.goodsList.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data.goodsList);
                                }

                                // Both spinners are finished because the same response serves
                                // refresh and load-more alike.
                                if ((refreshLayout != null)) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // With no adapter yet, initRecyclerView builds one over the same
                                // data list, so the rows just added still show.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();

                                } else {
                                    initRecyclerView();
                                }
                            } else {
                                // A non-200 code is handled like a network error, rolling back a
                                // load-more page.
                                onLoadFailed();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // Example: load-more raised pageIndex from 2 to 3 and that request failed, so it returns
        // to 2 and the next load-more asks for 3 again; page 1 never goes lower.
        if (pageIndex > 1) {
            pageIndex--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Shared by initRecyclerView, which replaces it, and the response handler, which notifies it.
     */
    private Adapter listAdapter;

    /**
     * Each call makes a new Adapter and reinstalls the header, footer and listener; rows survive
     * because the adapter keeps no copy of data.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);


        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setEnableLoadMore(true);//启用加载
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));//刷新头部
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 上拉加载
                pageIndex++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新
                pageIndex = 1;
                getdata();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.zkqb})
    public void onClick(View view) {
        // Back closes the screen; zkqb hides itself and lets desc show up to 20 lines.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.zkqb:
                zkqb.setVisibility(View.GONE);
                desc.setMaxLines(20);
                break;
        }
    }

    /**
     * Draws one item_ppyxlist row per entry of data and opens the matching detail screen on tap.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mcontext).inflate(R.layout.item_ppyxlist, parent, false);
            return new GoodsHolder(itemView);
        }

        /**
         * Holds the row's views, looked up once when the holder is created.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView title, yhq, xj, yj;
            public ImageView img, logo;

            public GoodsHolder(View itemview) {
                super(itemview);

                title = (TextView) itemview.findViewById(R.id.title);
                yhq = (TextView) itemview.findViewById(R.id.yhq);
                xj = (TextView) itemview.findViewById(R.id.xj);
                img = (ImageView) itemview.findViewById(R.id.img);
                yj = (TextView) itemview.findViewById(R.id.yj);
                logo = (ImageView) itemview.findViewById(R.id.logo);
            }
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // position is within range because getItemCount reports data.size().
            final GetPPYXGoodsListBean.Data.GoodsList goodsList = data.get(position);
            final GoodsHolder holder1 = (GoodsHolder) holder;
            RequestOptions options1 = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mcontext).asBitmap().load(goodsList.mainPic)
                    .apply(options1)
                    .into(holder1.img);
            Glide.with(mcontext).asBitmap().load(goodsList.shopLogo)
                    .apply(options1)
                    .into(holder1.logo);
            holder1.title.setText("     " + goodsList.title);
            holder1.yhq.setText("券¥" + goodsList.couponPrice);
            holder1.xj.setText(goodsList.actualPrice);
            holder1.yj.setText("¥" + goodsList.originalPrice);
            // setFlags replaces the paint's flags, so anti-aliasing is set again alongside the
            // strike-through.
            holder1.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // A new listener is made on every bind and captures this position's item, so a reused
            // row opens the item it now shows.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // Channels "0" to "5" each choose a detail activity and all pass goodsId under
                    // "GOODSID"; any other value makes the tap do nothing.
                    switch (goodsList.channelId) {
                        case "0":
                            intent = new Intent(mcontext, ActivityTbItemDetail.class);
                            intent.putExtra("GOODSID", goodsList.goodsId);
                            startActivity(intent);
                            break;
                        case "1":
                            intent = new Intent(mcontext, ActivityPddItemDetail.class);
                            intent.putExtra("GOODSID", goodsList.goodsId);
                            startActivity(intent);
                            break;
                        case "2":
                            intent = new Intent(mcontext, ActivityJdItemDetail.class);
                            intent.putExtra("GOODSID", goodsList.goodsId);
                            startActivity(intent);
                            break;
                        case "3":
                            intent = new Intent(mcontext, ActivityVipItemDetail.class);
                            intent.putExtra("GOODSID", goodsList.goodsId);
                            startActivity(intent);
                            break;
                        case "4":
                            intent = new Intent(mcontext, ActivityKaolaItemDetail.class);
                            intent.putExtra("GOODSID", goodsList.goodsId);
                            startActivity(intent);
                            break;
                        case "5":
                            intent = new Intent(mcontext, ActivityDYItemDetail.class);
                            intent.putExtra("GOODSID", goodsList.goodsId);
                            startActivity(intent);
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemViewType(int position) {

            // Using the position as view type puts every row in its own type, so RecyclerView
            // never hands one row's holder to another position; onCreateViewHolder ignores the
            // type and inflates the same layout.
            return position;
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }
    }
}

/*
 * Shows one sale round's goods as a paged list with pull-to-refresh and load-more. The round time
 * and status arrive in the arguments bundle. initdata sets up the list and requests the first
 * page; each request posts the page number, a page size of 20, the round time and two user ids. A
 * reply replaces the shared data list on page 1 and appends to it on later pages, toggles an
 * empty-state image and stops the indicators, while a failure steps the page back. The round
 * status sets every row's badge, label and whether its button opens item details.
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.DDQBean;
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

public class DDQFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;


    private Adapter listAdapter;
    /**
     * One-based page number sent as pageId. Refresh resets it to 1, load-more adds one before the
     * request, and failures step it back.
     */
    private int page = 1;
    /**
     * Rows read by the adapter; cleared only when a page-1 reply arrives, so refresh replaces the
     * rows and load-more appends to them.
     */
    private List<DDQBean.Data.GoodsList> data = new ArrayList<>();
    private String time;
    private int status1;

    public DDQFragment() {
    }

    /**
     * The values are also put in the arguments bundle because the system recreates a fragment with
     * the no-argument constructor and restores only its arguments; onCreate reads them back from
     * there.
     */
    public DDQFragment(String time,int status1){
         this.time = time;
         this.status1 = status1;
         Bundle args = new Bundle();
         args.putString("time", time);
         args.putInt("status1", status1);
         setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        time = getArguments().getString("time");
        status1 = getArguments().getInt("status1");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hwxb_fragment, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public View initview() {
        return null;
    }

    /**
     * 数据初始化
     */
    @Override
    public void initdata() {
        super.initdata();
        initRecyclerView();
        this.getdata();
    }

    private void getdata() {
        String url = CommConfig.URL_BASE + CommConfig.DDQGOODSLIST;
        // The page size is fixed at 20, but paging stops only when a page comes back empty, not
        // when it holds fewer than 20 goods.
        OkHttpUtils.post().url(url)
                .addParams("pageId", String.valueOf(page))
                .addParams("pageSize", "20")
                .addParams("roundTime",time)
                .addParams("tabId", JalvorioApplication.getUserTbId())
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                finishAfterFailure();
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    DDQBean ddqBean = JSON.parseObject(response.toString(),DDQBean.class);
                    if (ddqBean.code == 200) {
                        // An empty page switches the footer to its no-more-data state; for
                        // example, if page 3 returns no goods, page stays 3 and load-more ends.
                        if ( (ddqBean.data == null || ddqBean.data.goodsList == null || ddqBean.data.goodsList.size() == 0) && refreshLayout != null){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Clearing waits for the page-1 reply, so the old rows stay visible during
                        // a refresh.
                        if(page == 1){
                            data.clear();
                            if ( ddqBean.data == null ||ddqBean.data.goodsList == null || ddqBean.data.goodsList.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        if (ddqBean.data != null && ddqBean.data.goodsList != null && ddqBean.data.goodsList.size() > 0) {
                            // Any non-empty page hides the empty-state image, which covers a
                            // refresh that brings goods back.
                            tvNoData.setVisibility(View.GONE);
                            data.addAll(ddqBean.data.goodsList);
                        }

                        // refreshLayout becomes null when the views are unbound, so a late reply
                        // skips the indicators.
                        if(refreshLayout != null){
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        // If no adapter exists yet, the list is set up now; otherwise the shared
                        // list is redrawn in place.
                        if(listAdapter != null){
                            listAdapter.notifyDataSetChanged();
                        }else {
                            initRecyclerView();
                        }

                    } else {
                        // A non-200 code shows the server message and rolls the page back, so the
                        // next load-more asks for the same page again.
                        Toast.makeText(mContext, ddqBean.message, Toast.LENGTH_SHORT).show();
                        finishAfterFailure();
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Steps page back after a failed load-more and stops both indicators.
     */
    private void finishAfterFailure() {
        // Page 1 is the floor: a failed refresh keeps 1, while a failed load of page 3 drops to 2,
        // so the next pull requests 3 again.
        if (page > 1) {
            page--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);

        recyclerView.setHasFixedSize(true);

        // Each call replaces the adapter and the listener. Both read the fields data and page, so
        // rebuilding them loses no rows.
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);


        //初始化上拉刷新下拉加载
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));//经典样式下拉刷新
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));//经典样式上拉加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; finishAfterFailure undoes this if the request
                // fails.
                page++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getdata();
            }
        });
    }





    /**
     * 商品列表的适配器
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_ddq, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Rows come from the fragment's shared data list, which the responses fill.
            DDQBean.Data.GoodsList goodsList = data.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            RequestOptions requestOption = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(goodsList.mainPic).apply(requestOption).into(goodsHolder.img);
            Glide.with(mContext).asBitmap().load(goodsList.shopLogo).apply(requestOption).into(goodsHolder.shoplogo);
            goodsHolder.title.setText(goodsList.title);
            goodsHolder.tab1.setText("返" + goodsList.commission);
            goodsHolder.tab2.setText(goodsList.upgradeCommission);
            goodsHolder.tab3.setText( "赠" + goodsList.tlMoney + "米粒" );
            goodsHolder.yhj.setText( "   " + goodsList.couponPrice + "元  ");
            goodsHolder.xj.setText( "" + goodsList.actualPrice );
            goodsHolder.yj.setText("¥"+goodsList.originalPrice);
            // setFlags replaces all paint flags with strike-through plus anti-aliasing, which
            // crosses out the original price.
            goodsHolder.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
            goodsHolder.num.setText(goodsList.monthSales);
            // The status belongs to the whole round, so every row on the page gets the same badge.
            // Only status 1 attaches a handler that opens item details for that row's goodsId.
            if (status1 == 0) {
                goodsHolder.rimg.setImageDrawable(getResources().getDrawable(R.color.gray));
                goodsHolder.status.setText("已结束");
            } else if (status1 == 1){
                goodsHolder.rimg.setImageDrawable(getResources().getDrawable(R.color.zth));
                goodsHolder.status.setText("立即抢购");
                goodsHolder.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivityTbItemDetail.class);
                        intent.putExtra("GOODSID", goodsList.goodsId);
                        startActivity(intent);
                    }
                });

            }else {
                goodsHolder.rimg.setImageDrawable(getResources().getDrawable(R.color.ddq));
                goodsHolder.status.setText("即将开始");
            }

            // An empty upgrade commission hides its tag; nothing here makes it visible again.
            if(goodsList.upgradeCommission.isEmpty()){
                goodsHolder.tab2.setVisibility(View.GONE);
            }


        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }


        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a holder is reused only for the same position
            // and never carries another row's click handler or hidden tag.
            return position;
        }

        /**
         * 商品item布局的控件绑定
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title,tab1,tab2,tab3,yhj,xj,yj,num,status;
            public RoundedImageView rimg;
            public ImageView img,shoplogo;

            public GoodsHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
                tab1 = (TextView) itemView.findViewById(R.id.tab1);
                tab2 = (TextView) itemView.findViewById(R.id.tab2);
                tab3 = (TextView) itemView.findViewById(R.id.tab3);
                yhj = (TextView) itemView.findViewById(R.id.yhj);
                xj = (TextView) itemView.findViewById(R.id.xj);
                yj = (TextView) itemView.findViewById(R.id.yj);
                num = (TextView) itemView.findViewById(R.id.num);
                status = (TextView) itemView.findViewById(R.id.status);
                rimg = (RoundedImageView) itemView.findViewById(R.id.rimg);
                img = (ImageView) itemView.findViewById(R.id.img);
                shoplogo = (ImageView) itemView.findViewById(R.id.shoplogo);
            }


        }

    }



}

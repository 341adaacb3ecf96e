/*
 * Shows a paged list of coupons fetched from the server, with pull-to-refresh, load-more and three
 * sort choices. onCreate binds the views, sets up the list and its refresh listeners, then asks
 * for page 1. Every request goes through getdata, which posts the current page number p and the
 * sort code. On success it clears the shared data list for page 1, or appends to it for later
 * pages, and then notifies the adapter. The sort headers change sort, reset p to 1 and reload,
 * while the adapter reads rows straight from data.
 */
package com.jalvorio.androidx.home;

import android.content.Intent;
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
import com.jalvorio.androidx.bean.DJYHBean;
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

public class DJYHActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.zhpx)
    LinearLayout zhpx;
    @BindView(R.id.xl)
    LinearLayout xl;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.jg)
    LinearLayout jg;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;


    /**
     * Page number sent as pageId and counted from 1. onLoadMore raises it before the request, and
     * onError lowers it again, so a failed page is asked for again on the next load-more.
     */
    private int p = 1;
    //0综合排序 5/6价格 2销量
    private String sort = "0";
    /**
     * Created by initRecyclerView; if it is still null when a reply arrives, getdata runs the
     * whole list setup again.
     */
    private Adapter listAdapter;
    /**
     * Backing list for the adapter. getdata fills it and onBindViewHolder reads it by position, so
     * it holds every loaded page in the order the pages arrived.
     */
    private List<DJYHBean.Data> data = new ArrayList<>();
    /**
     * 生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_djyhactivity);
        ButterKnife.bind(this);
        initRecyclerView();
        getdata();
    }

    /**
     * Requests one page of 20 items for the current p and sort, and reconciles the list and the
     * refresh indicators in the callback.
     */
    private void getdata() {
        OkHttpUtils
                .post().
                url(CommConfig.URL_BASE+CommConfig.EXCLUSIVE).
                addParams("pageId", String.valueOf(p))
                .addParams("pageSize", "20")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("sort", sort)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment made by onLoadMore. For example, if loading page 3
                        // fails, p goes back to 2 and the next load-more asks for 3 again; p never
                        // drops below 1.
                        if (p > 1) {
                            p--;
                        }
                        // unbind in the binding class sets the view fields to null, so a reply
                        // that arrives after that must not touch them.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //服务器请求成功后，对response进行校验
                        if (response!=null){
                            // Parsed with fastjson into DJYHBean; toString on a String returns
                            // that same text.
                            DJYHBean item = JSON.parseObject(response.toString(), DJYHBean.class);

                            // Only a reply with code 200 changes the list. Any other code is
                            // handled like a failed request.
                            if (item.code == 200){
                                // An empty page marks the footer as having no more data, so
                                // load-more is no longer triggered.
                                if (item.data == null || item.data.size() == 0){
                                    if (refreshLayout != null){
                                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                                    }
                                }
                                // Page 1 comes from the first load, a refresh or a sort change, so
                                // it replaces the whole list. The no-data image is shown only when
                                // page 1 itself comes back empty.
                                if (p == 1) {
                                    data.clear();
                                    if (item.data == null || item.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the no-data image and appends its items
                                // after those already loaded, in the order the server sent them.
                                if (item.data != null && item.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(item.data);
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // A full notify is used because page 1 may have replaced every
                                // row.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            } else {
                                onError(null, null, id);
                            }
                        }else {
                            // A null body only shows this toast and leaves the list unchanged.
                            Toast.makeText(mcontext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    //初始化RecyclerView
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        // The RecyclerView's own size does not depend on how many rows it holds.
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        //设置刷新和加载更多
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        //设置 Header 为 经典 样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        //设置 Footer 为 经典 样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));

        // One listener handles both gestures and both share getdata: load-more moves p forward by
        // one, and refresh sets it back to 1 so the reply replaces the list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                p ++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                p=1;
                getdata();
            }
        });
    }

    /**
     * Turns each entry of data into an item_djyh row, with images, coupon text, an expand toggle
     * and a button that opens the goods detail.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type gives every row its own type, so a holder is
            // only reused for the same position.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // Inflated against parent with attachToRoot false, so the row gets its layout params
            // and the RecyclerView attaches it itself.
            view = LayoutInflater.from(mcontext).inflate(R.layout.item_djyh, parent, false);
            return new GoodsHolder(view);
        }
        /**
         * Caches the row's child views once, so binding does no lookups.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public RoundedImageView img;

            public TextView status;
            public TextView title;
            public TextView time;
            public TextView je;
            public TextView mj;
            public TextView sm;
            public Button btn;
            public ImageView shoplogo;
            public ImageView zk;

            public GoodsHolder(View itemView) {
                super(itemView);
                status = itemView.findViewById(R.id.status);
                title = itemView.findViewById(R.id.title);
                time = itemView.findViewById(R.id.time);
                je = itemView.findViewById(R.id.je);
                mj = itemView.findViewById(R.id.mj);
                sm = itemView.findViewById(R.id.sm);
                img = itemView.findViewById(R.id.img);
                btn = itemView.findViewById(R.id.btn);
                shoplogo = itemView.findViewById(R.id.shoplogo);
                zk = itemView.findViewById(R.id.zk);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The position indexes data directly; getItemCount keeps it inside the list's bounds.
            DJYHBean.Data item = data.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            // The same square placeholder is shown while the main picture and the shop logo are
            // loading.
            RequestOptions options3 = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mcontext).asBitmap().load(item.mainPic)
                    .apply(options3)
                    .into(goodsHolder.img);
            Glide.with(mcontext).asBitmap().load(item.shopLogo)
                    .apply(options3)
                    .into(goodsHolder.shoplogo);
            // Status "0" shows the first label; any other value shows the second.
            if (item.status.equals("0")){
                goodsHolder.status.setText("新获得");
            }else {
                goodsHolder.status.setText("即将过期");
            }

            goodsHolder.title.setText("     "+item.title);
            goodsHolder.time.setText(item.couponEndTime+"过期");
            goodsHolder.je.setText(""+item.couponPrice);
            goodsHolder.mj.setText("满"+item.couponConditions+"可用");
            // Builds four lines of terms from the coupon's condition and its start and end times;
            // the zk toggle controls how many of them show.
            goodsHolder.sm.setText("不与其他优惠活动叠加使用\n限指定门店可用\n满"+item.couponConditions+"可用\n限"+item.couponStartTime+"至"+item.couponEndTime+"使用");

            goodsHolder.zk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A limit of exactly 1 expands the text to 10 lines and swaps the icon; any
                    // other limit collapses it back to 1 line.
                    if (goodsHolder.sm.getMaxLines() == 1){
                        goodsHolder.sm.setMaxLines(10);
                        goodsHolder.zk.setImageDrawable(getResources().getDrawable(R.mipmap.djyh_shang));
                    }else {
                        goodsHolder.sm.setMaxLines(1);
                        goodsHolder.zk.setImageDrawable(getResources().getDrawable(R.mipmap.djyh_xia));
                    }
                }
            });
            // Opens the detail screen and passes the item's goodsId under the key GOODSID.
            goodsHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   Intent intent = new Intent(mcontext, ActivityTbItemDetail.class);
                   intent.putExtra("GOODSID", item.goodsId);
                   startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }
    }

    /**
     * Each sort header first calls chongzhi to clear all highlights, then highlights its own text,
     * sets its sort code and reloads from page 1. back only closes the screen.
     */
    @OnClick({R.id.back, R.id.zhpx, R.id.jg, R.id.xl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.zhpx: //综合
                chongzhi();
                text1.setTextColor(getResources().getColor(R.color.zts));
                sort = "0";
                p = 1;
                getdata();
                break;
            case R.id.xl: //销量
                chongzhi();
                text2.setTextColor(getResources().getColor(R.color.zts));
                sort = "2";
                p = 1;
                getdata();
                break;
            case R.id.jg: //价格
                chongzhi();
                text3.setTextColor(getResources().getColor(R.color.zts));
                // Price alternates between two codes: from any other code the first tap gives "5",
                // the next "6", then "5" again. The arrow images are set again here because
                // chongzhi has just reset them.
                if (sort.equals("5")){
                    img1.setImageDrawable(getResources().getDrawable(R.mipmap.djyh_shangcheck));
                    img2.setImageDrawable(getResources().getDrawable(R.mipmap.djyh_xianocheck));
                    sort = "6";
                }else {
                    img1.setImageDrawable(getResources().getDrawable(R.mipmap.djyh_shangnocheck));
                    img2.setImageDrawable(getResources().getDrawable(R.mipmap.djyh_xiacheck));
                    sort = "5";
                }
                // Resetting p means the reply goes through the page-1 branch and replaces the list
                // rather than appending to it.
                p = 1;
                getdata();
                break;
        }
    }
    /**
     * Returns all three header texts and both arrow images to the unselected look; callers then
     * highlight exactly one header.
     */
    private void chongzhi(){
        text1.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
        text2.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
        text3.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
        img1.setImageDrawable(getResources().getDrawable(R.mipmap.djyh_shangnocheck));
        img2.setImageDrawable(getResources().getDrawable(R.mipmap.djyh_xianocheck));
    }
}

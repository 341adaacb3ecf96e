/*
 * Shows a pull-to-refresh, paged list of goods fetched from a server and opens a detail screen
 * when a row is tapped. onCreate binds the views, builds the adapter and refresh listeners, then
 * requests page 1. The refresh and load-more listeners adjust the shared page counter and call
 * getdata. The network callback then clears or appends to the shared data list and notifies the
 * inner Adapter, which reads that same list.
 */
package com.jalvorio.androidx.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalvorio.androidx.bean.ZBLJBean;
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

public class ZBLJActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    private Adapter listAdapter;
    /**
     * One-based page index sent as pageId. Load-more raises it before the request, refresh resets
     * it to 1, and a failed request steps it back.
     */
    private int page=1;

    /**
     * Row list owned by the activity and read directly by the inner Adapter. It is cleared only
     * when a page-1 response succeeds, so a refresh keeps the old rows until new data arrives.
     */
    private List<ZBLJBean.Data> data=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zbljactivity);
        // Must run before initRecyclerView, which dereferences recyclerView and refreshLayout;
        // those fields stay null until binding fills them.
        ButterKnife.bind(ZBLJActivity.this);
        initRecyclerView();
        getdata();

    }

    /**
     * Posts the current page with a fixed page size of 20 and the user id, then merges the result
     * into data in the callback; the response code and page value decide whether rows are
     * replaced, appended or left alone.
     */
    private void getdata() {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE+CommConfig.PEOPLERECOMMEND)
                .addParams("pageId",String.valueOf(page))
                .addParams("pageSize","20")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment made by onLoadMore, so the next load-more asks for
                        // the same page again: a failed request for page 3 resets page to 2, and
                        // the next swipe requests 3 again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        // The callback can arrive after the views are unbound, so the layout is
                        // checked before stopping its spinners.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            ZBLJBean zbljBean = JSON.parseObject(response.toString(), ZBLJBean.class);

                            // Only code 200 changes the list. Any other code just stops the header
                            // and footer animations and leaves the rows as they were.
                            if (zbljBean.code == 200) {


                                // An empty or null page tells the footer there is nothing more to
                                // load; finishLoadMore still runs further down.
                                if ((zbljBean.data == null || zbljBean.data.size() == 0)&&refreshLayout!=null) {

                                    refreshLayout.finishLoadMoreWithNoMoreData();


                                }
                                // Page 1 means a first load or a pull-to-refresh, so old rows are
                                // dropped and the empty-state image is shown only if this first
                                // page has no items.
                                if (page == 1)//下拉刷新
                                {
                                    data.clear();

                                    if ((zbljBean.data == null || zbljBean.data.size() == 0)) {
                                        //没有数据
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Any non-empty page hides the empty-state image, even when it was
                                // shown earlier, and appends the page to the rows already loaded.
                                if ((zbljBean.data != null)&& (zbljBean.data.size() > 0)) {
                                    //有数据

                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(zbljBean.data);


                                }

                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // The adapter is created in onCreate, so this normally just
                                // refreshes the rows; the else branch builds the adapter and
                                // listeners if it is missing.
                                if (listAdapter!=null){
                                    listAdapter.notifyDataSetChanged();
                                }else {
                                    initRecyclerView();
                                }
                            } else if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }


                    }
                });
    }


    /**
     * Attaches an adapter over the shared data list, and enables the refresh header and load-more
     * footer with their listeners. Calling it again replaces the adapter and the listener.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        // Tells RecyclerView that content changes do not resize the list view itself, so it can
        // skip a relayout on updates.
        recyclerView.setHasFixedSize(true);

        listAdapter=new Adapter();


        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能

        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // Raises the page before the request; onError lowers it again if the request
                // fails.
                page++;
                getdata();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // Resetting to 1 makes the response handler clear the list before adding rows.
                page=1;
                getdata();

            }
        });



    }

    /**
     * The back icon closes the screen.
     */
    @OnClick({R.id.back})
    public void onClick() {
        finish();
    }

    /**
     * Binds each entry of the activity's data list to an item_zblj row. It holds no copy of the
     * list, so changes to data show up after notifyDataSetChanged.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{



        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_zblj,parent,false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ZBLJBean.Data zbljBean=data.get(position);
            GoodsHolder goodsHolder= (GoodsHolder) holder;

            // One placeholder option set is shared by the product image and shop-logo loads.
            RequestOptions options = new RequestOptions()

                    .placeholder(R.mipmap.load_pic_square);

            Glide.with(mcontext)
                    .asBitmap()
                    .load(zbljBean.mainPic)
                    .apply(options)
                    .into(goodsHolder.img);

            Glide.with(mcontext)
                    .asBitmap()
                    .load(zbljBean.shopLogo)
                    .apply(options)
                    .into(goodsHolder.shoplogo);


            goodsHolder.title.setText(zbljBean.title);

            goodsHolder.tab1.setText("返"+zbljBean.commission);

            goodsHolder.tab2.setText(zbljBean.upgradeCommission);

            goodsHolder.tab3.setText("赠"+zbljBean.tlMoney+"米粒");

            goodsHolder.yhj.setText(zbljBean.couponPrice+"元券");

            // Concatenating with an empty string turns the price into text, so setText takes the
            // string overload and not the resource-id overload.
            goodsHolder.xj.setText(""+zbljBean.actualPrice);
            goodsHolder.yj.setText("¥"+zbljBean.originalPrice);
            // setFlags replaces every paint flag, so anti-aliasing is set again together with the
            // strike-through on the original price.
            goodsHolder.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            goodsHolder.num.setText(zbljBean.monthSales);
            // Tapping the row opens the item detail screen and passes this entry's goodsId under
            // the key GOODSID.
            goodsHolder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, ActivityTbItemDetail.class);
                    intent.putExtra("GOODSID", zbljBean.goodsId);
                    startActivity(intent);
                }
            });

            // tab2 is hidden when upgradeCommission is an empty string.
            if (zbljBean.upgradeCommission.isEmpty())
                goodsHolder.tab2.setVisibility(View.GONE);





        }


        @Override
        public int getItemCount() {
            // Returns 0 when the list reference is null, so the list shows no rows in that case.
            return data!=null?data.size():0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView creates a separate holder per
            // position and only hands a holder back to the same position.
            return position;
        }




        /**
         * Looks up the row's child views once when the holder is created, so binding does not
         * search the layout again.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView title,tab1,tab2,tab3,yhj,xj,yj,num;
            public ImageView img,shoplogo;
            public LinearLayout line;
            public GoodsHolder(View itemView) {
                super(itemView);
                title=itemView.findViewById(R.id.title);
                tab1=itemView.findViewById(R.id.tab1);
                tab2=itemView.findViewById(R.id.tab2);
                tab3=itemView.findViewById(R.id.tab3);
                yhj=itemView.findViewById(R.id.yhj);
                xj=itemView.findViewById(R.id.xj);
                yj=itemView.findViewById(R.id.yj);
                num=itemView.findViewById(R.id.num);
                img=itemView.findViewById(R.id.img);
                shoplogo=itemView.findViewById(R.id.shoplogo);
                line=itemView.findViewById(R.id.line);
            }
        }

    }
}

/*
 * Shows a paged list of goods from the JDGOODSSEARCH endpoint, with pull-to-refresh and load-more,
 * twenty items per request sent with owner 9 and the user id. The page field is shared: the
 * refresh listener sets it to 1, the load-more listener adds one, and the response callback clears
 * the list on page 1 and appends on any other page. The adapter reads the activity's data list
 * directly, so each change to the list is followed by notifyDataSetChanged. Tapping an item's
 * button opens ActivityJdItemDetail with that item's goodsId.
 */
package com.jalvorio.androidx.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

//京东超市
public class JDCSActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 1-based number of the page last requested; onError lowers it again after a failed load-more.
     */
    private int page = 1;
    private Adapter listAdapter;
    /**
     * The single list the adapter reads: replaced on page 1 and appended to on later pages.
     */
    private List<JDGoodsListBean.Data> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdcsactivity);
        ButterKnife.bind(this);

        // The adapter and the listeners are set up before the first request, so the response has
        // an adapter to notify.
        initRecyclerView();

        getdata();

    }

    /**
     * The request carries the current value of page, and the callbacks below branch on that same
     * field.
     */
    private void getdata(){
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.JDGOODSSEARCH)
                .addParams("pageId", String.valueOf(page))
                .addParams("pageSize", "20")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("owner", "9")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment from onLoadMore so that the next load-more asks for
                        // the same page again. For example, page 3 fails, page drops to 2, and the
                        // next load-more requests 3 again. Page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        // Stops whichever indicator is spinning, the footer after load-more or the
                        // header after refresh.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null){
                            JDGoodsListBean bean = JSON.parseObject(response.toString(), JDGoodsListBean.class);
                            // Only code 200 changes the list. Any other code leaves the list as
                            // it is.
                            if(bean != null && bean.code == 200){
                                // An empty or missing page tells the footer that there is nothing
                                // more to load.
                                if (bean.data == null || bean.data.size() == 0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // Page 1 means the first load or a refresh, so the old rows are
                                // removed, and an empty result shows the no-data image. For
                                // example, a refresh returning 20 items clears the list and ends
                                // with 20 rows.
                                if (page == 1) {
                                    data.clear();
                                    if (bean.data == null || bean.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the no-data image again.
                                if (bean.data != null && bean.data.size() > 0){
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data);
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // listAdapter is set in onCreate; the else branch only rebuilds
                                // the list setup if it is missing.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            } else if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }
                        }else{
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));
        // Refresh resets page to 1 so the response replaces the list; load-more moves to the next
        // page so the response is appended.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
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

    //返回
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_jdcs, parent,false);
            return new GoodsHolder(inflate);
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final JDGoodsListBean.Data data1 = data.get(position);
            GoodsHolder holder1 = (GoodsHolder) holder;
            // Both images show the same placeholder until Glide finishes loading them.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mcontext)
                    .asBitmap()
                    .load(data1.mainPic)
                    .apply(options)
                    .into(holder1.img);
            Glide.with(mcontext)
                    .asBitmap()
                    .load(data1.shopLogo)
                    .apply(options)
                    .into(holder1.shoplogo);
            holder1.title.setText(data1.title);
            holder1.je.setText(data1.actualPrice);
            holder1.fan.setText("¥"+data1.commission);
            holder1.zhuan.setText("+"+data1.upgradeCommission);
            holder1.tv_mili.setText("  赠┆"+data1.tlMoney+"米粒");
            holder1.num.setText("已售"+data1.monthSales+"件");
            // The listener captures this row's item, so each rebind replaces it with the item now
            // at this position.
            holder1.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, ActivityJdItemDetail.class);
                    intent.putExtra("GOODSID", data1.goodsId);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reports zero rows if the list is null.
            return data != null?data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a holder built for one row is never reused
            // for another row.
            return position;
        }

        /**
         * Looks up the row's six labels, two images and button once, when the row is inflated.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title,fan,zhuan,tv_mili,num,je;
            public ImageView img,shoplogo;
            public Button btn;
            public GoodsHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                fan = view.findViewById(R.id.fan);
                zhuan = view.findViewById(R.id.zhuan);
                tv_mili = view.findViewById(R.id.tv_mili);
                num = view.findViewById(R.id.num);
                je = view.findViewById(R.id.je);
                img = view.findViewById(R.id.img);
                shoplogo = view.findViewById(R.id.shoplogo);
                btn = view.findViewById(R.id.btn);
            }
        }
    }


}

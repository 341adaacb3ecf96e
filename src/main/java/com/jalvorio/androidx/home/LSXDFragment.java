/*
 * Shows one category's list of goods as a paged, pull-to-refresh list, fetching pages of 20 items
 * from the server for the category held in cids. initdata wires the RecyclerView and refresh
 * layout, then calls getdata; getdata posts the current pageNo and merges the JSON result into the
 * shared data list, which the inner Adapter reads on every bind. The refresh listener drives
 * paging: pulling down resets pageNo to 1 and replaces the list, while pulling up increments
 * pageNo and appends. Each response or failure stops both refresh indicators, and a failure steps
 * pageNo back so the same page is asked for again.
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.LSXDBean;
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

public class LSXDFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    private Adapter listAdapter;
    /**
     * One-based page number sent as pageId; onLoadMore raises it before the request and onRefresh
     * resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Filled by getdata and read by the Adapter by position, so the Adapter is notified after each
     * change; cleared only when page 1 arrives.
     */
    private List<LSXDBean.Data> data = new ArrayList<>();
    /**
     * Category id sent with every page request as the cids parameter.
     */
    private int cids;

    public LSXDFragment() {
    }

    /**
     * Also stores the id in the arguments bundle, so onCreate can read it back when the system
     * recreates the fragment through the empty constructor.
     */
    public LSXDFragment(int cids) {
        this.cids = cids;
        Bundle args = new Bundle();
        args.putInt("cids", cids);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cids = getArguments().getInt("cids");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and the bound fields are filled here; initview returns null, so
        // this method supplies the fragment's view.
        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initview() {//初始化控件
        return null;
    }

    @Override
    public void initdata() {
        super.initdata();
        // The adapter and refresh listener are set up before the first request, so the response
        // can notify an existing adapter.
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        String url = CommConfig.URL_BASE + CommConfig.HISTORYLOW;
        // Asks for page pageNo with 20 items, for category cids and the current user.
        OkHttpUtils.post().url(url)
                .addParams("pageId", String.valueOf(pageNo))
                .addParams("pageSize", String.valueOf(20))
                .addParams("cids", String.valueOf(cids))
                .addParams("userId", JalvorioApplication.getUserId_2())//用户id
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if(response!=null){
                    LSXDBean bean = JSON.parseObject(response.toString(), LSXDBean.class);
                    if(bean.code==200){
                        // An empty or missing page tells the footer that no further pages exist,
                        // which also stops further load-more.
                        if(bean.data==null||bean.data.size()==0){
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Page 1 replaces the list instead of appending; if it comes back empty,
                        // the no-data image is shown.
                        if(pageNo==1){
                            data.clear();
                            if(bean.data==null||bean.data.size()==0){
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        if(bean.data!=null&&bean.data.size()>0){
                            tvNoData.setVisibility(View.GONE);
                            data.addAll(bean.data);
                        }
                        // Both indicators are finished because the same callback serves a
                        // pull-down refresh and a pull-up load.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        // Normally the adapter exists and is just notified; otherwise the list is
                        // wired up now.
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        } else {
                            initRecyclerView();
                        }
                    }else {
                        // A non-200 code goes through the same path as a network failure, so
                        // pageNo is rolled back.
                        onError(null, null, id);
                    }
                }else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Example: on page 2, load-more raises pageNo to 3; if that request fails, pageNo
                // returns to 2, so the next pull-up asks for page 3 again. Page 1 is never
                // lowered.
                if (pageNo > 1) {
                    pageNo--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });

    }

    /**
     * Sets a new adapter over the shared data list, plus the classic header and footer, and
     * enables both pull-down refresh and pull-up load.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);

        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);//启用下拉刷新
        refreshLayout.setEnableLoadMore(true);//启用上拉加载
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Pull-up: asks for the next page, which is appended to the list.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载下一页
                pageNo++;
                getdata();
            }

            // Pull-down: restarts at page 1, which replaces the list.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                pageNo = 1;
                getdata();
            }
        });
    }

    /**
     * Inner class, so it reads the fragment's data list and context directly; each row is one
     * goods item.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_lsxd, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder parent, int position) {
            // The position indexes the fragment's data list, which getItemCount also measures.
            final LSXDBean.Data item = data.get(position);
            final GoodsHolder holder = (GoodsHolder) parent;
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            // Product image and shop logo load as bitmaps, with the same placeholder shown until
            // each finishes.
            Glide.with(mContext).asBitmap().load(item.mainPic).apply(options).into(holder.img);
            Glide.with(mContext).asBitmap().load(item.shopLogo).apply(options).into(holder.shoplogo);
            holder.title.setText(item.title);
            holder.tab1.setText("返"+item.commission);
            holder.tab2.setText(item.upgradeCommission);
            // Hides the upgrade-commission label when that text is empty.
            if (item.upgradeCommission.isEmpty()) {
                holder.tab2.setVisibility(View.GONE);
            }
            holder.tab3.setText("赠" + item.tlMoney + "米粒");
            holder.yhj.setText(item.couponPrice+"元券");
            holder.xj.setText(""+item.actualPrice);
            holder.yj.setText("¥"+ item.originalPrice);
            // The original price is drawn struck through, with anti-aliasing kept on because
            // setFlags replaces all existing paint flags.
            holder.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row's button opens the item detail screen, passing the goods id
                    // under the GOODSID key.
                    Intent intent = new Intent(mContext, ActivityTbItemDetail.class);
                    intent.putExtra("GOODSID", item.goodsId);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list is null.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Looks up each row's child views once, when the holder is created, so binding only sets
         * values.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public TextView tab1;
            public TextView tab2;
            public TextView tab3;
            public TextView yhj ;
            public TextView xj ;
            public TextView yj ;
            public Button btn;
            public ImageView img;
            public ImageView shoplogo;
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
                btn=itemView.findViewById(R.id.btn);
                img=itemView.findViewById(R.id.img);
                shoplogo=itemView.findViewById(R.id.shoplogo);
                line=itemView.findViewById(R.id.line);

            }
        }
    }




}

/*
 * Shows the brands of one category as a paged, pull-to-refresh list in recyclerView2, where each
 * cell has a logo and name and opens the brand goods list on tap. initdata sets up the adapter and
 * the refresh listener, then requests page 1. getdata requests the brand list for page p and
 * category id1; it replaces data on page 1 and appends on later pages. Load-more raises p before
 * requesting and onLoadFailed lowers it after a failure, while pull-to-refresh resets p to 1.
 */
package com.jalvorio.androidx.zone;

import android.content.Intent;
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
import com.jalvorio.androidx.bean.GetBrandGoodsListBean;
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

public class PPYXFragment2 extends BaseFragment {

    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page number sent as pageId. For example, after pages 1 and 2 have loaded, a pull-up asks for
     * page 3, and a failure returns p to 2.
     */
    private int p=1;
    /**
     * Brand list read by Adapter. It is cleared when page 1 arrives and extended by later pages.
     */
    private List<GetBrandGoodsListBean.Data> data = new ArrayList<>();
    private Adapter listAdapter;

    /**
     * Category id sent as cid; onCreate restores it from the arguments.
     */
    private String id1;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    public PPYXFragment2() {
    }

    /**
     * Keeps the id in the arguments bundle because the framework recreates fragments through the
     * no-argument constructor, and only the bundle is carried over.
     */
    public PPYXFragment2(String id){
        this.id1  = id;
        Bundle args = new Bundle();
        args.putString("id1", id1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads id1 back so that it is set after recreation as well.
        id1 = getArguments().getString("id1");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ppyxfragemt2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // Must run before getdata so listAdapter and the refresh listener exist when the
        // response arrives.
        initRecyclerView();

        getdata();
    }

    /**
     * Requests one page of the brand list for p and id1. A non-200 code or a network error goes
     * through onLoadFailed, while a null body only shows a toast.
     */
    private void getdata(){
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE+CommConfig.GETBRANDLIST)
                .addParams("pageId", String.valueOf(p))
                .addParams("pageSize", "20")
                .addParams("cid", id1)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoadFailed();
                        Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        if (response!=null){
                            final GetBrandGoodsListBean resObject = JSON.parseObject(response.toString(), GetBrandGoodsListBean.class);
                            if (resObject.code==200){
                                // An empty or absent page tells the footer there is no more data,
                                // so load-more stops firing.
                                if(resObject.data==null || resObject.data.size()==0){
                                    if(refreshLayout !=null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                                    }
                                }
                                // Page 1 replaces the list, and an empty first page shows the
                                // no-data image.
                                if(p ==1){
                                    data.clear();
                                    if(resObject.data==null || resObject.data.size()==0){
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // A non-empty page hides that image and appends its brands, so two
                                // pages of 20 give 40 brands.
                                if(resObject.data !=null && resObject.data.size()>0){
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(resObject.data);
                                }
                                // Both spinners stop because the same handler serves refresh and
                                // load-more.
                                if(refreshLayout !=null) {
                                    refreshLayout.finishLoadMore();//传入false表示加载失败
                                    refreshLayout.finishRefresh();
                                }
                                // listAdapter is null only before initRecyclerView has run. In
                                // that case it is created here with the stored data.
                                if(listAdapter !=null){
                                    listAdapter.notifyDataSetChanged();
                                }else {
                                    initRecyclerView();
                                }
                            }else {
                                onLoadFailed();
                            }
                        }else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // p never drops below 1.
        if (p > 1) {
            p--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Binds listAdapter to recyclerView2 and configures the refresh header, footer and listener. A
     * second call replaces both the adapter and the listener.
     */
    private void initRecyclerView() {
        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView2.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));//传入刷新头
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));//传入加载更多的Footer
        //region 监听下拉刷新和上拉获取更多事件
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so that the next pageId is sent; onLoadFailed lowers
                // it if the page fails.
                p++;
                getdata();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes getdata clear the list before adding the fresh brands.
                p =1;
                getdata();
            }
        });
    }

    @Override
    public View initview() {
        // The layout is inflated in onCreateView, so no view is returned here.
        return null;
    }

    /**
     * Adapter over the shared brand list. Each cell shows a logo and name and opens that brand's
     * goods list with its id as brandId.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_ppyx3, parent, false);
            return new GoodsHolder3(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            final GetBrandGoodsListBean.Data data = PPYXFragment2.this.data.get(i);

            GoodsHolder3 holder = (GoodsHolder3) viewHolder;
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            // Glide shows the placeholder until the logo loads.
            Glide.with(mContext).asBitmap().load(data.logo).apply(options).into(holder.img);
            holder.name.setText(data.name);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityPPYXGoodsList.class);
                    intent.putExtra("brandId", data.id);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return PPYXFragment2.this.data !=null? PPYXFragment2.this.data.size():0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so holders are pooled per position and not
            // reused for another row.
            return position;
        }

        /**
         * Holder with the brand name and logo views of one cell.
         */
        public class GoodsHolder3 extends RecyclerView.ViewHolder {
            public TextView name;
            public ImageView img;

            public GoodsHolder3(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.name);
                img = (ImageView) view.findViewById(R.id.img);
            }
        }
    }

}

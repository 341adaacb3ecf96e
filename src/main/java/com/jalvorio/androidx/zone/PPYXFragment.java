/*
 * Shows a brand area for one category id: a horizontal strip of brands in recyclerView1 and a
 * paged, pull-to-refresh list in recyclerView2, where each brand row nests a horizontal list of
 * its goods. initdata wires the list adapter and the refresh listener, then fires two GET requests
 * that share the page counter p and the category id1. getdata fills the shared data list for
 * recyclerView2, while getdata2 rebuilds the strip's adapter from its own response.
 * Pull-to-refresh resets p to 1 and reruns both requests; load-more raises p and reruns only
 * getdata, and onLoadFailed moves p back after a failed page. Taps open the brand goods list, the
 * full brand list, or a goods detail screen chosen by channel.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.GetBrandGoodsListBean;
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

public class PPYXFragment extends BaseFragment {

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page number sent as pageId, starting at 1. onLoadMore raises it before requesting, onRefresh
     * resets it to 1, and onLoadFailed lowers it again. For example, a failed load of page 3
     * leaves p at 2, so the next pull-up asks for page 3 again.
     */
    private int p=1;
    /**
     * Brand rows shown in recyclerView2 and read by Adapter by position. Page 1 replaces its
     * contents and later pages append to it; the brand strip built by getdata2 does not use this
     * list.
     */
    private List<GetBrandGoodsListBean.Data> data = new ArrayList<>();
    /**
     * Created in initRecyclerView. getdata checks it to choose between notifying the existing
     * adapter and building one.
     */
    private Adapter listAdapter;

    /**
     * Category id sent as the cid parameter of both requests. It is kept in the arguments bundle
     * so that onCreate can restore it.
     */
    private String id1;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    /**
     * No-argument constructor the framework uses when it recreates the fragment; id1 then comes
     * back from the saved arguments in onCreate.
     */
    public PPYXFragment() {
    }

    /**
     * Stores the category id both in the field and in the arguments bundle, because only the
     * bundle outlives recreation through the no-argument constructor.
     */
    public PPYXFragment(String id){
        this.id1  = id;
        Bundle args = new Bundle();
        args.putString("id1", id1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites id1 from the arguments, so both construction paths end with the same value.
        id1 = getArguments().getString("id1");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ppyxfragemt, container, false);
        // Binds the @BindView fields to this view. initRecyclerView and the response handlers
        // dereference these fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // Runs before the first requests so listAdapter and the refresh listener exist when
        // the first response arrives.
        initRecyclerView();

        // Both requests are asynchronous and independent of each other, so their responses may
        // arrive in either order.
        getdata();
        getdata2();
    }

    /**
     * Fetches the brand list for the current page and category and shows it as the horizontal
     * strip in recyclerView1, replacing the strip's adapter on each success. It runs on first load
     * and on pull-to-refresh, not on load-more. A failed request is ignored and leaves the
     * previous strip as it was.
     */
    private void getdata2(){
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
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        if (response!=null){
                            // fastjson maps the body onto GetBrandGoodsListBean; its code and data
                            // fields are read below.
                            final GetBrandGoodsListBean resObject = JSON.parseObject(response.toString(), GetBrandGoodsListBean.class);

                            // Trailing "more" entry that opens the full brand list
                            GetBrandGoodsListBean.Data data = new GetBrandGoodsListBean.Data();
                            // The sentinel id marks this entry. onBindViewHolder and the click
                            // listener compare data.id against it to show the more icon and to
                            // open the full brand list instead of a single brand.
                            data.id="更多";
                            data.name="更多";
                            // The sentinel is appended only when the server sent a list, so an
                            // absent list gives an empty strip rather than a lone more entry.
                            if (resObject.data != null) {
                                resObject.data.add(data);
                            }
                            if (resObject.code==200){
                                // The layout manager and adapter are set anew on every successful
                                // response, so a refresh swaps in a new strip instead of updating
                                // the old adapter.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                recyclerView1.setLayoutManager(layoutManager);//创建布局管理
                                recyclerView1.setVerticalScrollBarEnabled(false);
                                recyclerView1.setHasFixedSize(true);

                                // Anonymous adapter that reads the final resObject captured here,
                                // so each adapter shows the list from the response that created
                                // it.
                                recyclerView1.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ppyx1, parent, false);
                                        return new GoodsHolder3(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                                        final GetBrandGoodsListBean.Data data = resObject.data.get(i);
                                        GoodsHolder3 holder = (GoodsHolder3) viewHolder;
                                        // Entries with the sentinel id get the bundled more icon.
                                        // All other entries load their logo with Glide, which
                                        // shows the placeholder until the image arrives.
                                        if (data.id.equals("更多")){
                                            holder.img.setImageDrawable(getResources().getDrawable(R.mipmap.ppyx_more));
                                        }else {
                                            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                                            Glide.with(mContext).asBitmap().load(data.logo).apply(options).into(holder.img);
                                        }
                                        holder.name.setText(data.name);
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The sentinel entry opens the full brand list; any
                                                // other entry passes its id as brandId to the goods
                                                // list of that brand.
                                                if (data.id.equals("更多")){
                                                    startActivity(new Intent(mContext,ActivityPPYXMore.class));
                                                }else {
                                                    Intent intent = new Intent(mContext, ActivityPPYXGoodsList.class);
                                                    intent.putExtra("brandId", data.id);
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        // The count includes the appended sentinel, so n brands
                                        // show n + 1 cells; for example, 5 brands give 6 cells.
                                        return resObject.data!=null? resObject.data.size():0;
                                    }
                                });
                            }
                        }else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches one page of brand rows with their goods for the current p and category and merges it
     * into data. A network error or a non-200 code goes through onLoadFailed, so p stays on the
     * last page that loaded.
     */
    private void getdata(){
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE+CommConfig.GETBRANDGOODSLIST)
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
                                // An empty or absent page means the end of the list has been
                                // reached, so the footer stops offering load-more.
                                if(resObject.data==null || resObject.data.size()==0){
                                    if(refreshLayout !=null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                                    }
                                }
                                // Page 1 comes from the first load or from pull-to-refresh, so the
                                // old rows are dropped. The no-data image appears only when this
                                // first page is empty.
                                if(p ==1){
                                    data.clear();
                                    if(resObject.data==null || resObject.data.size()==0){
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the no-data image again and appends its
                                // rows. For example, page 2 with 20 rows after page 1 with 20 rows
                                // leaves 40 rows.
                                if(resObject.data !=null && resObject.data.size()>0){
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(resObject.data);
                                }
                                // Both spinners are stopped because the same handler serves
                                // refresh and load-more.
                                if(refreshLayout !=null) {
                                    refreshLayout.finishLoadMore();//传入false表示加载失败
                                    refreshLayout.finishRefresh();
                                }
                                // listAdapter is null only if initRecyclerView has not run
                                // yet. In that case it is created here, bound to the data just
                                // stored.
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
        // Page 1 is never lowered, so p stays at 1 or above.
        if (p > 1) {
            p--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Attaches listAdapter to recyclerView2 over the shared data list and sets up the refresh
     * header, footer and listener. Calling it again builds a new adapter and replaces the
     * listener.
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
                // The page is raised before the request so that getdata sends the next pageId; a
                // failure lowers it again.
                p++;
                getdata();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes getdata clear data before adding the new rows, and the
                // brand strip is reloaded as well.
                p =1;
                getdata();
                getdata2();
            }
        });
    }

    @Override
    public View initview() {
        // The fragment inflates its layout in onCreateView, so this returns no view.
        return null;
    }

    /**
     * Adapter over the shared data list for recyclerView2. Each row shows a brand logo and name, a
     * horizontal list of that brand's goods, and a more link.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_ppyx, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // Row data is read from the outer fragment's list, which getdata replaces or extends
            // before notifying this adapter.
            final GetBrandGoodsListBean.Data data = PPYXFragment.this.data.get(i);

            GoodsHolder holder = (GoodsHolder) viewHolder;
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(data.logo).apply(options).into(holder.img);
            holder.title.setText(data.name);

            holder.recyclerView.setVerticalScrollBarEnabled(false);
            holder.recyclerView.setHasFixedSize(true);

            // A new inner adapter is set on each bind and captures this row's data, so the nested
            // list always matches the brand being bound.
            holder.recyclerView.setAdapter(new RecyclerView.Adapter() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_ppyx2, parent, false);
                    return new GoodsHolder2(view);
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                    final GetBrandGoodsListBean.Data.GoodsList goodsList = data.goodsList.get(i);
                    GoodsHolder2 holder = (GoodsHolder2) viewHolder;
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                    Glide.with(mContext).asBitmap().load(goodsList.mainPic).apply(options).into(holder.img);
                    // Shows the coupon amount and the final price, each prefixed with the currency
                    // sign.
                    holder.yhq.setText("券¥"+goodsList.couponPrice);
                    holder.je.setText("¥"+goodsList.actualPrice);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // channelId picks the detail screen for the goods' source, and each
                            // screen receives the goodsId as GOODSID. A value outside "0" to "5"
                            // matches no case, so the tap does nothing.
                            switch (goodsList.channelId){
                                case "0":
                                    Intent intent = new Intent(mContext, ActivityTbItemDetail.class);
                                    intent.putExtra("GOODSID", goodsList.goodsId);
                                    startActivity(intent);
                                    break;
                                case "1":
                                    intent = new Intent(mContext, ActivityPddItemDetail.class);
                                    intent.putExtra("GOODSID", goodsList.goodsId);
                                    startActivity(intent);
                                    break;
                                case "2":
                                    intent = new Intent(mContext, ActivityJdItemDetail.class);
                                    intent.putExtra("GOODSID", goodsList.goodsId);
                                    startActivity(intent);
                                    break;
                                case "3":
                                    intent = new Intent(mContext, ActivityVipItemDetail.class);
                                    intent.putExtra("GOODSID", goodsList.goodsId);
                                    startActivity(intent);
                                    break;
                                case "4":
                                    intent = new Intent(mContext, ActivityKaolaItemDetail.class);
                                    intent.putExtra("GOODSID", goodsList.goodsId);
                                    startActivity(intent);
                                    break;
                                case "5":
                                    intent = new Intent(mContext, ActivityDYItemDetail.class);
                                    intent.putExtra("GOODSID", goodsList.goodsId);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    });

                }

                @Override
                public int getItemCount() {
                    // A brand without a goods list shows an empty inner row.
                    return data.goodsList !=null? data.goodsList.size():0;
                }
            });

            // The row's more link opens the same brand goods list as the strip, keyed by this
            // brand's id.
            holder.more.setOnClickListener(new View.OnClickListener() {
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
            return PPYXFragment.this.data !=null? PPYXFragment.this.data.size():0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so holders are pooled per position and never
            // reused for another row.
            return position;
        }

        /**
         * Holds the row views looked up by id: the brand name, the more link, the nested goods
         * list and the logo.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView more;
            public RecyclerView recyclerView;
            public ImageView img;

            public GoodsHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.title);
                more = (TextView) view.findViewById(R.id.more);
                recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                img = (ImageView) view.findViewById(R.id.img);
            }
        }
    }


    /**
     * Holder for one goods cell in a brand row: the coupon text yhq, the price text je and the
     * goods image.
     */
    public class GoodsHolder2 extends RecyclerView.ViewHolder {
        public TextView yhq;
        public TextView je;
        public ImageView img;

        public GoodsHolder2(View view) {
            super(view);
            yhq = (TextView) view.findViewById(R.id.yhq);
            je = (TextView) view.findViewById(R.id.je);
            img = (ImageView) view.findViewById(R.id.img);
        }
    }
    /**
     * Holder for one brand in the horizontal strip: its name and its logo.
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

/*
 * Shows the user's saved items of one kind in a paged, pull-to-refresh list, lets the user tick
 * rows and delete them, and opens a detail screen when a row is tapped. The kind string s1 comes
 * in through the fragment arguments. It is sent as localType on every request and decides whether
 * rows show shops or goods and which screen a tap opens. getdata fetches page p into the shared
 * data list, which the inner Adapter renders; refresh resets p to 1 and load-more increments it.
 * switchEdit sets isshowBox, which the adapter reads on each bind, and onClick handles select-all
 * and delete, after which page 1 is fetched again.
 */
package com.jalvorio.androidx.user;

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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.LocalCollectList;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.newhome.ActivityNewHomeJZDetail;
import com.jalvorio.androidx.newhome.ActivityNewHomeSCDetail;
import com.jalvorio.androidx.newhome.ActivityNewHomeWXDetail;
import com.jalvorio.androidx.newhome.ActivityNewHomeYYBJ;
import com.jalvorio.androidx.newhome.ActivityTCDetail;
import com.jalvorio.androidx.newhome.StoreHomeActivity;
import com.jalvorio.androidx.newhome.care.CareJsDetailNewActivity;
import com.jalvorio.androidx.util.SPUtils;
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

/**
 * 描述:	收藏商品/店铺/服务
 */
public class FragmentCollect2 extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.check)
    ImageView check;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.line)
    LinearLayout line;

    /**
     * Page number sent by getdata, starting at 1; pull-to-refresh sets it to 1, load-more adds 1,
     * and onLoadFailed takes a failed load-more back down.
     */
    private int p = 1;
    /**
     * State of the select-all box; each tap writes the negation of this flag into every row's
     * isselect and then flips the flag.
     */
    private boolean allcheck = false;

    /**
     * Rows rendered by the adapter, appended page by page and cleared when page 1 arrives; each
     * item's isselect flag holds that row's tick state.
     */
    private List<LocalCollectList.Data> data = new ArrayList<>();
    /**
     * Read by onBindViewHolder, so a change only shows after notifyDataSetChanged.
     */
    private boolean isshowBox = false;//是否显示选择框
    /**
     * Kind sent as localType; "3" means shop rows identified by businessId, any other kind goods
     * rows identified by goodsId.
     */
    private String s1;

    /**
     * Created in initRecyclerView; getdata's response also calls that method if this is still null
     * when a page arrives.
     */
    private Adapter listAdapter;

    public FragmentCollect2() {
    }

    /**
     * Stores the kind in the arguments bundle as well as the field, because a re-created fragment
     * is built with the no-arg constructor and only gets its arguments back.
     */
    public FragmentCollect2(String s1) {
        this.s1 = s1;
        Bundle args = new Bundle();
        args.putString("s1", s1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reloads s1 from the arguments so the value passed to the one-argument constructor is
        // still used after the fragment is re-created.
        s1 = getArguments().getString("s1");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collect_fragment2, container, false);
        // Binds the annotated fields and the check/btn click handler to this view; every use of
        // those fields needs this step to have run first.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initdata() {
        super.initdata();

        // The adapter and the refresh listeners are set up before the first request goes out,
        // because the response updates both.
        initRecyclerView();
        getdata();
    }

    /**
     * Flag 1 shows the bottom bar and row check boxes, 2 hides them; any other value is ignored.
     * Needs initdata() to have run, since listAdapter is only created there.
     */
    public void switchEdit(int flag) {

        if (flag == 1) {
            line.setVisibility(View.VISIBLE);
            isshowBox = true;
            listAdapter.notifyDataSetChanged();
        } else if (flag == 2) {
            line.setVisibility(View.GONE);
            isshowBox = false;
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests page p, 20 rows per page, for kind s1 near the stored lat/lgt, and merges the
     * result into data in the callback.
     */
    private void getdata() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.LOCALCOLLECTLIST)
                .addParams("pageNum", p + "")
                .addParams("pageSize", 20 + "")
                .addParams("localType", s1)
                .addParams("lat", SPUtils.getString("lat"))
                .addParams("lgt", SPUtils.getString("lgt"))
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoadFailed();
                        Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (null != response) {
                            LocalCollectList bean = JSON.parseObject(response.toString(), LocalCollectList.class);

                            if (bean.code == 200) {

                                // An empty or missing page stops further load-more triggers; for
                                // example, if page 3 comes back empty, the rows from pages 1 and 2
                                // stay and pulling up no longer asks for page 4.
                                if (null == bean.data || bean.data.size() == 0) {
                                    if (null != refreshLayout)
                                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                                }

                                // Page 1 replaces the list, so a refresh or the reload after a
                                // delete starts empty and shows the no-data image when nothing
                                // came back.
                                if (p == 1) {
                                    data.clear();
                                    if (null == bean.data || bean.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Any non-empty page hides the no-data image and appends its rows
                                // after those already held.
                                if (null != bean.data && bean.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data);
                                }

                                // Both spinners are stopped whichever gesture started the request.
                                if (null != refreshLayout) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }

                                if (null != listAdapter) {
                                    listAdapter.notifyDataSetChanged();
                                } else {

                                    initRecyclerView();
                                }
                            } else {
                                // A reply whose code is not 200 gets the same handling as a
                                // network error, but without the toast.
                                onLoadFailed();
                            }
                        } else {
                            // An empty body leaves the list and the spinners as they were and only
                            // shows a message.
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        if (p > 1) {
            p--;
        }
        if (null != refreshLayout) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        // setHasFixedSize tells RecyclerView that changes to its content do not change its own
        // size.
        recyclerView.setHasFixedSize(true);

        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));//刷新的头部
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));//刷新的尾部

        // Both gestures go through getdata; refresh restarts at page 1 while load-more asks for
        // the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//上拉加载
                p = p + 1;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下拉刷新
                p = 1;
                getdata();
            }
        });
    }

    /**
     * Renders the data rows with the item_localcollect layout, shows tick boxes when isshowBox is
     * set and opens a detail screen when a row is tapped.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Every position gets its own view type, so RecyclerView reuses a holder only for the
            // same position.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_localcollect, viewGroup, false);

            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i1) {

            GoodsHolder holder = (GoodsHolder) viewHolder;
            // The local name data hides the fragment's list of the same name, so the list is
            // reached through FragmentCollect2.this.
            final LocalCollectList.Data data = FragmentCollect2.this.data.get(i1);

            holder.pf.setText(data.averageScore);
            holder.pj.setText(data.totalCommentNum + "评价");
            holder.distance.setText(data.distance + "km");
            holder.sales_num.setText("已售" + data.saleNum);

            Glide.with(mContext).asBitmap().load(data.avatarUrl).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(holder.img);

            // Shop rows (kind "3") show the shop name and address and hide the holder's line
            // container; other kinds show the goods name and original price instead.
            if (s1.equals("3")) {
                holder.title.setText(data.shopName);
                holder.line.setVisibility(View.GONE);
                holder.address.setVisibility(View.VISIBLE);
                holder.address.setText(data.shopAddressStr);
            } else {
                holder.title.setText(data.goodsName);
                holder.price.setText(data.orgPrice);


            }

            // In edit mode the box image mirrors isselect; outside edit mode the box is hidden but
            // the row keeps its isselect value.
            if (isshowBox) {
                holder.check.setVisibility(View.VISIBLE);

                if (data.isselect) {
                    holder.check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                } else {
                    holder.check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                }
            } else {
                holder.check.setVisibility(View.GONE);
            }

            // Flips only this row's tick and rebinds all rows; the select-all flag is left
            // unchanged.
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (data.isselect) {
                        data.isselect = false;
                    } else {
                        data.isselect = true;
                    }

                    notifyDataSetChanged();
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // For kind "2" the screen depends on serviceType, kind "1" opens a goods
                    // detail by goodsId and kind "3" opens the store page by businessId; any other
                    // kind does nothing.
                    switch (s1) {
                        case "2": {

                            // Only service types 1, 2, 3, 4 and 6 open a screen; a tap on a row
                            // with any other value has no effect.
                            switch (data.serviceType) {
                                case 1: {
                                    Intent intent = new Intent(mContext, ActivityNewHomeSCDetail.class);
                                    intent.putExtra("title", data.goodsName);
                                    intent.putExtra("img", data.avatarUrl);
                                    intent.putExtra("id", data.goodsId);

                                    intent.putExtra("lat", SPUtils.getString("lat"));
                                    intent.putExtra("lgt", SPUtils.getString("lgt"));
                                    intent.putExtra("city", SPUtils.getString("city"));
                                    startActivity(intent);
                                }
                                break;

                                case 2: {

                                    Intent intent = new Intent(mContext, CareJsDetailNewActivity.class);
                                    intent.putExtra("id", data.goodsId);
                                    intent.putExtra("lat", SPUtils.getString("lat"));
                                    intent.putExtra("lgt", SPUtils.getString("lgt"));
                                    startActivity(intent);
                                }

                                break;

                                case 3: {
                                    Intent intent = new Intent(mContext, ActivityNewHomeJZDetail.class);
                                    intent.putExtra("title", data.goodsName);
                                    intent.putExtra("img", data.avatarUrl);
                                    intent.putExtra("id", data.goodsId);

                                    intent.putExtra("lat", SPUtils.getString("lat"));
                                    intent.putExtra("lgt", SPUtils.getString("lgt"));
                                    intent.putExtra("city", SPUtils.getString("city"));
                                    startActivity(intent);
                                }
                                break;

                                case 6: {
                                    Intent intent = new Intent(mContext, ActivityNewHomeWXDetail.class);
                                    intent.putExtra("title", data.goodsName);
                                    intent.putExtra("img", data.avatarUrl);
                                    intent.putExtra("id", data.goodsId);

                                    intent.putExtra("lat", SPUtils.getString("lat"));
                                    intent.putExtra("lgt", SPUtils.getString("lgt"));
                                    intent.putExtra("city", SPUtils.getString("city"));
                                    startActivity(intent);
                                }
                                break;

                                case 4: {
                                    Intent intent = new Intent(mContext, ActivityNewHomeYYBJ.class);
                                    intent.putExtra("title", data.goodsName);
                                    intent.putExtra("id", data.goodsId);

                                    intent.putExtra("lat", SPUtils.getString("lat"));
                                    intent.putExtra("lgt", SPUtils.getString("lgt"));
                                    intent.putExtra("city", SPUtils.getString("city"));
                                    startActivity(intent);
                                }
                                break;
                            }

                        }
                        break;

                        case "1": {
                            Intent intent = new Intent(mContext, ActivityTCDetail.class);
                            intent.putExtra("MALLITEMID", data.goodsId);
                            startActivity(intent);
                        }
                        break;

                        case "3": {
                            Intent intent = new Intent(mContext, StoreHomeActivity.class);
                            intent.putExtra("businessId", data.businessId);
                            intent.putExtra("lat", SPUtils.getString("lat"));
                            intent.putExtra("lgt", SPUtils.getString("lgt"));
                            startActivity(intent);
                        }
                        break;

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the fragment's own list, so after any change to data a notify call is needed
            // before the view shows it.
            return null == data ? 0 : data.size();
        }

        /**
         * Holds the row's child views, looked up by id once when the holder is created.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public LinearLayout line;
            public ImageView check;
            public RoundedImageView img;
            public TextView title;
            public TextView pf;
            public TextView pj;
            public TextView distance;
            public TextView price;
            public TextView sales_num;
            public TextView address;

            public GoodsHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                pf = view.findViewById(R.id.pf);
                pj = view.findViewById(R.id.pj);
                distance = view.findViewById(R.id.distance);
                price = view.findViewById(R.id.price);
                sales_num = view.findViewById(R.id.sales_num);
                address = view.findViewById(R.id.address);
                img = view.findViewById(R.id.img);
                check = view.findViewById(R.id.check);
                line = view.findViewById(R.id.line);
            }
        }
    }

    /**
     * Handles the select-all box and the delete button; both clicks reach this method through the
     * view binding.
     */
    @OnClick({R.id.check, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.check: {//全选

                // Example: with allcheck false, every row becomes selected and the flag turns
                // true; the next tap deselects every row, including rows that were ticked one by
                // one.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).isselect = !allcheck;
                }

                allcheck = !allcheck;
                if (allcheck) {
                    check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                } else {
                    check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                }

                listAdapter.notifyDataSetChanged();
            }
            break;

            case R.id.btn: {//删除

                // Builds a comma-separated id list from the ticked rows; for example, ticked goods
                // with goodsId 7 and 9 give "7,9", while shop rows use businessId instead.
                String ids = "";

                for (int i = 0; i < data.size(); i++) {

                    if (data.get(i).isselect) {
                        if(ids.isEmpty()){

                            if (s1.equals("3")){
                                ids  = data.get(i).businessId;
                            }else {
                                ids  = data.get(i).goodsId;
                            }
                        }else {
                            if (s1.equals("3")){
                                ids = ids + "," + data.get(i).businessId;
                            }else {
                                ids = ids + "," + data.get(i).goodsId;
                            }


                        }
                    }
                }

                // No request is sent when no row is ticked.
                if (!ids.isEmpty()){

                    OkHttpUtils.get()
                            .url(CommConfig.URL_BASE + CommConfig.LOCALCOLLECTDELETE)
                            .addParams("correlationIds", ids)
                            .addParams("localType", s1)
                            .addParams("userId", JalvorioApplication.getUserId_2())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    if (null != response) {
                                        BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                        // The server's message is shown whatever code comes back.
                                        Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                                        if (bean.code == 200) {

                                            // After a successful delete the list is reloaded from
                                            // page 1, so the removed rows disappear.
                                            allcheck = false;
                                            p = 1;
                                            getdata();
                                        }
                                    } else {
                                        Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }

            }
            break;
        }
    }

    @Override
    public View initview() {
        // Returns null; the layout is inflated in onCreateView.
        return null;
    }
}

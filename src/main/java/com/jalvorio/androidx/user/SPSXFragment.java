/*
 * Shows a paged, pull-to-refresh list of local goods loaded 20 at a time by GET from
 * LOCALGOODSLIST. initdata sets up the RecyclerView and the refresh layout, then requests page 1.
 * Refresh resets page to 1, and load-more advances it. A failed request moves a load-more page
 * back so it is asked for again. Each row shows a goods item. If the item has local videos, a
 * nested list shows their thumbnails; each opens VideoActivity, and each has a refresh button.
 * Otherwise a single refresh button is shown. Both buttons call refreshTime. On success,
 * refreshTime asks the host activity, as an ActivityRefresh, to update its tips.
 */
package com.jalvorio.androidx.user;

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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.SPGLBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.zone.VideoActivity;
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

public class SPSXFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    /**
     * One-based page number sent as "current". getdata reads it, refresh and load-more set it, and
     * onLoadFailed lowers it.
     */
    private int page = 1;
    private Adapter listAdapter;
    /**
     * Backing list shared by getdata and the adapter. It is cleared only when a page-1 reply
     * succeeds; other pages append to it.
     */
    private List<SPGLBean.Data.Records> data = new ArrayList<>();
    private String id1;

    public SPSXFragment() {
    }

    /**
     * Stores id1 in the arguments so onCreate can restore it after recreation.
     */
    public SPSXFragment(String string){
        this.id1=string;
        Bundle args = new Bundle();
        args.putString("id1", id1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments from the one-argument constructor; without them getArguments() is null
        // here.
        id1 = getArguments().getString("id1");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hwxb_fragment,  container, false);
        ButterKnife.bind(this, view);

        return  view;
    }

    @Override
    public void initdata() {
        super.initdata();
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // The current page and a fixed page size of 20 are sent as query parameters.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE+CommConfig.LOCALGOODSLIST)
                .addParams("current", String.valueOf(page))
                .addParams("size", "20")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            SPGLBean bean = JSON.parseObject(response.toString(), SPGLBean.class);
                            if (bean.code == 200) {
                                // An empty or missing record list on any page marks the footer as
                                // having no more data. The list is still updated below.
                                if (bean.data==null || bean.data.records==null || bean.data.records.size()==0){
                                    if (refreshLayout!=null){
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }

                                // On page 1 the old rows are dropped before new ones are added.
                                // The empty image is shown only if page 1 itself is empty. For
                                // example, if page 3 returns nothing, the rows from pages 1 and 2
                                // stay visible.
                                if (page == 1) {
                                    data.clear();
                                    if (bean.data==null || bean.data.records==null || bean.data.records.size()==0){
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Any non-empty page hides the empty image, so a refresh that
                                // finds data undoes an earlier empty state.
                                if (bean.data != null && bean.data.records != null && bean.data.records.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data.records);
                                }
                                // Both spinners are stopped, because the same method serves
                                // refresh and load-more.
                                if (refreshLayout!=null){
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // The adapter normally exists, since initdata sets it up first.
                                // The else branch rebuilds the RecyclerView and refresh listeners
                                // if it does not.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }

                            } else {
                                // A non-200 code is handled like a network error, minus the toast:
                                // the page number is rolled back and the spinners are stopped.
                                onLoadFailed();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoadFailed();
                        // onLoadFailed runs first, so the spinners stop before the toast appears.
                        Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // Example: load-more raises page from 2 to 3. If that request fails, page returns to 2,
        // and the next load-more asks for page 3 again. A failed page-1 refresh leaves page at 1.
        if (page > 1) {
            page--;
        }
        if (refreshLayout!=null){
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    private void initRecyclerView() {

        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);


        // Refresh and load-more both call getdata. Which page it asks for depends only on the page
        // field set in these callbacks.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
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
     * Posts the goods id, the video id and the token, and always shows the server's msg. videoId
     * is an empty string when the row has no videos.
     */
    private void refreshTime(String goodsId,String videoId) {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE+CommConfig.SPREFRESHTIME)
                .addParams("goodsId",goodsId)
                .addParams("videoId",videoId)
                .addParams("token",JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mContext, baseBean.msg, Toast.LENGTH_SHORT).show();
                            if (baseBean.code==200){
                                // The host activity must be an ActivityRefresh, or this cast
                                // throws. It runs only on code 200.
                                ActivityRefresh activity = (ActivityRefresh)getActivity();
                                activity.getrefreshTips();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    @Override
    public View initview() {
        return null;
    }

    /**
     * Row adapter over data. Every position has its own view type, so a row's holder is reused
     * only for that same position.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_refresh, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
            // records is captured by the click listeners below. Each button therefore sends the
            // ids of the row it was bound with.
            SPGLBean.Data.Records records = data.get(position);
            GoodsHolder holder = (GoodsHolder) holder1;
            RequestOptions requestOptions1 = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(records.avatarUrl).apply(requestOptions1).into(holder.img);
            holder.title.setText(records.name);
            holder.price.setText(records.salePrice+"");
            holder.old_price.setText(records.orgPrice+"");
            // Sets the strikethrough flag on old_price so the original price is shown crossed out
            // beside salePrice.
            holder.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


            // localVideoList must be non-null here, because size() is called on it directly. A
            // non-empty list shows the nested video list and hides the row-level refresh button.
            if (records.localVideoList.size()>0){
                holder.refresh.setVisibility(View.GONE);
                holder.line2.setVisibility(View.VISIBLE);
                holder.recyclerView.setVerticalScrollBarEnabled(false);
                holder.recyclerView.setHasFixedSize(true);
                // A new inner adapter is made on each bind. It reuses GoodsHolder with the
                // item_refresh2 layout, so only the holder fields found in that layout are used.
                holder.recyclerView.setAdapter(new RecyclerView.Adapter() {
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent1, int viewType) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_refresh2, parent1, false);
                        return new GoodsHolder(view);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder2, int position2) {
                        SPGLBean.Data.Records.LocalVideoList localVideoList = records.localVideoList.get(position2);
                        GoodsHolder holder = (GoodsHolder) holder2;

                        RequestOptions requestOptions1 = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                        Glide.with(mContext).asBitmap().load(localVideoList.picUrl).apply(requestOptions1).into(holder.img);
                        // Tapping a thumbnail opens VideoActivity with that video's url and id as
                        // extras.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, VideoActivity.class);
                                intent.putExtra("url",localVideoList.videoUrl);
                                intent.putExtra("id",localVideoList.id);
                                startActivity(intent);
                            }
                        });
                        // This per-video button refreshes the pair of ids (goods id, video id)
                        // rather than the goods item alone.
                        holder.refresh.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                refreshTime(records.id,localVideoList.id);
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        if (records.localVideoList != null) {
                            return records.localVideoList.size();
                        } else {
                            return 0;
                        }
                    }
                });
            }else{
                // Without videos, the nested list is hidden and one refresh button sends the goods
                // id with an empty video id.
                holder.refresh.setVisibility(View.VISIBLE);
                holder.line2.setVisibility(View.GONE);
                holder.refresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshTime(records.id,"");
                    }
                });

            }

        }

        @Override
        public int getItemCount() {
            // Returns 0 when data is null, so the list shows no rows in that case.
            if (data != null) {
                return data.size();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes each row its own view type, as noted on the adapter.
            return position;
        }

        /**
         * Shared by the outer rows and the nested video items. Fields missing from the inflated
         * layout are left null by findViewById.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView price;
            public TextView old_price;
            public LinearLayout line;
            public RoundedImageView img;
            public ImageView refresh;
            public RecyclerView recyclerView;
            public LinearLayout line2;


            public GoodsHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                price = itemView.findViewById(R.id.price);
                old_price = itemView.findViewById(R.id.old_price);
                img = itemView.findViewById(R.id.img);
                line = itemView.findViewById(R.id.line);
                refresh = itemView.findViewById(R.id.refresh);
                recyclerView=itemView.findViewById(R.id.recyclerView);
                line2=itemView.findViewById(R.id.line2);
            }
        }
    }
}

/*
 * Loads a paged video list for one category and shows it in a pull-to-refresh list that opens a
 * full-screen player when an item is tapped. Each request posts page p, size 10, category id1 and
 * order 1. Each successful page is added to the shared field data, and the adapter is then given
 * that whole list again. Pull-to-refresh resets p to 1 and load-more raises it by one. A failed
 * request moves p back so the same page is asked for again. A tap passes the accumulated list, p,
 * the position and the category to VideoPlayActivity so it can keep paging with the same
 * parameters.
 */
package com.jalvorio.androidx.zone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.VideoBean;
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

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class VideoFragment3 extends BaseFragment{

    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Page number of the last request, starting at 1; it goes up before each load-more and back
     * down on failure.
     */
    private int p=1;
    /**
     * All items loaded so far across pages; cleared only when page 1 comes back successfully.
     */
    private List<VideoBean.Data.List> data = new ArrayList<>();
    private VideoAdapter videoAdapter;
    private int id1;

    public VideoFragment3() {
    }

    /**
     * id1 is also stored in the arguments so that a copy rebuilt through the empty constructor
     * still gets it back in onCreate.
     */
    public VideoFragment3(int id1) {
        this.id1 = id1;
        Bundle args = new Bundle();
        args.putInt("id1", id1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads id1 back from the arguments; this needs the arguments set by the one-argument
        // constructor.
        id1 = getArguments().getInt("id1");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.videofragemt3,container,false);
        ButterKnife.bind(this,mView);
        return mView;
    }

    @Override
    public void initdata() {
        super.initdata();
        // Sets up the adapter and the refresh listener before the first request, so the response
        // has an adapter to fill.
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.VIDEOLIST)
                .addParams("page", String.valueOf(p))
                .addParams("size", "10")
                .addParams("category", String.valueOf(id1))
                .addParams("order", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        onLoadFailed();
                        Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if(response != null){
                            VideoBean videoBean = JSON.parseObject(response, VideoBean.class);
                            if(videoBean.code == 200){
                                // An empty page puts the footer into its no-more-data state, which
                                // stops further load-more triggers.
                                if(videoBean.data.list ==null || videoBean.data.list.size()==0){
                                    if(refreshLayout!=null){
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // Page 1 replaces the list, both on first load and on
                                // pull-to-refresh. It shows the empty-state text only when even
                                // the first page has no items.
                                if(p==1){
                                    data.clear();
                                    if(videoBean.data.list ==null || videoBean.data.list.size()==0){
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                if(videoBean.data.list !=null &&videoBean.data.list.size()>0 ){
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(videoBean.data.list);
                                }
                                if(refreshLayout!=null){
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                if(videoAdapter!=null){
                                    // addData clears the adapter's own list and copies all of data
                                    // into it. After page 3 of 10 items each, for example, it
                                    // holds 30 items.
                                    videoAdapter.addData(data);
                                }else{
                                    // A missing adapter is created here. The data gathered so far
                                    // reaches it only on the next successful response.
                                    initRecyclerView();
                                }

                            }else{
                                // A non-200 code is handled like a network error: the spinners
                                // stop and the page number rolls back.
                                onLoadFailed();
                            }
                        }else{
                            Toast.makeText(mContext,"数据加载失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // Only load-more pages roll back. If page 3 fails, p returns to 2, so the next load-more
        // asks for page 3 again. Page 1 stays 1.
        if (p > 1) {
            p--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }
    private void initRecyclerView() {
        recylerview.setVerticalScrollBarEnabled(false);
        recylerview.setHasFixedSize(true);

        // Each call builds a new adapter, which replaces the one on the RecyclerView.
        videoAdapter = new VideoAdapter(mContext);
        recylerview.setAdapter(videoAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // p is raised before the request, so the request asks for the next page.
                    p = p+1;
                    getdata();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1, and the response then clears the list.
                p = 1;
                getdata();

            }
        });

    }

    @Override
    public View initview() {
        return null;
    }

    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private Context mContext;
        private List<VideoBean.Data.List> dataList = new ArrayList<>() ;
        public VideoAdapter(Context mContext){
            this.mContext = mContext;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_video,parent,false);
            return new GoodsHolder(view);
        }

        /**
         * Replaces the contents rather than appending, because callers always pass the full
         * accumulated list.
         */
        public void addData(List<VideoBean.Data.List> data) {
            this.dataList.clear();
            this.dataList.addAll(data);
            notifyDataSetChanged();

        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            VideoBean.Data.List list = dataList.get(position);
            int options = R.mipmap.load_pic_square;
            // The placeholder image shows while the cover loads or if it fails.
            Glide.with(mContext).asBitmap().load(list.img).apply(new RequestOptions().placeholder(options)).into(goodsHolder.img);
            goodsHolder.title.setText(list.name);
            // creatime is taken as epoch milliseconds. 0 gives an empty string instead of a 1970
            // date.
            goodsHolder.time.setText(formatData("yyyy-MM-dd HH:mm:ss",list.creatime));
            goodsHolder.num.setText(list.hits +"");
            goodsHolder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, VideoPlayActivity.class);
                    // Passes the fragment's accumulated list, not the adapter's copy, together
                    // with the current page so the player can request the following page.
                    intent.putExtra("data", (Serializable) data);
                    intent.putExtra("p",p);
                    intent.putExtra("position",position);

                    intent.putExtra("category", String.valueOf(id1));
                    mContext.startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets its own view type, so holders are not reused between different
            // positions.
            return position;
        }
        public String formatData(String data, long TIME) {
            // A zero time means no timestamp, so the field is left blank.
            if (TIME == 0)return "";
            SimpleDateFormat sdf = new SimpleDateFormat(data);
            return sdf.format(new Date(TIME));
        }


        public class GoodsHolder extends RecyclerView.ViewHolder {
            public RoundedImageView img;
            public TextView time;
            public TextView title;
            public TextView num;
            public LinearLayout line;

            public GoodsHolder(View view) {
                super(view);
                img = (RoundedImageView) view.findViewById(R.id.img);
                time = (TextView) view.findViewById(R.id.time);
                title = (TextView) view.findViewById(R.id.title);
                num = (TextView) view.findViewById(R.id.num);
                line = (LinearLayout) view.findViewById(R.id.line);


            }
        }
    }

}

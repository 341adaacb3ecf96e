/*
 * Shows a paged list of films fetched from the server for a type string, with pull-to-refresh and
 * load-more. The type and a location (latitude, longitude, city) come in through the constructor
 * and the arguments; onCreate reads them back and change overwrites the location. initdata sets up
 * the list and loads page one, and getdata loads the page numbered by pageIndex, replacing the
 * shared data list on page one and appending to it otherwise. The adapter renders that list, and
 * tapping a row opens the film screen with the film id and the current location.
 */
package com.jalvorio.androidx.newhome;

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

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.GetHotAndWaiting;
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

//演出
public class TCYYFragment1 extends BaseFragment {
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number shared by the refresh and load-more listeners and by getdata; a failed
     * load above page 1 steps it back by one.
     */
    private int pageIndex = 1;
    /**
     * Sent as the type query parameter of every request.
     */
    private String s1;
    /**
     * Location fields are not sent with the list request; they are only handed to the film screen
     * when a row is tapped.
     */
    private String lat1;
    private String lgt1;
    private String city1;
    /**
     * Backing list for the adapter; it is cleared only when a page-1 response arrives, so during a
     * refresh the old rows stay visible until then.
     */
    private List<GetHotAndWaiting.Data> data = new ArrayList<>();
    private Adapter listAdapter;

    public TCYYFragment1() {
    }

    /**
     * Also writes all four values into the arguments, because onCreate always reads them from
     * there and the framework keeps the arguments across recreation.
     */
    public TCYYFragment1(String s1, String lat, String lgt, String city) {
        this.s1 = s1;
        lat1 = lat;
        lgt1 = lgt;
        city1 = city;
        Bundle args = new Bundle();
        args.putString("s1", s1);
        args.putString("lat1", lat1);
        args.putString("lgt1", lgt1);
        args.putString("city1", city1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads from the arguments without a null check, so a Bundle must already be set; after
        // the four-argument constructor these are the same strings already in the fields.
        s1 = getArguments().getString("s1");
        lat1 = getArguments().getString("lat1");
        lgt1 = getArguments().getString("lgt1");
        city1 = getArguments().getString("city1");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tcyy1_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Updates the location used by later row taps and writes it into the arguments so a recreated
     * fragment keeps it; it does not reload, since the request does not use the location.
     */
    public void change(String lat, String lgt, String city) {
        lat1 = lat;
        lgt1 = lgt;
        city1 = city;
        getArguments().putString("lat1", lat1);
        getArguments().putString("lgt1", lgt1);
        getArguments().putString("city1", city1);
    }

    @Override
    public void initdata() {
        super.initdata();
        // The adapter and refresh listeners are set up before the first request; if the adapter is
        // still missing when a response arrives, the handler creates it.
        initRecyclerView();
        getdata();
    }

    @Override
    public View initview() {
        return null;
    }

    /**
     * Asynchronously requests 20 items of page pageIndex for type s1; both callbacks check
     * refreshLayout for null before stopping its indicators.
     */
    private void getdata() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETHOTANDWAITING)
                .addParams("pageId", String.valueOf(pageIndex))
                .addParams("pageSize", "20")
                .addParams("type", s1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment made by onLoadMore, so the next load-more asks for
                        // the same page again; page 1 is never lowered.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // The body is parsed with fastjson; a code of 200 counts as success
                            // and any other code shows the server's msg.
                            GetHotAndWaiting getMovieCommentList = JSON.parseObject(response.toString(), GetHotAndWaiting.class);
                            if (getMovieCommentList.code == 200) {//成功
                                //当第一个和第二个条件同时满足时，才会执行到下面步骤
                                if ((getMovieCommentList.data == null || getMovieCommentList.data.size() == 0) && refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Page 1 replaces the list, so a refresh drops all earlier pages;
                                // the no-data image is shown only when page 1 itself is empty.
                                if (pageIndex == 1) {
                                    data.clear();
                                    if (getMovieCommentList.data == null || getMovieCommentList.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the no-data image and appends its items
                                // after those already loaded, e.g. page 2 adds its items after the
                                // first 20.
                                if (getMovieCommentList.data != null && getMovieCommentList.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(getMovieCommentList.data);
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // Redraws the whole list; if no adapter exists yet,
                                // initRecyclerView creates one over the same data list.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            } else {
                                // A non-success code gets the same page rollback and indicator
                                // stop as a network error.
                                if (pageIndex > 1) {
                                    pageIndex--;
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                Toast.makeText(mContext, getMovieCommentList.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        // Tells RecyclerView that changes to the items do not change its own size.
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        // Both gestures are enabled, with the library's classic header and footer as indicators.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, which getdata treats as a replacement of the list.
                pageIndex = 1;
                getdata();
            }

            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshlayout) {
                // Load-more raises the page before the request; getdata lowers it again if that
                // page fails.
                pageIndex++;
                getdata();
            }
        });
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @androidx.annotation.NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_movie, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            // Each row binds directly from the shared data list by position, so the list and the
            // count returned by getItemCount must stay in step.
            GetHotAndWaiting.Data data1 = data.get(position);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext)
                    .asBitmap()
                    .load(data1.pic)
                    .apply(options)
                    .into(goodsHolder.img);
            goodsHolder.name.setText(data1.name);
            // The release date is followed by a fixed label, and the want-to-see count on the next
            // lines by another.
            goodsHolder.time.setText(data1.publish_date + "上映");
            goodsHolder.grade.setText(data1.grade);
            goodsHolder.like.setText(data1.like + "人想看");
            // An empty grade switches the unit label to a no-rating text in a muted color,
            // otherwise the label shows the score unit in red; grade must not be null here.
            if (data1.grade.isEmpty()) {
                goodsHolder.fen.setText("暂无评分");
                goodsHolder.fen.setTextColor(getResources().getColor(R.color.shouyiwenzi));
            } else {
                goodsHolder.fen.setText("分");
                goodsHolder.fen.setTextColor(getResources().getColor(R.color.red));
            }
            // A new listener is set on every bind so each row sends its own film_id; the location
            // fields are read when the tap happens, so a later change is picked up.
            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ActivityMovieInfoAndShow.class);
                    intent.putExtra("lat", lat1);
                    intent.putExtra("lgt", lgt1);
                    intent.putExtra("city", city1);
                    // Concatenating with an empty string makes film_id a String extra whatever its
                    // field type.
                    intent.putExtra("filmId", "" + data1.film_id);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count is the number of items loaded so far across all pages.
            return data != null ? data.size() : 0;
        }

        /**
         * Holds the row's views, looked up once when the row layout is inflated.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public TextView time;
            public TextView grade;
            public TextView fen;
            public TextView like;
            public RoundedImageView img;

            public GoodsHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
                time = (TextView) itemView.findViewById(R.id.time);
                grade = (TextView) itemView.findViewById(R.id.grade);
                like = (TextView) itemView.findViewById(R.id.like);
                img = (RoundedImageView) itemView.findViewById(R.id.img);
                fen = (TextView) itemView.findViewById(R.id.fen);
            }
        }
    }
}

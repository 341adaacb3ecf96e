/*
 * Shows a paged list of cinemas around a location, fetched from the server with the city name,
 * latitude and longitude, with pull-to-refresh and load-more. The location comes from the
 * constructor, is kept across recreation through the saved instance state, and can be replaced by
 * change, which reloads from page one. getdata fills the shared data list that the adapter
 * renders, replacing it on page one and appending otherwise; tapping a row opens the cinema screen
 * with that cinema's id.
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
import com.jalvorio.androidx.bean.GetCinemaList;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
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

//电影院
public class TCYYFragment2 extends BaseFragment {
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number shared by the refresh and load-more listeners, change and getdata; a
     * failed load above page 1 steps it back by one.
     */
    private int pageIndex = 1;
    /**
     * Location sent as cityName, latitude and longitude with every request.
     */
    private String lat1;
    private String lgt1;
    private String city1;
    private List<GetCinemaList.Data> data = new ArrayList<>();
    private Adapter listAdapter;

    public TCYYFragment2() {
    }

    /**
     * Only sets the fields and puts nothing into the arguments; after recreation the location
     * comes from the saved state in onCreateView.
     */
    public TCYYFragment2(String lat, String lgt, String city) {
        lat1 = lat;
        lgt1 = lgt;
        city1 = city;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
        ButterKnife.bind(this, view);
        // A non-null saved state means the fragment is being rebuilt; the location stored in
        // onSaveInstanceState then replaces the fields, which the empty constructor left null.
        if (savedInstanceState != null) {
            lat1 = savedInstanceState.getString("lat1");
            lgt1 = savedInstanceState.getString("lgt1");
            city1 = savedInstanceState.getString("city1");
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current location under the keys that onCreateView reads back.
        outState.putString("lat1", lat1);
        outState.putString("lgt1", lgt1);
        outState.putString("city1", city1);
    }

    public void change(String lat, String lgt, String city) {
        lat1 = lat;
        lgt1 = lgt;
        city1 = city;
        // Resetting to page 1 makes the response replace the list with cinemas for the new
        // location instead of appending them to the old ones.
        pageIndex = 1;
        getdata();
    }

    @Override
    public void initdata() {
        super.initdata();
        // The adapter and listeners are set up before the first request; a response that finds no
        // adapter creates one itself.
        initRecyclerView();
        getdata();
    }

    @Override
    public View initview() {
        return null;
    }

    /**
     * Asynchronously requests 20 cinemas of page pageIndex for the current city and coordinates.
     */
    private void getdata() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETCINEMALIST)
                .addParams("pageId", String.valueOf(pageIndex))
                .addParams("pageSize", "20")
                .addParams("cityName", city1)
                .addParams("latitude", lat1)
                .addParams("longitude", lgt1)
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
                            GetCinemaList getMovieCommentList = JSON.parseObject(response.toString(), GetCinemaList.class);
                            // Only a response with code 200 updates the list.
                            if (getMovieCommentList.code == 200) {//成功
                                //当第一个和第二个条件同时满足时，才会执行到下面步骤
                                if ((getMovieCommentList.data == null || getMovieCommentList.data.size() == 0) && refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Page 1 replaces the list; the no-data image appears only when
                                // page 1 is empty.
                                if (pageIndex == 1) {
                                    data.clear();
                                    if (getMovieCommentList.data == null || getMovieCommentList.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the no-data image and appends its
                                // cinemas, e.g. page 2 adds its rows after the first 20.
                                if (getMovieCommentList.data != null && getMovieCommentList.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(getMovieCommentList.data);
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // Redraws the whole list, or creates the adapter over the same
                                // data list if it is still missing.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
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
        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row its own view type, so RecyclerView only
            // reuses a holder for the same position.
            return position;
        }

        @androidx.annotation.NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_yylist, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            GetCinemaList.Data data1 = data.get(position);
            goodsHolder.title.setText(data1.cinema_name);
            // Concatenating with an empty string turns down_price into text whatever its numeric
            // type.
            goodsHolder.price.setText("" + data1.down_price);
            goodsHolder.address.setText(data1.cinema_addr);
            // The distance is shown as the text the server sends, without a unit added here.
            goodsHolder.distance.setText(data1.distance_text);

            // A new listener is set on every bind so each row opens the screen for its own cinema.
            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ActivityCinemaInfo.class);
                    intent.putExtra("cinemaId",data1.cinemaid);//影院ID
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView price;
            public TextView address;
            public TextView distance;

            public GoodsHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
                price = (TextView) itemView.findViewById(R.id.price);
                address = (TextView) itemView.findViewById(R.id.address);
                distance = (TextView) itemView.findViewById(R.id.distance);
            }
        }
    }
}

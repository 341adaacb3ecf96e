/*
 * Lists cinemas for one film, city, date and position, twenty per page. Pull-down reloads page 1
 * and pull-up loads the next page. The constructor copies its values into the arguments Bundle,
 * and onCreate reads them back. The page counter p drives each request: onLoadMore raises it
 * before fetching, onRefresh resets it to 1, and onPageFailed steps it back. Page 1 replaces the
 * list and later pages append; tapping a row opens ActivityCinemaInfo with the cinema id and film
 * id.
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

public class MovieShowCinemaFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    private Adapter listAdapter;
    /**
     * Page number sent as pageId. Example: at p=2 a load-more makes it 3, a failure returns it to
     * 2, and the next load-more asks for page 3 again.
     */
    private int p=1;
    private List<GetCinemaList.Data> data = new ArrayList<>();
    private String city1;
    private String date1;
    private String filmId1;
    private String lat1;
    private String lgt1;

    public MovieShowCinemaFragment() {
    }

    /**
     * The values are stored in the fields and in the Bundle, because after recreation only the
     * Bundle survives.
     */
    public MovieShowCinemaFragment(String city1, String date1, String filmId1, String lat1, String lgt1){
        this.city1=city1;
        this.date1=date1;
        this.filmId1=filmId1;
        this.lat1=lat1;
        this.lgt1=lgt1;
        Bundle args = new Bundle();
        args.putString("city1", city1);
        args.putString("date1", date1);
        args.putString("filmId1", filmId1);
        args.putString("lat1", lat1);
        args.putString("lgt1", lgt1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments again restores the values after recreation.
        city1 = getArguments().getString("city1");
        date1 = getArguments().getString("date1");
        filmId1 = getArguments().getString("filmId1");
        lat1 = getArguments().getString("lat1");
        lgt1 = getArguments().getString("lgt1");
    }

    @Override
    public View initview() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.hwxb_fragment,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // initRecyclerView also installs the refresh listener, so that is ready before the first
        // fetch returns.
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // Coordinates, date and film id are sent as strings just as they arrived in the arguments;
        // the page size is fixed at 20.
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETMOVIESHOWCINEMA)
                .addParams("pageId", String.valueOf(p))
                .addParams("pageSize", "20")
                .addParams("cityName", city1)
                .addParams("latitude", lat1)
                .addParams("longitude", lgt1)
                .addParams("date", date1)
                .addParams("filmId", filmId1)
                .build()
                .execute(new StringCallback() {
                    // Errors keep the list and the no-data image as they are.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        onPageFailed();
                    }

                    @Override
                    public void onResponse(String s, int i) {

                        if (s != null) {
                            // Only a 200 code counts as success; any other code goes through
                            // onPageFailed.
                            GetCinemaList wsk = JSON.parseObject(s.toString(), GetCinemaList.class);

                            if (wsk.code == 200) {
                                // An empty successful page tells the layout that there are no more
                                // pages; the null check guards against the view being gone.
                                if((wsk.data==null||wsk.data.size()==0)&&refreshLayout!=null){
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Example: a refresh with p=1 that returns 5 items clears the
                                // earlier rows and shows those 5, while a page 3 response adds its
                                // rows to the end.
                                if (p == 1) {
                                    data.clear();
                                    if (wsk.data==null||wsk.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (wsk.data != null&&wsk.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(wsk.data);
                                }

                                // Both indicators are finished because either a refresh or a
                                // load-more may have started this request.
                                if(refreshLayout!=null){
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }

                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }

                            } else {
                                onPageFailed();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Steps a raised page back, but never below 1, so a retry asks for the same page. It also
     * stops both indicators and shows a load-failed toast.
     */
    private void onPageFailed() {
        if (p > 1) {
            p--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets up the adapter and the pull-to-refresh layout with classic header and footer. The
     * listener calls getdata for both directions, which differ only in how they set p.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));//设置Header为经典样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));//设置Footer为经典样式
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so the request asks for the next page.
                p++;
                getdata();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the list rather than append to it.
                p=1;
                getdata();
            }
        });

    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

        /**
         * Returning the position makes every row its own view type, so holders are not recycled
         * across positions; onCreateViewHolder ignores the value.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_yylist, parent, false);
            Adapter.GoodsHolder goodsHolder = new Adapter.GoodsHolder(view);
            return goodsHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Adapter.GoodsHolder goodsHolder = (Adapter.GoodsHolder) holder;
            // Final so that the click listener can capture this row's cinema.
            final GetCinemaList.Data cinema =  data.get(position);
            goodsHolder.title.setText(cinema.cinema_name);
            // Concatenating with an empty string makes down_price text, so a numeric value does
            // not reach the setText overload that takes a resource id.
            goodsHolder.price.setText(""+cinema.down_price);
            goodsHolder.address.setText(cinema.cinema_addr);
            goodsHolder.distance.setText(cinema.distance_text);

            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this row's cinema id with the film id the fragment was created for.
                    Intent intent1=new Intent(mContext, ActivityCinemaInfo.class);
                    intent1.putExtra("cinemaId",cinema.cinemaid);
                    intent1.putExtra("filmid",filmId1);
                    startActivity(intent1);
                }
            });
        }


        @Override
        public int getItemCount() {
            // The list is created at construction, so this normally returns its size.
            return data != null ? data.size() : 0;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView price;
            public TextView address;
            public TextView distance;

            /**
             * Each holder looks up its four text views once, so the bind step only sets values.
             */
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

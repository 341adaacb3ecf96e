/*
 * Lists the goods for one date in a pull-to-refresh, load-more RecyclerView, twenty per request.
 * The date arrives through the arguments Bundle and is read back in onCreate. initdata builds the
 * list and refresh layout, then fetches page p. Refresh resets p to 1, and load-more raises it
 * before fetching. getdata's callback clears the shared data list on page 1 or appends to it
 * otherwise, then hands the whole list to GoodsAdapter2, which keeps its own copy.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.YXSCBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AirMaterialFragment1 extends BaseFragment {
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private GoodsAdapter2 listAdapter;
    /**
     * Current page, starting at 1; sent as "current" and used to decide between replacing and
     * appending.
     */
    private int p = 1;
    /**
     * Collects every page loaded since the last refresh.
     */
    private List<YXSCBean.Data.Records> data = new ArrayList<>();
    private String day1;

    /**
     * The framework uses this constructor when it recreates the fragment; day1 then comes back
     * from the saved arguments in onCreate.
     */
    public AirMaterialFragment1() {
    }

    /**
     * Storing day1 in the arguments Bundle keeps it across recreation, because onCreate reads it
     * from there and not from the field. onCreate needs arguments to be present, and this
     * constructor sets them.
     */
    public AirMaterialFragment1(String day1) {
        this.day1 = day1;
        Bundle args = new Bundle();
        args.putString("day1", day1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        day1 = getArguments().getString("day1");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airmyfragemt1, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // The adapter must exist before getdata, because the response callback passes the records
        // to it.
        initRecyclerView();
        getdata();
    }

    @Override
    public View initview() {
        return null;
    }

    private void getdata() {
        String url = CommConfig.URL_BASE1 + CommConfig.GETLIBRARYGOODS;
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(p));
        map.put("size", "20");
        map.put("time", day1);
        OkHttpUtils
                .get()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                        onLoadFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            YXSCBean bean = JSON.parseObject(response, YXSCBean.class);
                            if (bean.code == 200) {
                                if (bean.data == null || bean.data.records == null || bean.data.records.size() == 0) {
                                    if (refreshLayout != null) {
                                        //不触发加载更多事件
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // Only page 1 discards earlier records, so a refresh replaces the
                                // list while load-more appends; an empty first page shows the
                                // no-data image.
                                if (p == 1) {
                                    data.clear();
                                    if (bean.data == null || bean.data.records == null || bean.data.records.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // If page 1 returns 20 records and page 2 returns 5, data then
                                // holds 25 and the no-data image stays hidden.
                                if (bean.data != null && bean.data.records != null && bean.data.records.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data.records);
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                if (listAdapter != null) {
                                    // addData receives the full list, not just this page, so after
                                    // page 2 the adapter holds all 25 records.
                                    listAdapter.addData(data);
                                } else {
                                    // Creates a new, empty adapter with its listeners; this
                                    // response's records are not handed to it.
                                    initRecyclerView();
                                }
                            } else {
                                // A non-200 code goes through the same path as a network error.
                                onLoadFailed();
                            }
                        }
                    }
                });

    }

    /**
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // A failed load-more of page 3 sets p back to 2, so the next load-more asks for 3 again; p
        // never drops below 1.
        if (p > 1) {
            p--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Called from initdata and as a fallback from the response callback. Each call installs a new,
     * empty adapter and sets the header, footer and listener again.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new GoodsAdapter2(mContext);
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request; onLoadFailed moves it back if it fails.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response replace the list instead of appending.
                p = 1;
                getdata();

            }
        });
    }

    /**
     * Keeps its own copy of the records; each addData swaps the whole copy and redraws every row.
     */
    public class GoodsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private List<YXSCBean.Data.Records> dataList = new ArrayList<>();

        public GoodsAdapter2(Context mContext) {
            this.mContext = mContext;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods2, parent, false);
            RecyclerView.ViewHolder holder = new GoodsHolder(view);
            return holder;
        }

        public void addData(List<YXSCBean.Data.Records> data) {
            dataList.clear();
            dataList.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final GoodsHolder holdersj = (GoodsHolder) holder;
            final YXSCBean.Data.Records data = dataList.get(position);
            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(data.avatarUrl).apply(requestOptions).into(holdersj.img);
            holdersj.title.setText(data.name);
            // Appending "" turns the price into text whatever its type, so setText takes the
            // CharSequence overload and never an int resource id.
            holdersj.xj.setText(data.salePrice + "");
            // The listener captures this row's record, so a tap opens the detail page for that
            // item with its id, its businessId and iskz set to "1".
            holdersj.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityMallItemDetailNew.class);
                    intent.putExtra("MALLITEMID", data.id);
                    intent.putExtra("businessId", data.businessId);
                    intent.putExtra("iskz", "1");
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
            // Each position is its own view type, so a holder is only rebound to the position it
            // was created for; onCreateViewHolder ignores the type and inflates the same layout.
            return position;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView xj;
            public RoundedImageView img;
            public LinearLayout line;

            public GoodsHolder(View itemView) {
                super(itemView);
                // findViewById returns null for an id missing from item_goods2, which would leave
                // that field null.
                title = (TextView) itemView.findViewById(R.id.title);
                xj = (TextView) itemView.findViewById(R.id.xj);
                img = (RoundedImageView) itemView.findViewById(R.id.img);
                line = (LinearLayout) itemView.findViewById(R.id.line);
            }
        }
    }

}

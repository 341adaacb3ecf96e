/*
 * Shows paged product search results for one channel in a two-column staggered grid with
 * pull-to-refresh and load-more. A keyword from search() or a sort choice from the radio group
 * resets the page to 1 and calls requestData. Load-more advances the page instead. requestData
 * posts channel, page, page size, keywords, user id and sort to the search endpoint. The returned
 * list replaces the shared data list on page 1 and is appended otherwise. The inner Adapter binds
 * that list to rows and opens a detail screen on tap.
 */
package com.jalvorio.androidx.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.comm.AppUtils;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Keeps pageCout, search_Sort, keywords and data across requests, so every trigger reuses the last
 * keyword and sort unless it changes them itself.
 */
public class FragmentSearch1 extends BaseFragment {


    @BindView(R.id.rb_sort_all)
    RadioButton rbSortAll;
    @BindView(R.id.rb_sort_sales)
    RadioButton rbSortSales;
    @BindView(R.id.rb_sort_price)
    RadioButton rbSortPrice;
    @BindView(R.id.rb_sort_money)
    RadioButton rbSortMoney;
    @BindView(R.id.rg_sort)
    RadioGroup rgSort;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Adapter listAdapter;

    /**
     * Sort code sent as the sort parameter; it stays null until a radio button is checked, and
     * while it is null the request carries no sort at all.
     */
    private String search_Sort;

    /**
     * 1-based page number sent as pageId. It is set to 1 for a new search, sort or refresh, raised
     * by load-more and lowered again if that load fails.
     */
    private int pageCout = 1;
    /**
     * Rows shown by the adapter, each a parsed JSON object; requestData clears it for page 1 and
     * appends every later page to it.
     */
    private List<Map<String, Object>> data = new ArrayList<>();
    /**
     * Set only by search(), so it is null for any request made before the first search.
     */
    private String keywords;

    private String channelType;

    public FragmentSearch1() {
    }

    /**
     * Stores the channel in the arguments bundle so onCreate can read it back, also when the
     * fragment is recreated through the no-argument constructor; typeid is not stored.
     */
    public FragmentSearch1(String channel, String typeid) {
        channelType = channel;
        Bundle args = new Bundle();
        args.putString("channelType", channelType);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding channelType, since the adapter calls equals on this value for
        // every row it binds.
        channelType = getArguments().getString("channelType");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.searchkjfragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initview() {
        return null;
    }

    /**
     * Uses rgSort, recyclerView and refreshLayout, so it must run after onCreateView has bound
     * them. Each sort button restarts at page 1 and reloads with its own sort code, passed to the
     * server as given.
     */
    @Override
    public void initdata() {
        initRecyclerView();
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_sort_all:
                        pageCout = 1;
                        search_Sort = "0";
                        requestData();
                        break;
                    case R.id.rb_sort_sales:
                        pageCout = 1;
                        search_Sort = "1";//销量
                        requestData();
                        break;
                    case R.id.rb_sort_price:
                        pageCout = 1;
                        search_Sort = "3";//价格
                        requestData();
                        break;
                    case R.id.rb_sort_money:
                        pageCout = 1;
                        search_Sort = "5";//佣金
                        requestData();
                        break;
                }
            }
        });


    }

    /**
     * Keeps the current sort and restarts paging at 1, so the first page for the new keyword
     * replaces the list when the response arrives.
     */
    public void search(String key) {

        keywords = key;
        pageCout = 1;

        requestData();
    }

    private void initRecyclerView() {
        // Two columns scrolling vertically; rows of different heights are placed into whichever
        // column is shorter.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        ClassicsHeader refreshHeader = new ClassicsHeader(mContext);
        refreshLayout.setRefreshHeader(refreshHeader);
        ClassicsFooter refreshFooter = new ClassicsFooter(mContext);
        refreshLayout.setRefreshFooter(refreshFooter);
        // Refresh restarts at page 1 so the response replaces the list; load-more moves to the
        // next page so the response is appended.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageCout++;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageCout = 1;
                requestData();
            }
        });
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Pattern with no forced decimals and at most two fraction digits, so a whole number
         * prints without a fraction, e.g. 13.0 formats as 13.
         */
        DecimalFormat chuling = new DecimalFormat("######.##");

        @SuppressLint("NonConstantResourceId")
        public class GoodsHolder extends RecyclerView.ViewHolder {
            private RoundedImageView mallItemImg;
            private ImageView zt;
            private LinearLayout line;
            private LinearLayout line1;
            private TextView mallItemTitle;
            private TextView tvUpvalue;
            private TextView mallPrice;
            private TextView tag;
            private TextView xl;

            public GoodsHolder(@NonNull View itemView) {
                super(itemView);
                mallItemImg = (RoundedImageView) itemView.findViewById(R.id.mallItemImg);
                zt = (ImageView) itemView.findViewById(R.id.zt);
                line = (LinearLayout) itemView.findViewById(R.id.line);
                line1 = (LinearLayout) itemView.findViewById(R.id.line1);
                mallItemTitle = (TextView) itemView.findViewById(R.id.mallItemTitle);
                tvUpvalue = (TextView) itemView.findViewById(R.id.tvUpvalue);
                mallPrice = (TextView) itemView.findViewById(R.id.mallPrice);
                tag = (TextView) itemView.findViewById(R.id.tag);
                xl = (TextView) itemView.findViewById(R.id.xl);


            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_mall_goods2, parent, false);// 加载默认布局
            return new GoodsHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            GoodsHolder goodsHolder = (GoodsHolder) holder;
            // Each field is set only when present; a missing field leaves the row view showing
            // whatever it held before.
            if (data.get(position).get("mainPic") != null) {

                Glide.with(mContext)
                        .asBitmap()
                        .load(data.get(position).get("mainPic"))
                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                        .into(goodsHolder.mallItemImg);
            }

            if (data.get(position).get("title") != null) {
                goodsHolder.mallItemTitle.setText(String.valueOf(data.get(position).get("title")));
            }

            if (data.get(position).get("actualPrice") != null) {
                goodsHolder.mallPrice.setText(String.valueOf(data.get(position).get("actualPrice")));
                String pr;
                // actualPrice must arrive as a numeric string, because it is cast to String and
                // parsed. The value is rounded up and then formatted: 12.3 gives ceil 13.0, which
                // formats as 13, and the suffix is appended.
                pr = (String) data.get(position).get("actualPrice");
                goodsHolder.tvUpvalue.setText(AppUtils.toString(chuling.format(Math.ceil(Double.parseDouble(pr))) + "粒子能量"));
            }
            if (data.get(position).get("monthSales") != null) {
                goodsHolder.xl.setText("已售" + data.get(position).get("monthSales"));
            }
            // Channel 999 shows line1 and hides line; every other channel does the reverse.
            if (channelType.equals("999")) {
                goodsHolder.line1.setVisibility(View.VISIBLE);
                goodsHolder.line.setVisibility(View.GONE);
            } else {
                goodsHolder.line1.setVisibility(View.GONE);
                goodsHolder.line.setVisibility(View.VISIBLE);
            }

            // Runs after the channel check and decides line on its own. A non-empty tags value
            // shows it even for channel 999, while an empty or absent one hides it.
            if (data.get(position).get("tags") != null) {
                if (data.get(position).get("tags").equals("")) {
                    goodsHolder.line.setVisibility(View.GONE);
                } else {
                    goodsHolder.line.setVisibility(View.VISIBLE);
                }
                goodsHolder.tag.setText(AppUtils.toString(data.get(position).get("tags")));
            } else {
                goodsHolder.line.setVisibility(View.GONE);
            }


            // The listener captures position and reads data at tap time. Taps on rows without a
            // goodsId do nothing, and an absent sellerBusinessId is sent as the text null.
            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.get(position).get("goodsId") != null) {
                        Intent intent = new Intent(mContext, ActivityMallItemDetailNew.class);
                        intent.putExtra("MALLITEMID", String.valueOf(data.get(position).get("goodsId")));
                        intent.putExtra("sellerBusinessId", String.valueOf(data.get(position).get("sellerBusinessId")));
                        startActivity(intent);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position;

        }
    }

    /**
     * Builds the form from the current fields at call time, so callers set pageCout, keywords and
     * search_Sort first; pageSize is fixed at 20.
     */
    public void requestData() {

        String url = CommConfig.URL_BASE + CommConfig.SEARCHANYMODE;

        Map<String, String> params = new HashMap<>();

        params.put("channelType", channelType);
        params.put("pageId", String.valueOf(pageCout));
        params.put("pageSize", "20");
        params.put("keyWords", keywords);

        params.put("userId", JalvorioApplication.getUserId_2());

        if (search_Sort != null) {
            params.put("sort", search_Sort);
        }

        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(JalvorioApplication.LOG_FLAG, "超级搜索中中网络返回失败");
                if (pageCout > 1) {
                    pageCout--;
                }
                // The views may already be unbound and null by the time this callback arrives.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String string, int id) {
                if (string != null) {
                    Map<String, Object> resMap = JSON.parseObject(string, Map.class);

                    // code must parse as an integer, because the cast unboxes it directly.
                    int code = (int) resMap.get("code");
                    // Any other code leaves the list and the empty view as they are, and only ends
                    // the refresh indicators.
                    if (code == 200) {// 成功

                        // The data field is turned back into text and parsed a second time to
                        // obtain a map.
                        Map<String, Object> dataMap = JSON.parseObject(String.valueOf(resMap.get("data")), Map.class);
                        if (dataMap != null) {

                            List<Map<String, Object>> list = (List<Map<String, Object>>) dataMap.get("list");
                            // An empty or missing page tells the footer that there is no more
                            // data; the finishLoadMore call further down still runs afterwards.
                            if(list==null||list.size()==0){
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }

                            // On page 1 the old rows are dropped before new ones are added, and
                            // the empty image is shown when nothing came back.
                            if (pageCout == 1) {
                                data.clear();
                                if (list == null || list.size() == 0) {
                                    if (tvNoData != null) tvNoData.setVisibility(View.VISIBLE);
                                }
                            }
                            if (list != null && list.size() > 0) {
                                if (tvNoData != null) tvNoData.setVisibility(View.GONE);
                                data.addAll(list);
                            }

                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }

                            // Redraws the whole list rather than only the inserted range. If no
                            // adapter exists yet, initRecyclerView creates one and attaches it.
                            if (listAdapter != null) {
                                listAdapter.notifyDataSetChanged();
                            } else if (recyclerView != null) {
                                initRecyclerView();
                            }
                        }
                    } else if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                } else {
                    // A null body only shows this message; the refresh indicators are not finished
                    // on this path.
                    Toast.makeText(mContext, "服务器返回数据不可识别!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}

/*
 * Shows a two-column list of goods from a paged search request for one channel type, and lets the
 * user re-sort, refresh and page through it. The channel type comes from the fragment arguments.
 * search() sets the keywords. The sort radio group, pull-to-refresh and load-more each reset or
 * advance pageCout and then call requestData(). requestData() posts the page, keywords, sort code
 * and user id, then replaces (page 1) or extends the shared data list and redraws the adapter. The
 * adapter binds each row from that list and, on click, opens a per-channel detail screen with the
 * goods id. initdata() uses views bound in onCreateView(), so that binding must come first.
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
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.StaggeredDividerItemDecoration;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class FragmentSearch extends BaseFragment {

    /**
     * Search text sent as keyWords; it stays null until search() is called.
     */
    private String keywords;
    /**
     * Channel code sent with every request; it also picks which detail activity a row click opens
     * in the adapter.
     */
    private String channelType;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number of the next request: reset to 1 for a new search, sort or refresh,
     * raised by one for load-more, and lowered again if that load fails.
     */
    private int pageCout = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Adapter listAdapter;
    /**
     * Rows from every page loaded so far, in server order; the adapter reads this list directly,
     * so changes must be followed by notifyDataSetChanged().
     */
    private List<Map<String, Object>> data = new ArrayList<>();
    /**
     * Image shown only when page 1 comes back empty, and hidden again as soon as any rows arrive.
     */
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    public FragmentSearch() {
    }

    /**
     * The channel type is also stored in the arguments Bundle, so onCreate() can read it back
     * after the system recreates the fragment through the no-argument constructor.
     */
    public FragmentSearch(String channelType, String title) {
        this.channelType = channelType;
        Bundle args = new Bundle();
        args.putString("channelType", channelType);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the value from the Bundle filled by the two-argument constructor, rather than
        // trusting the field, which is empty after recreation.
        channelType = getArguments().getString("channelType");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.searchkjfragment, container, false);
        // Fills every @BindView field from the inflated layout; initdata() and requestData()
        // depend on these being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Nullable
    @Override
    public View initview() {
        return null;
    }

    @Override
    public void initdata() {
        // The adapter and refresh listeners are set up before the sort listener, so any request it
        // triggers has a list to fill.
        this.initRecyclerView();
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each choice starts again from page 1 with its own sort code ("0", "1", "3" or
                // "5") and refetches; until the first choice search_Sort is null and no sort
                // parameter is sent.
                switch (checkedId) {
                    case R.id.rb_sort_all://综合
                        pageCout = 1;
                        search_Sort = "0";
                        FragmentSearch.this.requestData();
                        break;
                    case R.id.rb_sort_sales://销量
                        pageCout = 1;
                        search_Sort = "1";
                        FragmentSearch.this.requestData();
                        break;
                    case R.id.rb_sort_price://价格
                        pageCout = 1;
                        search_Sort = "3";
                        FragmentSearch.this.requestData();
                        break;
                    case R.id.rb_sort_money://返利
                        pageCout = 1;
                        search_Sort = "5";
                        FragmentSearch.this.requestData();
                        break;
                }
            }
        });

    }

    /**
     * 关键词查询
     *
     * @param keywords
     */
    public void search(String keywords) {
        // A new keyword always restarts at page 1, so the page-1 branch in onResponse clears the
        // previous results.
        this.keywords = keywords;
        pageCout = 1;
        requestData();
    }


    /**
     * 添加条目之间的分割线（自己定义样式）
     */
    private void initRecyclerView() {
        // Two vertical columns whose items keep their own heights; the divider decoration is given
        // a spacing of 10.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 10));

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Both gestures share requestData(); only pageCout differs, and onResponse uses it to
        // decide whether to clear or append.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; if it fails, onError steps it back so the next
                // load-more asks for the same page again.
                pageCout += 1;
                FragmentSearch.this.requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageCout = 1;
                FragmentSearch.this.requestData();
            }
        });
    }
    /**
     * Sort code from the radio group; null means the request carries no sort parameter.
     */
    private String search_Sort;

    /**
     * Posts one page request and applies the result on callback: page 1 replaces the list, later
     * pages append to it.
     */
    public void requestData() {
        String url = CommConfig.URL_BASE + CommConfig.SEARCHANYMODE;
        Map<String, String> params = new HashMap<>();
        params.put("channelType", channelType);
        params.put("pageId", String.valueOf(pageCout));
        // Page size is fixed at 20 rows per request.
        params.put("pageSize", "20");
        params.put("keyWords", keywords);
        params.put("userId", JalvorioApplication.getUserId_2());

        // Only added after a sort button has been chosen at least once.
        if (search_Sort != null) {
            params.put("sort", search_Sort);
        }

        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "超级搜索中中网络返回失败");
                        // Undoes the load-more increment, never going below 1. Example: loading
                        // page 3 fails, pageCout returns to 2, and the next load-more requests
                        // page 3 again.
                        if (pageCout > 1) {
                            pageCout -= 1;
                        }
                        // The callback can arrive after the view is gone and the bound views are
                        // cleared, hence the null check before stopping the spinners.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        if (response == null) {
                            Toast.makeText(mContext, "服务器返回数据不可识别!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Parsed to a generic Map; the code value is cast to int, so anything
                        // other than 200 ends handling here without touching the list.
                        Map result = JSON.parseObject(response, Map.class);
                        if ((int) result.get("code") != 200) return;
                        //处理数据
                        Map data = JSON.parseObject(String.valueOf(result.get("data")), Map.class);
                        if (data != null) {
                            List<Map<String, Object>> mData = (List<Map<String, Object>>) data.get("list");
                            //没有更多数据
                            if ((mData == null || mData.size() == 0) && refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // Page 1 (new search, sort or refresh) drops old rows first; an empty
                            // first page shows the no-data image instead.
                            if (pageCout == 1) {
                                FragmentSearch.this.data.clear();
                                if (mData == null || mData.size() == 0) {
                                    if (tvNoData != null) tvNoData.setVisibility(View.VISIBLE);
                                }
                            }
                            // Example: page 2 returns 20 rows, so 20 more rows are appended after
                            // the first 20 and the no-data image is hidden.
                            if (mData != null && mData.size() > 0) {
                                if (tvNoData != null) tvNoData.setVisibility(View.GONE);
                                FragmentSearch.this.data.addAll(mData);
                            }
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }
                            // Redraws the whole list; if the adapter was never created but the
                            // list view exists, setting up the list view creates and attaches it.
                            if (listAdapter != null) {
                                listAdapter.notifyDataSetChanged();
                            } else if (recyclerView != null) {
                                initRecyclerView();
                            }
                        }
                    }
                });
    }

    @BindView(R.id.rb_sort_sales)
    RadioButton rbSortSales;
    @BindView(R.id.rb_sort_money)
    RadioButton rbSortMoney;
    @BindView(R.id.rb_sort_all)
    RadioButton rbSortAll;
    @BindView(R.id.rb_sort_price)
    RadioButton rbSortPrice;
    @BindView(R.id.rg_sort)
    RadioGroup rgSort;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;

    /**
     * Binds rows of the shared data list to goods cards, one card layout for every row.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a holder is only reused for the same
            // position.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_rv_goods_list, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from onCreateViewHolder, so the cast always succeeds.
            final GoodsHolder goodsHolder = (GoodsHolder) holder;

            // Each field is written only when the row has it; a missing key leaves the view's
            // current content in place.
            if (data.get(position).get("mainPic") != null) {
                Glide.with(FragmentSearch.this.mContext).asBitmap().load(data.get(position).get("mainPic")).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(goodsHolder.imageView);
            }
            if (data.get(position).get("shopLogo") != null) {
                Glide.with(FragmentSearch.this.mContext).asBitmap().load(data.get(position).get("shopLogo")).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(goodsHolder.home_list_tb_img);
            }
            if (data.get(position).get("title") != null) {
                goodsHolder.title.setText(String.valueOf(data.get(position).get("title")));
            }
            if (data.get(position).get("actualPrice") != null) {
                goodsHolder.actualprice.setText(String.valueOf(data.get(position).get("actualPrice")));
            }
            if (data.get(position).get("monthSales") != null) {
                // Example: monthSales 120 shows as "已售120"; commission 3.5 on the next line shows
                // as "￥3.5".
                goodsHolder.monthsales.setText("已售" + data.get(position).get("monthSales"));
            }
            if (data.get(position).get("commission") != null) {
                goodsHolder.tv_fanyong.setText("￥" + data.get(position).get("commission"));
            }
            if (data.get(position).get("upgradeCommission") != null) {
                // An empty upgradeCommission clears the text instead of showing a lone "+".
                if (!data.get(position).get("upgradeCommission").equals("")) {
                    goodsHolder.tv_tuanduifanyong.setText( "+" +data.get(position).get("upgradeCommission"));
                } else {
                    goodsHolder.tv_tuanduifanyong.setText("");
                }
            }
            if (data.get(position).get("scoreNum") != null) {
                // Example: scoreNum 10 shows as "  赠┆10米粒".
                goodsHolder.tv_mili.setText("  赠┆" + data.get(position).get("scoreNum") + "米粒");
            }
            if (data.get(position).get("shopName") != null) {
                goodsHolder.shopname.setText(data.get(position).get("shopName") + "");
            }
            goodsHolder.line1.setVisibility(View.VISIBLE);
            goodsHolder.line2.setVisibility(View.VISIBLE);
            // Only channel codes "0", "1", "2", "4", "5" and "13" get a click listener; for any
            // other code the row is not clickable.
            switch (channelType) {
                case "0":
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row is read when the click happens, and nothing opens if it has
                            // no goodsId; the id is passed as a String extra under GOODSID.
                            if (data.get(position).get("goodsId") != null) {
                                Intent intent = new Intent(mContext, ActivityTbItemDetail.class);
                                intent.putExtra("GOODSID", String.valueOf(data.get(position).get("goodsId")));
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    break;
                case "1":
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data.get(position).get("goodsId") != null) {
                                Intent intent = new Intent(mContext, ActivityPddItemDetail.class);
                                intent.putExtra("GOODSID", String.valueOf(data.get(position).get("goodsId")));
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    break;
                case "2":
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data.get(position).get("goodsId") != null) {
                                Intent intent = new Intent(mContext, ActivityJdItemDetail.class);
                                intent.putExtra("GOODSID", String.valueOf(data.get(position).get("goodsId")));
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    break;
                case "4":
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data.get(position).get("goodsId") != null) {
                                Intent intent = new Intent(mContext, ActivityVipItemDetail.class);
                                intent.putExtra("GOODSID", String.valueOf(data.get(position).get("goodsId")));
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    break;
                case "5":
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data.get(position).get("goodsId") != null) {
                                Intent intent = new Intent(mContext, ActivityKaolaItemDetail.class);
                                intent.putExtra("GOODSID", String.valueOf(data.get(position).get("goodsId")));
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    break;
                case "13":
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data.get(position).get("goodsId") != null) {
                                Intent intent = new Intent(mContext, ActivityDYItemDetail.class);
                                intent.putExtra("GOODSID", String.valueOf(data.get(position).get("goodsId")));
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Counts rows in the fragment's list, so the size always matches what onBindViewHolder
            // indexes.
            return data != null ? FragmentSearch.this.data.size() : 0;
        }

        /**
         * Looks up each card's views once per holder, so binding does not search the layout again.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ImageView home_list_tb_img;
            TextView title;
            TextView actualprice;
            TextView monthsales;
            TextView tv_fanyong;
            TextView tv_tuanduifanyong;
            TextView tv_mili;
            TextView shopname;
            LinearLayout line1;
            LinearLayout line2;

            public GoodsHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.item_home_buttom_img);
                home_list_tb_img = (ImageView) itemView.findViewById(R.id.home_list_tb_img);
                title = (TextView) itemView.findViewById(R.id.item_home_buttom_title);
                actualprice = (TextView) itemView.findViewById(R.id.item_home_buttom_price);
                monthsales = (TextView) itemView.findViewById(R.id.item_home_buttom_sellnum);
                tv_fanyong = (TextView) itemView.findViewById(R.id.tv_fanyong);
                tv_tuanduifanyong = (TextView) itemView.findViewById(R.id.tv_tuanduifanyong);
                tv_mili = (TextView) itemView.findViewById(R.id.tv_mili);
                shopname = (TextView) itemView.findViewById(R.id.shopname);
                line1 = (LinearLayout) itemView.findViewById(R.id.line1);
                line2 = (LinearLayout) itemView.findViewById(R.id.line2);
            }
        }
    }
}

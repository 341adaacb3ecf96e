/*
 * Shows search results for one channel type as a two-column grid with pull-to-refresh, load-more
 * and four sort buttons. Each of these, and the public search method, sets the page number or sort
 * and then calls requestData, which posts the channel type, page, a page size of 20, the keyword,
 * the user id and any sort to the search endpoint. The response handler clears the shared data
 * list on page 1, appends the returned goods, falls back to an otherList when page 1 has no goods,
 * and tells the adapter to redraw. The inner adapter reads its rows from that same list, so every
 * change to data is followed by notifyDataSetChanged.
 */
package com.jalvorio.androidx.home;

import android.content.Intent;
import android.graphics.Paint;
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

public class FragmentSearch2 extends BaseFragment {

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
    @BindView(R.id.cnxh)
    ImageView cnxh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Sort code sent as the sort parameter; it stays null until a sort button is checked, and
     * while null the parameter is left out of the request.
     */
    private String search_Sort;
    private String keywords;
    /**
     * Page number sent as pageId, starting at 1; refresh, sort changes and search reset it to 1,
     * load-more adds one, and a failed request for a later page takes that step back.
     */
    private int pageCout = 1;
    /**
     * Rows the adapter shows, whether goods or the otherList fallback; only the network callback
     * changes it.
     */
    private List<Map<String, Object>> data=new ArrayList<>();
    private Adapter listAdapter;
    /**
     * Sent as channelType on every request and read back from the arguments bundle in onCreate.
     */
    private String channelType;
    public FragmentSearch2() {
    }

    /**
     * Only channelType goes into the arguments bundle; the keywords parameter is not stored, so
     * the keyword comes from search.
     */
    public FragmentSearch2(String channelType, String keywords) {
        this.channelType=channelType;
        Bundle args = new Bundle();
        args.putString("channelType", channelType);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments rather than the field keeps the channel type when the system
        // re-creates the fragment through the no-argument constructor.
        channelType = getArguments().getString("channelType");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // FragmentSearchKJ inflates the same layout; ButterKnife fills the @BindView fields from
        // it, and those fields stay null until this has run.
        View view = inflater.inflate(R.layout.searchkjfragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initview() {
        // Returns null because the view is inflated in onCreateView instead.
        return null;
    }

    @Override
    public void initdata() {
        // Sets up the grid and refresh listener without requesting anything, so the first page
        // loads only through search, a sort button or a pull to refresh.
        initRecyclerView();
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button resets to page 1 and stores its sort code before requesting, so the
                // new order replaces the list instead of being appended; an id that matches no
                // case does nothing.
                switch (checkedId) {
                    case R.id.rb_sort_all:
                        pageCout = 1;
                        search_Sort = "0";
                        requestData();
                        break;
                    case R.id.rb_sort_sales:
                        pageCout = 1;
                        search_Sort = "1";
                        requestData();
                        break;
                    case R.id.rb_sort_price:
                        pageCout = 1;
                        search_Sort = "3";
                        requestData();
                        break;
                    case R.id.rb_sort_money:
                        pageCout = 1;
                        search_Sort = "5";
                        requestData();
                        break;
                }
            }
        });
    }

    /**
     * Stores the keyword sent as keyWords on this and every later request, then requests the
     * first page.
     */
    public void search(String keywords) {
        this.keywords=keywords;
        pageCout = 1;
        requestData();
    }

    private void initRecyclerView() {
        // Two columns that scroll vertically, with items of different heights packed into the
        // shorter column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);//绑定适配器
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 10));

        //刷新设置
        refreshLayout.setEnableRefresh(true);//启用下拉刷新
        refreshLayout.setEnableLoadMore(true);//启用上啦加载
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Both gestures go through requestData, and the response or error handler finishes the
        // header and footer animations.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after page 2 has loaded a pull-up asks for page 3; if that request
                // fails, onError brings the counter back to 2.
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

    /**
     * Called from search, the sort buttons and both refresh gestures; it reads pageCout and
     * search_Sort when called, and the callback reads pageCout again to choose between replacing
     * and appending.
     */
    public void requestData() {
        //超级搜索
        String url = CommConfig.URL_BASE + CommConfig.SEARCHANYMODE;
        Map<String, String> params = new HashMap<>();
        params.put("channelType", channelType);
        params.put("pageId", String.valueOf(pageCout));
        // Each request asks for 20 rows.
        params.put("pageSize", 20 + "");
        // keywords is null until search has been called.
        params.put("keyWords", keywords);
        params.put("userId", JalvorioApplication.getUserId_2());
        if (search_Sort != null)
            params.put("sort", search_Sort);

        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The list is left as it is; the refresh header and footer are finished and a
                // load-more page is stepped back so it can be requested again.
                Log.e(JalvorioApplication.LOG_FLAG, "超级搜索中中网络返回失败");
                // For example, a failed request for page 3 leaves the counter at 2, so the next
                // load-more asks for page 3 again; page 1 stays at 1.
                if (pageCout > 1) pageCout--;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                if (mContext != null)
                    Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (response == null) {
                    Toast.makeText(mContext, "服务器返回数据不可识别!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, Object> MapRoot = JSON.parseObject(response, Map.class);
                // Any other code leaves the list unchanged.
                if ((int) MapRoot.get("code") == 200) {
                    // The data value is turned back into text and parsed again as a map; a null
                    // dataMap skips every list and indicator update below.
                    Map<String, Object> dataMap = JSON.parseObject(MapRoot.get("data") + "", Map.class);
                    if (dataMap != null) {
                        List<Map<String, Object>> goodsList = (List<Map<String, Object>>) dataMap.get("list");
                        // An empty or missing list on any page marks the footer as having no more
                        // data, so further pull-ups stop asking for pages.
                        if (goodsList == null || goodsList.size() == 0) {
                            if (refreshLayout != null)
                                refreshLayout.finishLoadMoreWithNoMoreData();//同时设置没有更多数据
                        }
                        // Page 1 always starts from an empty list; with no goods the no-data
                        // images are shown and otherList rows fill the grid instead, e.g. 0 goods
                        // and 6 other rows leave data holding those 6 rows.
                        if (pageCout == 1) {
                            data.clear();
                            if (goodsList == null || goodsList.size() == 0) {
                                if (tvNoData != null) tvNoData.setVisibility(View.VISIBLE);
                                if (cnxh != null) cnxh.setVisibility(View.VISIBLE);
                                List<Map<String, Object>> otherList = (List<Map<String, Object>>) dataMap.get("otherList");
                                if (otherList != null)
                                    data.addAll(otherList);
                            }
                        }
                        // Goods on any page hide the no-data images and are appended, e.g. page 1
                        // with 20 rows then page 2 with 20 gives 40 rows.
                        if (goodsList != null && goodsList.size() > 0) {
                            if (tvNoData != null) tvNoData.setVisibility(View.GONE);
                            if (cnxh != null) cnxh.setVisibility(View.GONE);
                            data.addAll(goodsList);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();//加载完成
                            refreshLayout.finishRefresh();//关闭刷新
                        }
                        // If no adapter exists yet but the list view does, building the grid
                        // attaches a new adapter that reads the already filled list.
                        if (listAdapter != null)
                            listAdapter.notifyDataSetChanged();
                        else if (recyclerView != null)
                            initRecyclerView();
                    }
                }
            }
        });
    }

    /**
     * 搜索结果列表适配器
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row inflates item_search_kj, and GoodsHolder looks up its views once here.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_kj, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates GoodsHolder.
            GoodsHolder goodsHolder = (GoodsHolder) holder;

            // A field missing from a row leaves that view as the holder last had it; the
            // placeholder shows while the picture loads.
            if (data.get(position).get("mainPic") != null)
                Glide.with(mContext).asBitmap().load(data.get(position).get("mainPic")).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(goodsHolder.img);

            if (data.get(position).get("title") != null) {
                goodsHolder.name.setText(String.valueOf(data.get(position).get("title")));
            }

            if (data.get(position).get("actualPrice") != null) {
                goodsHolder.jg.setText(String.valueOf(data.get(position).get("actualPrice")));
            }
            if (data.get(position).get("officialPrice") != null) {
                goodsHolder.gfj.setText("官方价" + data.get(position).get("officialPrice"));
            }
            // The strike-through is applied on every bind, whether or not an official price was
            // set.
            goodsHolder.gfj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            //点击商品
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row without typeName does nothing; otherwise the detail screen
                    // receives typeName as its name extra.
                    if (data.get(position).get("typeName") != null) {
                        Intent intent = new Intent(mContext, CardcouponDetailsActivity.class);
                        intent.putExtra("name", String.valueOf(data.get(position).get("typeName")));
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
            // Returning the position gives every row its own view type, so a holder is reused only
            // for the same position.
            return position;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            /**
             * name, jg and gfj show the row's title, actualPrice and officialPrice.
             */
            public TextView name, jg, gfj;
            public RoundedImageView img;
            public LinearLayout line;

            public GoodsHolder(@NonNull View view) {

                super(view);

                name = view.findViewById(R.id.name);
                jg = view.findViewById(R.id.jg);
                gfj = view.findViewById(R.id.gfj);
                img = view.findViewById(R.id.img);
                line = view.findViewById(R.id.line);

            }
        }
    }
}

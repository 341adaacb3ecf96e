/*
 * Lists a shop's goods in a two-column grid whose adapter reads the fragment's own list. The shop,
 * category and keyword arrive as arguments and go into every request, together with the page
 * number p and sortType. Refresh sets p to 1 and load-more adds 1, then getdata posts the query.
 * The answer replaces the list for page 1 or is appended to it, and the adapter is told to redraw.
 * The sort tabs change sortType and restart from page 1, and a tapped item opens the goods detail
 * screen.
 */
package com.jalvorio.androidx.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.YXSCBean;
import com.jalvorio.androidx.comm.AppUtils;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * One category page of a shop (ActivityMall, MallNewFragment): the shop's goods in that category
 * (all of them for an empty category id), 20 per page, with pull-to-refresh, load-more and four
 * sort tabs. Sort codes, as in YXSCFragment: line1 "1" (综合), line_2 "2" (销量), line_3 toggles
 * "4"/"3" (价格), line_4 toggles "5"/"6".
 */
public class GoodsFragment extends BaseFragment {
    ImageView tvNoData;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    ImageView img1;
    LinearLayout line1;
    TextView text2;
    ImageView img2;
    LinearLayout line2;
    TextView text3;
    ImageView img3;
    LinearLayout line3;
    TextView text4;
    ImageView img4;
    LinearLayout line4;

    /** The shop, sent as businessId. */
    private String businessId;
    /** The category, sent as categoriesId; empty for all of the shop's goods. */
    private String categoriesId;
    /** Keyword the list is filtered by; empty for none. */
    private String keyword;

    /**
     * Page number, sent as current. getdata replaces the list instead of appending only when this
     * is 1.
     */
    private int p = 1;
    /**
     * Sort code, sent as sortType. It starts at "1", the first tab, and its current value also
     * decides which way the price tab and the last tab toggle next.
     */
    private String sortType = "1";
    /**
     * Shared with the adapter: getdata fills it, and onBindViewHolder and getItemCount read it, so
     * every change must be followed by notifyDataSetChanged.
     */
    private final ArrayList<YXSCBean.Data.Records> data = new ArrayList<>();
    private Adapter adapter;

    public GoodsFragment() {
    }

    /**
     * Each value goes through AppUtils.toString before it is stored and put into the arguments, so
     * onCreate reads back the same converted value. MallNewFragment passes null for keyword.
     */
    public GoodsFragment(String businessId, String categoriesId, String keyword) {
        this.businessId = AppUtils.toString(businessId);
        this.categoriesId = AppUtils.toString(categoriesId);
        this.keyword = AppUtils.toString(keyword);
        Bundle args = new Bundle();
        args.putString("businessId", this.businessId);
        args.putString("categoriesId", this.categoriesId);
        args.putString("keyword", this.keyword);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taking the values from the arguments makes a recreated page query the same shop,
        // category and keyword.
        businessId = getArguments().getString("businessId");
        categoriesId = getArguments().getString("categoriesId");
        keyword = getArguments().getString("keyword");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goods_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        // The adapter must exist before getdata's answer calls notifyDataSetChanged on it, so the
        // list is set up first.
        initRecyclerView();
        getdata();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setVerticalScrollBarEnabled(false);
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page: after page 2 it posts current 3, and the
                // answer is appended.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over at page 1, which makes getdata clear the list before adding
                // the answer.
                p = 1;
                getdata();
            }
        });
    }

    /**
     * Fetches page p of the shop's goods; page 1 replaces the list, later pages append.
     */
    private void getdata() {
        Map<String, String> params = new HashMap<>();
        params.put("current", String.valueOf(p));
        // The page size is fixed at 20 for every request.
        params.put("size", "20");
        params.put("businessId", businessId);
        params.put("categoriesId", categoriesId);
        params.put("sortType", sortType);
        params.put("keyword", keyword);
        params.put("userId", JalvorioApplication.getUserId_2());
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE1 + CommConfig.GOODSLIST)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only stops the spinners; the list and p are left as
                        // they are.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null refreshLayout means there are no views to fill, so the answer is
                        // dropped before any view is touched.
                        if (refreshLayout == null || response == null) {
                            return;
                        }
                        YXSCBean bean = JSON.parseObject(response, YXSCBean.class);
                        // Both spinners stop before the code check, so a non-200 answer still ends
                        // the refresh or load-more animation while leaving the list unchanged.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (bean.code != 200) {
                            return;
                        }
                        List<YXSCBean.Data.Records> records = bean.data != null ? bean.data.records : null;
                        // An empty or missing page marks the footer as having no more data, so
                        // pulling up stops loading more. On page 1 the list is still cleared
                        // below, and the empty image shows.
                        if (records == null || records.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (p == 1) {
                            data.clear();
                        }
                        if (records != null) {
                            data.addAll(records);
                        }
                        // The empty image follows the whole list, not the last page: an empty page
                        // 3 after 40 goods keeps it hidden.
                        tvNoData.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Each tab resets the others, marks itself, and reloads from page 1 with its sort.
     */
    public void onClick(View view) {
        int id = view.getId();
        // chongzhi resets every tab first, then the tapped tab is marked. sortType is not reset,
        // so the price and last tabs compare against the previous sort to pick their direction.
        chongzhi();
        if (id == R.id.line1) {
            sortType = "1";
            img1.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxxz));
        } else if (id == R.id.line_2) {
            sortType = "2";
            text2.setTextColor(getResources().getColor(R.color.tab_text_black2022));
            img2.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxxz));
        } else if (id == R.id.line_3) {
            text3.setTextColor(getResources().getColor(R.color.tab_text_black2022));
            // Price tab: from any other sort the first tap gives "4", and each further tap swaps
            // between "3" and "4". For example, starting at "1" the taps give "4", then "3", then
            // "4".
            if (sortType.equals("4")) {
                sortType = "3";
                img3.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxxz));
            } else {
                sortType = "4";
                img3.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxs));
            }
        } else if (id == R.id.line_4) {
            text4.setTextColor(getResources().getColor(R.color.tab_text_black2022));
            // Last tab: the first tap gives "5", and each further tap swaps to "6" and back.
            // Coming from "4", a tap gives "5".
            if (sortType.equals("5")) {
                sortType = "6";
                img4.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxs));
            } else {
                sortType = "5";
                img4.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxxz));
            }
        }
        // Every tab restarts at page 1, so the answer replaces the list in the new order.
        p = 1;
        getdata();
    }

    /**
     * Sets every tab back to the neutral color and icon. The first tab has only an icon, so no
     * text is recolored for it.
     */
    private void chongzhi() {
        text2.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
        text3.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
        text4.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
        img1.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_px));
        img2.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_px));
        img3.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_px));
        img4.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_px));
    }

    /**
     * Holds no list of its own; each position indexes the fragment's data.
     */
    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        /** Up to two decimals without trailing zeros: 12.50 shows "12.5". */
        private final DecimalFormat chuling = new DecimalFormat("#####0.##");

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_mall_goods2, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final YXSCBean.Data.Records records = data.get(position);
            // Images load as bitmaps, with a square placeholder until the download ends.
            Glide.with(mContext).asBitmap().load(records.avatarUrl)
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                    .into(holder.mallItemImg);
            // The energy figure is the sale price rounded up: salePrice 12.3 gives Math.ceil 13.0,
            // formatted "13", shown as "13粒子能量". The price line below keeps 12.3.
            holder.tvUpvalue.setText(AppUtils.toString(chuling.format(Math.ceil(records.salePrice)) + "粒子能量"));
            holder.mallItemTitle.setText(AppUtils.toString(records.name));
            holder.mallPrice.setText(AppUtils.toString(chuling.format(records.salePrice)));
            // The video mark shows only when videoUrl is non-empty, and the tag row only when tags
            // are non-empty.
            holder.zt.setVisibility(records.videoUrl != null && !records.videoUrl.isEmpty() ? View.VISIBLE : View.GONE);
            holder.line.setVisibility(records.tags != null && !records.tags.isEmpty() ? View.VISIBLE : View.GONE);
            holder.tag.setText(AppUtils.toString(records.tags));
            holder.xl.setText("已售" + records.saleNum + "件");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityMallItemDetailNew.class);
                    intent.putExtra("MALLITEMID", records.id);
                    // The detail screen gets the goods' own seller, or this page's shop when the
                    // record carries none.
                    intent.putExtra("sellerBusinessId", records.sellerBusinessId != null ? records.sellerBusinessId : businessId);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Each holder looks its views up once, so binding does no further lookups.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private final RoundedImageView mallItemImg;
            private final ImageView zt;
            private final LinearLayout line;
            private final TextView mallItemTitle;
            private final TextView tvUpvalue;
            private final TextView mallPrice;
            private final TextView tag;
            private final TextView xl;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                mallItemImg = itemView.findViewById(R.id.mallItemImg);
                zt = itemView.findViewById(R.id.zt);
                line = itemView.findViewById(R.id.line);
                mallItemTitle = itemView.findViewById(R.id.mallItemTitle);
                tvUpvalue = itemView.findViewById(R.id.tvUpvalue);
                mallPrice = itemView.findViewById(R.id.mallPrice);
                tag = itemView.findViewById(R.id.tag);
                xl = itemView.findViewById(R.id.xl);
            }
        }
    }
}

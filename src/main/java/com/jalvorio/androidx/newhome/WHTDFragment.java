/*
 * Shows a paged, filterable list of shop entries from a search endpoint, and opens a video screen
 * when an entry is tapped. The search inputs come from the fragment arguments: onCreate reads them
 * back, and change rewrites them. The page number p, the two location filters and the sort code
 * are fields that every request in getdata reads. Refresh, load-more, a district pick, a sort pick
 * and change each set p and then call getdata; its callback replaces the list on page 1, appends
 * on later pages, and moves p back on failure. Both dropdowns share the mPop field and the outer
 * GoodsHolder.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.CyberStarSearchShopList;
import com.jalvorio.androidx.bean.GetBusinessDistrictByCityName;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.DimensionConvert;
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

public class WHTDFragment extends BaseFragment {
    /**
     * Search inputs sent with every list request: s1 goes out as goodItem and categoriesType1 as
     * module, while lat1, lgt1 and city1 are also passed on to the video screen.
     */
    private String s1;
    private String lat1;
    private String lgt1;
    private String city1;
    private String categoriesType1;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.line_fj)
    LinearLayout line_fj;
    @BindView(R.id.text_fj)
    TextView textFj;
    @BindView(R.id.img_fj)
    ImageView imgFj;
    @BindView(R.id.line_px)
    LinearLayout line_px;
    @BindView(R.id.text_px)
    TextView textPx;
    @BindView(R.id.img_px)
    ImageView imgPx;
    /**
     * Holds whichever popup was shown last. showpx and getNearbyDistanceList both assign it, and
     * their item clicks dismiss it.
     */
    private PopupWindow mPop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Stays null until initRecyclerView runs; onResponse builds it if a response arrives first.
     */
    private Adapter listAdapter;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    /**
     * Current 1-based page. Refresh, a filter pick, a sort pick and change reset it to 1,
     * load-more adds one, and onLoadFailed takes one back.
     */
    private int p = 1;
    /**
     * Both start empty. After a district pick exactly one of nearbyDistance and businessDistrict
     * holds the picked name and the other is set back to empty.
     */
    private String nearbyDistance = ""; // 附近距离
    private String businessDistrict = "";  //商圈
    /**
     * Stays "0" until a sort is picked, then holds "0" to "6", matching the label's position in
     * strings.
     */
    private String orderByNum = "0"; //排序方式
    /**
     * Backs Adapter: a page-1 response replaces it and later pages append to it.
     */
    private List<CyberStarSearchShopList.Data> data = new ArrayList<>();
    /**
     * Sort labels shown by showpx, in the same order as their codes.
     */
    private List<String> strings = new ArrayList<>();

    public WHTDFragment() {
    }

    /**
     * Copies the inputs into the arguments Bundle so that onCreate can read them back, also when
     * the fragment is rebuilt through the no-arg constructor.
     */
    public WHTDFragment(String s1, String lat1, String lgt1, String city1, String categoriesType1) {
        this.s1 = s1;
        this.lat1 = lat1;
        this.lgt1 = lgt1;
        this.city1 = city1;
        this.categoriesType1 = categoriesType1;
        Bundle args = new Bundle();
        args.putString("s1", s1);
        args.putString("lat1", lat1);
        args.putString("lgt1", lgt1);
        args.putString("city1", city1);
        args.putString("categoriesType1", categoriesType1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the values stored by the constructor or last rewritten by change, so the fields
        // match the arguments before any request.
        s1 = getArguments().getString("s1");
        lat1 = getArguments().getString("lat1");
        lgt1 = getArguments().getString("lgt1");
        city1 = getArguments().getString("city1");
        categoriesType1 = getArguments().getString("categoriesType1");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.cssm_fragment, container, false);
        // The @BindView fields and the @OnClick handler are null or unhooked until this bind runs
        // on the inflated view.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public View initview() {
        return null;
    }

    @Override
    public void initdata() {
        super.initdata();
        // The adapter and refresh listeners are set up before the first request, so the response
        // only needs notifyDataSetChanged.
        initRecyclerView();
        getdata();
        // Order matters: showpx looks up labels by position, and the switch there gives the label
        // at position 0 code "0" through position 6 code "6".
        strings.add("智能排序");
        strings.add("距离优先");
        strings.add("好评优先");
        strings.add("销量优先");
        strings.add("低价优先");
        strings.add("高价优先");
        strings.add("新品上架");
    }

    /**
     * Moves the search to a new position and city, then reloads from page 1 with the current
     * filters and sort.
     */
    public void change(String lat1, String lgt1, String city1) {
        this.lat1 = lat1;
        this.lgt1 = lgt1;
        this.city1 = city1;
        // Writes the new values into the arguments as well, or onCreate would restore the old
        // location after the fragment is rebuilt.
        getArguments().putString("lat1", lat1);
        getArguments().putString("lgt1", lgt1);
        getArguments().putString("city1", city1);
        p = 1;
        getdata();
    }

    private void getdata() {
        // Sends every filter as a query parameter, with empty strings for unset filters, and asks
        // for 20 items of page p.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.CYBERSTARSEARCHSHOPLIST2)
                .addParams("businessDistrict", businessDistrict)
                .addParams("city", city1)
                .addParams("lat", lat1)
                .addParams("lgt", lgt1)
                .addParams("module", categoriesType1)
                .addParams("nearbyDistance", nearbyDistance)
                .addParams("orderByNum", orderByNum)
                .addParams("goodItem", s1)
                .addParams("pageNum", String.valueOf(p))
                .addParams("pageSize", "20")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops the spinners and takes back a load-more page before telling the
                        // user the network failed.
                        onLoadFailed();
                        Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            CyberStarSearchShopList res = JSON.parseObject(response.toString(), CyberStarSearchShopList.class);
                            // Only code 200 counts as success. Any other code shows the server's
                            // msg and leaves the list as it is.
                            if (res.code == 200) {
                                // An empty page switches the footer to its no-more-data state, so
                                // further pulls up stop loading.
                                if (res.data == null || res.data.size() == 0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // Page 1 starts a fresh list; an empty first page also shows the
                                // no-data image. An empty later page leaves the image as it was.
                                if (p == 1) {
                                    data.clear();
                                    if (res.data == null || res.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the no-data image and appends its items
                                // after those already shown.
                                if (res.data != null && res.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(res.data);
                                }
                                // Both finish calls run because this code cannot tell whether a
                                // refresh or a load-more started the request.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // With no adapter yet, initRecyclerView creates one over the
                                // now-filled data list.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            } else {
                                onLoadFailed();
                                Toast.makeText(mContext, res.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A null response body only shows a message; data, p and the list stay
                            // unchanged.
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // Example: a load-more that moved p from 2 to 3 fails, p returns to 2, and the next
        // load-more asks for page 3 again. A failed page 1 keeps p at 1.
        if (p > 1) {
            p--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 通用商品适配器
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_whtd, viewGroup, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            GoodsHolder goodsHolder = (GoodsHolder) viewHolder;
            // Reads the fragment's data field directly, so the list and getItemCount stay in step
            // as long as notifyDataSetChanged follows each change.
            CyberStarSearchShopList.Data goodListsBean = data.get(i);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap()
                    .load(goodListsBean.picUrl)
                    .apply(options)
                    .into(goodsHolder.videoimg1);
            goodsHolder.videotext1.setText(goodListsBean.goodsName);

            // isPortraitVideo 0 gives the image container a height of 224 pixels; any other value
            // gives 464, leaving room for an upright frame.
            if (goodListsBean.isPortraitVideo == 0) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 224);
                goodsHolder.relat.setLayoutParams(lp);
            } else {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 464);
                goodsHolder.relat.setLayoutParams(lp);
            }
            // The entry is captured at bind time, but lat1, lgt1 and city1 are read at tap time,
            // so a later change call affects what is sent.
            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, VideoPlayWHTDActivity.class);
                    intent.putExtra("videoId",  goodListsBean.videoId );
                    intent.putExtra("lat",lat1);
                    intent.putExtra("lgt",lgt1);
                    intent.putExtra("city",city1);
                    startActivity(intent);
                }

            });

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return data != null ? data.size() : 0;
        }

        /**
         * Holds the title, image and sized container of one item_whtd row.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView videotext1;
            public RoundedImageView videoimg1;
            public RelativeLayout relat;

            public GoodsHolder(View itemView) {
                super(itemView);
                videotext1 = itemView.findViewById(R.id.videotext1);
                videoimg1 = itemView.findViewById(R.id.videoimg1);
                relat = itemView.findViewById(R.id.relat);
            }
        }
    }

    /**
     * Sets up the result list and the pull gestures: pulling down reloads page 1 and pulling up
     * fetches the next page.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        // Adds 8 pixels above each row and 4 on each side.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = 8;
                outRect.left = 4;
                outRect.right = 4;
            }
        });

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page moves ahead before the request; onLoadFailed moves it back if the
                // request fails.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                p = 1;
                getdata();
            }
        });

    }

    /**
     * Both filter tabs open a dropdown: line_fj fetches the city's areas first, while line_px
     * builds the sort list at once.
     */
    @OnClick({R.id.line_fj, R.id.line_px})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_fj:
                getNearbyDistanceList();
                break;
            case R.id.line_px:
                showpx();
                break;
        }
    }

    /**
     * Builds the sort dropdown from the shared tcfl_pop layout, hiding the left list and showing
     * the labels in the right list.
     */
    private void showpx() {
        View view = View.inflate(mContext, R.layout.tcfl_pop, null);
        RecyclerView recyclerView1 = view.findViewById(R.id.recyclerView1);
        RecyclerView recyclerView2 = view.findViewById(R.id.recyclerView2);
        recyclerView1.setVisibility(View.GONE);
        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tcfl, parent, false);
                return new GoodsHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                final String sortName = strings.get(position);

                goodsHolder.title.setText(sortName);
                goodsHolder.img.setVisibility(View.GONE);
                // The check mark and highlight follow the tab's current text, not orderByNum, so
                // the row whose label equals textPx is marked.
                if (textPx.getText().toString().equals(sortName)) {
                    goodsHolder.img.setVisibility(View.VISIBLE);
                    goodsHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                } else {
                    goodsHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                }

                goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textPx.setText(sortName);
                        // Maps the tapped label to its code; for example, tapping the fifth label,
                        // "低价优先", sets orderByNum to "4". A label not listed here leaves the code
                        // unchanged.
                        switch (sortName) {
                            case "智能排序":
                                orderByNum = "0";
                                break;
                            case "距离优先":
                                orderByNum = "1";
                                break;
                            case "好评优先":
                                orderByNum = "2";
                                break;
                            case "销量优先":
                                orderByNum = "3";
                                break;
                            case "低价优先":
                                orderByNum = "4";
                                break;
                            case "高价优先":
                                orderByNum = "5";
                                break;
                            case "新品上架":
                                orderByNum = "6";
                                break;
                        }
                        // Styles the sort tab as active once any sort has been picked.
                        line_px.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                        textPx.setTextColor(getResources().getColor(R.color.orderzi));
                        imgPx.setImageDrawable(getResources().getDrawable(R.mipmap.xjb_o));
                        // The reload starts from page 1 so the new order is not mixed with rows
                        // fetched under the old one.
                        p = 1;
                        getdata();
                        mPop.dismiss();
                    }
                });

            }

            @Override
            public int getItemCount() {
                return strings != null ? strings.size() : 0;
            }
        });
        // Both dropdowns span the screen width, take a height of 400 passed through
        // DimensionConvert.dip2px, and open below the line bar.
        mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mContext, 400.0F));
        mPop.setOutsideTouchable(true);
        // Focusable together with outside touch lets a tap outside close the popup without picking
        // anything.
        mPop.setFocusable(true);
        mPop.showAsDropDown(line);
    }

    /**
     * Fetches the areas of city1 and, on success, shows a two-column dropdown: areas on the left,
     * the chosen area's districts on the right.
     */
    private void getNearbyDistanceList() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETBUSINESSDISTRICTBYCITYNAME)
                .addParams("cityName", city1)
                .build()
                .execute(new StringCallback() {
                    // A failed request shows nothing and opens no popup.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetBusinessDistrictByCityName bean1 = JSON.parseObject(response.toString(), GetBusinessDistrictByCityName.class);
                            if (bean1.code == 200) {
                                // Marks the first area as chosen so the right column has districts
                                // to show when the popup opens.
                                if (bean1.data.size() > 0) {
                                    bean1.data.get(0).islect = true;
                                }
                                View view = View.inflate(mContext, R.layout.tcfl_pop, null);
                                RecyclerView recyclerView1 = view.findViewById(R.id.recyclerView1);
                                RecyclerView recyclerView2 = view.findViewById(R.id.recyclerView2);
                                recyclerView1.setVerticalScrollBarEnabled(false);
                                recyclerView1.setHasFixedSize(true);
                                // Each left row is one area, and its islect flag marks the chosen
                                // one; the adapter reads bean1.data on every bind.
                                recyclerView1.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_province, parent, false);
                                        return new GoodsHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GoodsHolder goodsHolder = (GoodsHolder) holder;
                                        // This local data is one area and hides the fragment's
                                        // data field inside this adapter and the nested one.
                                        GetBusinessDistrictByCityName.Data data = bean1.data.get(position);
                                        goodsHolder.title.setText(data.areaName);

                                        // 选中的区域在右侧列表展示其商圈
                                        if (data.islect) {
                                            goodsHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                                            goodsHolder.title.setBackgroundColor(getResources().getColor(R.color.white));
                                            // Binding the chosen area installs a new right-hand
                                            // adapter over its district list, so the right column
                                            // always follows the flagged row.
                                            recyclerView2.setVerticalScrollBarEnabled(false);
                                            recyclerView2.setHasFixedSize(true);
                                            recyclerView2.setAdapter(new RecyclerView.Adapter() {
                                                @NonNull
                                                @Override
                                                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_tcfl, parent, false);
                                                    return new GoodsHolder(view);
                                                }

                                                @Override
                                                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                    GoodsHolder goodsHolder = (GoodsHolder) holder;
                                                    GetBusinessDistrictByCityName.Data.BusinessDistrictList data1 = data.businessDistrictList.get(position);

                                                    goodsHolder.title.setText(data1.name);
                                                    // As in the sort list, the check mark follows the
                                                    // district tab's text, so any district whose name
                                                    // equals textFj is marked.
                                                    if (textFj.getText().toString().equals(data1.name)) {
                                                        goodsHolder.img.setVisibility(View.VISIBLE);
                                                        goodsHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                                                    } else {
                                                        goodsHolder.img.setVisibility(View.GONE);
                                                        goodsHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                                    }

                                                    goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            textFj.setText(data1.name);
                                                            // Picks under the area named "附近" fill
                                                            // nearbyDistance; picks under any other area fill
                                                            // businessDistrict. The other filter is cleared, so
                                                            // only one of the two is sent with a value.
                                                            if (data.areaName.equals("附近")) {
                                                                nearbyDistance = data1.name;
                                                                businessDistrict = "";
                                                            } else {
                                                                businessDistrict = data1.name;
                                                                nearbyDistance = "";
                                                            }
                                                            // Styles the district tab as active, then reloads
                                                            // from page 1 and closes the popup.
                                                            line_fj.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                                                            textFj.setTextColor(getResources().getColor(R.color.orderzi));
                                                            imgFj.setImageDrawable(getResources().getDrawable(R.mipmap.xjb_o));
                                                            p = 1;
                                                            getdata();
                                                            mPop.dismiss();
                                                        }
                                                    });

                                                }

                                                @Override
                                                public int getItemCount() {
                                                    // An area with a null district list shows an empty
                                                    // right column.
                                                    return data.businessDistrictList != null ? data.businessDistrictList.size() : 0;
                                                }
                                            });
                                        } else {
                                            goodsHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                            goodsHolder.title.setBackgroundColor(getResources().getColor(R.color.whitesmoke));
                                        }

                                        // Tapping an area clears every flag and sets only its own,
                                        // so exactly one area stays chosen.
                                        goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                for (int i = 0; i < bean1.data.size(); i++) {
                                                    bean1.data.get(i).islect = false;
                                                }
                                                data.islect = true;
                                                // Rebinding all rows restyles the left column, and
                                                // the newly chosen row's bind replaces the right
                                                // column's adapter.
                                                notifyDataSetChanged();
                                            }
                                        });

                                    }

                                    @Override
                                    public int getItemCount() {
                                        return bean1.data != null ? bean1.data.size() : 0;
                                    }
                                });
                                mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mContext, 400.0F));
                                mPop.setOutsideTouchable(true);
                                mPop.setFocusable(true);
                                mPop.showAsDropDown(line);
                            } else {
                                Toast.makeText(mContext, bean1.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Row holder shared by both dropdowns for the item_tcfl and item_province layouts. Each lookup
     * returns null when the inflated layout lacks that id, and the dropdowns here read only title
     * and img.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {


        public TextView name;
        public TextView yj;
        public TextView price;
        public RecyclerView recyclerView;
        public LinearLayout line_add;
        public ImageView gb;
        public TextView title;
        public TextView pz;
        public ImageView img;


        public GoodsHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            yj = itemView.findViewById(R.id.yj);
            price = itemView.findViewById(R.id.price);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            line_add = itemView.findViewById(R.id.line_add);
            gb = itemView.findViewById(R.id.gb);
            title = itemView.findViewById(R.id.title);
            pz = itemView.findViewById(R.id.pz);
            img = itemView.findViewById(R.id.img);
        }
    }


}

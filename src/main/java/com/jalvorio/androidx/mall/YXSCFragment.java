/*
 * Shows a paged, sortable list of goods for one category id and reloads it from a POST endpoint
 * whenever the user refreshes, scrolls for more, searches or taps one of five sort rows.
 * onCreateView binds the views, builds the adapter over the shared data list and fetches page 1.
 * getdata sends the current page, sort type and keyword, and its callback either replaces or
 * appends to data before notifying the adapter. The fields p, sortType and keyword are shared
 * state that each trigger sets before calling getdata, and onLoadFailed rolls p back when a
 * load-more fails. When id1 is empty the adapter puts a tappable image in front of the goods,
 * which shifts each goods index by one.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.YXSCBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityBuyYX;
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

public class YXSCFragment extends BaseFragment {
    /**
     * These views are assigned by YXSCFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView; the five line rows are the sort controls, and each is paired with a label and
     * an icon that chongzhi resets.
     */
    @BindView(R.id.rv_mine_mall_goods)
    RecyclerView recyclerView;
    @BindView(R.id.text_1)
    TextView text1;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.text_2)
    TextView text2;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.line_2)
    LinearLayout line2;
    @BindView(R.id.text_3)
    TextView text3;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.line_3)
    LinearLayout line3;
    @BindView(R.id.text_4)
    TextView text4;
    @BindView(R.id.img_4)
    ImageView img4;
    @BindView(R.id.line_4)
    LinearLayout line4;
    @BindView(R.id.text_5)
    TextView text5;
    @BindView(R.id.img_5)
    ImageView img5;
    @BindView(R.id.line_5)
    LinearLayout line5;

    /**
     * Shown when page 1 returns no records and hidden again as soon as any page returns some.
     */
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initRecyclerView over data; getdata rebuilds it only when it is still null after
     * a successful response.
     */
    private HorizontalSelectPicAdapter listAdapter;

    /**
     * 1-based page number sent as current. Load-more increments it before the request, while
     * refresh, search and every sort tap reset it to 1, and onLoadFailed undoes a failed
     * increment.
     */
    private int p = 1;
    /**
     * The adapter holds this same list by reference, so getdata changes it in place (clear on page
     * 1, addAll for each page) and then calls notifyDataSetChanged instead of handing the adapter
     * a new list.
     */
    private ArrayList<YXSCBean.Data.Records> data = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Category id sent as categoriesId; it also picks the adapter layout, where an empty id gives
     * a leading image row and a non-empty id gives goods only.
     */
    private String id1;

    public YXSCFragment() {
    }

    /**
     * The id goes into the arguments bundle so that onCreate reads it from there, which keeps it
     * available when the fragment is recreated from its arguments.
     */
    public YXSCFragment(String id) {
        id1 = id;

        Bundle args = new Bundle();
        args.putString("id1", id1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id1 = getArguments().getString("id1");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to come first because initRecyclerView uses recyclerView and refreshLayout;
        // the first getdata runs with p = 1, so its response clears data and may show tvNoData.
        View view = inflater.inflate(R.layout.yxsc_fragment, container, false);
        ButterKnife.bind(this, view);
        initRecyclerView();
        getdata();
        return view;
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new HorizontalSelectPicAdapter(data);
        recyclerView.setAdapter(listAdapter);


        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Load-more advances p so the response is appended to the list; refresh resets p to 1 so
        // the response replaces it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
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
     * Sort code sent to the server: 1 and 2 come from the first two rows, rows three and four
     * toggle 3/4 and 5/6, and row five sets 7; search resets it to 1.
     */
    private String sortType = "1";
    /**
     * Kept across sort taps and page loads until search sets a new one.
     */
    private String keyword = "";

    /**
     * Takes a new keyword, resets all sort rows, selects the first row with sort type 1, and
     * reloads from page 1 so that the results replace the current list.
     */
    public void search(String key) {
        chongzhi();
        sortType = "1";
        keyword = key;
        text1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
        img1.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxxz));
        p = 1;
        getdata();
    }

    /**
     * Reads p, sortType and keyword at call time, so callers must set them before calling; page
     * size is fixed at 20 and goodsType at 1.
     */
    private void getdata() {
        // Each path that ends the request calls stopLoading, whether it fails or a response
        // arrives.
        startLoading("");
        String url = CommConfig.URL_BASE1 + CommConfig.GOODSLIST;
        Map<String, String> params = new HashMap<>();
        params.put("current", String.valueOf(p));
        params.put("size", "20");
        params.put("categoriesId", id1);
        params.put("sortType", sortType);
        params.put("keyword", keyword);
        params.put("goodsType", "1");
        params.put("userId", JalvorioApplication.getUserId_2());


        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        onLoadFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            YXSCBean bean = JSON.parseObject(response, YXSCBean.class);
                            // Only code 200 counts as success; any other code goes through
                            // onLoadFailed, which keeps the current list and rolls back the page.
                            if (bean.code == 200) {
                                // An empty page marks the footer as having no more data, and the
                                // later finishLoadMore call then ends the spinner.
                                if ((bean.data == null || bean.data.records == null || bean.data.records.size() == 0) && refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Page 1 replaces the list: it is cleared first, and tvNoData is
                                // shown if nothing came back; later pages keep the existing items
                                // and append.
                                if (p == 1) {
                                    data.clear();
                                    if ((bean.data == null || bean.data.records == null || bean.data.records.size() == 0)) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (bean.data != null && bean.data.records != null && bean.data.records.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data.records);
                                }
                                // Ends both spinners whichever one started the request; the null
                                // check covers the binding having cleared refreshLayout.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // If the adapter was never built, initRecyclerView creates it over
                                // data, which already holds the new records.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            } else {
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
        // Example: a load-more from page 2 sets p to 3; if it fails, p goes back to 2, so the next
        // scroll asks for page 3 again. Page 1 is never decremented.
        if (p > 1) {
            p--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public View initview() {
        return null;
    }


    /**
     * All five rows share this handler. Each branch first calls chongzhi to reset every row, then
     * highlights the chosen one, sets sortType and reloads from page 1.
     */
    @OnClick({R.id.line1, R.id.line_2, R.id.line_3, R.id.line_4, R.id.line_5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line1:
                chongzhi();
                sortType = "1";
                text1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                img1.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxxz));
                p = 1;
                getdata();
                break;
            case R.id.line_2:
                chongzhi();
                sortType = "2";
                text2.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                img2.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxxz));
                p = 1;
                getdata();
                break;
            case R.id.line_3:
                chongzhi();
                // Toggles between sort types 3 and 4 on repeated taps
                if (sortType.equals("4")) {
                    // Coming from 4, the row switches to 3 with the yxsc_pxxz icon; from any other
                    // value, including one set by a different row, it becomes 4 with yxsc_pxs, so
                    // the first tap on this row gives 4.
                    sortType = "3";
                    text3.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    img3.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxxz));
                } else {
                    sortType = "4";
                    text3.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    img3.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxs));
                }
                p = 1;
                getdata();
                break;
            case R.id.line_4:
                chongzhi();
                // Toggles between sort types 5 and 6 on repeated taps
                if (sortType.equals("5")) {
                    // Coming from 5, the row switches to 6 with yxsc_pxs; from any other value it
                    // becomes 5 with yxsc_pxxz, so the first tap on this row gives 5.
                    sortType = "6";
                    text4.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    img4.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxs));
                } else {
                    sortType = "5";
                    text4.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    img4.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxxz));
                }
                p = 1;
                getdata();
                break;
            case R.id.line_5:
                chongzhi();
                sortType = "7";
                text5.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                img5.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_xz));
                p = 1;
                getdata();
                break;
        }
    }


    /**
     * Returns all five labels to the unselected color and all icons to their unselected images;
     * row five uses a different unselected image from rows one to four.
     */
    private void chongzhi() {
        text1.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
        text2.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
        text3.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
        text4.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
        text5.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));

        img1.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_px));
        img2.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_px));
        img3.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_px));
        img4.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_px));
        img5.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_wxz));
    }

    /**
     * Adapter over the fragment's data list whose layout depends on id1. With a non-empty id1 each
     * position is a goods item; with an empty id1, position 0 is an image that opens ActivityBuyYX
     * and the goods follow it.
     */
    private class HorizontalSelectPicAdapter extends RecyclerView.Adapter {
        private static final int IMG_ITEM = 101;
        private static final int GOODS_ITEM = 102;
        List<YXSCBean.Data.Records> databean;

        public HorizontalSelectPicAdapter(List<YXSCBean.Data.Records> data) {
            this.databean = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A non-empty id1 ignores viewType, so position 0 also gets a goods row even though
            // getItemViewType reports IMG_ITEM there.
            if (!id1.isEmpty()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_mall_goods2, parent, false);
                return new ViewHolder(view);
            }
            if (viewType == IMG_ITEM) {
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_mine_mall_img, parent, false);
                return new ImgViewHolder(view1);
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_mall_goods2, parent, false);
                return new ViewHolder(view);
            }

        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private RoundedImageView mallItemImg;
            private ImageView zt;
            private LinearLayout line;
            private TextView mallItemTitle;
            private TextView tvUpvalue;
            private TextView mallPrice;
            private TextView tag;
            private TextView xl;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mallItemImg = (RoundedImageView) itemView.findViewById(R.id.mallItemImg);

                zt = (ImageView) itemView.findViewById(R.id.zt);
                line = (LinearLayout) itemView.findViewById(R.id.line);
                mallItemTitle = (TextView) itemView.findViewById(R.id.mallItemTitle);
                tvUpvalue = (TextView) itemView.findViewById(R.id.tvUpvalue);
                mallPrice = (TextView) itemView.findViewById(R.id.mallPrice);
                tag = itemView.findViewById(R.id.tag);
                xl = itemView.findViewById(R.id.xl);
            }
        }

        class ImgViewHolder extends RecyclerView.ViewHolder {

            private ImageView img;

            public ImgViewHolder(@NonNull View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.img);
            }
        }

        /**
         * Prints at most two decimals and drops trailing zeros: 12.5 gives "12.5" and 13.0 gives
         * "13".
         */
        DecimalFormat chuling = new DecimalFormat("#####0.##");

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (!id1.isEmpty()) {
                YXSCBean.Data.Records records = databean.get(position);
                ViewHolder holder1 = ((ViewHolder) holder);
                RequestOptions options = new RequestOptions().fitCenter().dontAnimate();
                Glide.with(mContext)
                        .asBitmap()
                        .load(records.avatarUrl)
                        .apply(options)
                        .into(((ViewHolder) holder).mallItemImg);


                // This line shows the price rounded up: a salePrice of 12.5 becomes 13 before
                // formatting, while mallPrice below shows 12.5.
                holder1.tvUpvalue.setText(AppUtils.toString(chuling.format(Math.ceil(records.salePrice)) + "粒子能量"));
                ((ViewHolder) holder).mallItemTitle.setText(AppUtils.toString(records.name));
                ((ViewHolder) holder).mallPrice.setText(AppUtils.toString(chuling.format(records.salePrice)));
                // The zt icon is visible only for records with a non-empty videoUrl.
                if (records.videoUrl != null && !records.videoUrl.isEmpty()) {
                    holder1.zt.setVisibility(View.VISIBLE);

                } else {
                    holder1.zt.setVisibility(View.GONE);
                }
                // The tag row is hidden when tags is null or empty and shown otherwise, although
                // the text is set in every case.
                if (records.tags == null) {
                    holder1.line.setVisibility(View.GONE);
                } else if (records.tags.isEmpty()) {
                    holder1.line.setVisibility(View.GONE);
                } else {
                    holder1.line.setVisibility(View.VISIBLE);
                }
                holder1.tag.setText(AppUtils.toString(records.tags));
                holder1.xl.setText("已售" + AppUtils.toString(records.saleNum) + "件");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivityMallItemDetailNew.class);
                        // The click sends this record's id to the detail screen as MALLITEMID.
                        intent.putExtra("MALLITEMID", records.id);
                        startActivity(intent);
                    }
                });
                // The return keeps this branch from falling through to the header logic below.
                return;
            }

            // Header image row: it gets only a click listener and returns before any lookup in
            // databean.
            if (holder.getItemViewType() == IMG_ITEM) {
                ((ImgViewHolder) holder).img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, ActivityBuyYX.class));
                    }
                });
                return;
            }

            // Position 0 is the header image, so goods start at index position - 1
            YXSCBean.Data.Records records = databean.get(position - 1);

            ViewHolder holder1 = ((ViewHolder) holder);
            RequestOptions options = new RequestOptions().fitCenter().dontAnimate();
            Glide.with(mContext)
                    .asBitmap()
                    .load(records.avatarUrl)
                    .apply(options)
                    .into(((ViewHolder) holder).mallItemImg);


            holder1.tvUpvalue.setText(AppUtils.toString(chuling.format(Math.ceil(records.salePrice)) + "粒子能量"));
            ((ViewHolder) holder).mallItemTitle.setText(AppUtils.toString(records.name));
            ((ViewHolder) holder).mallPrice.setText(AppUtils.toString(chuling.format(records.salePrice)));
            if (records.videoUrl != null && !records.videoUrl.isEmpty()) {
                holder1.zt.setVisibility(View.VISIBLE);

            } else {
                holder1.zt.setVisibility(View.GONE);
            }
            if (records.tags == null) {
                holder1.line.setVisibility(View.GONE);
            } else if (records.tags.isEmpty()) {
                holder1.line.setVisibility(View.GONE);
            } else {
                holder1.line.setVisibility(View.VISIBLE);
            }
            holder1.tag.setText(AppUtils.toString(records.tags));
            holder1.xl.setText("已售" + AppUtils.toString(records.saleNum) + "件");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityMallItemDetailNew.class);
                    intent.putExtra("MALLITEMID", records.id);
                    startActivity(intent);
                }
            });


        }

        @Override
        public int getItemCount() {
            // Example: 20 records give 20 rows when id1 is non-empty and 21 when it is empty; with
            // no records both give 0, so the header image is not shown either.
            if (!id1.isEmpty()) {
                if (databean.size() > 0) {
                    return databean.size();
                }
                return 0;
            }

            if (databean.size() > 0) {
                return databean.size() + 1;
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 always reports IMG_ITEM, but onCreateViewHolder only acts on it when id1
            // is empty.
            if (position == 0) {
                return IMG_ITEM;
            } else {
                return GOODS_ITEM;
            }

        }

    }
}

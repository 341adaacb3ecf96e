/*
 * Shows a two-column staggered grid of goods loaded page by page from a remote endpoint, filtered
 * by an id taken from the fragment arguments and ordered by a sort code chosen in a radio group.
 * onCreate reads the arguments, onCreateView binds the views, and onViewCreated, when an id was
 * given, sets up the list, sends the first request and attaches the scroll and sort listeners. All
 * requests go through requestData, which shares the page counter, sort code and item list with the
 * adapter. The adapter is only built after the first successful response, and it reads that shared
 * list directly.
 */
package com.jalvorio.androidx.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.GoodsListPddOtherBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.StaggeredDividerItemDecoration;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class FragmentOtherPagePdd extends Fragment {
    private Context mContext;
    private final static int MENUFRAGMENT_XRV_REQUEST_TYPE_LOADMORE = 12;
    private final static int MENUFRAGMENT_XRV_REQUEST_TYPE_ONCE = 11;
    private final static int MENUFRAGMENT_XRV_REQUEST_TYPE_REFRESH = 13;
    private final static int MENUFRAGMENT_XRV_REQUEST_TYPE_SUBCID = 14;
    //toolbar间距
    private int topImageBgPadding;
    /**
     * Stays -1 only when no arguments bundle was given; it is sent as optId and gates all loading
     * in onViewCreated.
     */
    private int menufragment_index=-1;
    //列表数据
    private List<GoodsListPddOtherBean.DataBean> xrvdatabean;
    /**
     * Only used as the tag of the root view.
     */
    private int page_index;
    private XRecyclerView menuother_list_rv;
    /**
     * One-based page number sent with each request; set to 1 before the first load and on every
     * sort change, raised by load-more and lowered again when that load fails.
     */
    private int menufragment_xrv_request_pageid;
    /**
     * Sent as sortType; the default "0" matches the initially highlighted "all" button.
     */
    private String sort_type = "0";
    private ImageView iv_otherpage_head_bg;
    /**
     * Null until the first successful response creates it.
     */
    private PddGoodsListRecyclerView myadapter;
    private RadioGroup radioGroup;

    private RadioButton rbSortAll, rbSortSales, rbSortPrice, rbSortMoney;
    //设置topImageBgPadding值
    public void setTopImageBgPadding(int topImageBgPadding) {
        this.topImageBgPadding = topImageBgPadding;
        // The negative top padding shifts the header image up by the toolbar height; the image
        // view is assigned in onCreateView, so this must not be called before then.
        iv_otherpage_head_bg.setPadding(0, -topImageBgPadding, 0, 0);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获得参数
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without "pdd_page_id" still
            // passes the -1 check and requests optId 0.
            menufragment_index = getArguments().getInt("pdd_page_id");
            page_index = getArguments().getInt("index_data");
        }else {
            Log.e(JalvorioApplication.LOG_FLAG, "getArguments为空!!!!");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jd_pdd_other_view, container, false);
        view.setTag(page_index);
        menuother_list_rv = view.findViewById(R.id.menuother_fragment_xrv);
        // Used later by toasts, Glide and item inflation.
        mContext = getActivity();
        iv_otherpage_head_bg = view.findViewById(R.id.iv_otherpage_head_bg);
        menuother_list_rv.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_sort);
        rbSortAll = (RadioButton) view.findViewById(R.id.rb_sort_all);
        rbSortSales = (RadioButton) view.findViewById(R.id.rb_sort_sales);
        rbSortPrice = (RadioButton) view.findViewById(R.id.rb_sort_price);
        rbSortMoney = (RadioButton) view.findViewById(R.id.rb_sort_money);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a page id nothing is configured or requested, so the list stays empty.
        if (menufragment_index != -1) {
            request_xrv();
            initlistener();
            initrg();
        }
    }

    private void initrg() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case resets all four buttons, highlights the chosen one, stores its sort
                // code and reloads from page 1; for example, tapping price sets "4" and sends
                // page=1&sortType=4.
                switch (checkedId){
                    case R.id.rb_sort_all:
                        resetStyle();
                        rbSortAll.setTextSize(14f);
                        rbSortAll.getPaint().setFakeBoldText(true);
                        sort_type = "0";
                        requestData(3);
                        break;
                    case R.id.rb_sort_sales:
                        resetStyle();
                        rbSortSales.setTextSize(14f);
                        rbSortSales.getPaint().setFakeBoldText(true);
                        sort_type = "6";
                        requestData(3);
                        break;
                    case R.id.rb_sort_price:
                        resetStyle();
                        rbSortPrice.setTextSize(14f);
                        rbSortPrice.getPaint().setFakeBoldText(true);
                        sort_type = "4";
                        requestData(3);
                        break;
                    case R.id.rb_sort_money:
                        resetStyle();
                        rbSortMoney.setTextSize(14f);
                        rbSortMoney.getPaint().setFakeBoldText(true);
                        sort_type = "2";
                        requestData(3);
                        break;
                }
            }
        });
        // The default highlight is applied directly rather than through the listener, so no extra
        // request is sent; the first data comes from request_xrv.
        rbSortAll.setTextSize(14f);
        rbSortAll.getPaint().setFakeBoldText(true);
    }

    /**
     * Returns every sort button to 13sp and non-bold, so only the one highlighted afterwards
     * stands out.
     */
    private void resetStyle() {
        rbSortAll.setTextSize(13f);
        rbSortAll.getPaint().setFakeBoldText(false);
        rbSortSales.setTextSize(13f);
        rbSortSales.getPaint().setFakeBoldText(false);
        rbSortPrice.setTextSize(13f);
        rbSortPrice.getPaint().setFakeBoldText(false);
        rbSortMoney.setTextSize(13f);
        rbSortMoney.getPaint().setFakeBoldText(false);
    }

    private void initlistener() {
        menuother_list_rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh sends no request; it only closes the header after 500 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menuother_list_rv.refreshComplete();
                    }
                }, 500);
            }
            @Override
            public void onLoadMore() {
                // The page id is advanced before the request, so the request asks for the next
                // page. The counter is stepped back if that request fails.
                menufragment_xrv_request_pageid++;
                requestData(2);
                // The footer is closed as soon as the request is sent, not when its response
                // arrives.
                menuother_list_rv.loadMoreComplete();
            }
        });
    }

    /**
     * 请求该次菜单的列表数据
     */
    private void request_xrv() {
        //初始化recyclerview
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two vertical columns of items with varying height.
        menuother_list_rv.setLayoutManager(staggeredGridLayoutManager);
        menuother_list_rv.setLoadingMoreEnabled(true);
        menuother_list_rv.setPullRefreshEnabled(true);//设置支持下拉刷新
        // Adds spacing of 10 between grid items.
        menuother_list_rv.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 10));
        menuother_list_rv.setRefreshProgressStyle(22);//刷新动画
        menuother_list_rv.setLoadingMoreProgressStyle(25);
        // The first request always asks for page 1.
        menufragment_xrv_request_pageid = 1;
        // Type 1 is the first load, which creates the adapter.
        requestData(1);
    }

    // type: 1 首次加载, 2 加载更多, 3 切换排序
    private void requestData(final int type) {
        if (type == 3) {
            // A sort change restarts at page 1; load-more relies on onLoadMore having raised the
            // counter already.
            menufragment_xrv_request_pageid = 1;
        }
        // Query is page, a fixed pageSize of 25, optId and sortType, all taken from the current
        // field values.
        OkHttpUtils.get().
                url(CommConfig.URL_BASE + CommConfig.HOME_GOODS_PDD).
                addParams("page", String.valueOf(menufragment_xrv_request_pageid)).
                addParams("pageSize","25").
                addParams("optId", String.valueOf(menufragment_index)).
                addParams("sortType", sort_type).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (type == 2) {
                            // Undoes the increment from onLoadMore so the next scroll asks for the
                            // same page again; for example, if page 3 fails the counter returns to
                            // 2 and the next load-more asks for 3.
                            menufragment_xrv_request_pageid--;
                        }
                        Toast.makeText(mContext, "数据加载失败,请稍后重试!", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // The whole body is parsed into the bean before its code is checked.
                            GoodsListPddOtherBean goodsListPddOtherBean = JSON.parseObject(response.toString(), GoodsListPddOtherBean.class);
                            // Any code other than 200 is handled as a network error: a toast, a
                            // load-more page asked for again, and the list left as it was.
                            if (goodsListPddOtherBean.getCode() == 200) {
                                // While no list exists yet, every response is handled as a first
                                // load, so a sort change or load-more that arrives before any
                                // success creates the adapter instead of calling addAll or clear
                                // on null.
                                switch (xrvdatabean == null ? 1 : type) {
                                    case 2:
                                        // Only the new range is announced; with 25 items shown and
                                        // 25 more received this calls notifyItemRangeInserted(25,
                                        // 25).
                                        int lengthBefore=xrvdatabean.size();
                                        xrvdatabean.addAll(goodsListPddOtherBean.getData());
                                        myadapter.notifyItemRangeInserted(lengthBefore, xrvdatabean.size() - lengthBefore);
                                        break;
                                    case 1:
                                        // The parsed list itself becomes the shared list that
                                        // later appends and clears change in place.
                                        xrvdatabean = goodsListPddOtherBean.getData();
                                        // A new adapter is built here because it reads the list
                                        // just assigned above.
                                        myadapter = new PddGoodsListRecyclerView();
                                        menuother_list_rv.setAdapter(myadapter);
                                        break;
                                    case 3:
                                        // The same list object is cleared and refilled so the
                                        // adapter keeps its reference, then every row is redrawn.
                                        xrvdatabean.clear();
                                        xrvdatabean.addAll(goodsListPddOtherBean.getData());
                                        myadapter.notifyDataSetChanged();
                                        break;
                                }
                            }else{
                                if (type == 2) {
                                    // Same rollback as in onError, so a rejected load-more page is
                                    // requested again next time.
                                    menufragment_xrv_request_pageid--;
                                }
                                Toast.makeText(mContext, "数据加载失败,请稍后重试!", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            // A null body only shows the toast; the list and page counter are left
                            // unchanged.
                            Toast.makeText(mContext, "数据加载失败,请稍后重试!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Caches the item views of one grid cell so binding does not look them up again.
     */
    private class PddGoodsListViewHolder extends RecyclerView.ViewHolder {
        TextView title, actualprice, monthsales;
        ImageView imageView;
        TextView tv_fanyong, tv_tuanduifanyong,tv_mili;
        ImageView home_list_tb_img;
        LinearLayout line;
        public PddGoodsListViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_home_buttom_img);
            home_list_tb_img = itemView.findViewById(R.id.home_list_tb_img);
            title = itemView.findViewById(R.id.item_home_buttom_title);
            actualprice = itemView.findViewById(R.id.item_home_buttom_price);
            monthsales = itemView.findViewById(R.id.item_home_buttom_sellnum);
            tv_fanyong = itemView.findViewById(R.id.tv_fanyong);
            tv_tuanduifanyong = itemView.findViewById(R.id.tv_tuanduifanyong);
            tv_mili = itemView.findViewById(R.id.tv_mili);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Reads the fragment's shared list directly, so every change to that list is followed by a
     * notify call in requestData.
     */
    private class PddGoodsListRecyclerView extends RecyclerView.Adapter<PddGoodsListViewHolder> {
        @NonNull
        @Override
        public PddGoodsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PddGoodsListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_rv_goods_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PddGoodsListViewHolder holder, final int position) {
            // Both images show a square placeholder while Glide loads the shop logo and main
            // picture.
            Glide.with(mContext).asBitmap().load(xrvdatabean.get(position).getShopLogo()).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(holder.home_list_tb_img);
            Glide.with(mContext).asBitmap().load(xrvdatabean.get(position).getMainPic()).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(holder.imageView);
            holder.title.setText(xrvdatabean.get(position).getTitle());
            holder.actualprice.setText(xrvdatabean.get(position).getActualPrice());
            // Sales count is prefixed with a "sold" label, and commission with a currency sign
            // below.
            holder.monthsales.setText("已售"+xrvdatabean.get(position).getMonthSales());
            holder.tv_fanyong.setText("￥"+xrvdatabean.get(position).getCommission());
            // Upgrade commission is read from the field directly; the reward amount is wrapped in
            // a fixed prefix and unit label.
            holder.tv_tuanduifanyong.setText(xrvdatabean.get(position).upgradeCommission);            holder.tv_mili.setText("  赠┆"+xrvdatabean.get(position).getTlMoney()+"米粒");
            // The tap opens the detail screen for the item at the position captured when the row
            // was bound.
            holder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击跳到商品详情页
                    Intent intent = new Intent(mContext, ActivityPddItemDetail.class);
                    // The detail screen receives only the goods id, under the key "GOODSID".
                    intent.putExtra("GOODSID", xrvdatabean.get(position).getGoodsId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero while the list is null or empty, so nothing is bound before data
            // arrives.
            if (xrvdatabean != null && xrvdatabean.size() > 0) {
                return xrvdatabean.size();
            }else {
                return 0;
            }
        }
    }
}

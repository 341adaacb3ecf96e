/*
 * Shows one page of goods as a two-column staggered grid, fetched page by page from a server list
 * endpoint whose eliteId comes from the fragment arguments. Setup runs from onCreate, which reads
 * the arguments, through onCreateView, which finds the views, to onViewCreated, which builds the
 * list, attaches load-more handling and the sort buttons, and sends the first request. Every
 * request goes through requestData, which shares the current page number and sort code with the
 * listeners. It writes results into one list that the inner adapter reads directly. Tapping an
 * item opens a detail screen with that item's goods id.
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
import com.jalvorio.androidx.bean.GoodsListJdOtherBean;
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

public class FragmentOtherPageJd extends Fragment {

    /**
     * Created only after a successful first load, or a sort reload before one, so it is null until
     * then.
     */
    private JdGoodsListRecyclerView myadapter;

    /**
     * Shared with the adapter, which reads this list at every bind, so once an adapter exists it
     * must be changed in place and followed by a notify call.
     */
    private List<GoodsListJdOtherBean.DataBean> xrvdatabean;
    /**
     * Stays -1 when the fragment has no arguments, which makes onViewCreated skip all list setup;
     * otherwise it holds the jd_page_id argument and is sent as eliteId.
     */
    private int menufragment_index = -1;
    private XRecyclerView menuother_list_rv;
    private Context mContext;

    /**
     * 1-based page number sent as pageIndex; set to 1 on setup and on each sort change, raised by
     * load-more and lowered again when a load-more fails.
     */
    private int menufragment_xrv_request_pageid;
    private static final int MENUFRAGMENT_XRV_REQUEST_TYPE_ONCE = 11;
    private static final int MENUFRAGMENT_XRV_REQUEST_TYPE_LOADMORE = 12;
    private static final int MENUFRAGMENT_XRV_REQUEST_TYPE_REFRESH = 13;
    private static final int MENUFRAGMENT_XRV_REQUEST_TYPE_SUBCID = 14;
    /**
     * Stored as the root view's tag in onCreateView.
     */
    private int page_index;
    private ImageView iv_otherpage_head_bg;
    private RadioGroup radioGroup;
    private RadioButton rbSortAll;
    private RadioButton rbSortSales;
    private RadioButton rbSortPrice;
    private RadioButton rbSortMoney;
    /**
     * Sort code sent as sortType; it starts at "0", the code the all button sets, so the initial
     * highlight on that button matches the first request.
     */
    private String sort_type = "0";

    private int topImageBgPadding;

    /**
     * Shifts the header image up through a negative top padding; for example, 48 gives a top
     * padding of -48. It needs onCreateView to have run, since it uses the image view found there.
     */
    public void setTopImageBgPadding(int topImageBgPadding) {
        this.topImageBgPadding = topImageBgPadding;
        iv_otherpage_head_bg.setPadding(0,-this.topImageBgPadding,0,0);
    }

    /**
     * Reads the arguments; with none, menufragment_index keeps -1 and only an error is logged.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            menufragment_index = getArguments().getInt("jd_page_id");
            page_index = getArguments().getInt("index_data");
        } else {
            Log.e(JalvorioApplication.LOG_FLAG, "getArguments为空!!!!");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jd_pdd_other_view, container, false);
        view.setTag(page_index);
        menuother_list_rv = (XRecyclerView) view.findViewById(R.id.menuother_fragment_xrv);
        // The host activity serves as context for toasts, Glide and intents; it is taken here, so
        // requests and binds rely on the view having been created.
        mContext = getActivity();
        iv_otherpage_head_bg = (ImageView) view.findViewById(R.id.iv_otherpage_head_bg);
        menuother_list_rv.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        radioGroup = view.findViewById(R.id.rg_sort);
        rbSortAll = view.findViewById(R.id.rb_sort_all);
        rbSortSales = view.findViewById(R.id.rb_sort_sales);
        rbSortPrice = view.findViewById(R.id.rb_sort_price);
        rbSortMoney = view.findViewById(R.id.rb_sort_money);
        return view;
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // request_xrv must come first: it installs the layout manager, resets the page to 1 and
        // sends the first request, and the listeners set afterwards share that page number.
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
                // Every sort change restarts at page 1, so a later load-more asks for page 2 under
                // the new sort.
                menufragment_xrv_request_pageid = 1;
                // Each case restyles the buttons so only the checked one is size 14 and bold,
                // stores its sort code, and reloads with type 3, which replaces the list contents.
                switch (checkedId){
                    case R.id.rb_sort_all:
                        resetStyle();
                        rbSortAll.setTextSize(14);
                        rbSortAll.getPaint().setFakeBoldText(true);
                        sort_type="0";
                        requestData(3);
                        break;
                    case R.id.rb_sort_sales:
                        resetStyle();
                        rbSortSales.setTextSize(14);
                        rbSortSales.getPaint().setFakeBoldText(true);
                        sort_type="6";
                        requestData(3);
                        break;
                    case R.id.rb_sort_price:
                        resetStyle();
                        rbSortPrice.setTextSize(14);
                        rbSortPrice.getPaint().setFakeBoldText(true);
                        sort_type="4";
                        requestData(3);
                        break;
                    case R.id.rb_sort_money:
                        resetStyle();
                        rbSortMoney.setTextSize(14);
                        rbSortMoney.getPaint().setFakeBoldText(true);
                        sort_type="2";
                        requestData(3);
                        break;
                    default:
                        break;
                }
            }
        });
        // Highlights the all button at startup without firing the listener, matching the default
        // sort code.
        rbSortAll.setTextSize(14);
        rbSortAll.getPaint().setFakeBoldText(true);
    }

    /**
     * Returns all four buttons to the unselected style, size 13 and not bold, before the chosen
     * one is highlighted.
     */
    private void resetStyle() {
        rbSortAll.setTextSize(13);
        rbSortAll.getPaint().setFakeBoldText(false);
        rbSortSales.setTextSize(13);
        rbSortSales.getPaint().setFakeBoldText(false);
        rbSortPrice.setTextSize(13);
        rbSortPrice.getPaint().setFakeBoldText(false);
        rbSortMoney.setTextSize(13);
        rbSortMoney.getPaint().setFakeBoldText(false);
    }

    private void initlistener() {
        // Pull-to-refresh sends no request; it only ends the refresh indicator after 500 ms, so
        // the list keeps its current items.
        menuother_list_rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menuother_list_rv.refreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, for example from 1 to 2; requestData
                // lowers it again if the request fails.
                menufragment_xrv_request_pageid++;
                requestData(2);
                // The request is asynchronous, so the loading footer is ended right away, before
                // the new page arrives.
                menuother_list_rv.loadMoreComplete();
            }
        });
    }

    private void request_xrv() {
        // Two columns laid out vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        menuother_list_rv.setLayoutManager(staggeredGridLayoutManager);
        menuother_list_rv.setLoadingMoreEnabled(true);
        menuother_list_rv.setPullRefreshEnabled(true);

        // Spacing between grid items is handed to the custom decoration with the value 10.
        StaggeredDividerItemDecoration staggeredDividerItemDecoration = new StaggeredDividerItemDecoration(
                mContext,
                10
        );

        menuother_list_rv.addItemDecoration(staggeredDividerItemDecoration);

        menuother_list_rv.setRefreshProgressStyle(22);
        menuother_list_rv.setLoadingMoreProgressStyle(25);

        // The first load asks for page 1 with the default sort.
        menufragment_xrv_request_pageid = 1;
        requestData(1);
    }

    // request_type: 1 = first load, 2 = load more, 3 = reload after sort change
    private void requestData(int request_type) {
        // Builds a GET with the page number, a fixed page size of 25, the eliteId from the
        // arguments and the current sort code.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.HOME_JFGOODS_JD)
                .addParams("pageIndex", String.valueOf(menufragment_xrv_request_pageid))
                .addParams("pageSize", "25")
                .addParams("eliteId", String.valueOf(menufragment_index))
                .addParams("sortType", sort_type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A failed request shows a toast, and the list keeps what it already had. A
                // load-more page is asked for again next time.
                if (request_type == 2) {
                    menufragment_xrv_request_pageid--;
                }
                Toast.makeText(mContext, "数据加载失败,请稍后重试!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Any non-null body is parsed; only a code of 200 counts as success.
                if (response != null) {

                    GoodsListJdOtherBean goodsListJdOtherBean = JSON.parseObject(response.toString(), GoodsListJdOtherBean.class);
                    if (goodsListJdOtherBean.getCode() == 200) {
                        switch (request_type) {
                            case 1:
                                // Type 1 adopts the parsed list as the adapter's backing list.
                                // Types 2 and 3 modify that same list in place; type 3 adopts it
                                // as type 1 does when no first load has succeeded.
                                xrvdatabean = goodsListJdOtherBean.getData();
                                myadapter = new JdGoodsListRecyclerView();
                                menuother_list_rv.setAdapter(myadapter);
                                break;
                            case 2:
                                // Appends the page and reports only the new range; for example, 25
                                // items plus 25 more gives an insert at position 25 of 25 items.
                                int num = xrvdatabean.size();
                                xrvdatabean.addAll(goodsListJdOtherBean.getData());
                                myadapter.notifyItemRangeInserted(num, xrvdatabean.size() - num);
                                break;
                            case 3:
                                // A sort reload before any successful first load has no list or
                                // adapter yet, so it takes the same path as type 1.
                                if (xrvdatabean == null) {
                                    xrvdatabean = goodsListJdOtherBean.getData();
                                    myadapter = new JdGoodsListRecyclerView();
                                    menuother_list_rv.setAdapter(myadapter);
                                    break;
                                }
                                // Clears and refills the same list object the adapter reads,
                                // rather than swapping in the parsed one, and redraws everything
                                // since every item may differ.
                                xrvdatabean.clear();
                                xrvdatabean.addAll(goodsListJdOtherBean.getData());
                                myadapter.notifyDataSetChanged();
                                break;
                        }
                    } else {
                        // A server code other than 200 is handled like a failed request; for
                        // example, a load-more that raised the page to 3 puts it back to 2, so the
                        // next load-more asks for 3 again.
                        if (request_type == 2) {
                            menufragment_xrv_request_pageid--;
                        }
                        Toast.makeText(mContext, "数据加载失败,请稍后重试!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null body shows the toast but leaves the page number as it is, even for a
                    // load-more.
                    Toast.makeText(mContext, "数据加载失败,请稍后重试!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Adapter with no data of its own: counting, binding and clicks all read xrvdatabean from the
     * fragment.
     */
    private class JdGoodsListRecyclerView extends RecyclerView.Adapter<JdGoodsListViewHolder> {

        @NonNull
        @Override
        public JdGoodsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            JdGoodsListViewHolder holder = new JdGoodsListViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_main_rv_goods_list, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull JdGoodsListViewHolder holder, int position) {
            // A null entry binds nothing, so a recycled holder keeps whatever it last showed.
            if (xrvdatabean.get(position) != null) {
                // Both images load as bitmaps, each showing the same square placeholder until it
                // arrives.
                Glide.with(mContext)
                        .asBitmap()
                        .load(xrvdatabean.get(position).getMainPic())
                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                        .into(holder.imageView);

                Glide.with(mContext)
                        .asBitmap()
                        .load(xrvdatabean.get(position).getShopLogo())
                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                        .into(holder.home_list_tb_img);

                holder.title.setText(xrvdatabean.get(position).getTitle());
                holder.actualprice.setText(xrvdatabean.get(position).getActualPrice());
                holder.monthsales.setText("已售" + xrvdatabean.get(position).getMonthSales());
                holder.tv_fanyong.setText("￥" + xrvdatabean.get(position).getCommission());
                // upgradeCommission is read as a field rather than through a getter like the other
                // values, and is set as the text unchanged.
                holder.tv_tuanduifanyong.setText(xrvdatabean.get(position).upgradeCommission);
                holder.tv_mili.setText("  赠┆"+xrvdatabean.get(position).getTlMoney()+"米粒");

                // The listener is set anew at each bind and reads the list at the bound position
                // when tapped, so it uses whatever item sits at that index at tap time.
                holder.line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivityJdItemDetail.class);
                        // The goods id is passed under the key GOODSID for the detail screen to
                        // read.
                        intent.putExtra("GOODSID", xrvdatabean.get(position).getGoodsId());
                        startActivity(intent);
                    }
                });
            }
        }

        /**
         * Returns 0 when the list is null or empty, so the grid shows nothing before the first
         * load.
         */
        @Override
        public int getItemCount() {
            if (xrvdatabean != null && xrvdatabean.size() > 0)
                return xrvdatabean.size();
            else return 0;
        }
    }

    /**
     * Holds each row's views, looked up once when the row is inflated, so binds don't repeat the
     * lookups.
     */
    private class JdGoodsListViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView home_list_tb_img;
        TextView title;
        TextView actualprice;
        TextView monthsales;
        TextView tv_fanyong;
        TextView tv_tuanduifanyong;
        TextView tv_mili;
        LinearLayout line;

        public JdGoodsListViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_home_buttom_img);
            home_list_tb_img = (ImageView) itemView.findViewById(R.id.home_list_tb_img);
            title = (TextView) itemView.findViewById(R.id.item_home_buttom_title);
            actualprice = (TextView) itemView.findViewById(R.id.item_home_buttom_price);
            monthsales = (TextView) itemView.findViewById(R.id.item_home_buttom_sellnum);
            tv_fanyong = (TextView) itemView.findViewById(R.id.tv_fanyong);
            tv_tuanduifanyong = (TextView) itemView.findViewById(R.id.tv_tuanduifanyong);
            tv_mili = (TextView) itemView.findViewById(R.id.tv_mili);
            line = (LinearLayout) itemView.findViewById(R.id.line);
        }
    }
}

/*
 * Shows a list of entries fetched page by page from the CARELIST endpoint, with two popup filters
 * for sort order and availability. onCreate reads the intent extras and starts getCareListData.
 * Its callback fills the shared data list and, on the first reply, calls initRecyclerView, which
 * wires pull-to-refresh and item clicks back into getCareListData. The fields pageNumber,
 * orderSort and status hold the request state. A refresh or a filter pick resets pageNumber to 1
 * so the next reply replaces data, while load-more increments it so the reply is appended.
 */
package com.jalvorio.androidx.newhome.care;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.CareJsListBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.DimensionConvert;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Filterable, pageable list of CareJsListBean entries. The RecyclerView, its adapter and the
 * refresh listeners are only set up after the first successful response or network failure (see
 * getCareListData).
 */
public class CareJsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    /**
     * 筛选
     */
    @BindView(R.id.text_px)
    TextView textPx;
    @BindView(R.id.img_px)
    ImageView imgPx;
    @BindView(R.id.text_service)
    TextView textService;
    @BindView(R.id.img_service)
    ImageView imgService;
    /**
     * Stays null until the first response with code 200 or the first network failure;
     * getCareListData uses that null to decide between building the list and refreshing it.
     */
    private BaseQuickAdapter<CareJsListBean.DataBean.ListBean, BaseViewHolder> adapter;

    /**
     * Backing list shared with the list adapter. getCareListData clears it and appends to it in
     * place, so the adapter sees each change after notifyDataSetChanged without being rebuilt.
     */
    private List<CareJsListBean.DataBean.ListBean> data = new ArrayList<>();

    /**
     * Holds only the most recently shown filter popup. Each showpx or showService call replaces
     * it, and an item click dismisses the popup that was current when it opened.
     */
    private PopupWindow mPop;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.line_px)
    LinearLayout line_px;
    /**
     * Sort popup labels. Their order fixes the position that an item click reads back with
     * pxStrings.get(position).
     */
    private List<String> pxStrings = new ArrayList<>();
    /**
     * Service popup labels, read back by position in the same way as pxStrings.
     */
    private List<String> serviceStrings = new ArrayList<>();
    /**
     * Adapter of whichever filter popup was built last; both popup methods overwrite it.
     */
    private BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter;
    /**
     * 1-based page index sent as pageId. Page 1 means the reply replaces data rather than being
     * appended to it.
     */
    private int pageNumber = 1;

    /**
     * 上层传递参数
     */
    private String onsiteConfigId;
    /**
     * These defaults are overwritten in onCreate by the intent extras. getStringExtra returns null
     * for a key the caller did not put.
     */
    private String lat = "0";
    private String lgt = "0";
    private String code;
    /**
     * Sort code sent as orderSort. It starts at 0, and the sort popup sets it from 0 to 5
     * following the order of pxStrings.
     */
    private String orderSort = "0";
    /**
     * Availability code sent as status. It starts at 1, and the service popup sets it to 0 or 1.
     */
    private String status = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_js);
        ButterKnife.bind(this);
        // Every extra read here is either sent by getCareListData or forwarded on an item click,
        // so they must be set before the first request below.
        title.setText(getIntent().getStringExtra("title"));
        onsiteConfigId = getIntent().getStringExtra("id");
        lat = getIntent().getStringExtra("lat");
        lgt = getIntent().getStringExtra("lgt");
        code = getIntent().getStringExtra("code");

        // Both label lists are filled before any popup can open, because the popups are built from
        // them on click.
        serviceStrings.add("可服务");
        serviceStrings.add("可预约");

        pxStrings.add("智能排序");
        pxStrings.add("距离");
        pxStrings.add("评分");
        pxStrings.add("销量");
        pxStrings.add("评价数");
        pxStrings.add("收藏数");

        // The request runs before any list setup; its answer or failure calls initRecyclerView.
        getCareListData();
    }

    /**
     * Runs from the request callback while adapter is still null. It binds the adapter to the
     * shared data list, so rows the callback has already added show at once.
     */
    private void initRecyclerView() {
        mRecyclerView.setVerticalScrollBarEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseQuickAdapter<CareJsListBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_care_js, data) {

            @Override
            protected void convert(BaseViewHolder helper, CareJsListBean.DataBean.ListBean item) {
                TextView tv_status = helper.getView(R.id.tv_status);
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_appointment_time = helper.getView(R.id.tv_appointment_time);
                TextView tv_score = helper.getView(R.id.tv_score);
                TextView tv_order_count = helper.getView(R.id.tv_order_count);
                TextView tv_distance = helper.getView(R.id.tv_distance);
                TextView tv_collect_count = helper.getView(R.id.tv_collect_count);
                TextView tv_praise = helper.getView(R.id.tv_praise);
                CircleImageView iv_photo = helper.getView(R.id.iv_photo);
                ImageView iv_tx = helper.getView(R.id.iv_tx);

                // Status 0 and status 1 each map to one label; any other value leaves the text
                // unchanged.
                if (item.getStatus() == 0) {
                    tv_status.setText("可预约");
                } else if (item.getStatus() == 1) {
                    tv_status.setText("可服务");
                }
                tv_name.setText(item.getName());
                tv_appointment_time.setText(item.getAppointTime());
                // Grade and counts go through String.valueOf, because setText with a raw int would
                // treat it as a string resource id.
                tv_score.setText(String.valueOf(item.getChefGrade()));
                tv_order_count.setText(item.getOrderCount());
                // Distance gets a "km" suffix, so 3.5 is shown as "3.5km".
                tv_distance.setText(item.getDistance() + "km");
                tv_praise.setText(String.valueOf(item.getOpinionCount()));
                tv_collect_count.setText(String.valueOf(item.getCollectCount()));

                Glide.with(mcontext).asBitmap().load(item.getPhoto()).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(iv_photo);
                // Both badge checks run in turn. When an item has both flags, the newbie image is
                // set second and is the one shown.
                if (item.isPinCrown()) {//拼单皇冠
                    iv_tx.setImageResource(R.mipmap.hg);
                }
                if (item.isNewbie()) {//新人标签
                    iv_tx.setImageResource(R.mipmap.xr);
                }

            }
        };
        mRecyclerView.setAdapter(adapter);
        // Position indexes data directly, which matches the rows because the adapter uses the same
        // list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CareJsActivity.this, CareJsDetailNewActivity.class);//跳去大厨详情
                // The detail screen receives the entry id as a string, plus the config id and
                // coordinates this screen was given.
                intent.putExtra("id", String.valueOf(data.get(position).getId()));
                intent.putExtra("onsiteConfigId", onsiteConfigId);
                intent.putExtra("lat", lat);
                intent.putExtra("lgt", lgt);
                startActivity(intent);
            }
        });
        mSmartRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        // Pull-down refresh stays on and load-more is switched off here; both gestures lead into
        // the listener set below.
        mSmartRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments before the request so the reply is appended. For example, page 2
                // follows the first 20 rows.
                pageNumber++;
                getCareListData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply clear data, and it lets the empty image reappear
                // if nothing comes back.
                pageNumber = 1;
                getCareListData();
            }
        });
    }

    /**
     * Sends every current filter value, a fixed pageSize of 20 and the user id. The callback below
     * is the only place that changes data, toggles the empty image and decides whether the list
     * still needs to be built.
     */
    private void getCareListData() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.CARELIST)
                .addParams("code", code)
                .addParams("latitude", lat)
                .addParams("longitude", lgt)
                .addParams("onsiteConfigId", onsiteConfigId)
                .addParams("orderSort", orderSort)
                .addParams("pageId", String.valueOf(pageNumber))
                .addParams("pageSize", "20")
                .addParams("status", status)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    // A network failure leaves the list unchanged, ends the refresh and shows a
                    // message. A first failure still sets up the list, so a pull can retry.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                        Toast.makeText(CareJsActivity.this, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                        if (adapter == null) {
                            initRecyclerView();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // fastjson maps the whole body onto CareJsListBean. Only code 200
                            // counts as success; any other code shows the server message.
                            CareJsListBean listBean = JSON.parseObject(response.toString(), CareJsListBean.class);
                            if (listBean.getCode() == 200) {

                                // A missing or empty page tells the footer that there is no more
                                // data.
                                if (listBean.getData() == null || listBean.getData().getList().size() == 0) {//判断是否有更多数据
                                    if (mSmartRefreshLayout != null) {
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // On page 1 the old rows are cleared first, so a refresh or a new
                                // filter replaces the list. The empty image is shown only for an
                                // empty first page.
                                if (pageNumber == 1) {
                                    data.clear();
                                    if (listBean.getData() == null || listBean.getData().getList().size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the empty image and is appended. For
                                // example, 20 rows on page 1 plus 5 on page 2 gives 25 rows.
                                if (listBean.getData() != null && listBean.getData().getList().size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(listBean.getData().getList());
                                }

                                // Both finish calls run, so whichever indicator is active, refresh
                                // or load-more, stops.
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.finishLoadMore();
                                    mSmartRefreshLayout.finishRefresh();
                                }
                                if (adapter != null) {//列表不为空,直接刷新,为空等下面数据源加好了再去加载reccycleView
                                    adapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            } else {
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.finishRefresh();
                                }
                                // A non-200 reply keeps data as it was and ends only the refresh
                                // indicator.
                                Toast.makeText(CareJsActivity.this, listBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(CareJsActivity.this, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds a new sort popup on each call from the shared tcfl_pop layout. It hides the layout's
     * first list and fills the second list with pxStrings.
     */
    private void showpx() {
        View mainView = View.inflate(this, R.layout.tcfl_pop, null);
        RecyclerView recyclerView0 = mainView.findViewById(R.id.recyclerView1);
        RecyclerView recyclerView = mainView.findViewById(R.id.recyclerView2);
        recyclerView0.setVisibility(View.GONE);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tcfl, pxStrings) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                View itemView = helper.itemView;
                TextView title = itemView.findViewById(R.id.title);
                title.setText(item);
                ImageView img = itemView.findViewById(R.id.img);
                img.setVisibility(View.GONE);
                // The row whose label equals what textPx currently shows gets the check image and
                // the highlight colour; every other row gets the plain colour.
                if (textPx.getText().toString().equals(item)) {
                    img.setVisibility(View.VISIBLE);
                    title.setTextColor(getResources().getColor(R.color.orderzi));
                } else {
                    title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                }
            }
        };

        recyclerView.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen label is written to textPx first, and convert compares rows against
                // that text the next time the popup opens.
                String label = pxStrings.get(position);
                textPx.setText(label);
                // Labels map to codes by their position in pxStrings. For example, the third label
                // gives orderSort 2.
                switch (label) {
                    case "智能排序":
                        orderSort = "0";
                        break;
                    case "距离":
                        orderSort = "1";
                        break;
                    case "评分":
                        orderSort = "2";
                        break;
                    case "销量":
                        orderSort = "3";
                        break;
                    case "评价数":
                        orderSort = "4";
                        break;
                    case "收藏数":
                        orderSort = "5";
                        break;
                }
                textPx.setTextColor(getResources().getColor(R.color.orderzi));
                imgPx.setImageDrawable(getResources().getDrawable(R.mipmap.xjb_o));
                // Resets to page 1 before the request, so the filtered reply replaces the list
                // instead of being appended.
                pageNumber = 1;
                getCareListData();
                // mPop still refers to this popup, because it was assigned before the popup was
                // shown and before any click could happen.
                mPop.dismiss();
            }
        });

        // Height is fixed at 400dp converted to pixels. Outside-touchable plus focusable lets a
        // tap outside close the popup, which drops down below the line view.
        mPop = new PopupWindow(mainView, WindowManager.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(this, 400));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(line);
    }


    /**
     * Built the same way as the sort popup, but over serviceStrings and textService, and it writes
     * status instead of orderSort.
     */
    private void showService() {
        View mainView = View.inflate(this, R.layout.tcfl_pop, null);
        RecyclerView recyclerView0 = mainView.findViewById(R.id.recyclerView1);
        RecyclerView recyclerView = mainView.findViewById(R.id.recyclerView2);
        recyclerView0.setVisibility(View.GONE);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tcfl, serviceStrings) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView title = helper.getView(R.id.title);
                title.setText(item);
                ImageView img = helper.getView(R.id.img);
                img.setVisibility(View.GONE);
                if (textService.getText().toString().equals(item)) {
                    img.setVisibility(View.VISIBLE);
                    title.setTextColor(getResources().getColor(R.color.orderzi));
                } else {
                    title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                }
            }
        };

        recyclerView.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String label = serviceStrings.get(position);
                textService.setText(label);
                // The first label in serviceStrings gives status 0 and the second gives status 1.
                switch (label) {
                    case "可预约":
                        status = "1";
                        break;
                    case "可服务":
                        status = "0";
                        break;
                }
                textService.setTextColor(getResources().getColor(R.color.orderzi));
                imgService.setImageDrawable(getResources().getDrawable(R.mipmap.xjb_o));
                // As in the sort popup, page 1 makes the reply replace the list.
                pageNumber = 1;
                getCareListData();

                mPop.dismiss();
            }
        });
        mPop = new PopupWindow(mainView, WindowManager.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(this, 400));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(line);
    }


    /**
     * These ids match the three views that the binding class attaches click listeners to.
     */
    @OnClick({R.id.iv_back, R.id.line_px, R.id.line_service})
    public void onClick(View view) {
        // Back closes the screen, and each of the two filter bars opens its own popup.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_px:
                showpx();
                break;
            case R.id.line_service:
                showService();
                break;
        }
    }


}

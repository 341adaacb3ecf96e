/*
 * Builds a shopping home screen inside one scrolling layout: a banner drawn from a local drawable,
 * a five-column grid of category buttons, a marquee of product titles, three horizontal product
 * rows, and a two-column staggered list that pages and can switch between four tabbed endpoints.
 * onCreateView binds every view and sets mContext. onViewCreated then starts every first load, and
 * each load renders its own section when its response arrives. A pull on the SmartRefreshLayout
 * runs refreshAllData, which raises refresh_flag so the three rows and the staggered list fetch
 * further pages. The shared page counters and xrv_current_uri decide which page and endpoint the
 * next request uses.
 */
package com.jalvorio.androidx.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalvorio.androidx.ActivityGoodsList;
import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.HomeListItemBean;
import com.jalvorio.androidx.bean.HorizontalScrollBean;
import com.jalvorio.androidx.bean.IndexBeanData;
import com.jalvorio.androidx.bean.MarqueeTextBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.StaggeredDividerItemDecoration;
import com.jalvorio.androidx.home.adapter.FristScrollRecyclerViewAdapter;
import com.jalvorio.androidx.home.adapter.MenuFragmentAdapter;
import com.jalvorio.androidx.home.adapter.XRecyclerViewAdapter;
import com.alibaba.fastjson.JSON;
import com.brioal.adtextviewlib.view.ADTextView;
import com.brioal.adtextviewlib.view.OnAdChangeListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MenuFragment extends BaseFragment {

    /**
     * Request kinds passed to request_xrv_data; each selects one switch branch there: first load,
     * pull refresh, load more, or tab change.
     */
    private static final int XRV_REQUEST_TYPE_ONCE = 101;
    private static final int HOME_HORIZON_FRIST_RV = 11;
    private static final int HOME_HORIZON_SECOND_RV = 12;
    private static final int XRV_REQUEST_TYPE_REFRESH = 102;
    private static final int XRV_REQUEST_TYPE_LOADMORE = 103;

    private static final int XRV_REQUEST_TYPE_RADIOCHECK = 104;
    private ProgressDialog progressDialog;
    /**
     * Page last requested for the staggered list. ONCE and a tab change set it to 1. REFRESH and
     * LOADMORE raise it by one before sending, and LOADMORE lowers it again when its request
     * fails.
     */
    private int home_xrv_request_pageid;
    /**
     * One page counter shared by all three horizontal rows, so every row request in the same pass
     * reads whatever value the rows before it left behind.
     */
    private int home_scroll_request_pageid;

    //初始化ui view
    private ADTextView marqueeview;
    private Banner home_frist_banner;
    private RecyclerView home_btn_rv;
    private RecyclerView home_frist_scroll_rv;
    private RecyclerView home_second_scroll_rv;
    private RecyclerView home_three_scroll_rv;
    private XRecyclerView xrecyclerview;
    private RadioGroup radioGroup;
    private SmartRefreshLayout refreshLayout;

    private ArrayList<Integer> frist_banner_resource;
    /**
     * Category buttons for the grid, first filled from the fragment arguments and replaced by
     * refreshRvbtn. Click handlers index into this list, so it must stay in step with the
     * adapter's data.
     */
    private List<IndexBeanData.DataBean.SubcategoriesBean> subcategoriesBean;

    /**
     * Once created, this list is cleared and refilled in place rather than replaced. The same
     * holds for the second and third row lists below.
     */
    private List<HorizontalScrollBean.DataBean> frist_horizondataBean;
    FristScrollRecyclerViewAdapter fristscrolladapter;

    private List<HorizontalScrollBean.DataBean> second_horizondataBean;
    FristScrollRecyclerViewAdapter secondscrolladapter;

    private List<HorizontalScrollBean.DataBean> three_horizondataBean;
    FristScrollRecyclerViewAdapter threescrolladapter;

    /**
     * Backing list of the staggered grid. It is shared with xrvadapter, so any change to it is
     * followed by a notify call on that adapter.
     */
    private List<HomeListItemBean.DataBean> xrvdatabean;
    private XRecyclerViewAdapter xrvadapter;
    /**
     * Stays false until the first page of the staggered list has loaded and an adapter exists.
     * Before that, onLoadMore does nothing.
     */
    private boolean xrv_load_flag = false;
    /**
     * Endpoint that LOADMORE pages through. ONCE resets it to the default list, and a tab change
     * points it at that tab's endpoint.
     */
    private String xrv_current_uri = CommConfig.HOME_XRECYCLERVIEW_RV_GET;
    private MenuFragmentAdapter home_btn_rv_adapter;
    /**
     * True from the start of refreshAllData until the 1500 ms timer in initRefresh clears it.
     * While it is set, each row request moves the shared page forward and calls
     * notifyDataSetChanged on its new adapter.
     */
    private boolean refresh_flag = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, subcategoriesBean stays null, and the button grid stays empty until a
        // pull refresh loads it. With arguments, only the first data element's subcategories are
        // used.
        if (getArguments()!=null){
            IndexBeanData serializable= (IndexBeanData) getArguments().getSerializable("MenuFragment");
            subcategoriesBean=serializable.getData().get(0).getSubcategories();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_head_view,container,false);
        //初始化ui
        home_frist_banner = view.findViewById(R.id.home_frist_banner);
        home_btn_rv = view.findViewById(R.id.home_btn_rv);
        marqueeview = (ADTextView)view.findViewById(R.id.upmarqueeview);
        home_frist_scroll_rv = view.findViewById(R.id.home_frist_scroll_rv);
        home_second_scroll_rv = view.findViewById(R.id.home_second_scroll_rv);
        home_three_scroll_rv = view.findViewById(R.id.home_three_scroll_rv);
        xrecyclerview = view.findViewById(R.id.home_buttom_xrv);
        radioGroup = view.findViewById(R.id.home_buttom_radiogroup);
        refreshLayout = view.findViewById(R.id.swiperefreshlayout);
        // Assigned here because initRefresh and init_xrv, which run from onViewCreated, both build
        // objects from mContext.
        mContext = getContext();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets the row page to 1 so the first pass asks every row for page 1. The calls after it
        // only send requests; each section fills in whenever its own response comes back, in no
        // fixed order.
        home_scroll_request_pageid=1;
        initRefresh();
        request_banner_data();
        request_btn_rv_data();
        marqueetext();
        request_frist_rv_data();
        request_second_rv_data();
        request_three_rv_data();
        init_xrv();
        initlistener();
    }


    /**
     * Puts a classic header on the refresh layout. A pull starts a reload of every section except
     * the banner and the marquee.
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshAllData();
                // The spinner is closed and refresh_flag is cleared after a fixed 1500 ms, not
                // when the requests finish. Responses that arrive later still render, but they
                // skip notifyDataSetChanged.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh_flag=false;
                        refreshlayout.finishRefresh();
                    }
                }, 1500);
            }
        });
    }

    /**
     * Reloads the button grid, the three rows and the staggered list. The staggered list always
     * goes through the REFRESH branch, which pages the default endpoint.
     */
    private void refreshAllData() {
        // Set before the row requests because each one reads the flag at call time to advance the
        // shared page. With the counter at 1, one refresh sends pages 2, 3 and 4 to the first,
        // second and third rows.
        refresh_flag=true;
        refreshRvbtn();
        request_frist_rv_data();
        request_second_rv_data();
        request_three_rv_data();
        request_xrv_data(XRV_REQUEST_TYPE_REFRESH,CommConfig.HOME_XRECYCLERVIEW_RV_GET);
    }

    private void refreshRvbtn() {
        // Fetches the menu again, rebuilds the grid and its adapter from the first data element's
        // subcategories, and replaces subcategoriesBean so clicks index into the new list.
        String url=CommConfig.URL_BASE+CommConfig.HOME_MENU_GET;
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getContext(),"网络请求失败,请检查网络!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // A null body gets the same network-failure toast as onError. A body whose code is
                // not 200 is ignored silently.
                if (response!=null){
                    IndexBeanData beanData = JSON.parseObject(response, IndexBeanData.class);
                    if (beanData.getCode()==200){
                        subcategoriesBean = beanData.getData().get(0).getSubcategories();
                        // Five columns, with vertical scrolling turned off so the grid does not
                        // scroll on its own inside the outer layout. For example, ten buttons fill
                        // two rows.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),5){
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        home_btn_rv.setLayoutManager(gridLayoutManager);
                        home_btn_rv_adapter = new MenuFragmentAdapter(getContext(),subcategoriesBean,
                                new MenuFragmentAdapter.onItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        String subcname = subcategoriesBean.get(position).getSubcname();
                                        String url = null;
                                        // Turns the zero-based position into a case label.
                                        // Position 0 opens HOME_CHANNEL_BTN_1, position 1 opens
                                        // HOME_CHANNEL_BTN_9 and position 3 opens
                                        // HOME_CHANNEL_BTN_4. Any position from 10 on matches no
                                        // case and sends a null URL.
                                        switch (position+1){
                                            case 1:url=CommConfig.HOME_CHANNEL_BTN_1;break;
                                            case 2:url=CommConfig.HOME_CHANNEL_BTN_9;break;
                                            case 3:url=CommConfig.HOME_CHANNEL_BTN_3;break;
                                            case 4:url=CommConfig.HOME_CHANNEL_BTN_4;break;
                                            case 5:url=CommConfig.HOME_CHANNEL_BTN_5;break;
                                            case 6:url=CommConfig.HOME_CHANNEL_BTN_6;break;
                                            case 7:url=CommConfig.HOME_CHANNEL_BTN_7;break;
                                            case 8:url=CommConfig.HOME_CHANNEL_BTN_8;break;
                                            case 9:url=CommConfig.HOME_CHANNEL_BTN_9;break;
                                            case 10:url=CommConfig.HOME_CHANNEL_BTN_10;break;
                                        }
                                        Intent intent = new Intent(getActivity(), ActivityGoodsList.class);
                                        intent.putExtra("URL",url);
                                        Log.e(JalvorioApplication.LOG_FLAG,"name="+subcname);
                                        intent.putExtra("SUBNAME",subcname);
                                        startActivity(intent);
                                    }
                                });
                        home_btn_rv.setAdapter(home_btn_rv_adapter);
                        home_btn_rv_adapter.notifyDataSetChanged();
                    }
                }else {
                    Toast.makeText(getContext(),"网络请求失败,请检查网络!",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The banner holds one local drawable id. GlideImageLoader draws it by casting the path back
     * to int, so only resource ids may go into this list.
     */
    private void request_banner_data() {
        //设置首页banner资源
        frist_banner_resource = new ArrayList<>();
        frist_banner_resource.add(R.drawable.home_frist_banner);

        //设置开启自定义加载图片的方法
        home_frist_banner.setBannerStyle(1)
                .setImageLoader(new GlideImageLoader())
                .setImages(frist_banner_resource)
                .isAutoPlay(false)
                .setIndicatorGravity(6)
                .start();
    }

    private void request_btn_rv_data() {
        // Builds the first grid from the argument data, with the same five-column layout and the
        // same position-to-URL mapping as refreshRvbtn. When there were no arguments, it does
        // nothing.
        if (subcategoriesBean!=null){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),5){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            home_btn_rv.setLayoutManager(gridLayoutManager);
            home_btn_rv_adapter = new MenuFragmentAdapter(getContext(),subcategoriesBean, new MenuFragmentAdapter.onItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String subcname = subcategoriesBean.get(position).getSubcname();
                    String url = null;
                    switch (position+1){
                        case 1:url=CommConfig.HOME_CHANNEL_BTN_1;break;
                        case 2:url=CommConfig.HOME_CHANNEL_BTN_9;break;
                        case 3:url=CommConfig.HOME_CHANNEL_BTN_3;break;
                        case 4:url=CommConfig.HOME_CHANNEL_BTN_4;break;
                        case 5:url=CommConfig.HOME_CHANNEL_BTN_5;break;
                        case 6:url=CommConfig.HOME_CHANNEL_BTN_6;break;
                        case 7:url=CommConfig.HOME_CHANNEL_BTN_7;break;
                        case 8:url=CommConfig.HOME_CHANNEL_BTN_8;break;
                        case 9:url=CommConfig.HOME_CHANNEL_BTN_9;break;
                        case 10:url=CommConfig.HOME_CHANNEL_BTN_10;break;
                    }
                    Intent intent = new Intent(getActivity(), ActivityGoodsList.class);
                    intent.putExtra("SUBNAME",subcname);
                    intent.putExtra("URL",url);
                    startActivity(intent);
                }
            });
            home_btn_rv.setAdapter(home_btn_rv_adapter);
        }
    }

    private void initlistener() {
        //单选框
        radioGroup.check(radioGroup.getChildAt(0).getId());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab resets the page to 1 and passes its own endpoint. RADIOCHECK stores
                // that endpoint, so later load-more requests page through the chosen tab.
                switch (checkedId){
                    case R.id.home_buttom_radio_one:
                        home_xrv_request_pageid=1;
                        request_xrv_data(XRV_REQUEST_TYPE_RADIOCHECK,CommConfig.HOME_XRECYCLERVIEW_RV_GET);
                        break;
                    case R.id.home_buttom_radio_two:
                        home_xrv_request_pageid=1;
                        request_xrv_data(XRV_REQUEST_TYPE_RADIOCHECK,CommConfig.HOME_XRECYCLERVIEW2_RV_GET);
                        break;
                    case R.id.home_buttom_radio_three:
                        home_xrv_request_pageid=1;
                        request_xrv_data(XRV_REQUEST_TYPE_RADIOCHECK,CommConfig.HOME_XRECYCLERVIEW3_RV_GET);
                        break;
                    case R.id.home_buttom_radio_four:
                        home_xrv_request_pageid=1;
                        request_xrv_data(XRV_REQUEST_TYPE_RADIOCHECK,CommConfig.HOME_XRECYCLERVIEW4_RV_GET);
                        break;
                }
            }
        });
    }

    private void init_xrv() {
        // Two staggered columns with load-more enabled and the list's own pull refresh turned off,
        // because the outer SmartRefreshLayout handles refresh. It then sends the first-page
        // request before attaching the load listener.
        StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        xrecyclerview.setLayoutManager(layoutManager);
        xrecyclerview.setLoadingMoreEnabled(true);    //设置是否启动上拉加载
        xrecyclerview.setPullRefreshEnabled(false);  //是否支持下拉刷新
        xrecyclerview.addItemDecoration(new StaggeredDividerItemDecoration(mContext,10));
        xrecyclerview.setLoadingMoreProgressStyle(25);
        //初始请求数据
        request_xrv_data(XRV_REQUEST_TYPE_ONCE,null);
        //xrv刷新监听事件
        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more is ignored until the first page has set xrv_load_flag.
                // loadMoreComplete is called right after sending the request, so the footer closes
                // before the page arrives.
                if (xrv_load_flag){
                    request_xrv_data(XRV_REQUEST_TYPE_LOADMORE,null);
                    xrecyclerview.loadMoreComplete();
                }
            }
        });
    }

    /**
     * 该方法用于根据不同网络请求，加载XrecyclerView数据
     * @param type 请求类型：一次加载，刷新加载，更多加载，单选切换加载
     * @param uri 单选切换加载时请求的接口地址
     */
    private void request_xrv_data(final int type, String uri) {
        // Every branch sends a GET to URL_BASE plus an endpoint with a pageId parameter. The uri
        // argument is read only by RADIOCHECK, and the other branches pick their endpoint
        // themselves.
        switch (type){
            case XRV_REQUEST_TYPE_ONCE:
                // Starts over at page 1 of the default endpoint and resets xrv_current_uri. On a
                // 200 response it builds a new adapter and only then enables load-more.
                home_xrv_request_pageid = 1;
                xrv_current_uri = CommConfig.HOME_XRECYCLERVIEW_RV_GET;
                OkHttpUtils.get().url(CommConfig.URL_BASE+CommConfig.HOME_XRECYCLERVIEW_RV_GET)
                        .addParams("pageId",String.valueOf(home_xrv_request_pageid))
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            HomeListItemBean homeListItemBean = JSON.parseObject(response.toString(), HomeListItemBean.class);
                            if (homeListItemBean.getCode()==200){
                                // Later calls reuse the existing list instance, so any adapter
                                // already holding it sees the new contents.
                                if (xrvdatabean!=null){
                                    xrvdatabean.clear();
                                    xrvdatabean.addAll(homeListItemBean.getData());
                                }else {
                                    xrvdatabean = homeListItemBean.getData();
                                }
                                xrvadapter=new XRecyclerViewAdapter(getContext(),xrvdatabean, new XRecyclerViewAdapter.onItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Intent intent = new Intent(getActivity(),ActivityItemDetail.class);
                                        // The click position is lowered by one before indexing, so
                                        // position 1 opens the first item's goods id.
                                        intent.putExtra("GOODSID",xrvdatabean.get(position-1).getGoodsId());
                                        startActivity(intent);
                                    }
                                });
                                xrvadapter.setHasStableIds(true);
                                xrecyclerview.setAdapter(xrvadapter);
                                xrecyclerview.refresh();
                                // Set only after the adapter exists, because LOADMORE calls
                                // xrvadapter without checking it for null.
                                xrv_load_flag=true;
                            }
                        }else {
                            Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            // REFRESH always calls HOME_XRECYCLERVIEW_RV_GET and ignores uri, whichever tab is
            // checked. LOADMORE uses the endpoint of the checked tab.
            case XRV_REQUEST_TYPE_REFRESH:
                // Each pull moves to the next page instead of page 1. After the first load at page
                // 1, a refresh shows page 2, and the next load-more asks for page 3. Failures
                // leave the counter raised.
                home_xrv_request_pageid++;
                OkHttpUtils.get().url(CommConfig.URL_BASE+CommConfig.HOME_XRECYCLERVIEW_RV_GET)
                        .addParams("pageId",String.valueOf(home_xrv_request_pageid))
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null) {
                            HomeListItemBean homeListItemBean = JSON.parseObject(response.toString(), HomeListItemBean.class);
                            // Skipped when the first load has not yet created an adapter. In that
                            // case the page counter stays advanced while the list keeps its old
                            // contents.
                            if (homeListItemBean.getCode()==200 && xrvadapter!=null){
                                xrvdatabean.clear();
                                xrvdatabean.addAll(homeListItemBean.getData());
                                xrvadapter.notifyDataSetChanged();
                                xrecyclerview.refresh();
                            }
                        }
                    }
                });
                break;
            // Pages are appended to the list. A page with zero items leaves the list and the
            // adapter untouched; a failed or refused page is asked for again next time.
            case XRV_REQUEST_TYPE_LOADMORE:
                home_xrv_request_pageid++;
                OkHttpUtils.get().url(CommConfig.URL_BASE+xrv_current_uri)
                        .addParams("pageId",String.valueOf(home_xrv_request_pageid))
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        home_xrv_request_pageid--;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            HomeListItemBean homeListItemBean = JSON.parseObject(response.toString(), HomeListItemBean.class);
                            if (homeListItemBean.getCode()==200){
                                // New items go at the old end of the list. With 20 items shown and
                                // 10 received, the list grows to 30, and the adapter is told about
                                // 10 inserts starting at position 20.
                                int index = homeListItemBean.getData().size();
                                if (homeListItemBean!=null && index>0){
                                    xrvdatabean.addAll(homeListItemBean.getData());
                                    xrvadapter.notifyItemRangeInserted(xrvdatabean.size()-index, index);
                                }
                            } else {
                                home_xrv_request_pageid--;
                            }
                        }
                    }
                });
                break;
            case XRV_REQUEST_TYPE_RADIOCHECK:
                // A null uri sends no request. Otherwise the uri becomes the load-more endpoint at
                // once, even if the request later fails.
                if (uri!=null) {
                    xrv_current_uri = uri;
                    OkHttpUtils.get().url(CommConfig.URL_BASE + uri)
                            .addParams("pageId", String.valueOf(home_xrv_request_pageid))
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (response != null) {
                                HomeListItemBean homeListItemBean = JSON.parseObject(response.toString(), HomeListItemBean.class);
                                // The list is replaced only when an adapter exists and the page
                                // holds at least one item. An empty tab page leaves the previous
                                // tab's items on screen, while load-more still follows the new
                                // endpoint.
                                if (homeListItemBean.getCode() == 200 && xrvadapter != null) {
                                    int index = homeListItemBean.getData().size();
                                    if (homeListItemBean != null && index > 0) {
                                        xrvdatabean.clear();
                                        xrvdatabean.addAll(homeListItemBean.getData());
                                        xrvadapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    });
                }
                break;
        }

    }

    /**
     * Loads the marquee titles once, with no refresh path. Each title links to the goods id at the
     * same index in the response, and the text rotates every 2000 ms.
     */
    private void marqueetext() {
        String url = CommConfig.URL_BASE+CommConfig.MARUEE_TEXT;
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response!=null){
                    final MarqueeTextBean allbean = JSON.parseObject(response,MarqueeTextBean.class);
                    if (allbean.getCode()==200){
                        List<String> list = new ArrayList<>();
                        for (int i=0;i<allbean.getData().size();i++){
                            String titile = allbean.getData().get(i).getTitile();
                            // Titles are cut to their first 21 characters. A 30-character title
                            // shows only characters 0 to 20, while shorter titles stay as they
                            // are.
                            if (titile.length()>21){
                                titile = titile.substring(0,21);
                            }
                            list.add(titile);
                        }
                        marqueeview.setInterval(2000);
                        marqueeview.init(list, new OnAdChangeListener() {
                            @Override
                            public void DiyTextView(TextView textView, final int index) {
                                textView.setTextSize(12);
                                textView.setTextColor(Color.BLACK);
                                textView.setText(new SpannableStringBuilder(textView.getText()));
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getContext(),ActivityItemDetail.class);
                                        // The index from the marquee matches the title list order,
                                        // which was built in response order, so it points to the
                                        // same data element.
                                        intent.putExtra("GOODSID",allbean.getData().get(index).getGoodsId());
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Fetches ten items for the first row. When called from refreshAllData it first raises the
     * shared page counter, which is the first of the three raises one refresh makes.
     */
    private void request_frist_rv_data() {
        if (refresh_flag){
            home_scroll_request_pageid+=1;
        }
        OkHttpUtils.get().url(CommConfig.URL_BASE+CommConfig.HOME_SCROLL_FRIST_RV_GET)
                .addParams("pageId",String.valueOf(home_scroll_request_pageid))
                .addParams("pageSize","10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response!=null){
                    HorizontalScrollBean horizontalScrollBean = JSON.parseObject(response.toString(),HorizontalScrollBean.class);
                    if (horizontalScrollBean.getCode()==200){
                        // The first response stores the parsed list itself. Later responses copy
                        // into that same list, so the click handler always reads the current
                        // items.
                        if (frist_horizondataBean!=null){
                            frist_horizondataBean.clear();
                            frist_horizondataBean.addAll(horizontalScrollBean.getData());
                        }else {
                            frist_horizondataBean = horizontalScrollBean.getData();
                        }

                        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(getContext());
                        linearlayoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        home_frist_scroll_rv.setLayoutManager(linearlayoutmanager);
                        fristscrolladapter = new FristScrollRecyclerViewAdapter(getContext(),frist_horizondataBean, new FristScrollRecyclerViewAdapter.onItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(getActivity(),ActivityItemDetail.class);
                                intent.putExtra("GOODSID",frist_horizondataBean.get(position).getGoodsId());
                                startActivity(intent);
                            }
                        });
                        home_frist_scroll_rv.setAdapter(fristscrolladapter);
                        // A fresh adapter is set on every response, so this notify only runs while
                        // refresh_flag is up and adds no data of its own.
                        if (refresh_flag){
                            fristscrolladapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Same flow as the first row, for the second endpoint. During a refresh it takes the next
     * value of the shared page counter, after the first row has raised it.
     */
    private void request_second_rv_data() {
        if (refresh_flag) {
            home_scroll_request_pageid+=1;
        }
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.HOME_SCROLL_SECOND_RV_GET)
                .addParams("pageId", String.valueOf(home_scroll_request_pageid))
                .addParams("pageSize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    HorizontalScrollBean horizontalScrollBean = JSON.parseObject(response.toString(), HorizontalScrollBean.class);
                    if (horizontalScrollBean.getCode() == 200) {
                        if (second_horizondataBean!=null){
                            second_horizondataBean.clear();
                            second_horizondataBean.addAll(horizontalScrollBean.getData());
                        }else {
                            second_horizondataBean = horizontalScrollBean.getData();
                        }
                        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(getContext());
                        linearlayoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        home_second_scroll_rv.setLayoutManager(linearlayoutmanager);
                        secondscrolladapter = new FristScrollRecyclerViewAdapter(getContext(),second_horizondataBean, new FristScrollRecyclerViewAdapter.onItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(getActivity(),ActivityItemDetail.class);
                                intent.putExtra("GOODSID",second_horizondataBean.get(position).getGoodsId());
                                startActivity(intent);
                            }
                        });
                        home_second_scroll_rv.setAdapter(secondscrolladapter);
                        if (refresh_flag){
                            secondscrolladapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Same flow for the third row. During a refresh it takes the third raise of the shared page
     * counter, so it asks for the highest page of the three rows.
     */
    private void request_three_rv_data() {
        if (refresh_flag) {
            home_scroll_request_pageid+=1;
        }
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.HOME_SCROLL_THREE_RV_GET)
                .addParams("pageId", String.valueOf(home_scroll_request_pageid))
                .addParams("pageSize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    HorizontalScrollBean horizontalScrollBean = JSON.parseObject(response.toString(), HorizontalScrollBean.class);
                    if (horizontalScrollBean.getCode() == 200) {
                        if (three_horizondataBean!=null){
                            three_horizondataBean.clear();
                            three_horizondataBean.addAll(horizontalScrollBean.getData());
                        }else {
                            three_horizondataBean = horizontalScrollBean.getData();
                        }

                        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(getContext());
                        linearlayoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        home_three_scroll_rv.setLayoutManager(linearlayoutmanager);
                        threescrolladapter = new FristScrollRecyclerViewAdapter(getContext(),three_horizondataBean, new FristScrollRecyclerViewAdapter.onItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(getActivity(),ActivityItemDetail.class);
                                intent.putExtra("GOODSID",three_horizondataBean.get(position).getGoodsId());
                                startActivity(intent);
                            }
                        });
                        home_three_scroll_rv.setAdapter(threescrolladapter);
                        if (refresh_flag){
                            threescrolladapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public View initview() {
        return null;
    }

    /**
     * Draws banner images straight from drawable resource ids with setImageResource. No image
     * library is involved.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Casts the banner path to int, so any path that is not an Integer resource id throws
            // ClassCastException here.
            int resource = (int) path;
            imageView.setImageResource(resource);
        }

        @Override
        public ImageView createImageView(Context context) {
            return new ImageView(context);
        }
    }
}

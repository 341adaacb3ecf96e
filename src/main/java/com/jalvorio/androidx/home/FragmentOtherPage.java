/*
 * Shows one home-menu category as a four-column grid of subcategory buttons, a row of four sort
 * buttons and a two-column staggered product list with pull-to-refresh and load-more. onCreate
 * reads the category and its subcategories from the arguments, and onViewCreated builds the button
 * grid, sends the first list request and wires the sort and loading listeners. Every list request
 * goes through request_xrv, which sends a GET with page id, page size 10, subcategory, sort and
 * user id, parses the reply with fastjson and applies it to xrvdatabean and xrvadapter. The fields
 * subcid, sort_type and the page counter are shared by all callbacks, so each later request keeps
 * the current filter and sort.
 */
package com.jalvorio.androidx.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.HomeDataBean;
import com.jalvorio.androidx.bean.HomeListItemBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.StaggeredDividerItemDecoration;
import com.jalvorio.androidx.home.adapter.NewOtherFragmentAdapter;
import com.jalvorio.androidx.home.adapter.XRecyclerViewAdapter;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 首页菜单其他项 数据请求
 */
public class FragmentOtherPage extends Fragment {

    /**
     * Category id taken from navListBean.getCid() in onCreate and sent as the "cids" parameter by
     * the ONCE, LOADMORE and REFRESH requests; stays 0 when there are no arguments.
     */
    private int menufragment_index;//其他分页标识
    /**
     * Page position read from the "index_data" argument and stored as the root view's tag in
     * onCreateView.
     */
    private int page_index;//viewpager分页标识
    //Header背景上移参数
    private int topImageBgPadding;

    private XRecyclerView menuother_list_rv;//列表瀑布流
    private XRecyclerViewAdapter xrvadapter ;//列表瀑布流适配器

    private List<HomeDataBean.DataBean.NavListBean.SubcategoriesBean> subcategoriesBean = new ArrayList<>();//按钮数据源
    private List<HomeListItemBean.DataBean> xrvdatabean ;//列表瀑布流数据源
    private RecyclerView menuother_btn_rv;//按钮组；
    /**
     * Page counter: set to 1 by ONCE, REFRESH and SUBCID, raised by one before each load-more
     * request and lowered again when that request errors or returns a non-200 code.
     */
    private int menufragment_xrv_request_pageid ;//列表瀑布流控制是否是加载数据的标志和添加的数据的页面

    //数据请求类型
    private static final int MENUFRAGMENT_XRV_REQUEST_TYPE_ONCE = 11 ;
    /**
     * These values select a branch in request_xrv: LOADMORE appends the next page, while ONCE,
     * REFRESH and SUBCID start again from page 1.
     */
    private static final int MENUFRAGMENT_XRV_REQUEST_TYPE_LOADMORE = 12 ;
    private static final int MENUFRAGMENT_XRV_REQUEST_TYPE_REFRESH = 13 ;
    private static final int MENUFRAGMENT_XRV_REQUEST_TYPE_SUBCID = 14 ;

    /**
     * Starts null; onCreate sets it to the first subcategory id when any exist, and a button click
     * replaces it. Every request sends it as "subcid".
     */
    private String subcid = null ;//按钮发送数据给xrv;

    private Context mContext ;

    /**
     * Sent as "sort"; the radio group sets "0" for all, "2" for sales, "5" for price and "4" for
     * commission.
     */
    private String sort_type = "0";

    private ImageView iv_otherpage_head_bg;//背景
    private RadioGroup radioGroup;//软分类Tab
    private RadioButton rbSortAll;//综合
    private RadioButton rbSortSales;//销量
    private RadioButton rbSortPrice;//价格
    private RadioButton rbSortMoney;//佣金

    /**
     * Header背景上移
     */
    public void setTopImageBgPadding(int topImageBgPadding) {
        // The image is only looked up in onCreateView, so this must be called after the view
        // exists or iv_otherpage_head_bg is still null.
        this.topImageBgPadding = topImageBgPadding;
        // A negative top padding draws the image higher by that amount, e.g. 40 gives a padding of
        // -40.
        iv_otherpage_head_bg.setPadding(0, -topImageBgPadding, 0, 0);
    }

    /**
     * 获取传入参数
     * @param savedInstanceState in
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every field keeps its default: an empty subcategory list, subcid null
        // and both indexes 0.
        Bundle bundle = getArguments();
        if(bundle != null){
            // The "menu_data" argument must be a serialized NavListBean, since the cast and
            // getSubcategories() run without checks.
            HomeDataBean.DataBean.NavListBean navListBean = (HomeDataBean.DataBean.NavListBean) bundle.getSerializable("menu_data");
            subcategoriesBean = navListBean.getSubcategories();
            if(subcategoriesBean.size() > 0){
                // Appending "" turns the numeric id into the string the request parameters need;
                // with no subcategories subcid stays null.
                subcid = subcategoriesBean.get(0).getSubcid() + "";
            }
            menufragment_index = navListBean.getCid();
            page_index = bundle.getInt("index_data");
        }else{
            Log.e(JalvorioApplication.LOG_FLAG, "getArguments为空!!!!");
        }

    }

    /**
     * UI初始化
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_other_view, container, false);
        // The page index from the arguments is stored on the root view as its tag.
        view.setTag(page_index);

        menuother_list_rv = view.findViewById(R.id.menuother_fragment_xrv);

        // Kept for the callbacks, which use it for toasts, the list adapter and the detail Intent.
        mContext = getActivity();

        // Shows the last refresh time in the pull-down header.
        menuother_list_rv.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        menuother_btn_rv = view.findViewById(R.id.menuother_fragment_btn_rv);
        iv_otherpage_head_bg = view.findViewById(R.id.iv_otherpage_head_bg);
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_sort);
        rbSortAll = view.findViewById(R.id.rb_sort_all);
        rbSortSales = view.findViewById(R.id.rb_sort_sales);
        rbSortPrice = view.findViewById(R.id.rb_sort_price);
        rbSortMoney = view.findViewById(R.id.rb_sort_money);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order: button grid, first list request with the default sort "0", then the sort listener
        // and the list's loading listener.
        super.onViewCreated(view, savedInstanceState);
        //按钮加载
        rquest_btn_rv();

        //首次加载默认推荐
        request_xrv(MENUFRAGMENT_XRV_REQUEST_TYPE_ONCE);

        //分类选择默认综合
        initrg();

        //xrv监听事件
        initlistener();
    }

    /**
     * 分类选择监听
     */
    private void initrg() {
        // Each case resets all four buttons to the plain style, marks the checked one at 14sp
        // bold, stores its sort code and reloads from page 1 as REFRESH, keeping the current
        // subcid.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_sort_all://综合
                        resetStyle();
                        rbSortAll.setTextSize(14);//单位为sp
                        rbSortAll.getPaint().setFakeBoldText(true);

                        sort_type = "0";
                        request_xrv(MENUFRAGMENT_XRV_REQUEST_TYPE_REFRESH);
                        break;
                    case R.id.rb_sort_sales://销量
                        resetStyle();
                        rbSortSales.setTextSize(14);
                        rbSortSales.getPaint().setFakeBoldText(true);

                        sort_type = "2";
                        request_xrv(MENUFRAGMENT_XRV_REQUEST_TYPE_REFRESH);
                        break;
                    case R.id.rb_sort_price://价格
                        resetStyle();
                        rbSortPrice.setTextSize(14);
                        rbSortPrice.getPaint().setFakeBoldText(true);

                        sort_type = "5";
                        request_xrv(MENUFRAGMENT_XRV_REQUEST_TYPE_REFRESH);
                        break;
                    case R.id.rb_sort_money://佣金
                        resetStyle();
                        rbSortMoney.setTextSize(14);
                        rbSortMoney.getPaint().setFakeBoldText(true);

                        sort_type = "4";
                        request_xrv(MENUFRAGMENT_XRV_REQUEST_TYPE_REFRESH);
                        break;
                }
            }
        });

        //默认选中综合
        rbSortAll.setTextSize(14);//单位为sp
        // Only the text style is set here; no request is sent, because the ONCE request from
        // onViewCreated already used sort "0".
        rbSortAll.getPaint().setFakeBoldText(true);
    }

    /**
     * Returns all four sort buttons to 13sp, not bold, before the checked one is highlighted
     * again.
     */
    private void resetStyle() {
        rbSortAll.setTextSize(13);//单位为sp
        rbSortAll.getPaint().setFakeBoldText(false);

        rbSortSales.setTextSize(13);
        rbSortSales.getPaint().setFakeBoldText(false);

        rbSortPrice.setTextSize(13);
        rbSortPrice.getPaint().setFakeBoldText(false);

        rbSortMoney.setTextSize(13);
        rbSortMoney.getPaint().setFakeBoldText(false);
    }

    /**
     * 上下拉监听事件
     */
    private void initlistener() {

        // Pull-down and pull-up gestures on the product list arrive here.
        menuother_list_rv.setLoadingListener(new XRecyclerView.LoadingListener() {

            // Pull-to-refresh only ends the header animation; it sends no request, so the shown
            // data is not reloaded.
            @Override
            public void onRefresh() {
                /**
                 * 刷新；
                 */
                menuother_list_rv.refreshComplete();
            }

            @Override
            public void onLoadMore() {

                /**
                 * 调用接口请求数据：
                 */
                request_xrv(MENUFRAGMENT_XRV_REQUEST_TYPE_LOADMORE);

                // The request is asynchronous, so the loading footer is closed right away, before
                // the next page has arrived.
                menuother_list_rv.loadMoreComplete();

            }
        });

    }



    /**
     * xrv数据请求；
     */
    private void request_xrv(int requesttype) {
        // Only the ONCE response creates xrvdatabean and xrvadapter; the LOADMORE, REFRESH and
        // SUBCID branches use both, so until a first load has succeeded a request is sent as ONCE.
        if (xrvadapter == null) {
            requesttype = MENUFRAGMENT_XRV_REQUEST_TYPE_ONCE;
        }
        switch (requesttype){
            case MENUFRAGMENT_XRV_REQUEST_TYPE_ONCE ://第一次加载启动

                // The first load always asks for page 1.
                menufragment_xrv_request_pageid = 1;
                OkHttpUtils
                        .get()
                        .url(CommConfig.URL_BASE + CommConfig.HOME_MENU_XRV_GET)
                        .addParams("pageId", String.valueOf(menufragment_xrv_request_pageid))
                        .addParams("pageSize", "10")
                        .addParams("cids", String.valueOf(menufragment_index))
                        .addParams("subcid",subcid)
                        .addParams("sort",sort_type)
                        .addParams("userId",JalvorioApplication.getUserId_2())
                        .build()
                        .execute(new StringCallback() {
                            // Errors are ignored: xrvadapter stays null, so the next request of
                            // any type is again sent as ONCE.
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (response != null) {
                                    //JSON解析
                                    HomeListItemBean homitembean = JSON.parseObject(response.toString(), HomeListItemBean.class);

                                    // Only code 200 builds the list; any other code, or a null
                                    // response, shows a toast and leaves the adapter null.
                                    if (homitembean.getCode() == 200) {

                                        // This list is given to the adapter; LOADMORE, REFRESH and
                                        // SUBCID later add to or clear this same list and then
                                        // call notifyDataSetChanged.
                                        xrvdatabean = homitembean.getData();
                                        /**
                                         * recycleview瀑布流布局:
                                         */
                                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
                                        // Two columns laid out vertically.
                                        menuother_list_rv.setLayoutManager(staggeredGridLayoutManager);
                                        //上拉加载和下拉刷新事件；
                                        menuother_list_rv.setLoadingMoreEnabled(true);
                                        menuother_list_rv.setPullRefreshEnabled(true);

                                        // A successful ONCE makes xrvadapter non-null, after which
                                        // request_xrv never runs ONCE again, so this decoration is
                                        // added once per fragment instance.
                                        menuother_list_rv.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 10));

                                        menuother_list_rv.setRefreshProgressStyle(22);
                                        menuother_list_rv.setLoadingMoreProgressStyle(25);

                                        /**
                                         *点击事件；
                                         */
                                        xrvadapter = new XRecyclerViewAdapter(mContext, xrvdatabean, new XRecyclerViewAdapter.onItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                Intent intent = new Intent(mContext, ActivityTbItemDetail.class);
                                                // The click position is one ahead of the data index,
                                                // e.g. position 1 opens the goods id of
                                                // xrvdatabean.get(0).
                                                intent.putExtra("GOODSID",xrvdatabean.get(position-1).getGoodsId());
                                                startActivity(intent);
                                            }
                                        });
                                        menuother_list_rv.setAdapter(xrvadapter);
                                    } else { //---返回状态值非成功状态
                                        // A reply with a code other than 200.
                                        Toast.makeText(mContext,"数据加载失败,请稍后重试!",Toast.LENGTH_SHORT).show();
                                    }
                                } else { //---返回null值
                                    // A null response body.
                                    Toast.makeText(mContext,"数据加载失败,请稍后重试!",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            case MENUFRAGMENT_XRV_REQUEST_TYPE_LOADMORE://加载更多
                // Raised before sending, so the first load-more after page 1 asks for pageId 2.
                menufragment_xrv_request_pageid ++ ;
                OkHttpUtils
                        .get()
                        .url(CommConfig.URL_BASE + CommConfig.HOME_MENU_XRV_GET)
                        .addParams("pageId", String.valueOf(menufragment_xrv_request_pageid))
                        .addParams("pageSize", "10")
                        .addParams("cids", String.valueOf(menufragment_index))
                        .addParams("subcid",subcid)
                        .addParams("sort",sort_type)
                        .addParams("userId",JalvorioApplication.getUserId_2())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed request gives the page number back, so the next
                                // load-more asks for the same page again.
                                menufragment_xrv_request_pageid -- ;
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (response != null) {
                                    //JSON解析
                                    HomeListItemBean homitembean = JSON.parseObject(response.toString(), HomeListItemBean.class);

                                    // On a failed or non-200 load-more nothing is shown, and the
                                    // page counter goes back so the page is asked for again.
                                    if (homitembean.getCode() == 200) {

                                        //xrvdatabean 加载
                                        int itemcount = homitembean.getData().size();

                                        // Items are appended only when the page has any; an empty
                                        // page leaves the counter raised, so the next load-more
                                        // asks for the page after it.
                                        if (homitembean != null && itemcount > 0){
                                            // New items go after the old ones in the shared list,
                                            // and the adapter is told the whole set changed.
                                            xrvdatabean.addAll(homitembean.getData());
                                            xrvadapter.notifyDataSetChanged();
                                        }

                                    } else {
                                        // A non-200 reply also gives the page number back.
                                        menufragment_xrv_request_pageid -- ;
                                    }
                                }
                            }
                        });
                break;
            case MENUFRAGMENT_XRV_REQUEST_TYPE_REFRESH://刷新

                //排序刷新，subcid为不变，旧数据清除，pageid至1,
                menufragment_xrv_request_pageid = 1 ;
                // Sort reload: same category and subcid, the current sort_type, page 1.
                OkHttpUtils
                        .get()
                        .url(CommConfig.URL_BASE + CommConfig.HOME_MENU_XRV_GET)
                        .addParams("pageId", String.valueOf(menufragment_xrv_request_pageid))
                        .addParams("pageSize", "10")
                        .addParams("cids", String.valueOf(menufragment_index))
                        .addParams("subcid",subcid)
                        .addParams("sort",sort_type)
                        .addParams("userId",JalvorioApplication.getUserId_2())
                        .build()
                        .execute(new StringCallback() {
                            // Errors are ignored and the old list stays on screen.
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (response != null) {
                                    //JSON解析
                                    HomeListItemBean homitembean = JSON.parseObject(response.toString(), HomeListItemBean.class);

                                    if (homitembean.getCode() == 200) {
                                        //刷新；

                                        xrvdatabean.clear();//remove;
                                        // The old items are replaced only after a 200 reply, so a
                                        // failed reload keeps what was shown.
                                        xrvdatabean.addAll(homitembean.getData());
                                        xrvadapter.notifyDataSetChanged();
                                        // The refresh call comes after the new data is in place;
                                        // onRefresh in initlistener only calls refreshComplete.
                                        menuother_list_rv.refresh();

                                    } else { //---返回状态值非成功状态
                                        Toast.makeText(mContext,"刷新失败,请稍后重试!",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                break;
            // Unlike the other branches, this request sends no "cids" parameter and filters by
            // subcid alone; the page counter goes back to 1, so a later load-more asks for page 2
            // of the new subcategory.
            case MENUFRAGMENT_XRV_REQUEST_TYPE_SUBCID://按钮选择，subcid不为空；

                //按钮选择，旧数据清除，pageid至1,
                menufragment_xrv_request_pageid = 1 ;
                OkHttpUtils
                        .get()
                        .url(CommConfig.URL_BASE + CommConfig.HOME_MENU_XRV_GET)
                        .addParams("pageId", String.valueOf(menufragment_xrv_request_pageid))
                        .addParams("pageSize", "10")
                        .addParams("subcid",subcid)
                        .addParams("sort",sort_type)
                        .addParams("userId",JalvorioApplication.getUserId_2())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Errors are only logged; the list keeps its old items.
                                Log.e("OOOOUUUUTTTT","第一个RV数据请求失败!");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (response != null) {
                                    //JSON解析
                                    HomeListItemBean homitembean = JSON.parseObject(response.toString(), HomeListItemBean.class);
                                    Log.e("OOOOUUUUTTTT","第一个RV数据："+response);
                                    if (homitembean.getCode() == 200) {
                                        // Replaces the shared list with the selected subcategory's
                                        // first page; the current sort_type is kept.
                                        xrvdatabean.clear();//remove;
                                        xrvdatabean.addAll(homitembean.getData());

                                        xrvadapter.notifyDataSetChanged();

                                    } else { //---返回状态值非成功状态
                                        Toast.makeText(mContext,"刷新失败,请稍后重试!",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                break;
        }
    }


    /**
     * 按钮组数据请求
     **/
    private void rquest_btn_rv() {

        // The grid is built only when the category has subcategories; otherwise a toast is shown
        // and the grid gets no adapter.
        if(subcategoriesBean.size() > 0){
            // Four columns, and vertical scrolling is turned off so the grid does not scroll on
            // its own.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4){
                @Override

                public boolean canScrollVertically()

                {

                    return false ;//禁止滑动

                }

            };

            menuother_btn_rv.setLayoutManager(gridLayoutManager);

            // A click stores the clicked subcategory id and reloads the list; if no first load has
            // succeeded yet, request_xrv sends it as ONCE with the new subcid.
            NewOtherFragmentAdapter adapter = new NewOtherFragmentAdapter(getContext(), subcategoriesBean, new NewOtherFragmentAdapter.onItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //按钮点击事件，数据实时请求，添加至xrvbean数据源;
                    subcid = String.valueOf(subcategoriesBean.get(position).getSubcid());

                    //请求数据，subcid的包含条件。
                    request_xrv(MENUFRAGMENT_XRV_REQUEST_TYPE_SUBCID);

                }
            });

            menuother_btn_rv.setAdapter(adapter);
        }else {
            // Reached when the arguments held no subcategories or were missing.
            Toast.makeText(getActivity(),"数据请求失败，请刷新！",Toast.LENGTH_SHORT).show();
        }

    }
}

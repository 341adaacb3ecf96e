/*
 * Shows one category as a non-scrolling four-column grid of subcategory buttons above a two-column
 * staggered list of items, fetched ten per page from the HOME_MENU_XRV_GET endpoint. onCreate
 * reads the category index and its subcategories from the arguments, and initdata then builds the
 * grid, asks for the first page and installs the listeners. Every list request goes through
 * request_xrv, whose four request types share the page counter, the subcid filter and the one
 * xrvdatabean list that the adapter shows. Only the first-page request creates that adapter;
 * refresh, subcategory and load-more requests change the same list in place and notify it.
 */
package com.jalvorio.androidx.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.HomeListItemBean;
import com.jalvorio.androidx.bean.IndexBeanData;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.StaggeredDividerItemDecoration;
import com.jalvorio.androidx.home.adapter.MenuFragmentAdapter;
import com.jalvorio.androidx.home.adapter.XRecyclerViewAdapter;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MenuOtherFragment extends BaseFragment {

    private XRecyclerView menuother_list_rv;
    private RecyclerView menuother_btn_rv;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Request types passed to request_xrv; they are only compared in its switch, so the values
     * just need to differ.
     */
    private static final int MENUFRAGMENT_XRV_REQUEST_TYPE_ONCE = 11;
    private static final int MENUFRAGMENT_XRV_REQUEST_TYPE_LOADMORE = 12;
    private static final int MENUFRAGMENT_XRV_REQUEST_TYPE_REFRESH = 13;
    private static final int MENUFRAGMENT_XRV_REQUEST_TYPE_SUBCID = 14;

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int menufragment_index;
    /**
     * Page to request next. ONCE, SUBCID and REFRESH set it to 1, and LOADMORE adds one before
     * sending. After the first page, the first load-more asks for page 2.
     */
    private int menufragment_xrv_request_pageid;

    /**
     * The adapter is given this list object when it is built, so later branches must clear and
     * refill this same instance rather than assign a new list, or the adapter would keep showing
     * the old one.
     */
    private List<HomeListItemBean.DataBean> xrvdatabean;
    private List<IndexBeanData.DataBean.SubcategoriesBean> subcategoriesBean;
    /**
     * Null until a first-page request succeeds; REFRESH and SUBCID test it to know whether a list
     * exists to refill.
     */
    private RecyclerView.Adapter<XRecyclerViewAdapter.ViewHolder> xrvadapter;
    private RecyclerView.Adapter  menu_xrv_adapter;

    /**
     * Stays null until a subcategory button is tapped, and REFRESH sets it back to null. It is set
     * just before every SUBCID request, and LOADMORE sends it in place of "cids" while it is set.
     */
    private String subcid = null;

    /**
     * Arguments are read here, before the view exists, so the button data is ready when initdata
     * builds the grid.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            menufragment_index = getArguments().getInt("Index");
            // The index picks one entry of the serialized IndexBeanData, and that entry's
            // subcategories fill the button grid. The same index is sent as "cids" in the list
            // requests while no subcategory is chosen.
            subcategoriesBean = ((IndexBeanData.DataBean) ((IndexBeanData)(getArguments().getSerializable("MenuOtherFragment"))).getData().get(menufragment_index)).getSubcategories();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment's container attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.menuother_fragment_view, container, false);
        menuother_btn_rv = view.findViewById(R.id.menuother_fragment_btn_rv);
        menuother_list_rv = view.findViewById(R.id.menuother_fragment_xrv);

        swipeRefreshLayout = view.findViewById(R.id.menu_swiperefreshlayout);
        //设置刷新显示的颜色
        swipeRefreshLayout.setColorSchemeColors(Color.BLACK,Color.GREEN,Color.RED, Color.YELLOW,Color.BLUE);

        // The pull distance is given in pixels, so the spinner starts after a 60-pixel pull.
        swipeRefreshLayout.setDistanceToTriggerSync(60);

        // Fills the inherited mContext, which the list decoration and the item-click intent use
        // later.
        mContext = getContext();

        return view;
    }

    /**
     * The button grid is built before the first page is requested, and the listeners go in after
     * that request is sent but before it answers, so a swipe refresh at that point falls back to
     * the first-page request.
     */
    @Override
    public void initdata() {
        super.initdata();
        rquest_btn_rv();
        request_xrv(MENUFRAGMENT_XRV_REQUEST_TYPE_ONCE);
        initlistener();
    }

    /**
     * Pull-to-refresh is handled by the SwipeRefreshLayout only; the XRecyclerView keeps just its
     * load-more callback.
     */
    private void initlistener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新BTN_RV数据
                rquest_btn_rv();
                //刷新List_RV数据
                request_xrv(MENUFRAGMENT_XRV_REQUEST_TYPE_REFRESH);
                //停1.5秒结束刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                },1500);
            }
        });

        menuother_list_rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                request_xrv(MENUFRAGMENT_XRV_REQUEST_TYPE_LOADMORE);
                // Called right after the request is sent, not when the reply arrives, so the
                // load-more footer goes away before the new page is shown.
                menuother_list_rv.loadMoreComplete();
            }
        });
    }

    private void request_xrv(int type){
        switch (type){
        // Sends page 1 for the whole category and builds the list around the reply; a failure or a
        // non-200 code shows a toast and leaves no list.
        case MENUFRAGMENT_XRV_REQUEST_TYPE_ONCE :
            menufragment_xrv_request_pageid = 1;
            OkHttpUtils.get()
                    .url(CommConfig.URL_BASE + CommConfig.HOME_MENU_XRV_GET)
                    .addParams("pageId" , String.valueOf(menufragment_xrv_request_pageid))
                    .addParams("pageSize","10")
                    .addParams("cids",String.valueOf(menufragment_index))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(getContext(),"数据加载失败,请稍后重试!",Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            if (response != null){
                                HomeListItemBean bean = JSON.parseObject(response.toString(),HomeListItemBean.class);
                                if (bean.getCode() == 200){
                                    xrvdatabean = bean.getData();
                                    // The staggered grid is two columns wide and scrolls
                                    // vertically.
                                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
                                    menuother_list_rv.setLayoutManager(layoutManager);
                                    menuother_list_rv.setLoadingMoreEnabled(true);
                                    menuother_list_rv.setPullRefreshEnabled(false);//关闭XRV下拉刷新监听

                                    // A 10 is passed to the decoration each time this branch
                                    // succeeds. This branch runs from initdata, and from a refresh
                                    // while no list exists yet.
                                    menuother_list_rv.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 10));
                                    menuother_list_rv.setRefreshProgressStyle(22);//XRV刷新样式
                                    menuother_list_rv.setLoadingMoreProgressStyle(25);//XRV加载样式

                                    // The adapter wraps xrvdatabean itself, which is the list the
                                    // other branches later extend or refill.
                                    xrvadapter = new XRecyclerViewAdapter(getContext(), xrvdatabean, new XRecyclerViewAdapter.onItemClickListener(){
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            Intent intent = new Intent(mContext, ActivityItemDetail.class);
                                            // The click position is one higher than the list
                                            // index, so position 1 opens the first item in
                                            // xrvdatabean.
                                            intent.putExtra("GOODSID",xrvdatabean.get(position-1).getGoodsId());
                                            startActivity(intent);
                                        }
                                    });
                                    menuother_list_rv.setAdapter(xrvadapter);

                                }else {
                                    Toast.makeText(getContext(),"数据加载失败,请稍后重试!",Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(getContext(),"数据加载失败,请稍后重试!",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            break;
            case MENUFRAGMENT_XRV_REQUEST_TYPE_LOADMORE :
                // The page advances even when the reply is empty. A failed or refused page is
                // stepped back, so a later load-more asks for it again.
                menufragment_xrv_request_pageid++;
                OkHttpUtils.get()
                        .url(CommConfig.URL_BASE + CommConfig.HOME_MENU_XRV_GET)
                        .addParams("pageId" , String.valueOf(menufragment_xrv_request_pageid))
                        .addParams("pageSize","10")
                        .addParams(subcid != null ? "subcid" : "cids", subcid != null ? subcid : String.valueOf(menufragment_index))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A network error shows no message; only the page counter is
                                // rolled back.
                                menufragment_xrv_request_pageid--;
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                if (response != null){
                                    HomeListItemBean bean = JSON.parseObject(response.toString(),HomeListItemBean.class);
                                    if (bean.getCode() == 200){
                                        int listcount = bean.getData().size();
                                        if (bean != null && listcount > 0){
                                            // Items are appended to the shown list; an empty reply
                                            // adds nothing.
                                            xrvdatabean.addAll(bean.getData());
                                            xrvadapter.notifyDataSetChanged();
                                        }
                                    }else {
                                        menufragment_xrv_request_pageid--;
                                    }
                                }
                            }
                        });
            break;
            // With a list already built, a 200 reply clears xrvdatabean and fills it with page 1,
            // and the page counter starts over at 1.
            case MENUFRAGMENT_XRV_REQUEST_TYPE_REFRESH :

                // Replaces the whole list with the first page fetched again. The whole category is
                // shown again, and a refresh before any list exists makes the first-page request
                // instead.
                subcid = null;
                if (xrvadapter == null) {
                    request_xrv(MENUFRAGMENT_XRV_REQUEST_TYPE_ONCE);
                    break;
                }
                menufragment_xrv_request_pageid = 1;
                OkHttpUtils.get()
                        .url(CommConfig.URL_BASE + CommConfig.HOME_MENU_XRV_GET)
                        .addParams("pageId" , String.valueOf(menufragment_xrv_request_pageid))
                        .addParams("pageSize","10")
                        .addParams("cids",String.valueOf(menufragment_index))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) { }
                            @Override
                            public void onResponse(String response, int id) {
                                if (response != null){
                                    HomeListItemBean bean = JSON.parseObject(response.toString(),HomeListItemBean.class);
                                    if (bean.getCode() == 200){

                                        // The list is cleared and refilled in place so the
                                        // adapter, which holds this same object, sees the new
                                        // page.
                                        xrvdatabean.clear();
                                        xrvdatabean.addAll(bean.getData());
                                        xrvadapter.notifyDataSetChanged();
                                        menuother_list_rv.refresh();
                                    }else {
                                        Toast.makeText(getContext(),"刷新失败,请稍后重试!",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                break;
            // Loads page 1 filtered by the subcid set in the button click, replacing the whole
            // list.
            case MENUFRAGMENT_XRV_REQUEST_TYPE_SUBCID :
                // A blocking progress dialog stays up until the reply; both callbacks dismiss it.
                final ProgressDialog mall_progressDialog = ProgressDialog.show(getContext(), "请稍候", "请求中...");
                menufragment_xrv_request_pageid = 1;
                OkHttpUtils.get()
                        .url(CommConfig.URL_BASE + CommConfig.HOME_MENU_XRV_GET)
                        .addParams("pageId" , String.valueOf(menufragment_xrv_request_pageid))
                        .addParams("pageSize","10")
                        .addParams("subcid",subcid)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                mall_progressDialog.dismiss();
                                Log.e("OOOOUUUUTTTT","第一个RV数据请求失败!");
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                mall_progressDialog.dismiss();
                                if (response != null){
                                    HomeListItemBean bean = JSON.parseObject(response.toString(),HomeListItemBean.class);
                                    Log.e("OOOOUUUUTTTT","第一个RV数据：" + response);
                                    // Needs an existing adapter as well as a 200 code; a good
                                    // reply that arrives before the first page was built still
                                    // shows the failure toast.
                                    if (bean.getCode() == 200 && xrvadapter != null){

                                        xrvdatabean.clear();
                                        xrvdatabean.addAll(bean.getData());
                                        xrvadapter.notifyDataSetChanged();
                                        menuother_list_rv.refresh();

                                    }else {
                                        Toast.makeText(getContext(),"刷新失败,请稍后重试!",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
            break;
            default:
            break;
        }
    }

    /**
     * Returns null; the view is built in onCreateView instead.
     */
    @Override
    public View initview() {
        return null;
    }

    /**
     * Builds the subcategory grid, four per row; an empty subcategory list builds no grid and
     * shows a toast asking for a refresh.
     */
    private void rquest_btn_rv() {
        if (subcategoriesBean.size() > 0) {
            // Vertical scrolling is turned off, so the grid does not scroll by itself inside the
            // page.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            menuother_btn_rv.setLayoutManager(layoutManager);

            MenuFragmentAdapter sectionAdapter = new MenuFragmentAdapter(getContext(), subcategoriesBean, new MenuFragmentAdapter.onItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes subcategoriesBean directly, with no header offset,
                    // unlike the item list below.
                    subcid = String.valueOf(subcategoriesBean.get(position).getSubcid());
                    request_xrv(MENUFRAGMENT_XRV_REQUEST_TYPE_SUBCID);
                }
            });
            menuother_btn_rv.setAdapter(sectionAdapter);

        } else {
            Toast.makeText(getActivity(), "数据请求失败，请刷新！", Toast.LENGTH_SHORT).show();
        }
    }

}

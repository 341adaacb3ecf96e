/*
 * Shows one group of goods in a two-column staggered list that pages through the mall home
 * endpoint, and also logs into the mall when no mall token is stored. onViewCreated reads INDEX,
 * which picks the entry of the response's FlGoods list to show. init_xrv then sets up the list,
 * sends the first request and installs the refresh and load-more handlers. Every request goes
 * through request_data, whose callback picks the ONCE, LOADMORE or REFRESH branch. All three
 * branches share mallitem_bean, malladapter, request_page_id and pages_total.
 */
package com.jalvorio.androidx.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.MallLoginInfoBean;
import com.jalvorio.androidx.bean.MallNewHomeDataBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.StaggeredDividerItemDecoration;
import com.jalvorio.androidx.mall.adapter.MallItemAdapter;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MallMainFragment extends BaseFragment {

    private XRecyclerView mall_xrv;
    /**
     * Goods shown by the adapter. The ONCE branch takes this list from the parsed response;
     * LOADMORE and REFRESH then change that same list in place, so the adapter sees their changes.
     */
    private List<MallNewHomeDataBean.DataBean.FlGoodsBean.GoodsBean> mallitem_bean;
    private MallItemAdapter malladapter;
    /**
     * Position in the response's FlGoods list, read from the INDEX argument, choosing which group
     * of goods this fragment shows.
     */
    private int index;
    private Context mContext;

    /**
     * Page number sent as current, starting at 1. First load and refresh set it to 1, and
     * onLoadMore raises it by one before each attempt.
     */
    private int request_page_id;
    private int request_page_size;
    /**
     * Highest page onLoadMore may request, set from each response handled by the ONCE and LOADMORE
     * branches.
     */
    private int pages_total;
    private TextView tv_nodata;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mallmainfragment, container, false);

        // Kept for toasts and intents built later in network callbacks.
        mContext = getContext();
        mall_xrv = view.findViewById(R.id.mall_main_xrv);
        tv_nodata=view.findViewById(R.id.tv_nodata);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The fragment must be created with an arguments Bundle, or this call throws; a missing
        // INDEX key yields 0, the first group.
        index = getArguments().getInt("INDEX");
        init_xrv();
        // The mall login runs alongside the first data request that init_xrv has just sent.
        if (JalvorioApplication.getUserToken() == null) {
            getMallToken();
        }
    }


    @Override
    public View initview() {
        return null;
    }

    /**
     * Request kinds passed to request_data and switched on in its callback.
     */
    private static final int MALL_XRV_REQUEST_ONCE=401;
    private static final int MALL_XRV_REQUEST_LOADMORE=402;
    private static final int MALL_XRV_REQUEST_REFRESH=403;
    private void init_xrv()
    {

        StaggeredGridLayoutManager layout=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mall_xrv.setLayoutManager(layout);

        mall_xrv.setLoadingMoreEnabled(true);
        mall_xrv.setPullRefreshEnabled(true);
        mall_xrv.setRefreshProgressStyle(22);
        mall_xrv.setLoadingMoreProgressStyle(4);

        mall_xrv.addItemDecoration(new StaggeredDividerItemDecoration(mContext,10));

        // The first load asks for page 1, with 100 goods per page.
        request_page_id=1;
        request_page_size=100;

        request_data(MALL_XRV_REQUEST_ONCE);

        // Refresh goes back to page 1. Load-more increments request_page_id before requesting, so
        // it asks for the page after the last one sent.
        mall_xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                request_page_id=1;
                request_page_size=100;
                request_data(MALL_XRV_REQUEST_REFRESH);
                // Stops the pull spinner at once; request_data shows its own loading indicator
                // until the response arrives.
                mall_xrv.refreshComplete();

            }

            @Override
            public void onLoadMore() {

                request_page_id++;
                request_page_size=100;

                // Example: a first page of 30 goods sets pages_total to 1, so here request_page_id
                // becomes 2, no request is sent and the list is marked as having no more.
                if (request_page_id <= pages_total) {
                    request_data(MALL_XRV_REQUEST_LOADMORE);
                }else{
                    mall_xrv.setNoMore(true);
                }
                // Ends the load-more footer whether or not a request was sent.
                mall_xrv.loadMoreComplete();

            }
        });

    }

    /**
     * Posts the page number, the page size and typeVal 2 to the mall home endpoint, then routes
     * the parsed answer by type. The loading indicator is shown before the post and hidden in both
     * callbacks. A network error shows a toast, while a code other than 200 is dropped without any
     * message.
     */
    private void request_data(final int type)
    {
        String tag = CommConfig.URL_MALL_BASE + CommConfig.MALL_NEW_HOME;

        Map<String, String> params = new HashMap<>();
        params.put("current",String.valueOf(request_page_id));
        params.put("size", String.valueOf(request_page_size));
        params.put("typeVal", "2");

        startLoading("");
        OkHttpUtils.post().url(tag).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
                Toast.makeText(mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (response != null) {
                    MallNewHomeDataBean mallNewHome_data_bean = JSON.parseObject(response, MallNewHomeDataBean.class);
                    if (mallNewHome_data_bean.getCode() == 200) {

                        // A refresh that comes back before any adapter exists is handled as a
                        // first load, because the REFRESH branch needs malladapter and
                        // mallitem_bean. For example, pulling to refresh after the first request
                        // failed builds the list from scratch.
                        switch(type == MALL_XRV_REQUEST_REFRESH && malladapter == null ? MALL_XRV_REQUEST_ONCE : type) {
                            case MALL_XRV_REQUEST_ONCE: {
                                mallitem_bean = mallNewHome_data_bean.getData().getFlGoods().get(index).getGoods();
                                // The answer holds only this page's goods, so onLoadMore may ask
                                // for the next page only after a full page. For example, 30 of
                                // 100 goods is the last page, and 100 of 100 allows page 2.
                                pages_total = mallNewHome_data_bean.getData().getFlGoods().get(index).getGoods().size() < request_page_size ? request_page_id : request_page_id + 1;
                                // The click listener reads mallitem_bean when the click happens,
                                // so it also sees goods that later pages added.
                                malladapter = new MallItemAdapter(getContext(), mallitem_bean, new MallItemAdapter.onItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // A user who is not logged in is sent to the login screen
                                        // instead of the detail screen.
                                        if(!JalvorioApplication.checkLoginInfo())
                                        {
                                            startActivity(new Intent(mContext, ActivityUserLogin.class));
                                            return;
                                        }
                                        Intent intent = new Intent(getActivity(), ActivityMallItemDetailNew.class);
                                        // position counts the XRecyclerView header row
                                        intent.putExtra("MALLITEMID",mallitem_bean.get(position-1).getId());
                                        startActivity(intent);

                                    }
                                });
                                mall_xrv.setAdapter(malladapter);
                                // An empty first page shows the empty-state label; only a REFRESH
                                // that returns goods hides it again.
                                if(mallitem_bean.size()==0)
                                {
                                    tv_nodata.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                            case MALL_XRV_REQUEST_LOADMORE:
                            {
                                // The old size is where the new goods start. For example, 100
                                // goods plus a page of 30 notifies 30 inserts from position 100.
                                int begin=mallitem_bean.size();
                                mallitem_bean.addAll(mallNewHome_data_bean.getData().getFlGoods().get(index).getGoods());
                                // Same rule as the first load: only a full page allows one more.
                                pages_total = mallNewHome_data_bean.getData().getFlGoods().get(index).getGoods().size() < request_page_size ? request_page_id : request_page_id + 1;
                                malladapter.notifyItemRangeInserted(begin, mallitem_bean.size() - begin);
                            }
                            break;
                            case MALL_XRV_REQUEST_REFRESH:
                            {
                                // Clears the list in place so the adapter keeps the same list
                                // object.
                                mallitem_bean.clear();
                                mallitem_bean.addAll(mallNewHome_data_bean.getData().getFlGoods().get(index).getGoods());
                                malladapter.notifyDataSetChanged();
                                if(mallitem_bean.size()!=0)
                                {
                                    tv_nodata.setVisibility(View.GONE);
                                }else{
                                    tv_nodata.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                            default:
                            break;
                        }

                    }
                }else {
                    stopLoading();
                    Toast.makeText(mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Posts the user id, phone and nickname to the mall login endpoint, sending an empty nickname
     * when none is stored. On code 200 it stores the returned token and calls WriteUserLoginInfo.
     * Failures are only logged, so the token stays null and onViewCreated asks again the next time
     * it runs.
     */
    private void getMallToken() {

        startLoading("");
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_LOGIN;

        Map<String, String> params = new HashMap<>();
        params.put("id", JalvorioApplication.getUserId_2());
        params.put("phone", JalvorioApplication.getUserPhone());
        if (JalvorioApplication.getUserNick() != null)
            params.put("username", JalvorioApplication.getUserNick());
        else
            params.put("username", "");

        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(JalvorioApplication.LOG_FLAG, "在mallFragment里，getmalltoken失败!");
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (response != null) {
                    MallLoginInfoBean mallloginInfoBean = JSON.parseObject(response, MallLoginInfoBean.class);
                    if (mallloginInfoBean.getCode() == 200){
                        Log.e(JalvorioApplication.LOG_FLAG, "在在mallFragment里获取商城Token成功！！");
                        // Stored in the application object, where onViewCreated checks for it.
                        JalvorioApplication.setUserToken(mallloginInfoBean.getData().getToken());
                        JalvorioApplication.getInstance().WriteUserLoginInfo();
                    }
                }

            }
        });
    }
}

/*
 * Shows point-mall goods in a two-column staggered grid and pages through them as the user
 * scrolls. onViewCreated resets the page counter to 1, sets up the list and requests page one in
 * mode 1. When no user token is stored, it also fetches one from the mall login endpoint. Mode 1
 * creates the adapter over the returned records. Each load-more raises the counter and requests
 * mode 2, which appends records to the same list and notifies the adapter of the new range. A
 * failed load-more lowers the counter again, so the next scroll asks for the same page.
 */
package com.jalvorio.androidx.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.MallListItemBean;
import com.jalvorio.androidx.bean.MallLoginInfoBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.StaggeredDividerItemDecoration;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew;
import com.jalvorio.androidx.mall.adapter.MallPointItemAdapter;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VipPointMallFragment extends BaseFragment {
    private Context mcontext;
    private XRecyclerView xrecycler;

    /**
     * Page number sent as "current"; it starts at 1 and only load-more changes it.
     */
    private int request_page_id;

    private MallPointItemAdapter myadapter;

    /**
     * Set by a successful mode 1 load; mode 2 appends to it, and click handling indexes into it.
     */
    private List<MallListItemBean.DataBean.RecordsBean> mallitem_bean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mymel = inflater.inflate(R.layout.vip_point_mall_list,container,false);

        xrecycler = (XRecyclerView)mymel.findViewById(R.id.xrecycler);

        mcontext = getContext();

        return mymel;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        request_page_id = 1;

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        xrecycler.setLayoutManager(staggeredGridLayoutManager);
        xrecycler.addItemDecoration(new StaggeredDividerItemDecoration(mcontext,10));

        xrecycler.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, so pulling does not trigger the empty onRefresh below.
        xrecycler.setPullRefreshEnabled(false);

        xrecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Incremented before the request because initdata reads request_page_id when it
                // builds its parameters.
                request_page_id++;
                initdata(2);

                // Called right after the request is sent, so the load-more footer resets without
                // waiting for the page to arrive.
                xrecycler.loadMoreComplete();
            }
        });

        initdata(1);

        // A token is requested only when none is stored; the item request above does not wait for
        // it.
        if(JalvorioApplication.getUserToken() == null){
            getMallToken();
        }
    }

    private void getMallToken(){
        startLoading("");
        String mallurl = CommConfig.URL_MALL_BASE + CommConfig.MALL_LOGIN;

        Map<String,String> params = new HashMap<String, String>();
        params.put("id",JalvorioApplication.getUserId_2());
        params.put("phone",JalvorioApplication.getUserPhone());
        // username is always sent, as an empty string when no nickname is stored.
        if(JalvorioApplication.getUserNick() != null){
            params.put("username",JalvorioApplication.getUserNick());
        }else{
            params.put("username","");
        }
        OkHttpUtils.post().url(mallurl).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(JalvorioApplication.LOG_FLAG,"在mallFragment里，getmalltoken失败!");
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if(response != null){
                    MallLoginInfoBean mmmme = JSON.parseObject(response,MallLoginInfoBean.class);
                    // On code 200 the token is stored and WriteUserLoginInfo persists the login
                    // info; other codes do nothing and errors only log.
                    if(mmmme.getCode() == 200){
                        Log.e(JalvorioApplication.LOG_FLAG,"在在mallFragment里获取商城Token成功！！");
                        JalvorioApplication.setUserToken(mmmme.getData().getToken());
                        JalvorioApplication.getInstance().WriteUserLoginInfo();
                    }
                }
            }
        });
    }

    //初始化会员积分商品列表数据
    private void initdata(final int s){
        String mallurl = CommConfig.URL_MALL_BASE + CommConfig.MALL_POINT_MALL_POST;
        Map<String,String> params = new HashMap<String, String>();
        // Example: after two load-mores, the requests send current 2 and then 3, each with size
        // 30; if page 3 fails, the counter returns to 2, so the next load-more asks for 3 again.
        params.put("current",String.valueOf(request_page_id));
        params.put("size","30");
        params.put("typeVal","1");

        startLoading("");
        OkHttpUtils.post().url(mallurl).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
                Log.e("OOUUTT","积分商城中网络返回失败");
                // Only mode 2 decrements, because only load-more incremented before the request.
                if(s == 2){
                    request_page_id--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if(response != null){
                    MallListItemBean mallpointitem_bean = JSON.parseObject(response,MallListItemBean.class);
                    if(mallpointitem_bean.getCode() == 200){
                        switch (s){
                            case 1:
                                mallitem_bean = mallpointitem_bean.getData().getRecords();
                                myadapter = new MallPointItemAdapter(mcontext, mallitem_bean, new MallPointItemAdapter.onItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int positon) {
                                     // Without login info the item is not opened; the login screen
                                     // starts instead.
                                     if(JalvorioApplication.checkLoginInfo()){
                                         // The click position is treated as one past the list
                                         // index, so position 1 opens mallitem_bean index 0.
                                         Log.e(JalvorioApplication.LOG_FLAG,"POINT_MALL_XRV POSITON = " + mallitem_bean.get(positon-1).getName());
                                         //跳转到详情页面//
                                         Intent it = new Intent(getActivity(), ActivityMallItemDetailNew.class);
                                         // The detail screen receives the item id under
                                         // MALLITEMID.
                                         it.putExtra("MALLITEMID",mallitem_bean.get(positon-1).getId());
                                         startActivity(it);
                                     }else{
                                         startActivity(new Intent(mcontext, ActivityUserLogin.class));
                                     }
                                    }
                                });
                                xrecycler.setAdapter(myadapter);
                                break;
                            case 2:
                                // Needs an earlier successful mode 1 load, the only place
                                // mallitem_bean and myadapter are set. Example: with 30 items
                                // already held and 30 new records, positionStart is 30 and 30
                                // insertions are reported at positions 30 to 59.
                                int positionStart = mallitem_bean.size();
                                mallitem_bean.addAll(mallpointitem_bean.getData().getRecords());
                                myadapter.notifyItemRangeInserted(positionStart, mallitem_bean.size() - positionStart);
                                break;
                            default:break;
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
}

/*
 * Shows the orders for one channel (name) with one status value (s1) and an optional search word,
 * loaded 20 rows per page by POST request. For names "999" and "998", s1 is sent as
 * shopOrderStatus. For any other name, s1 is sent as orderStatus. initRecyclerView() creates three
 * adapters and attaches one of them, chosen by name. The response branch in getdata() feeds the
 * accumulated data list to that same adapter. Refresh, load-more and setSearchWord() set the page
 * p and call getdata(p). onLoadFailed() steps p back only while p still equals the page that
 * failed.
 */
package com.jalvorio.androidx.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.OredrAdapter2;
import com.jalvorio.androidx.adapter.OredrinfoAdapter;
import com.jalvorio.androidx.adapter.OredrinfoAdapter2;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.OrderInfoBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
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

@SuppressLint("ValidFragment")
public class FragmentOrderInfo extends BaseFragment {
    /**
     * The status value. getdata() routes it to orderStatus or shopOrderStatus depending on name.
     */
    private String s1;
    /**
     * Sent as channel. It also picks the adapter in initRecyclerView() and the response branch in
     * getdata(). It must be non-null, because both call name.equals().
     */
    private String name;

    @BindView(R.id.recyclerView)
    RecyclerView recylerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nodata)
    ImageView nodata;
    /**
     * All three adapters are created together, but only one is attached to the RecyclerView.
     */
    private OredrinfoAdapter listAdapter;
    private OredrinfoAdapter2 oredrinfoAdapter2;
    private OredrAdapter2 rechargeAdapter2;
    private int p = 1;
    /**
     * Holds every row loaded since the last page-1 response for the adapter in use.
     */
    private List<OrderInfoBean.Data> data = new ArrayList<>();
    /**
     * Sent as searchWord on every request. It is an empty string until setSearchWord() sets a search.
     */
    private String searchWord="";
    public FragmentOrderInfo() {
    }
    /**
     * Both values go into the arguments Bundle so onCreate() can restore them after the fragment
     * is recreated through the empty constructor.
     */
    public FragmentOrderInfo(String name, String s1) {
        this.name=name;
        this.s1=s1;
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("s1", s1);
        setArguments(args);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by the two-argument constructor. Otherwise getArguments() returns
        // null here.
        name = getArguments().getString("name");
        s1 = getArguments().getString("s1");
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_detail_three, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public View initview() {
        return null;
    }

    @Override
    public void initdata() {
        super.initdata();
        initRecyclerView();
        // The first load asks for page 1 with an empty searchWord, unless setSearchWord() has
        // already run.
        getdata(p);
        ActivityOrderInfo activityOrderInfo=(ActivityOrderInfo)getActivity();
    }
    /**
     * Restarts at page 1 with the new word. Later load-more requests keep sending it until it is
     * changed again.
     */
    public void setSearchWord(String searchWord){
        this.searchWord=searchWord;
        p=1;
        getdata(p);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    /**
     * Sets p from the argument, so a caller can jump to any page. The callbacks use the captured
     * start, not p, to know which page they answer.
     */
    public void getdata(int start) {
        p = start;
        String orderstatus="";
        String shoporderstatus="";
        // Exactly one of the two status params carries s1 and the other is sent as an empty
        // string. For example, name "998" with s1 "2" sends shopOrderStatus=2 and orderStatus="".
        if(name.equals("999")||name.equals("998")){
            shoporderstatus=s1;
        }else{
            orderstatus=s1;
        }
        startLoading("");
        // Posts to URL_BASE1 with start as the page index and limit fixed at 20. searchWord is
        // sent even when it is empty.
        OkHttpUtils.post().url(CommConfig.URL_BASE1 + CommConfig.MYORDERLIST)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("channel", name)
                .addParams("start", String.valueOf(p))
                .addParams("limit", "20")
                .addParams("searchWord", searchWord)
                .addParams("orderStatus", orderstatus)
                .addParams("shopOrderStatus", shoporderstatus)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopLoading();
                        // Passes the page this request asked for, so onLoadFailed() can decide
                        // whether rolling back p still applies.
                        onLoadFailed(start);
                        // The fragment may already be detached when the callback arrives, and then
                        // getActivity() is null.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "网络连接失败，请稍后重试!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        stopLoading();
                        if (response != null) {
                            // These three branches must mirror the adapter choice in
                            // initRecyclerView(). "998" goes to oredrinfoAdapter2, the listed
                            // names to rechargeAdapter2, and every other name to listAdapter.
                            // Feeding a different adapter would update one that is not on screen.
                            if (name.equals("998")) {
                                OrderInfoBean bean = JSON.parseObject(response.toString(), OrderInfoBean.class);
                                if (bean.code == 200) {
                                    if (bean.code == 200) {
                                        if(bean.data == null || bean.data.size() == 0 ){
                                            if (refreshLayout!=null){
                                                refreshLayout.finishLoadMoreWithNoMoreData();
                                            }
                                        }
                                        // Uses the captured start, not p. A newer request may have
                                        // changed p, and the choice between replacing and
                                        // appending must match the page this response answers.
                                        if(start==1) {
                                            data.clear();
                                            if(bean.data == null || bean.data.size() == 0 ){
                                                nodata.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        // A non-empty page hides the empty image even when it
                                        // arrives after an empty page 1.
                                        if(bean.data != null && bean.data.size()>0){
                                            nodata.setVisibility(View.GONE);
                                            data.addAll(bean.data);
                                        }
                                        if (refreshLayout!=null){
                                            refreshLayout.finishLoadMore();
                                            refreshLayout.finishRefresh();
                                        }
                                        // Receives the whole accumulated list. If the adapter does
                                        // not exist yet, the list is rebuilt instead and this
                                        // response's rows are not handed to any adapter.
                                        if(oredrinfoAdapter2!=null){
                                            oredrinfoAdapter2.addData(data);
                                        }else {
                                            initRecyclerView();
                                        }
                                    }
                                } else {
                                    onLoadFailed(start);
                                }

                            } else {
                                // This must list the same names as initRecyclerView(), so that
                                // rechargeAdapter2 is fed exactly when it is the attached adapter.
                                if(name.equals("-1")||name.equals("0")||name.equals("1")||name.equals("2")
                                        ||name.equals("3")||name.equals("4")||name.equals("5")||name.equals("6")||
                                        name.equals("13")) {
                                    OrderInfoBean bean = JSON.parseObject(response.toString(), OrderInfoBean.class);
                                    if (bean.code == 200) {
                                        if (bean.code == 200) {
                                            if (bean.data == null || bean.data.size() == 100) {
                                                if (refreshLayout != null) {
                                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                                }
                                            }
                                            // Page 1 clears the list first, so a refresh after
                                            // three pages of 20 rows goes from 60 rows back to at
                                            // most 20.
                                            if (start == 1) {
                                                data.clear();
                                                if(bean.data == null || bean.data.size() == 0 ){
                                                    nodata.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            if(bean.data != null && bean.data.size()>0){
                                                nodata.setVisibility(View.GONE);
                                                data.addAll(bean.data);
                                            }
                                            if (refreshLayout!=null){
                                                refreshLayout.finishLoadMore();
                                                refreshLayout.finishRefresh();
                                            }
                                            if(rechargeAdapter2!=null){
                                                rechargeAdapter2.addData(data);
                                            }else{
                                                initRecyclerView();
                                            }
                                        }
                                    } else {
                                        // A code other than 200 is treated like a network failure
                                        // for page rollback, but no toast is shown.
                                        onLoadFailed(start);
                                    }
                                }else{
                                    OrderInfoBean bean = JSON.parseObject(response.toString(), OrderInfoBean.class);
                                    if (bean.code == 200) {
                                        if (bean.code == 200) {
                                            if (bean.data == null || bean.data.size() == 100) {
                                                if (refreshLayout != null) {
                                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                                }
                                            }
                                            // Same replace-or-append rule as the other branches,
                                            // applied to the list behind listAdapter.
                                            if (start == 1) {
                                                data.clear();
                                                if(bean.data == null || bean.data.size() == 0 ){
                                                    nodata.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            if(bean.data != null && bean.data.size()>0){
                                                nodata.setVisibility(View.GONE);
                                                data.addAll(bean.data);
                                            }
                                            if (refreshLayout!=null){
                                                refreshLayout.finishLoadMore();
                                                refreshLayout.finishRefresh();
                                            }
                                            if(listAdapter!=null){
                                                listAdapter.addData(data);
                                            }else{
                                                initRecyclerView();
                                            }
                                        }
                                    } else {
                                        onLoadFailed(start);
                                    }
                                }
                            }
                        } else {
                            // A null body shows a short toast asking the user to close and reopen
                            // the screen.
                            Toast.makeText(getActivity(), "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Stops both spinners. A failed page is not counted, so the next load-more asks for it again.
     */
    private void onLoadFailed(int start) {
        // Only rolls back while no newer request has moved p. For example, a failed load-more of
        // page 3 with p still 3 sets p to 2. If a refresh has meanwhile set p to 1, p stays 1.
        if (start > 1 && p == start) {
            p = start - 1;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }
    /**
     * Creates fresh instances of all three adapters on every call and attaches the one that name
     * selects. getdata() also calls this when the matching adapter is still null.
     */
    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recylerview.setLayoutManager(mLayoutManager);
        recylerview.setVerticalScrollBarEnabled(false);
        recylerview.setHasFixedSize(true);
        //  假如Item内容变化不会改变RecyclerView的宽高，那就设置为true，这样可以提高性能。
        listAdapter = new OredrinfoAdapter(name,getActivity(),this);
        oredrinfoAdapter2=new OredrinfoAdapter2(name,getActivity(),this);
        // This adapter always gets the fixed source "0", unlike the other two, which get name and
        // this fragment.
        rechargeAdapter2 = new OredrAdapter2(mContext,"0");
        // Names in this list use rechargeAdapter2, "998" uses oredrinfoAdapter2, and any other
        // name uses listAdapter.
        if(name.equals("-1")||name.equals("0")||name.equals("1")||name.equals("2")
                ||name.equals("3")||name.equals("4")||name.equals("5")||name.equals("6")||
                name.equals("13")){
            recylerview.setAdapter(rechargeAdapter2);
        }else {
            if(name.equals("998")){
                recylerview.setAdapter(oredrinfoAdapter2);
            }else{
                recylerview.setAdapter(listAdapter);
            }
        }
        // Both gestures go through the listener below, which only changes p and calls getdata().
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // The page advances before the request. If the request fails, onLoadFailed() moves
                // it back, so 2 becomes 3 and then returns to 2.
                p++;
                getdata(p);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Restarts at page 1. The response then clears data before adding the new rows.
                p = 1;
                getdata(p);
            }
        });
    }

}

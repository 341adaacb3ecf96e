/*
 * Lists a shop's orders one page at a time in an XRecyclerView, filtered by one of three radio
 * tabs. onCreate binds the views. It then calls initdata, which sets up the list with load-more
 * only and requests the first page for tab 1, and then initlistener, which wires the tabs and the
 * outer layout. Every request goes through requestRvData. Its response handler creates, appends to
 * or replaces the shared databean list that the adapter reads. Tapping a row opens
 * ActivityMangerOrderDetail with that row's id.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MangerOrderListBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.adapter.MangerOrderListAdapter;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityMangerOrder extends BaseActivity {
    private Context mcontext;
    private RadioButton orderWaitShip,orderWaitTake,orderWaitAssess;
    /**
     * order_type is the status filter sent to the server, set to 1, 2 or 3 by the tabs. page_id is
     * the 1-based page to request. page_total is the page count from the last mode 1 or mode 3
     * response, and it stays 0 until one arrives.
     */
    private int order_type=1,page_id=1,page_total;
    /**
     * The adapter holds this same list object, so modes 2 and 3 change it in place and only notify
     * the adapter.
     */
    private List<MangerOrderListBean.DataBean.RecordsBean> databean;
    private MangerOrderListAdapter myadapter;
    private RelativeLayout rlParent;
    private XRecyclerView recyclerview;
    private ImageView iv_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manger_order);
        rlParent = (RelativeLayout) this.findViewById(R.id.rl_parent);
        orderWaitShip = (RadioButton) this.findViewById(R.id.order_wait_ship);
        orderWaitTake = (RadioButton) this.findViewById(R.id.order_wait_take);
        orderWaitAssess = (RadioButton) this.findViewById(R.id.order_wait_assess);
        recyclerview = (XRecyclerView) this.findViewById(R.id.xrecyclerrecyclerview);
        iv_nodata=(ImageView)this.findViewById(R.id.iv_nodata);
        mcontext=this;
        initdata();
        initlistener();
    }

    /**
     * Each tab sets its filter, goes back to page 1 and asks for replace mode (3), so a tab switch
     * never appends to the previous tab's rows.
     */
    private void initlistener(){
        orderWaitAssess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order_type=3;
                page_id=1;
                requestRvData(3);
            }
        });

        orderWaitTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order_type=2;
                page_id=1;
                requestRvData(3);
            }
        });

        orderWaitShip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order_type=1;
                page_id=1;
                requestRvData(3);
            }
        });

        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void initdata(){
        LinearLayoutManager veticalmanager=new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL,false);
        recyclerview.setLayoutManager(veticalmanager);
        recyclerview.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, which is why onRefresh below does nothing.
        recyclerview.setPullRefreshEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore() {
                // Example: with page_total 3 and page 3 shown, page_id becomes 4, which is past
                // the total, so the footer is set to no-more and no request is made. Before any
                // response page_total is 0, so scrolling to the end marks no-more.
                page_id++;
                if(page_id<=page_total){
                    requestRvData(2);
                }else{
                    recyclerview.setNoMore(true);
                }
                // This runs as soon as the request has been issued, not when its response arrives.
                recyclerview.loadMoreComplete();
            }
        });

        // Checking the first tab matches the initial order_type of 1.
        orderWaitShip.setChecked(true);requestRvData(1);
    }

    /**
     * work_type picks how the result is applied: 1 builds a new list and adapter, 2 appends the
     * next page, 3 replaces the list contents. While there is no adapter yet (the first load failed
     * or is still out), any mode builds them. Only a non-null response with code 200 changes
     * anything; network errors are only logged.
     */
    private void requestRvData(int work_type){
        String request_url= CommConfig.URL_MALL_BASE+CommConfig.MANGER_ORDER_LIST;
        Map<String, String> params = new HashMap<String, String>();
        params.put("businessId",JalvorioApplication.getUserShopId());
        params.put("current",String.valueOf(page_id));
        params.put("size","10");
        params.put("status",String.valueOf(order_type));
        OkHttpUtils.post()
                .url(request_url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG,"\u5546\u6237\u8ba2\u5355\u4fe1\u606f\u7f51\u7edc\u8fd4\u56de\u5931\u8d25");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        if(response!=null){
                            MangerOrderListBean listBean= JSON.parseObject(response,MangerOrderListBean.class);
                            if(listBean.getCode()==200){
                                // A null adapter forces mode 1 whatever mode was asked for, so a
                                // tab tap before the first page arrives still builds the list.
                                switch (myadapter==null?1:work_type){
                                    case 1:
                                        databean=listBean.getData().getRecords();
                                        // In mode 1 the empty image is only ever shown, never
                                        // hidden, while modes 2 and 3 set it either way.
                                        if(databean.size()==0){iv_nodata.setVisibility(View.VISIBLE);}
                                        page_total=listBean.getData().getPages();
                                        myadapter=new MangerOrderListAdapter(mcontext,databean, new MangerOrderListAdapter.onItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                // position counts the XRecyclerView header
                                                Intent intent_detail=new Intent(mcontext, ActivityMangerOrderDetail.class);
                                                intent_detail.putExtra("ORDER_ID",databean.get(position-1).getId());
                                                startActivity(intent_detail);
                                            }
                                        });
                                        recyclerview.setAdapter(myadapter);
                                        break;
                                    case 2:
                                        // Example: with 10 rows held and 10 arriving,
                                        // databean_size is 10 and the call is
                                        // notifyItemRangeInserted(10, 10). page_total is not
                                        // refreshed in this mode.
                                        int databean_size=databean.size();
                                        databean.addAll(listBean.getData().getRecords());
                                        if(databean.size()==0){iv_nodata.setVisibility(View.VISIBLE);}else{iv_nodata.setVisibility(View.GONE);}
                                        myadapter.notifyItemRangeInserted(databean_size, databean.size()-databean_size);
                                        break;
                                    case 3:
                                        databean.clear();
                                        databean.addAll(listBean.getData().getRecords());
                                        page_total=listBean.getData().getPages();
                                        // A new filter starts paging over, so a no-more footer
                                        // left from the previous tab is cleared.
                                        recyclerview.setNoMore(false);
                                        if(databean.size()==0){iv_nodata.setVisibility(View.VISIBLE);}else{iv_nodata.setVisibility(View.GONE);}
                                        myadapter.notifyDataSetChanged();
                                        break;
                                }
                            }
                        }
                    }
                });


    }


}

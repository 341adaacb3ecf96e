/*
 * Shows the user's orders for one channel as a list loaded 20 rows per page by POST request,
 * filtered by order status, source and date. initdata() builds the list and refresh layout, hooks
 * up the status radio group and asks for the first page. Refresh, load-more, a radio change and
 * changesource() all set the page counter p and then call getdata(). getdata() posts the current
 * filters and, in its callback, either replaces (page 1) or extends the shared data list before
 * passing the whole list to the adapter. Failed requests go through onLoadFailed(), which steps p
 * back.
 */
package com.jalvorio.androidx.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.OredrAdapter;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.MyOrderNewBean;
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
public class FragmentOrder extends BaseFragment {
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_account_pay)
    RadioButton rbAccountPay;
    @BindView(R.id.rb_account_balance)
    RadioButton rbAccountBalance;
    @BindView(R.id.rb_account_invalid)
    RadioButton rbAccountInvalid;
    @BindView(R.id.rg_pay_status)
    RadioGroup rgPayStatus;
    @BindView(R.id.nodata)
    ImageView nodata;
    private OredrAdapter listAdapter;
    /**
     * Sent as orderStatus. It stays "0" until a radio button is checked, after which the listener
     * sets it to "-1", "1", "3" or "2".
     */
    private  String orderStatus = "0";
    /**
     * Sent as orderSource and also passed to the adapter. Only changesource() and changesource2()
     * change it.
     */
    private String source="0";
    /**
     * Sent as dateStatus. Only changesource2() changes it.
     */
    private String date="-1";
    /**
     * Page index sent as "start". It starts at 1, grows by one per load-more and is reset to 1 by
     * pull-to-refresh and by a new filter, so it counts pages, not rows.
     */
    private int p = 1;
    /**
     * Holds every row loaded since the last page-1 response, so after three full pages it holds 60
     * rows.
     */
    private List<MyOrderNewBean.Data> data = new ArrayList<>();
    private String type1;
    public FragmentOrder() {
    }
    /**
     * Storing type1 in the arguments Bundle lets onCreate() read it back after Android recreates
     * the fragment through the empty constructor.
     */
    public FragmentOrder(String type1){
        this.type1=type1;
        Bundle args = new Bundle();
        args.putString("type1", type1);
        setArguments(args);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set, as the one-argument constructor does. Without them,
        // getArguments() returns null and this line throws.
        type1 = getArguments().getString("type1");
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.orderfragment, container, false);
        // Fills the @BindView fields. They stay null until this runs, and initdata() and getdata()
        // dereference them.
        ButterKnife.bind(this, view);
        return view;
    }
    /**
     * Requires listAdapter, which initRecyclerView() creates during initdata(). Calling this
     * earlier throws a NullPointerException. The reload starts again from page 1.
     */
    public void changesource(String source){
        this.source=source;
        listAdapter.setsource(source);
        p = 1;
        getdata();
    }
    /**
     * Only stores the values. They take effect on the next getdata(), which runs on the next
     * refresh, load-more, status change or changesource().
     */
    public void changesource2(String source,String date){
        this.source=source;
        this.date=date;
    }
    @Override
    public View initview() {
        // Returns null. The view for this fragment is built in onCreateView().
        return null;
    }

    @Override
    public void initdata() {
        initRecyclerView();
        rgPayStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside these four cases leaves orderStatus unchanged but still reloads
                // page 1.
                switch (checkedId){
                    case R.id.rb_all:
                        orderStatus="-1";
                        break;
                    case R.id.rb_account_pay:
                        orderStatus="1";
                        break;
                    case R.id.rb_account_balance:
                        orderStatus="3";
                        break;
                    case R.id.rb_account_invalid:
                        orderStatus="2";
                        break;
                }
                p = 1;
                getdata();
            }
        });
        // The first request goes out with orderStatus "0" and whatever source and date are set at
        // this point.
        getdata();
        super.initdata();
    }
    /**
     * Makes a new adapter with the current source each time it runs. getdata() also calls it when
     * listAdapter is still null.
     */
    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recylerview.setLayoutManager(mLayoutManager);
        recylerview.setVerticalScrollBarEnabled(false);
        recylerview.setHasFixedSize(true);
        //  假如Item内容变化不会改变RecyclerView的宽高，那就设置为true，这样可以提高性能。
        listAdapter = new OredrAdapter(mContext,source);
        recylerview.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // The page advances before the request. If the request fails, onLoadFailed() moves
                // it back, so p=3 becomes 4 and then returns to 3.
                p++;
                getdata();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                p = 1;
                getdata();
            }
        });
    }

    private void getdata() {
        // Hidden at the start of every request. The callback shows it again only when page 1 comes
        // back empty.
        nodata.setVisibility(View.GONE);
        startLoading("");
        // start carries the page index p and limit is fixed at 20, so page 2 asks for start=2,
        // limit=20.
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.MYORDERNEW)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("channel", type1)
                .addParams("orderStatus", orderStatus)
                .addParams("orderSource", source)
                .addParams("dateStatus", date)
                .addParams("limit", "20")
                .addParams("start", String.valueOf(p))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopLoading();
                        onLoadFailed();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        stopLoading();
                        if (response != null) {
                            MyOrderNewBean bean = JSON.parseObject(response.toString(), MyOrderNewBean.class);
                            if (bean.code == 200) {
                                if (bean.code == 200) {
                                    // Any empty page stops the load-more footer. This happens on
                                    // refresh as well as on load-more.
                                    if(bean.data == null || bean.data.size() == 0 ){
                                        if (refreshLayout!=null){
                                            refreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                    // Page 1 replaces the list and any later page appends to it. A
                                    // refresh that returns 0 rows clears data and shows the empty
                                    // image. Page 2 with 20 rows grows data from 20 to 40 rows.
                                    if(p==1) {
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
                                        // Gets the whole accumulated list, not only the page that
                                        // just arrived.
                                        listAdapter.addData(data);
                                    }else{
                                        initRecyclerView();
                                    }
                                }
                            } else {
                                // A code other than 200 is handled like a network error, so a
                                // load-more page is stepped back.
                                onLoadFailed();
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
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // Page 1 is never stepped back, so p stays at least 1.
        if (p > 1) {
            p--;
        }
        if (refreshLayout!=null){
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }
}

/*
 * Shows a team order list, loaded by a form POST to a URL taken from the arguments and filtered by
 * a radio group. onCreate reads the URL, the parameter name and the date flag, and derives
 * mall_type. onViewCreated makes the first load, which creates the RecyclerView adapter over
 * dataBean, then installs the radio listener. Each radio change sets order_type and reloads into
 * the same list. order_type and mall_type are exposed through getters, and the adapter receives
 * this fragment.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.MyTeamOrderItemBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.adapter.TeamOrderInfoItemAdapter;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

//订单
public class FragmentOrderInfoTeam extends BaseFragment {
    /**
     * Only the radio listener sets this: rb_all gives 0, rb_account_pay 1, rb_account_invalid 2
     * and rb_account_balance 3. It is sent as the type parameter.
     */
    private int order_type = 0;//选择是什么类型的订单,0：all
    private RadioGroup rg_pay_status;
    private Context mcontext;
    private ImageView nodata;
    /**
     * 0 only when requestUrl equals CommConfig.URL_BASE plus MY_TEAM_ORDER_GET exactly; any other
     * URL, including null, gives 1.
     */
    private int mall_type = 0;
    /**
     * The default "0" holds only when there are no arguments. With arguments it is replaced by
     * dateType, which is null if that key is absent.
     */
    private String date_Flag = "0";
    /**
     * Holds the name of the form field that carries the user id, not the id itself.
     */
    private String lparams;//参数
    private XRecyclerView xrecycler;
    private String requestUrl;//请求地址
    private List<MyTeamOrderItemBean.DataBean> dataBean;
    private TeamOrderInfoItemAdapter myadapter;

    @Override
    public View initview() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() !=null){
            requestUrl = getArguments().getString("requestUrls");
            lparams = getArguments().getString("requestParams");

            if ((CommConfig.URL_BASE + CommConfig.MY_TEAM_ORDER_GET).equals(requestUrl)) {
                mall_type = 0;
            } else {
                mall_type = 1;
            }
            date_Flag = getArguments().getString("dateType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.order_detail_three, container, false);
        rg_pay_status =  inflate.findViewById(R.id.rg_pay_status);
        nodata =  inflate.findViewById(R.id.nodata);
        xrecycler =  inflate.findViewById(R.id.xrecycler);
        mcontext = getContext();

        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Load type 1 creates the adapter. Later reloads from the radio group use type 2, which
        // refills it, or creates it when no load has done so yet.
        initdata(1);
        initrg();
    }

    /**
     * type 1 builds dataBean and the adapter. type 2 refills the existing list, and is handled as
     * type 1 while no adapter exists yet.
     */
    private void initdata(final int type) {
        startLoading("");
        // Three fields are sent: the user id under the name held in lparams, type and dateType.
        Map<String,String> map = new HashMap<>();
        // Only the exact name relationId sends getUserTbId; every other name sends getUserId_2.
        if("relationId".equals(lparams)){
            map.put(lparams, JalvorioApplication.getUserTbId());
        }else{
            map.put(lparams, JalvorioApplication.getUserId_2());
        }
        map.put("type", String.valueOf(order_type));
        map.put("dateType",date_Flag);
        PostFormBuilder biuld = OkHttpUtils
                .post()
                .url(requestUrl);
        biuld.params(map).build().execute(
                new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT", "我的订单中网络返回失败");
                        // Loading is stopped on both outcomes. On error, the list and nodata keep
                        // their previous state.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response!=null){
                            MyTeamOrderItemBean myOrderItemBean = JSON.parseObject(response, MyTeamOrderItemBean.class);
                            // A non-200 code leaves dataBean, nodata and the adapter unchanged.
                            if (myOrderItemBean.getCode()==200){

                                switch (type == 2 && myadapter == null ? 1 : type){
                                    case 1:
                                        // Case 1 only ever shows nodata. Case 2 also hides it,
                                        // because an earlier filter may have left it visible.
                                        dataBean =  myOrderItemBean.getData();
                                        if (dataBean.size()==0){
                                            nodata.setVisibility(View.VISIBLE);
                                        }
                                        initfristxrv();
                                        break;
                                    case 2:
                                        // Clearing and refilling the same list object, instead of
                                        // assigning a new one, keeps it the list the adapter was
                                        // built with.
                                        dataBean.clear();
                                        dataBean.addAll(myOrderItemBean.getData());
                                        if (dataBean.size()==0){
                                            nodata.setVisibility(View.VISIBLE);
                                        }else{
                                            nodata.setVisibility(View.GONE);
                                        }
                                        myadapter.notifyDataSetChanged();
                                        break;
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Pull-to-refresh and load-more are switched off, so new data only arrives through initdata
     * from onViewCreated or the radio group.
     */
    private void initfristxrv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
        xrecycler.setLayoutManager(layoutManager);
        myadapter = new TeamOrderInfoItemAdapter(mcontext, dataBean,this);
        xrecycler.setLoadingMoreEnabled(false);
        xrecycler.setPullRefreshEnabled(false);
        xrecycler.setAdapter(myadapter);
    }
    public int getOrder_type() {
        return order_type;
    }

    public int getMall_type() {
        return mall_type;
    }

    /**
     * The first child is checked before the listener exists, so this does not start a second load
     * on top of onViewCreated's. Every later change reloads with type 2.
     */
    private void initrg() {
        //默认选中第一项
        rg_pay_status.check(rg_pay_status.getChildAt(0).getId());

        //切换支付状态
        rg_pay_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves order_type unchanged and loads nothing.
                switch (checkedId) {
                    case R.id.rb_all://全部
                        order_type = 0;
                        initdata(2);
                        break;
                    case R.id.rb_account_invalid:
                        order_type = 2;
                        initdata(2);
                        break;
                    case R.id.rb_account_balance:
                        order_type = 3;
                        initdata(2);
                        break;
                    case R.id.rb_account_pay:
                        order_type = 1;
                        initdata(2);
                        break;
                }
            }
        });
    }
}

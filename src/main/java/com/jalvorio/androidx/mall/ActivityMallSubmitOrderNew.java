/*
 * Runs an order checkout screen: it posts the incoming OrderReq for confirmation, loads the
 * coupons that apply, asks the server to reprice the order whenever a discount choice changes, and
 * finally submits payment. The network work is chained: getdata posts to ORDERCONFIRM, its success
 * calls getCouponList, and that success calls compute, so each refresh reprices against the
 * freshly parsed orderConfirm. OkHttp callbacks arrive on worker threads and post their view
 * updates through runOnUiThread. Shared fields hold the user's choices (couponId, selectmili,
 * selectyxq, sequence) and the server's results (orderConfirm, payTotalAmount, useIntegral). The
 * pay button reads these fields to build a DoPayNewReq. It hands the request to ActivityDopay when
 * an amount remains, or pays directly with a password when the total is not above zero.
 */
package com.jalvorio.androidx.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.ComputeBean;
import com.jalvorio.androidx.bean.ComputeReq;
import com.jalvorio.androidx.bean.DoPayNewReq;
import com.jalvorio.androidx.bean.GetAccountMsgBean;
import com.jalvorio.androidx.bean.LoadCounpBean;
import com.jalvorio.androidx.bean.OrderConfirm;
import com.jalvorio.androidx.bean.OrderReq;
import com.jalvorio.androidx.bean.WeiXinPayBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityBuyYX;
import com.jalvorio.androidx.user.ActivityOrderInfo;
import com.jalvorio.androidx.user.ActivityUserPayPwd;
import com.jalvorio.androidx.vip.ActivityBuyVip;
import com.jalvorio.androidx.widget.PayPasswordView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Owns all checkout state. The bound totals below are filled from the confirmation and compute
 * responses, not from local arithmetic.
 */
public class ActivityMallSubmitOrderNew extends BaseActivity {

    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.text_mili) TextView textMili;
    @BindView(R.id.text_yxq) TextView textYxq;
    @BindView(R.id.text_vip) TextView text_vip;
    @BindView(R.id.text_dyq) TextView textDyq;
    @BindView(R.id.address) TextView address;
    @BindView(R.id.namephone) TextView namephone;
    /**
     * getdata fills sqze, yunfei, textHj, textZfje and sheng from the confirmation. compute later
     * overwrites all of them except sqze with the repriced values.
     */
    @BindView(R.id.sqze) TextView sqze;
    @BindView(R.id.yunfei) TextView yunfei;
    @BindView(R.id.text_hj) TextView textHj;
    @BindView(R.id.sheng) TextView sheng;
    @BindView(R.id.text_zfje) TextView textZfje;
    @BindView(R.id.text_milidk) TextView textMilidk;
    @BindView(R.id.text_kyyxq) TextView textKyyxq;
    @BindView(R.id.text_yxqdk) TextView textYxqdk;
    @BindView(R.id.text_kymili) TextView textKymili;
    @BindView(R.id.img_mili)
    ImageView imgMili;
    @BindView(R.id.img_yxq)
    ImageView imgYxq;
    /**
     * Holds a no-delivery message while any bound item has type 2. The pay button does nothing
     * while this text is non-empty, and getdata clears it before each refresh.
     */
    @BindView(R.id.bzc)
    TextView bzc;
    @BindView(R.id.btn)
    Button btn;


    @BindView(R.id.line_address)
    LinearLayout lineAddress;

    @BindView(R.id.line_yhq)
    LinearLayout lineYhq;
    @BindView(R.id.line_vip)
    LinearLayout lineVip;
    @BindView(R.id.line_mili)
    LinearLayout line_mili;
    @BindView(R.id.line_yxq)
    LinearLayout line_yxq;
    @BindView(R.id.lineallyxq)
    LinearLayout lineallyxq;
    @BindView(R.id.text_yhq)
    TextView text_yhq;

    @BindView(R.id.line_dyq)
    LinearLayout lineDyq;

    @BindView(R.id.line)
    LinearLayout line;

    /**
     * Shop-level adapter, created once in initRecyclerView and only notified after
     * orderConfirmDataList is replaced.
     */
    private Adapter listAdapter;


    /**
     * Empty until an address is known. While it is empty, the pay button sends the user to address
     * selection. onCreate sets it from the intent, and an address result overwrites it.
     */
    private String addressid = "";
    /**
     * Tri-state flags. getdata sets both to -1, compute sets them to 0 when it shows the option
     * unticked, and a tap sets selectmili to 1. Only values above 0 count as chosen when requests
     * are built. A tap on the rice row toggles selectmili only from 0 or 1, so while it is -1 the
     * tap leaves it unchanged and just reprices.
     */
    private int selectyxq = -1,selectmili = -1;
    /**
     * Last parsed confirmation. compute reads its data fields, so it must hold a successful
     * response before compute runs.
     */
    private OrderConfirm orderConfirm;
    /**
     * Shops with their items. It drives the outer adapter, and both pay paths walk it to build
     * spuSkuDtoList.
     */
    private List<OrderConfirm.Data.OrderConfirmDataList> orderConfirmDataList = new ArrayList<>();

    /**
     * payTotalAmount comes from the latest compute response and decides which payment branch the
     * button takes. useIntegral is availableMaxRice times 100, recorded only while the rice option
     * is ticked.
     */
    private double payTotalAmount = 0, useIntegral = 0;
    /**
     * Order in which discount options were switched on. onClick adds "2" when rice is ticked and
     * removes it when unticked, and compute uses the first entry to order the options it sends.
     */
    private List<String> sequence = new ArrayList<>();
    /**
     * Coupon groups from LOADCOUNP, one inner list per group. Each coupon's select flag is the
     * picker's selection state, and the picker's confirm button reads it back.
     */
    private List<List<LoadCounpBean.Data>> available = new ArrayList<>();

    private String address1,namephone1;
    /**
     * Request received from the caller and reposted to ORDERCONFIRM and LOADCOUNP. Quantity and
     * address changes are written into it before refetching. Its spuSkuDtoList also supplies
     * share, wx and seller ids when pay requests are built.
     */
    private OrderReq order;

    /**
     * balance and havePayPwd are refreshed by getAccountMsg. password1 holds the password from the
     * password sheet until dopay sends it.
     */
    private String balance = "0";
    private boolean havePayPwd = false;
    private String password1 = "";

    /**
     * Passed from the intent into carIds of both kinds of pay request.
     */
    private String carids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_submit_order_new);
        ButterKnife.bind(this);
        // The extras are read without defaults. The address and name labels are filled only when
        // both strings are non-empty.
        address1 = getIntent().getStringExtra("address");
        addressid = getIntent().getStringExtra("addressid");
        namephone1 = getIntent().getStringExtra("namephone");
        carids = getIntent().getStringExtra("carids");
        order = (OrderReq) getIntent().getSerializableExtra("order");
        if (!address1.isEmpty()&&!namephone1.isEmpty()){
            address.setText(address1);
            namephone.setText(namephone1);
        }
        initRecyclerView();
        // Without an order, nothing is confirmed or priced; only account data is loaded.
        if (order!=null){
            getdata();
        }
        getAccountMsg();
    }

    /**
     * Fetches the balance and whether the user has a pay password. Only a code of 200 updates the
     * fields, and an error keeps the previous values, so havePayPwd stays false until a successful
     * reply arrives.
     */
    private void getAccountMsg(){
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETACCOUNTMSG)
                .addParams("userId",JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            // The response is already a String, so toString returns the same text
                            // for fastjson to parse.
                            GetAccountMsgBean getAccountMsgBean = JSON.parseObject(response.toString(),GetAccountMsgBean.class);
                            if (getAccountMsgBean.code == 200){
                                balance = getAccountMsgBean.data.balance;
                                havePayPwd = getAccountMsgBean.data.havePayPwd;
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Posts the same order JSON used for confirmation to LOADCOUNP. On success it replaces
     * available and then calls compute, so pricing runs only after the coupons are known.
     */
    private void getCouponList(){
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .build();

        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(order));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.LOADCOUNP)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once; it is consumed here on the worker thread before
                // any UI work is posted.
                LoadCounpBean loadCounpBean = JSON.parseObject((response.body().string()),LoadCounpBean.class);
                if (loadCounpBean.code == 200){
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // The list is replaced wholesale, so select flags from an earlier
                            // picker session are discarded; null data becomes an empty list, which
                            // keeps the picker closed.
                            available = loadCounpBean.data != null ? loadCounpBean.data : new ArrayList<>();

                            if (available.size()>0){
                                // The hint appears only when at least one group exists, which
                                // matches the check the coupon row makes before opening the
                                // picker.
                                text_yhq.setHint("请选择");
                            }

                            // Reprices once the coupons are loaded; this is the end of the getdata
                            // chain.
                            compute();
                        }
                    });

                }else {
                    // This callback runs on an OkHttp worker thread, which has no Looper, so the
                    // Toast is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(mcontext, loadCounpBean.msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

        });
    }



    /**
     * Sets up the outer list once. Later refreshes swap orderConfirmDataList and call
     * notifyDataSetChanged instead of creating a new adapter.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
    }


    /**
     * Starts a full refresh. It clears the delivery warning, restores the button background, drops
     * the chosen coupon and resets both option flags to -1, then posts the order to ORDERCONFIRM.
     * Every quantity or address change goes through here, so discount choices must be made again
     * after such changes.
     */
    private void getdata(){

        bzc.setText("");

        btn.setBackground(getResources().getDrawable(R.drawable.change_zi));

        couponId = "";

        selectyxq = -1;
        selectmili = -1;

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .build();

        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(order));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.ORDERCONFIRM)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Assigned on the worker thread before the code is checked, so the error branch
                // below can read msg from the same object.
                orderConfirm =  JSON.parseObject(response.body().string(),OrderConfirm.class);
                if (orderConfirm.code == 200){
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // The list is swapped before notifying, so rebinding re-runs the
                            // type-2 check and may set bzc again after the reset in getdata.
                            orderConfirmDataList = orderConfirm.data.orderConfirmDataList;
                            sqze.setText("¥"+orderConfirm.data.totalAmount);
                            yunfei.setText("¥"+orderConfirm.data.freightAmount);
                            textHj.setText("¥"+orderConfirm.data.payTotalAmount);
                            // textZfje gets the bare number, while textHj shows the same value
                            // with a currency prefix.
                            textZfje.setText(String.valueOf(orderConfirm.data.payTotalAmount));
                            sheng.setText("共省¥"+orderConfirm.data.discountTotalAmount);
                            listAdapter.notifyDataSetChanged();

                            // The VIP row shows only when the server sets showOpenMemberLabel;
                            // compute repeats this check with its own flag.
                            if (orderConfirm.data.showOpenMemberLabel){
                                lineVip.setVisibility(View.VISIBLE);
                            }else {
                                lineVip.setVisibility(View.GONE);
                            }
                            text_vip.setText(orderConfirm.data.openMemberCanReducedAmount+"元");

                            // A strictThreshold of 0 hides the whole strict-coupon section.
                            if (orderConfirm.data.strictThreshold==0){
                                lineallyxq.setVisibility(View.GONE);
                            }

                            // Runs on the UI thread after the views are filled, so compute later
                            // finds orderConfirm ready.
                            getCouponList();
                        }
                    });

                }else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(mcontext, orderConfirm.msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

        });
    }

    /**
     * Asks the server to price the order with the current discount choices. It copies the
     * confirmation totals into the request as strings, then appends three options: type 1 carries
     * couponId, type 2 carries useStatus from selectmili, and type 4 gets no fields here. The
     * response updates the totals, payTotalAmount and useIntegral, and shows or hides the strict
     * and rice rows.
     */
    private void compute(){
        final ComputeReq computeReq = new ComputeReq();

        // String.valueOf turns each number or boolean into text, for example true becomes "true".
        computeReq.orderConfirmResult.faceAmount = String.valueOf(orderConfirm.data.faceAmount);
        computeReq.orderConfirmResult.ordinaryThreshold = String.valueOf(orderConfirm.data.ordinaryThreshold);
        computeReq.orderConfirmResult.totalAmount = String.valueOf(orderConfirm.data.totalAmount);
        computeReq.orderConfirmResult.freightAmount = String.valueOf(orderConfirm.data.freightAmount);
        computeReq.orderConfirmResult.strictThreshold = String.valueOf(orderConfirm.data.strictThreshold);
        computeReq.orderConfirmResult.payTotalAmount = String.valueOf(orderConfirm.data.payTotalAmount);
        computeReq.orderConfirmResult.showOpenMemberLabel = String.valueOf(orderConfirm.data.showOpenMemberLabel);
        computeReq.orderConfirmResult.cdKeyDeductMaxAmount = String.valueOf(orderConfirm.data.cdKeyDeductMaxAmount);
        computeReq.orderConfirmResult.cdKeyThreshold = String.valueOf(orderConfirm.data.cdKeyThreshold);
        computeReq.orderConfirmResult.rechargeVipPrice = String.valueOf(orderConfirm.data.rechargeVipPrice);

        // The coupon option always goes first; an empty couponId is sent when no coupon is chosen.
        ComputeReq.OptionBos optionBos1 = new ComputeReq.OptionBos();
        optionBos1.type = "1";
        optionBos1.couponId = couponId;
        computeReq.optionBos.add(optionBos1);

        ComputeReq.OptionBos optionBos2 = new ComputeReq.OptionBos();
        optionBos2.type = "2";
        // Only a ticked option (1) sends true; both -1 and 0 send false.
        if (selectmili>0){
            optionBos2.useStatus = true;
        }else {
            optionBos2.useStatus = false;
        }

        ComputeReq.OptionBos optionBos3 = new ComputeReq.OptionBos();
        optionBos3.type = "4";
        //执行顺序
        if (sequence.size()>0){
            if (sequence.get(0).equals("2")){
                computeReq.optionBos.add(optionBos2);
                computeReq.optionBos.add(optionBos3);
            }else {
                computeReq.optionBos.add(optionBos3);
                computeReq.optionBos.add(optionBos2);

            }

        }else {
            computeReq.optionBos.add(optionBos2);
            computeReq.optionBos.add(optionBos3);
        }


        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .build();

        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(computeReq));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.COMPUTE)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final ComputeBean computeBean =  JSON.parseObject(response.body().string(),ComputeBean.class);
                if (computeBean.code == 200){
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Stored so the pay button can choose between ActivityDopay and direct
                            // password payment.
                            payTotalAmount = computeBean.data.payTotalAmount;

                            yunfei.setText("¥"+computeBean.data.freightAmount);
                            textHj.setText("¥"+computeBean.data.payTotalAmount);
                            textZfje.setText(String.valueOf(computeBean.data.payTotalAmount));
                            sheng.setText("共省¥"+computeBean.data.discountTotalAmount);

                            // When strict coupons apply, the plain text is hidden and the
                            // selectable row is shown. selectyxq is set to 0 if it is not above 0,
                            // so the icon shows unticked.
                            if (computeBean.data.useStrictFlag){
                                textYxq.setVisibility(View.GONE);
                                line_yxq.setVisibility(View.VISIBLE);

                                textKyyxq.setText(computeBean.data.availableStrict+"严选券");
                                textYxqdk.setText("¥"+computeBean.data.availableStrict);

                                if (selectyxq>0){
                                    imgYxq.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                }else {
                                    imgYxq.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                    selectyxq=0;
                                }

                            }else {
                                // Only the text changes here; tapping textYxq opens ActivityBuyYX
                                // to top up.
                                textYxq.setText("严选券不足"+computeBean.data.availableStrict+"，前往充值");
                            }

                            if (computeBean.data.showOpenMemberLabel){
                                lineVip.setVisibility(View.VISIBLE);
                            }else {
                                lineVip.setVisibility(View.GONE);
                            }
                            // Uses the confirmation's reduced amount, not a value from this
                            // response.
                            text_vip.setText(orderConfirm.data.openMemberCanReducedAmount+"元");

                            // Shown as a deduction with a minus sign, taken from cdKeyThreshold.
                            textDyq.setText("-¥"+computeBean.data.cdKeyThreshold);

                            // The rice count is availableMaxRice times 100, formatted by
                            // AppUtils.formatDouble2. For example, 3.5 shows 350 rice and 3.5元.
                            if (computeBean.data.availableMaxRice>0){
                                textKymili.setText(AppUtils.formatDouble2(computeBean.data.availableMaxRice*100)+"米粒");
                                textMilidk.setText(computeBean.data.availableMaxRice+"元");
                                textMili.setVisibility(View.GONE);
                                line_mili.setVisibility(View.VISIBLE);

                                if (selectmili>0){
                                    imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                    // Recorded only while ticked. When the option is unticked, an
                                    // earlier value may remain, but pay requests then send "0"
                                    // because selectmili is not above 0.
                                    useIntegral = computeBean.data.availableMaxRice*100;
                                }else {
                                    imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                    selectmili=0;
                                }

                            }else {
                                // With no rice available, the text row replaces the selectable row
                                // and the icon becomes an arrow; selectmili keeps its value.
                                textMili.setVisibility(View.VISIBLE);
                                line_mili.setVisibility(View.GONE);
                                imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_right_gray_small));
                            }

                        }
                    });

                }else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(mcontext, computeBean.msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

        });
    }


    /**
     * Handles results from the screens opened with request codes 100 and 200.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The non-short-circuit & gives the same result as && here, because both sides are plain
        // comparisons.
        boolean dizhi = (requestCode == 100) & (resultCode == RESULT_OK);
        if (dizhi) {
            // An OK result for 100 carries ADDRESS, ADDRESSID, NAME and PHONE. The id goes into
            // both addressid and order, so the refetch confirms against the new address.
            String address1 = data.getStringExtra("ADDRESS");
            address.setText(address1);

            addressid = data.getStringExtra("ADDRESSID");
            order.addressId = data.getStringExtra("ADDRESSID");

            String name = data.getStringExtra("NAME");
            String phone = data.getStringExtra("PHONE");
            namephone.setText(name + "   " + phone);

            getdata();

        }else if (requestCode == 200){
            // Returning from the VIP purchase screen refetches whatever the result code.
            getdata();
        }
    }

    @OnClick({R.id.line_address, R.id.btn,R.id.text_yxq,R.id.line_yhq,R.id.iv_back,R.id.line_vip,
            R.id.img_mili,R.id.line_mili})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_mili:
            case R.id.line_mili:
                // Toggles rice between 0 and 1 and keeps sequence in step, then reprices with the
                // new choice.
                if (selectmili==0){
                    selectmili=1;
                    sequence.add("2");
                }else if (selectmili==1){
                    selectmili=0;
                    sequence.remove("2");
                }

                compute();
                break;

               case R.id.line_vip:
                startActivityForResult(new Intent(mcontext, ActivityBuyVip.class), 200);
                break;

            case R.id.line_yhq:
                // The picker opens only when coupon groups were loaded.
                if (available.size()>0){
                    showCoupou();
                }
                break;

            case R.id.iv_back:
                finish();
                break;
            case R.id.text_yxq:
               startActivityForResult(new Intent(mcontext, ActivityBuyYX.class), 100);
                break;
            case R.id.line_address:
                startActivityForResult(new Intent(mcontext, ActivityMallAddress.class), 100);
                break;

            case R.id.btn:

                // A non-empty warning means some item can't be delivered, so the tap is ignored.
                if (!bzc.getText().toString().isEmpty()){
                    return;
                }

                // Without an address, it prompts and opens the picker; the result refetches
                // through onActivityResult.
                if (addressid.isEmpty()) {
                    Toast.makeText(mcontext, "请填写收货地址", Toast.LENGTH_SHORT).show();
                    startActivityForResult(new Intent(mcontext, ActivityMallAddress.class), 100);

                } else if (payTotalAmount>0){

                    // When money is still owed, the request is built without paymethod or password
                    // and handed to ActivityDopay along with the amount.
                    DoPayNewReq doPayNewReq = new DoPayNewReq();
                    doPayNewReq.carIds = carids;
                    doPayNewReq.platform = "2";
                    doPayNewReq.addressId = addressid;
                    doPayNewReq.useCouponId = couponId;
                    if (selectyxq>0){
                        doPayNewReq.useCouponStrict = true;
                    }else {
                        doPayNewReq.useCouponStrict = false;
                    }
                    if (selectmili>0){
                        doPayNewReq.useIntegral = ""+useIntegral;
                    }else {
                        doPayNewReq.useIntegral = "0";
                    }

                    // k is a flat index over all items of all shops. For example, shops with 2 and
                    // 1 items give k values 0, 1 and 2.
                    int k = 0;
                    for (int i = 0; i < orderConfirmDataList.size(); i++) {

                        for (int j = 0; j < orderConfirmDataList.get(i).orderConfirmVos.size(); j++) {

                            DoPayNewReq.spuSkuDtoList spuSkuDtoList = new DoPayNewReq.spuSkuDtoList();
                            spuSkuDtoList.skuId = orderConfirmDataList.get(i).orderConfirmVos.get(j).goodsSku.id;
                            spuSkuDtoList.spuId = orderConfirmDataList.get(i).orderConfirmVos.get(j).goodsSpu.id;
                            spuSkuDtoList.remk = orderConfirmDataList.get(i).orderConfirmVos.get(j).beizhu;
                            spuSkuDtoList.num = String.valueOf(orderConfirmDataList.get(i).orderConfirmVos.get(j).num);

                            // Requires order.spuSkuDtoList to have at least as many entries as
                            // there are items overall, in the same order; fewer entries throw
                            // IndexOutOfBoundsException.
                            spuSkuDtoList.shareUserId = order.spuSkuDtoList.get(k).shearUserId;
                            spuSkuDtoList.wxId = order.spuSkuDtoList.get(k).wxId;
                            spuSkuDtoList.sellerBusinessId = order.spuSkuDtoList.get(k).sellerBusinessId;

                            doPayNewReq.spuSkuDtoList.add(spuSkuDtoList);

                            k ++;
                        }
                    }

                    Intent intent = new Intent(mcontext, ActivityDopay.class);
                    intent.putExtra("data",doPayNewReq);
                    // The amount travels as text, for example 12.5 becomes "12.5".
                    intent.putExtra("pay",""+payTotalAmount);
                    startActivity(intent);

                }else {
                    // Reached when payTotalAmount is 0 or less. havePayPwd comes from the latest
                    // account fetch, which onResume repeats.
                    if (havePayPwd){
                        final PayPasswordView payPasswordView = new PayPasswordView(this);
                        final BottomSheetDialog dialog2 = new BottomSheetDialog(this);
                        dialog2.setContentView(payPasswordView);
                        //点外部不消失
                        dialog2.setCanceledOnTouchOutside(false);
                        dialog2.show();
                        payPasswordView.setPasswordListener(new PayPasswordView.PasswordListener() {
                            @Override
                            public void close() {
                                // Closing the sheet cancels without paying.
                                dialog2.cancel();
                            }

                            @Override
                            public void wjmm() {

                                // Opens the pay-password screen with a title for changing the
                                // password and the user's phone; the sheet stays open.
                                Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                                intent.putExtra("title", "修改支付密码");
                                intent.putExtra("phone", JalvorioApplication.getUserPhone());
                                startActivity(intent);

                            }

                            @Override
                            public void password(String password) {

                                // Stored before dismissing because dopay reads the field, not the
                                // parameter.
                                password1 = password;
                                dialog2.dismiss();

                                dopay();



                            }
                        });
                    }else {
                        // With no pay password, this offers to set one. Returning to this screen
                        // re-runs getAccountMsg in onResume, which updates havePayPwd.
                        new CircleDialog.Builder(this)
                                .setTitle("未开通余额支付")
                                .setText("是否开通余额支付？")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                                        intent.putExtra("title", "设置支付密码");
                                        intent.putExtra("phone", JalvorioApplication.getUserPhone());
                                        startActivity(intent);

                                    }
                                })
                                .setNegative("取消", null)
                                .show();
                    }


                }

                break;

            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches account data every time the screen returns to the foreground, including the
        // first start after onCreate.
        getAccountMsg();
    }

    /**
     * Builds the same item list as the button branch, adds paymethod "3" and the entered password,
     * and posts straight to DOPAYNEW. password1 must already be set, which the password sheet does
     * before calling here. A 200 reply shows a success dialog; any other code shows the server
     * message.
     */
    private void dopay(){

        DoPayNewReq doPayNewReq = new DoPayNewReq();
        doPayNewReq.carIds = carids;
        doPayNewReq.paymethod = "3";
        doPayNewReq.platform = "2";
        doPayNewReq.addressId = addressid;
        doPayNewReq.useCouponId = couponId;
        doPayNewReq.payPwd = password1;
        if (selectyxq>0){
            doPayNewReq.useCouponStrict = true;
        }else {
            doPayNewReq.useCouponStrict = false;
        }
        if (selectmili>0){
            doPayNewReq.useIntegral = ""+ useIntegral;
        }else {
            doPayNewReq.useIntegral = "0";
        }

        // Same flat pairing with order.spuSkuDtoList as in the button branch, with the same length
        // requirement.
        int k = 0;
        for (int i = 0; i < orderConfirmDataList.size(); i++) {

            for (int j = 0; j < orderConfirmDataList.get(i).orderConfirmVos.size(); j++) {

                DoPayNewReq.spuSkuDtoList spuSkuDtoList = new DoPayNewReq.spuSkuDtoList();
                spuSkuDtoList.skuId = orderConfirmDataList.get(i).orderConfirmVos.get(j).goodsSku.id;
                spuSkuDtoList.spuId = orderConfirmDataList.get(i).orderConfirmVos.get(j).goodsSpu.id;
                spuSkuDtoList.remk = orderConfirmDataList.get(i).orderConfirmVos.get(j).beizhu;
                spuSkuDtoList.num = String.valueOf(orderConfirmDataList.get(i).orderConfirmVos.get(j).num);


                spuSkuDtoList.shareUserId = order.spuSkuDtoList.get(k).shearUserId;
                spuSkuDtoList.wxId = order.spuSkuDtoList.get(k).wxId;
                spuSkuDtoList.sellerBusinessId = order.spuSkuDtoList.get(k).sellerBusinessId;

                doPayNewReq.spuSkuDtoList.add(spuSkuDtoList);

                k ++;
            }
        }

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(doPayNewReq));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.DOPAYNEW)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                WeiXinPayBean weiXinPayBean = JSON.parseObject((response.body().string()),WeiXinPayBean.class);

                // Only the code is checked; the parsed payment fields are not used on this path.
                if (weiXinPayBean.getCode() == 200){

                    runOnUiThread(new Runnable() {
                        public void run() {


                            new AlertDialog.Builder(mcontext)
                                    .setTitle("提示")
                                    .setMessage("支付成功!\n" +
                                            "是否进入订单页面？")
                                    .setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();

                                                }
                                            }).setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        // Opens the order screen with item 3 and finishes this
                                        // one, so going back doesn't return to the already paid
                                        // checkout.
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
                                            intent.putExtra("item", 3);
                                            startActivity(intent);
                                            finish();

                                        }
                                    }).show();



                        }
                    });

                }else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(mcontext, weiXinPayBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

        });
    }


    /**
     * Outer list with one row per shop. Each row hosts a nested list of that shop's items, and the
     * nested adapter is rebuilt on every bind.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_orderconfrm, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsHolder myHolder = (GoodsHolder) holder;
            // The position indexes orderConfirmDataList directly, so the list must not be swapped
            // between notify and bind.
            OrderConfirm.Data.OrderConfirmDataList data = orderConfirmDataList.get(position);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mcontext)
                    .asBitmap()
                    .load(data.business.headimg)
                    .apply(options)
                    .into(myHolder.shoplogo);

            myHolder.name.setText(data.business.title);

            myHolder.recyclerView.setVerticalScrollBarEnabled(false);
            myHolder.recyclerView.setHasFixedSize(true);
            // A fresh adapter on each bind captures this shop's data. Its rows edit items in place
            // and trigger getdata.
            myHolder.recyclerView.setAdapter(new RecyclerView.Adapter() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(mcontext).inflate(R.layout.item_orderconfrmlist, parent, false);

                    return new MyHolder(view);
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    MyHolder myHolder = (MyHolder) holder;

                    OrderConfirm.Data.OrderConfirmDataList.OrderConfirmVos data1 = data.orderConfirmVos.get(position);

                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.load_pic_square);
                    Glide.with(mcontext)
                            .asBitmap()
                            .load(data1.goodsSku.avatarUrl)
                            .apply(options)
                            .into(myHolder.img);

                    myHolder.title.setText(data1.goodsSpu.name);
                    myHolder.tag.setText(data1.goodsSku.skuItemNames);
                    myHolder.num.setText(""+ data1.num);
                    myHolder.je.setText(String.valueOf(data1.totalAmount));

                    // Each type-2 item overwrites bzc, so with several, the last one bound names
                    // the item. The grey background marks the button as blocked.
                    if (data1.type == 2){
                        bzc.setText(data1.goodsSpu.name+"该商品在您选择的收货地址不支持配送");
                        btn.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
                    }

                    // Copies the note into data1.beizhu on every edit, so both pay paths send it
                    // as remk. A new watcher is attached on each bind.
                    myHolder.edt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                            data1.beizhu = myHolder.edt.getText().toString();
                        }
                    });

                    myHolder.jia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The number is raised locally and copied into the order entry whose
                            // index equals this row's position within its shop list. getdata then
                            // reconfirms, and the shown number changes only when that reply
                            // rebinds the list.
                            data1.num++;

                            for (int i = 0; i < order.spuSkuDtoList.size(); i++) {
                                if (position == i){
                                    order.spuSkuDtoList.get(i).num = String.valueOf(data1.num);
                                }
                            }

                            getdata();
                        }
                    });

                    myHolder.jian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The quantity never drops below 1; at 1, the tap does nothing and no
                            // refetch starts.
                            if (data1.num <= 1) {
                                return;
                            }

                            data1.num--;

                            for (int i = 0; i < order.spuSkuDtoList.size(); i++) {
                                if (position == i){
                                    order.spuSkuDtoList.get(i).num = String.valueOf(data1.num);
                                }
                            }

                            getdata();
                        }
                    });

                }

                @Override
                public int getItemCount() {
                    // A missing item list yields an empty inner list instead of a crash.
                    return data.orderConfirmVos != null ? data.orderConfirmVos.size() : 0;
                }

            });

        }

        @Override
        public int getItemCount() {
            // Null-safe count: before the first confirmation succeeds, the list is empty.
            return orderConfirmDataList != null ? orderConfirmDataList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row its own view type, so RecyclerView never
            // reuses one shop's holder at another position.
            return position;
        }

        /**
         * Item row views; jia and jian are the controls wired to raise and lower num, and edt
         * feeds beizhu.
         */
        public class MyHolder extends RecyclerView.ViewHolder {

            private RoundedImageView img;
            private TextView title, tag, je, num;
            private TextView jia, jian;
            private EditText edt;

            public MyHolder(View view) {
                super(view);
                img = view.findViewById(R.id.img);
                title = view.findViewById(R.id.title);
                tag = view.findViewById(R.id.tag);
                je = view.findViewById(R.id.je);
                num = view.findViewById(R.id.num);

                jia = view.findViewById(R.id.jia);
                jian = view.findViewById(R.id.jian);
                edt = view.findViewById(R.id.edt);
            }

        }

        /**
         * Shop row: name and shoplogo come from data.business, and recyclerView hosts the shop's
         * items.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView name;
            public ImageView shoplogo;
            public RecyclerView recyclerView;


            public GoodsHolder(View view) {
                super(view);
                name = view.findViewById(R.id.name);
                shoplogo = view.findViewById(R.id.shoplogo);
                recyclerView = view.findViewById(R.id.recyclerView);

            }
        }

    }

    /**
     * Group row in the coupon picker, hosting a nested list of that group's coupons.
     */
    public static class MyHolder1 extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;

        public MyHolder1(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Comma-separated ids of the chosen coupons, or empty for none. getdata clears it, the
     * picker's confirm sets it, and compute and both pay paths send it.
     */
    private String couponId = "";

    /**
     * Coupon row in the picker, with the amount, threshold, dates, an expandable details area and
     * a selection icon.
     */
    public static class MyHolder2 extends RecyclerView.ViewHolder{

        public TextView je, mj, title, time,xxxx,type,no;
        public ImageView img_xx;
        public RoundedImageView head;
        public ImageView status1;
        public ImageView select;
        public RelativeLayout relat;
        public LinearLayout line_sm;

        public MyHolder2(View view) {
            super(view);
            je = view.findViewById(R.id.je);
            mj = view.findViewById(R.id.mj);
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.time);
            xxxx = view.findViewById(R.id.xxxx);
            type = view.findViewById(R.id.type);
            no = view.findViewById(R.id.no);
            img_xx = view.findViewById(R.id.img_xx);
            head = view.findViewById(R.id.head);
            status1 = view.findViewById(R.id.status1);
            select = view.findViewById(R.id.select);
            relat = view.findViewById(R.id.relat);
            line_sm = view.findViewById(R.id.line_sm);
        }
    }

    /**
     * Shows the coupon picker as a bottom sheet that back presses and outside taps can't close;
     * only the close view or the confirm button dismiss it. Selection lives in each coupon's
     * select flag, so it survives reopening until getCouponList replaces available.
     */
    private void showCoupou(){
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        shareDialog.setCancelable(false);
        View contentView = View.inflate(mcontext, R.layout.hf_view_dialog, null);

        contentView.findViewById(R.id.close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                    }
                });

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        Button btn = contentView.findViewById(R.id.btn);


        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext, RecyclerView.VERTICAL, false));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_shop_yhq, parent, false);
                return new MyHolder1(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // One inner list per group; its coupons are bound by the nested adapter below.
                List<LoadCounpBean.Data> datas = available.get(position);
                MyHolder1 holder1 = (MyHolder1) holder;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                holder1.recyclerView.setLayoutManager(linearLayoutManager);
                holder1.recyclerView.setVerticalScrollBarEnabled(false);
                holder1.recyclerView.setHasFixedSize(true);
                holder1.recyclerView.setAdapter(new RecyclerView.Adapter() {
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_shop_yhq2, parent, false);
                        return new MyHolder2(view);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder3, int pos) {
                        LoadCounpBean.Data data = datas.get(pos);
                        MyHolder2 holder2 = (MyHolder2) holder3;

                        holder2.je.setText(AppUtils.toString(data.deductPrice));
                        holder2.mj.setText("满"+data.usePrice+"可用");
                        holder2.title.setText(AppUtils.toString(data.name));
                        holder2.time.setText(data.startDate+"-"+data.endDate);

                        // Toggles the details area and swaps the arrow icon to match its
                        // visibility.
                        holder2.xxxx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (holder2.line_sm.getVisibility() == View.GONE){
                                    holder2.line_sm.setVisibility(View.VISIBLE);
                                    holder2.img_xx.setImageDrawable(getResources().getDrawable(R.mipmap.kj_pxs));
                                }else {
                                    holder2.line_sm.setVisibility(View.GONE);
                                    holder2.img_xx.setImageDrawable(getResources().getDrawable(R.mipmap.kj_pxx));
                                }
                            }
                        });

                        holder2.type.setText("限类别："+"限制商城使用");
                        holder2.no.setText("券编号："+data.couponId);

                        Glide.with(mcontext)
                                .asBitmap()
                                .load(data.avatar)
                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                .into(holder2.head);

                        // The status1 badge shows only for statusLabel 2.
                        if (data.statusLabel == 2){
                            holder2.status1.setVisibility(View.VISIBLE);
                        }else {
                            holder2.status1.setVisibility(View.GONE);
                        }

                        if (data.select){
                            holder2.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                        }else {
                            holder2.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                        }

                        holder2.relat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Choice is single within a group: tapping the chosen coupon
                                // clears it, and tapping another clears the group first. Groups
                                // don't affect each other, and notifyDataSetChanged here refreshes
                                // only this group's list.
                                if (data.select){
                                    data.select = !data.select;
                                    notifyDataSetChanged();
                                }else {
                                    for (int i =0;i<datas.size();i++){
                                        datas.get(i).select = false;
                                    }
                                    data.select = true;
                                    notifyDataSetChanged();
                                }

                            }
                        });

                    }

                    @Override
                    public int getItemCount() {
                        return datas != null ? datas.size() : 0;
                    }
                });
            }

            @Override
            public int getItemCount() {
                return available != null ? available.size() : 0;
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the selection from scratch. For example, chosen ids "a" and "b" with
                // deductPrice 10 and 5 give couponId "a,b" and the label "-¥15".
                couponId = "";
                int je = 0;

                for (int i=0;i<available.size();i++){
                    for (int j=0;j<available.get(i).size();j++){
                        if (available.get(i).get(j).select){
                            if (couponId.isEmpty()){
                                couponId = available.get(i).get(j).id;
                            }else {
                                couponId = couponId+","+available.get(i).get(j).id;
                            }
                            je += available.get(i).get(j).deductPrice;
                        }
                    }
                }
                // compute runs asynchronously, so the label below is set before the repriced
                // totals arrive.
                compute();

                // With no coupon chosen, the sum stays 0 and the label is cleared.
                if (je>0){
                    text_yhq.setText("-¥"+je);
                }else {
                    text_yhq.setText("");
                }

                // cancel closes the sheet; the select flags stay in available for the next
                // opening.
                shareDialog.cancel();
            }
        });

        shareDialog.setContentView(contentView);
        shareDialog.show();
    }


}

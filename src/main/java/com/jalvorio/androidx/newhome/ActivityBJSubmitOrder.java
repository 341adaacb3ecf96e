/*
 * Lets the user review, adjust and submit an order for a moving service, then pay for it. The
 * MoveOrderReq passed in the Intent is posted to a confirm endpoint by getdata. The priced
 * ConfirmMoveOrder that comes back fills the screen. The user can toggle rice deduction, pick
 * coupons or change VIP status. Each of these edits the shared order object and calls getdata
 * again, so the screen shows the latest quote. chefSubTime loads the bookable days and time slots
 * for showtime, and getAccountMsg records whether a payment password exists. submitMoveOrder posts
 * the order. A positive total goes to ActivitySMDopay, and a zero total goes to password entry and
 * then dopay.
 */
package com.jalvorio.androidx.newhome;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jalvorio.androidx.bean.ChefSubTimeBean;
import com.jalvorio.androidx.bean.ConfirmMoveOrder;
import com.jalvorio.androidx.bean.GetAccountMsgBean;
import com.jalvorio.androidx.bean.MoveOrderReq;
import com.jalvorio.androidx.bean.OrderPayReq;
import com.jalvorio.androidx.bean.WeiXinPayBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.ActivityMallSubmitOrderNew;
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
 * 搬家工具下单
 */

public class ActivityBJSubmitOrder extends BaseActivity{

    /**
     * Every view field below is injected by ButterKnife.bind in onCreate, so they are null until
     * after setContentView and that call.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.ccfy)
    TextView ccfy;
    @BindView(R.id.ccfyprice)
    TextView ccfyprice;
    @BindView(R.id.qd)
    TextView qd;
    @BindView(R.id.zd)
    TextView zd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.qbj)
    TextView qbj;
    @BindView(R.id.sheng)
    TextView sheng;
    /**
     * Filled from the quote's cdkDed and shown with a leading minus sign.
     */
    @BindView(R.id.text_dyq)
    TextView textDyq;
    /**
     * Filled from the quote's couponDed; its parent row lineYhq opens the coupon picker.
     */
    @BindView(R.id.text_yhq)
    TextView textYhq;
    @BindView(R.id.text_mili)
    TextView textMili;
    /**
     * Shows the quote's riceDed, the amount the rice points would take off.
     */
    @BindView(R.id.text_milidk)
    TextView textMilidk;
    @BindView(R.id.img_mili)
    ImageView imgMili;
    @BindView(R.id.text_hj)
    TextView textHj;
    @BindView(R.id.text_zfje)
    TextView textZfje;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    /**
     * Hidden whenever the quote's couponList is empty, so the coupon picker cannot be opened
     * without coupons.
     */
    @BindView(R.id.line_yhq)
    LinearLayout lineYhq;
    @BindView(R.id.remark)
    TextView remark;
    /**
     * Shows the chosen slot's theTime. chefSubTime and the picker's confirm button set it, and
     * submitMoveOrder reads it back as appointTime.
     */
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.remark1)
    TextView remark1;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line_mili)
    LinearLayout lineMili;
    /**
     * Shows the quote's riceTotal, the points the user has available.
     */
    @BindView(R.id.text_kymili)
    TextView textKymili;
    @BindView(R.id.line_dyq)
    LinearLayout lineDyq;
    @BindView(R.id.text_vip)
    TextView textVip;
    @BindView(R.id.line_vip)
    LinearLayout lineVip;

    /**
     * The request being built, read from the "order" extra. Coupon, rice, time, phone and remark
     * choices are written into it. Gson serializes it as JSON for both the confirm and the submit
     * POST.
     */
    private MoveOrderReq order;
    /**
     * The most recent confirm response, replaced on every getdata reply. It is null until the
     * first reply arrives, and the coupon row click and showCoupou read it.
     */
    private ConfirmMoveOrder orderConfirm;
    /**
     * Three states for the rice toggle: -1 until a quote with riceTotal > 0 is rendered, then 0
     * for off and 1 for on. Example: the first quote has riceTotal 300, so -1 is not > 0 and it
     * becomes 0. A tap then makes it 1, sets riceDed to "300" and asks for a new quote.
     */
    private int selectmili = -1;
    /**
     * Bookable days, each with an islect flag and a list of slots that have their own islect
     * flags. Filled by chefSubTime and changed in place by showtime.
     */
    private List<ChefSubTimeBean.Data> data1 = new ArrayList<>();
    /**
     * Set only from a code-200 account reply. onResume refreshes it so a password created on
     * another screen is picked up.
     */
    private boolean havePayPwd = false;
    /**
     * Holds the password typed into PayPasswordView until dopay copies it into the payment
     * request.
     */
    private String password1 = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjsubmit_order);
        ButterKnife.bind(this);
        // The launching Intent must carry a MoveOrderReq under "order"; the next two lines
        // dereference it straight away.
        order = (MoveOrderReq) getIntent().getSerializableExtra("order");
        qd.setText("搬运起点：" + order.moveStartAddress);
        zd.setText("搬运终点：" + order.moveEndAddress);
        // Orders with a parentOrder hide the addresses and the time/phone row. submitMoveOrder
        // likewise skips the time and phone checks for them.
        if(order.parentOrder != null){
            qd.setVisibility(View.GONE);
            zd.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }

        // These three requests run at the same time and their replies can land in any order.
        // onResume then calls getAccountMsg again, so on first open the account check runs twice.
        getdata();
        chefSubTime();
        getAccountMsg();
    }

    /**
     * GET of account information for the current user id. Only a code-200 reply changes
     * havePayPwd; any other reply, and onError, leave the previous value in place.
     */
    private void getAccountMsg() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETACCOUNTMSG)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetAccountMsgBean agentBean = JSON.parseObject(response.toString(), GetAccountMsgBean.class);
                            if (agentBean.code == 200) {
                                havePayPwd = agentBean.data.havePayPwd;
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * GET of bookable days and slots for order.chefId. On code 200 it stores the list and
     * preselects the first slot of the first day.
     */
    private void chefSubTime() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.BJCHEFSUBTIME)
                .addParams("id", order.chefId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            ChefSubTimeBean agentBean = JSON.parseObject(response.toString(), ChefSubTimeBean.class);
                            if (agentBean.code == 200) {
                                data1 = agentBean.data;
                                if(agentBean.code == 200){
                                    data1 = agentBean.data;
                                    // Preselection needs at least one day and one slot in that
                                    // day. Otherwise time keeps its existing text, and
                                    // submitMoveOrder compares that text against its prompt.
                                    if(data1.size() > 0){
                                        if(data1.get(0).data.size() > 0){
                                            time.setText(data1.get(0).data.get(0).theTime);
                                            data1.get(0).islect = true;
                                            data1.get(0).data.get(0).islect = true;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Only a null body shows this toast; a reply with a code other than
                            // 200 is ignored without a message.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Prices the current order. It posts the order as JSON with the user's token header, and on
     * code 200 it redraws the quote on the UI thread. Every choice the user makes ends by calling
     * this, so the screen follows the order object. Each call builds a new OkHttpClient and leaves
     * onFailure empty.
     */
    private void getdata(){
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(order));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.CONFIRMMOVEORDER)
                .method("POST", body)
                .addHeader("token",JalvorioApplication.getUserToken())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The field is reassigned on the OkHttp worker thread before the code is checked.
                // An error reply therefore still replaces the quote the click handlers read.
                orderConfirm = JSON.parseObject(response.body().string(), ConfirmMoveOrder.class);
                if(orderConfirm.code == 200){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.load_pic_square);
                            Glide.with(mcontext).asBitmap()
                                    .load(orderConfirm.data.chefPhoto)
                                    .apply(options)
                                    .into(img);
                            title.setText(orderConfirm.data.chefName);
                            if(orderConfirm.data.serviceItemList.size() > 0){
                                remark.setText(orderConfirm.data.serviceItemList.get(0).name );
                                remark1.setText(orderConfirm.data.serviceItemList.get(0).name );
                                qbj.setText("¥"+orderConfirm.data.serviceItemList.get(0).allPrice);
                            }

                            // Extra distance is distance minus belowLimitDistance, shown only when
                            // positive. Example: limit 10 and distance 13.456 give
                            // formatDouble2(3.456) km, and the fee shown is trafficPrice. When
                            // distance is within the limit, zero is shown.
                            if(orderConfirm.data.belowLimitDistance >= orderConfirm.data.distance){
                                ccfy.setText("超公里数：0.00公里");
                                ccfyprice.setText( "¥0");
                            }else{
                                ccfy.setText("超公里数："+ AppUtils.formatDouble2( orderConfirm.data.distance-orderConfirm.data.belowLimitDistance)+"公里");
                                ccfyprice.setText( "¥"+orderConfirm.data.trafficPrice);
                            }
                            recyclerView.setVerticalScrollBarEnabled(false);
                            recyclerView.setHasFixedSize(true);
                            // A new dishes adapter is installed on every quote. It reads the
                            // orderConfirm field at bind time, and a null dishesList shows zero
                            // rows.
                            recyclerView.setAdapter(new RecyclerView.Adapter() {
                                @NonNull
                                @Override
                                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                    View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, parent, false);
                                    return new GoodsHolder(view);
                                }

                                @Override
                                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                    GoodsHolder goodsHolder = (GoodsHolder) holder;
                                    final ConfirmMoveOrder.Data.DishesList businessDistrictList = orderConfirm.data.dishesList.get(position);
                                    goodsHolder.title.setText(businessDistrictList.name +"x"+businessDistrictList.num);
                                    goodsHolder.price.setText("¥"+businessDistrictList.allPrice);
                                }

                                @Override
                                public int getItemCount() {
                                    return orderConfirm.data.dishesList != null ? orderConfirm.data.dishesList.size() : 0;
                                }
                            });

                            textDyq.setText("-¥"+orderConfirm.data.cdkDed);
                            textYhq.setText("-¥"+orderConfirm.data.couponDed);
                            // The rice row appears only when the user has points (riceTotal > 0).
                            // Otherwise a plain label and an arrow icon replace it.
                            if(orderConfirm.data.riceTotal > 0){
                                textKymili.setText(orderConfirm.data.riceTotal +"米粒");
                                textMilidk.setText(orderConfirm.data.riceDed +"元");
                                textMili.setVisibility(View.GONE);
                                lineMili.setVisibility(View.VISIBLE);
                                // Keeps the checkmark in step with the user's last toggle across
                                // requotes; the first render moves selectmili from -1 to 0.
                                if(selectmili > 0){
                                    imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                }else{
                                    imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                    selectmili = 0;
                                }
                            }else{
                                textMili.setVisibility(View.VISIBLE);
                                lineMili.setVisibility(View.GONE);
                                imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_right_gray_small));
                            }
                            // couponList holds groups of coupons, as showCoupou shows; the row is
                            // hidden when there are no groups.
                            if(orderConfirm.data.couponList.size() == 0){
                                lineYhq.setVisibility(View.GONE);
                            }else{
                                lineYhq.setVisibility(View.VISIBLE);
                            }
                            // aboutPayment is the order total, totalPrice is the amount to pay,
                            // and discountAmount is the total saving.
                            textHj.setText("¥"+ orderConfirm.data.aboutPayment);
                            textZfje.setText(orderConfirm.data.totalPrice);
                            sheng.setText("共省¥" + orderConfirm.data.discountAmount );
                        }
                    });
                }else{
                    // The Toast is shown on the UI thread rather than on this OkHttp worker thread.
                    final String msg = orderConfirm.msg;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext,msg,Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Holder shared by three layouts: item_movedishes, item_province and item_smtime. findViewById
     * gives null for an id a layout lacks, and each use here touches only title plus price or img.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView price;
        public ImageView img;

        public GoodsHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            price = (TextView) itemView.findViewById(R.id.price);
            img = (ImageView) itemView.findViewById(R.id.img);

        }
    }

    /**
     * A single click handler for all bound controls, dispatched on the view id.
     */
    @OnClick({R.id.iv_back,R.id.time,R.id.line_dyq,R.id.line_yhq,R.id.line_mili,R.id.img_mili,R.id.line_vip,R.id.btn})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Request code 200 is matched in onActivityResult, which asks for a new quote when the
            // VIP screen returns.
            case R.id.line_vip:
                intent = new Intent(mcontext, ActivityBuyVip.class);
                startActivityForResult(intent,200);
                break;
            case R.id.time:
                // The slot picker opens only after chefSubTime has delivered at least one day.
                if(data1.size() > 0){
                    showtime();
                }
                break;
            case R.id.line_yhq:
                // Reads the current quote, so this click needs the first getdata reply to have
                // arrived.
                if (orderConfirm.data.couponList.size() > 0) {
                    showCoupou();
                }
                break;
            case R.id.btn:
                submitMoveOrder();
                break;
            // The icon and the whole row share one toggle. 0 becomes 1 and deducts the full
            // riceTotal, and 1 becomes 0 with riceDed "0". At -1 nothing changes, but a new quote
            // is still requested.
            case R.id.img_mili:
            case R.id.line_mili:
                if(selectmili == 0){
                    selectmili = 1;
                    order.riceDed = String.valueOf(orderConfirm.data.riceTotal);
                }else if(selectmili == 1){
                    selectmili = 0;
                    order.riceDed = "0";
                }
                getdata();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 提交订单
     */
    private void submitMoveOrder(){
        // Time and phone are required only for orders without a parentOrder. The time check
        // compares against the literal prompt text, so a label still showing that text blocks
        // submission.
        if(order.parentOrder == null){
            if(time.getText().toString().equals("请选择时间")){
                Toast.makeText(mcontext,"请选择时间",Toast.LENGTH_SHORT).show();
                return;
            }
            if(edtPhone.getText().length() == 0){
                Toast.makeText(mcontext,"请输入联系电话",Toast.LENGTH_SHORT).show();
                return;
            }
            order.appointTime = time.getText().toString();
            order.userPhone = edtPhone.getText().toString();
        }

        // The remark is copied for every order type, including an empty one.
        order.remark = edtRemark.getText().toString();
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(order));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.SUBMITMOVEORDER)
                .method("POST", body)
                .addHeader("token",JalvorioApplication.getUserToken())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This local shadows the field, so the submit reply never replaces the displayed
                // quote.
                final ConfirmMoveOrder orderConfirm = JSON.parseObject(response.body().string(), ConfirmMoveOrder.class);
                if(orderConfirm.code == 200){
                    // totalPrice arrives as a string and is parsed. Example: "12.50" gives 12.5 >
                    // 0, so the order ID and amount go to ActivitySMDopay as "tempId" and "pay".
                    // "0.00" gives 0, which takes the balance-password branch below.
                    if(Double.parseDouble(orderConfirm.data.totalPrice) >0){
                        Intent intent = new Intent(mcontext, ActivitySMDopay.class);
                        intent.putExtra("tempId",orderConfirm.data.orderId);
                        intent.putExtra("pay",orderConfirm.data.totalPrice);
                        startActivity(intent);
                    }else{
                        runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        // Uses whatever havePayPwd the latest account check left; a false value
                        // leads to the offer to set a password.
                        if (havePayPwd){
                            //余额支付
                            final PayPasswordView view = new PayPasswordView(mcontext);
                            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mcontext);
                            bottomSheetDialog.setContentView(view);
                            // Outside taps cannot close the sheet; only its close callback or a
                            // completed password does.
                            bottomSheetDialog.setCanceledOnTouchOutside(false);
                            bottomSheetDialog.show();
                            view.setPasswordListener(new PayPasswordView.PasswordListener() {
                                @Override
                                public void close() {
                                    bottomSheetDialog.cancel();
                                }

                                // Opens the pay-password screen for changing the password with the
                                // user's phone. The sheet stays open, so the user can come back
                                // and type the new password.
                                @Override
                                public void wjmm() {
                                    Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                                    intent.putExtra("title", "修改支付密码");
                                    intent.putExtra("phone", JalvorioApplication.getUserPhone());
                                    startActivity(intent);
                                }

                                @Override
                                public void password(String password) {
                                    password1 = password;
                                    bottomSheetDialog.dismiss();
                                    dopay(orderConfirm.data.orderId);
                                }
                            });
                        } else {
                            // Offers to set a payment password. After that screen returns,
                            // onResume refreshes havePayPwd, so tapping submit again shows the
                            // password sheet.
                            new CircleDialog.Builder(ActivityBJSubmitOrder.this)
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
                        });
                    }
                }else{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext,orderConfirm.msg,Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Pays an already submitted order from the balance. It posts the order ID, the stored
     * password, the fixed payment code "6" and the user id as JSON. On code 200 it offers to open
     * the order list; otherwise it toasts the server's message.
     */
    private void dopay(String orderId){
        OrderPayReq orderPayReq = new OrderPayReq();
        orderPayReq.orderId = orderId;
        orderPayReq.payPwd = password1;
        orderPayReq.payment = "6";
        orderPayReq.userId = JalvorioApplication.getUserId_2();
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(orderPayReq));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.SMPAYORDER)
                .method("POST", body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mcontext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final WeiXinPayBean bean = JSON.parseObject(response.body().string(), WeiXinPayBean.class);
                // On success, confirming opens ActivityOrderInfo with "item" 1 and closes this
                // screen, while cancelling leaves the user here.
                if (bean.getCode() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new AlertDialog.Builder(mcontext)
                                    .setTitle("提示")
                                    .setMessage("支付成功!\n是否进入订单页面？")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
                                    intent.putExtra("item", 1);
                                    startActivity(intent);
                                    finish();
                                }
                            }).show();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the password status each time the screen comes back, for example after
        // ActivityUserPayPwd.
        getAccountMsg();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200, the VIP purchase, triggers a requote. resultCode is not checked,
        // so backing out of that screen also requotes.
        if(requestCode == 200){
            getdata();
        }
    }

    /**
     * Coupon picker in a non-cancelable bottom sheet. An outer list shows one row per coupon
     * group, each with its own inner list of coupons. Selection flags live on the quote's coupon
     * objects, so the next quote brings back the server's flags.
     */
    private void showCoupou() {
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        shareDialog.setCancelable(false);
        View view = View.inflate(mcontext, R.layout.hf_view_dialog, null);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        Button btn = view.findViewById(R.id.btn);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_shop_yhq, parent, false);
                // Borrows the holder classes of ActivityMallSubmitOrderNew, so item_shop_yhq and
                // item_shop_yhq2 must contain the ids those holders look up.
                return new ActivityMallSubmitOrderNew.MyHolder1(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ActivityMallSubmitOrderNew.MyHolder1 myHolder1 = (ActivityMallSubmitOrderNew.MyHolder1) holder;
                // Each entry of couponList is itself a list, and it drives the nested adapter
                // below.
                final List<ConfirmMoveOrder.Data.CouponList> data = orderConfirm.data.couponList.get(position);
                LinearLayoutManager manager = new LinearLayoutManager(mcontext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                myHolder1.recyclerView.setLayoutManager(manager);
                myHolder1.recyclerView.setVerticalScrollBarEnabled(false);
                myHolder1.recyclerView.setHasFixedSize(true);
                myHolder1.recyclerView.setAdapter(new RecyclerView.Adapter() {
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_shop_yhq2, parent, false);
                        return new ActivityMallSubmitOrderNew.MyHolder2(view);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        final ConfirmMoveOrder.Data.CouponList businessDistrictList = data.get(position);
                        final ActivityMallSubmitOrderNew.MyHolder2 goodsHolder = (ActivityMallSubmitOrderNew.MyHolder2) holder;
                        goodsHolder.je.setText(AppUtils.toString(businessDistrictList.deductPrice));
                        goodsHolder.mj.setText("满" + businessDistrictList.usePrice + "可用");
                        goodsHolder.title.setText(AppUtils.toString(businessDistrictList.name));
                        goodsHolder.time.setText(businessDistrictList.startDate + "-" + businessDistrictList.endDate);
                        goodsHolder.xxxx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Expands or collapses the coupon's detail section and swaps the
                                // arrow icon to match.
                                if (goodsHolder.line_sm.getVisibility() == View.GONE) {
                                    goodsHolder.line_sm.setVisibility(View.VISIBLE);
                                    goodsHolder.img_xx.setImageDrawable(getResources().getDrawable(R.mipmap.kj_pxs));
                                } else {
                                    goodsHolder.line_sm.setVisibility(View.GONE);
                                    goodsHolder.img_xx.setImageDrawable(getResources().getDrawable(R.mipmap.kj_pxx));
                                }
                            }
                        });
                        goodsHolder.type.setText("限类别：限制商城使用");
                        goodsHolder.no.setText("券编号：" + businessDistrictList.id);
                        // The group header and status badge of the shared layout are not used on
                        // this screen.
                        goodsHolder.head.setVisibility(View.GONE);
                        goodsHolder.status1.setVisibility(View.GONE);
                        if (businessDistrictList.select) {
                            goodsHolder.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                        } else {
                            goodsHolder.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                        }
                        goodsHolder.relat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the selected coupon deselects it. Tapping another clears
                                // every coupon in the same group first, so each group holds at
                                // most one choice while separate groups can each hold one.
                                // notifyDataSetChanged here redraws only that group's inner list.
                                if (businessDistrictList.select) {
                                    businessDistrictList.select = !businessDistrictList.select;
                                    notifyDataSetChanged();
                                } else {
                                    for (int k = 0; k < data.size(); k++) {
                                        ConfirmMoveOrder.Data.CouponList couponList = data.get(k);
                                        couponList.select = false;
                                    }
                                    businessDistrictList.select = true;
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        return data != null ? data.size() : 0;
                    }
                });
            }

            @Override
            public int getItemCount() {
                return orderConfirm.data.couponList != null ? orderConfirm.data.couponList.size() : 0;
            }
        });

        // Rebuilds couponId from scratch as the selected IDs joined by commas in group order.
        // Example: "a" picked in group 0 and "b" in group 1 give "a,b", and nothing picked gives
        // "". Rice deduction is reset to "" and the toggle to 0 before requoting, so points must
        // be turned back on afterwards.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order.couponId = "";
                order.riceDed = "";
                selectmili = 0;
                for (int i = 0; i < orderConfirm.data.couponList.size(); i++) {
                    for (int j = 0; j < orderConfirm.data.couponList.get(i).size(); j++) {
                        if (orderConfirm.data.couponList.get(i).get(j).select) {
                            if (order.couponId.isEmpty()) {
                                order.couponId = orderConfirm.data.couponList.get(i).get(j).id;
                            } else {
                                order.couponId = order.couponId + "," + orderConfirm.data.couponList.get(i).get(j).id;
                            }
                        }
                    }
                }
                getdata();
                shareDialog.cancel();;
            }
        });

        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Two-pane slot picker: days on the left (recyclerView1) and the chosen day's slots on the
     * right (rv2). Each opening resets the day highlight to the first day but keeps the slot
     * flags.
     */
    private void showtime() {
        if(data1.size() > 0){
            for(int i =0;i< data1.size();i++){
                data1.get(i).islect = false;
            }
            data1.get(0).islect = true;
        }

        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        shareDialog.setCancelable(false);
        View view = View.inflate(mcontext, R.layout.smtime_dialog, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView1);
        final RecyclerView rv2 = view.findViewById(R.id.recyclerView2);


        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();;
            }
        });

        // Copies the flagged slot's theTime into time. Slot taps clear every day's slots, so at
        // most one is flagged; with none flagged, time is left as it was.
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i = 0;i<data1.size();i++){
                    for(int j = 0;j<data1.get(i).data.size();j++){
                        if(data1.get(i).data.get(j).islect){
                            time.setText(data1.get(i).data.get(j).theTime);
                        }
                    }
                }
                shareDialog.cancel();;
            }
        });

        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_province, parent, false);
                return new GoodsHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                final ChefSubTimeBean.Data businessDistrictList = data1.get(position);
                goodsHolder.title.setText(businessDistrictList.title );
                // Binding the highlighted day installs a fresh rv2 adapter over that day's slots.
                // Only one day is flagged at a time, so rv2 always shows that day.
                if(businessDistrictList.islect){
                    goodsHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                    goodsHolder.title.setBackgroundColor(getResources().getColor(R.color.white));
                    rv2.setVerticalScrollBarEnabled(false);
                    rv2.setHasFixedSize(true);
                    rv2.setAdapter(new RecyclerView.Adapter() {
                        @NonNull
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_smtime, parent, false);
                            return new GoodsHolder(view);
                        }

                        @Override
                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                            GoodsHolder goodsHolder = (GoodsHolder) holder;
                            final ChefSubTimeBean.Data.Datas hourItem = businessDistrictList.data.get(position);
                            goodsHolder.title.setText(hourItem.hourTime);
                            if(hourItem.islect){
                                goodsHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                goodsHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                            }else{
                                goodsHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                goodsHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                            }
                            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clears slots across all days, not only the visible one, so a
                                    // single slot stays chosen overall; the tapped one is then
                                    // flagged and rv2 is redrawn.
                                    for(int i = 0;i<data1.size();i++){
                                        for(int j = 0;j<data1.get(i).data.size();j++){
                                            data1.get(i).data.get(j).islect = false;
                                        }
                                    }
                                    hourItem.islect = true;
                                    notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public int getItemCount() {
                            return businessDistrictList.data != null ? businessDistrictList.data.size() : 0;
                        }
                    });
                }else{
                    goodsHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    goodsHolder.title.setBackgroundColor(getResources().getColor(R.color.whitesmoke));
                }
                goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A day tap moves the highlight to that day alone. Rebinding the outer
                        // list then rebuilds rv2 with the new day's slots.
                        for(int i = 0;i<data1.size();i++){
                            data1.get(i).islect = false;
                        }
                        businessDistrictList.islect = true;
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data1 != null ? data1.size() : 0;
            }
        });

        shareDialog.setContentView(view);
        shareDialog.show();
    }
}

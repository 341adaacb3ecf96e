/*
 * Drives a checkout screen for a chef service order that arrives in the Intent as a MoveOrderReq.
 * The order object is the shared state: address, coupon, rice-deduction and time choices are
 * written into it. After most changes, getdata posts the order to the confirm endpoint and redraws
 * prices, dishes and discounts from the returned ConfirmMoveOrder. Time slots come from a separate
 * request into data1, and an account request on each resume sets havePayPwd. Submitting posts the
 * order; a positive total hands off to ActivitySMDopay, while any other total goes through the
 * pay-password sheet to dopay. OkHttp Callback replies arrive on a worker thread, so their view
 * updates are posted with runOnUiThread.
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
import androidx.annotation.Nullable;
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

public class ActivityJZSubmitOrder extends BaseActivity {

    /**
     * These views are bound by ButterKnife.bind in onCreate, and they are null until that call.
     * Any code that touches them must run after it.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.namephone)
    TextView namephone;
    @BindView(R.id.text_dyq)
    TextView textDyq;
    @BindView(R.id.line_dyq)
    LinearLayout lineDyq;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.text_yhq)
    TextView textYhq;
    @BindView(R.id.line_yhq)
    LinearLayout lineYhq;
    @BindView(R.id.text_mili)
    TextView textMili;
    @BindView(R.id.text_vip)
    TextView textVip;
    @BindView(R.id.line_vip)
    LinearLayout lineVip;
    @BindView(R.id.cxf)
    TextView cxf;
    @BindView(R.id.ccfy)
    TextView ccfy;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.line_address)
    LinearLayout lineAddress;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.qbj)
    TextView qbj;
    @BindView(R.id.text_milidk)
    TextView textMilidk;
    @BindView(R.id.text_hj)
    TextView textHj;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fwsc)
    TextView fwsc;
    @BindView(R.id.text_zfje)
    TextView textZfje;
    @BindView(R.id.sheng)
    TextView sheng;
    @BindView(R.id.remark1)
    TextView remark1;
    @BindView(R.id.text_kymili)
    TextView textKymili;
    @BindView(R.id.img_mili)
    ImageView imgMili;
    @BindView(R.id.line_mili)
    LinearLayout lineMili;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;
    /**
     * The request body for both the confirm call and the submit call. It comes from the launching
     * Intent, and each selection on this screen changes it in place before getdata or
     * submitMoveOrder serializes it with Gson.
     */
    private MoveOrderReq order;
    /**
     * Holds the last confirm reply with code 200. It stays null until the first getdata reply is
     * posted, so the coupon path checks it for null before opening the sheet.
     */
    private ConfirmMoveOrder orderConfirm;

    /**
     * Rice-deduction toggle: -1 means not yet shown, 0 means off and 1 means on. getdata's UI step
     * turns -1 into 0 when the reply has riceTotal > 0. onClick flips it only between 0 and 1, and
     * the coupon confirm button forces it to 0.
     */
    private int selectmili = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jzsubmit_order);
        ButterKnife.bind(this);
        // The order extra must be present, because getdata, chefSubTime and the parentOrder check
        // below all dereference it at once.
        order = (MoveOrderReq) getIntent().getSerializableExtra("order");
        // The confirm request and the time-slot request run concurrently, and neither waits for
        // the other. The confirm reply fills orderConfirm and the price views; the slot reply
        // fills data1 and the time field.
        getdata();
        chefSubTime();
        // With a parentOrder these two rows are hidden. onClick then skips the address and time
        // checks, so the order is submitted with whatever addressId and appointTime it already
        // carries.
        if (order.parentOrder != null){
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so a pay password set from the prompt is seen on return.
        getAccountMsg();
    }

    /**
     * Bookable days, each holding a nested data list of time slots. The islect flags on both
     * levels carry the selection that chefSubTime, showtime and its adapters share.
     */
    private List<ChefSubTimeBean.Data> data1 = new ArrayList<>();

    /**
     * Stays false until an account reply says a pay password exists. submitMoveOrder uses it to
     * choose between the password sheet and the set-up prompt.
     */
    private boolean havePayPwd = false;

    /**
     * Reads account info for the current user. Only a reply with code 200 updates havePayPwd, so
     * an error reply or a failed call keeps the previous value.
     */
    private void getAccountMsg() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETACCOUNTMSG)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    GetAccountMsgBean getAccountMsgBean = com.alibaba.fastjson.JSON.parseObject(response.toString(), GetAccountMsgBean.class);
                    if (getAccountMsgBean.code == 200) {
                        //是否开通了余额支付
                        havePayPwd = getAccountMsgBean.data.havePayPwd;
                    }
                }
            }
        });
    }

    /**
     * Loads the chef's bookable days and preselects the first slot of the first day, showing its
     * theTime in the time field. If the first day has no slots, nothing is marked and the field
     * keeps its placeholder. That placeholder blocks submission for orders without a parentOrder.
     */
    private void chefSubTime() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.JZCHEFSUBTIME)
                .addParams("id", order.chefId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    ChefSubTimeBean chefSubTimeBean = com.alibaba.fastjson.JSON.parseObject(response.toString(), ChefSubTimeBean.class);
                    if (chefSubTimeBean.code == 200) {
                        // The whole list is replaced, so any tick from an earlier showtime sheet
                        // is lost.
                        data1 = chefSubTimeBean.data;
                        if (data1.size() > 0) {
                            if (data1.get(0).data.size() > 0) {
                                time.setText(data1.get(0).data.get(0).theTime);
                                data1.get(0).islect = true;
                                data1.get(0).data.get(0).islect = true;
                            }
                        }
                    }
                }else{
                    Toast.makeText(mcontext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the current order to the confirm endpoint with the user token and redraws the summary
     * from the reply. This is the recompute step after each change: first load, rice toggle,
     * coupon confirm, address pick and return from the VIP screen. A code other than 200 only
     * shows the server msg, and the previous orderConfirm and views stay as they were.
     */
    private void getdata() {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(order));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.CONFIRMCLEANORDER)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        // A new OkHttpClient is built for each call, and the callback runs on OkHttp's worker
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is parsed on the worker thread. Only the UI-thread runnable assigns
                // orderConfirm, so click handlers on the UI thread see either the whole old reply
                // or the whole new one.
                final ConfirmMoveOrder confirm = JSON.parseObject(response.body().string(), ConfirmMoveOrder.class);
                if (confirm.code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            orderConfirm = confirm;
                            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                            Glide.with(mcontext).asBitmap().load(orderConfirm.data.chefPhoto).apply(requestOptions).into(img);
                            title.setText(orderConfirm.data.chefName);
                            // Only the first service item is shown. An empty list leaves these
                            // four views as they were.
                            if (orderConfirm.data.serviceItemList.size() > 0) {
                                remark.setText(orderConfirm.data.serviceItemList.get(0).name);
                                remark1.setText(orderConfirm.data.serviceItemList.get(0).name);
                                qbj.setText("¥" + orderConfirm.data.serviceItemList.get(0).allPrice);
                                fwsc.setText("服务时长" + orderConfirm.data.serviceItemList.get(0).duration + "小时");
                            }
                            // The traffic fee is waived inside the free distance. With
                            // belowLimitDistance 5 and distance 3 the row reads ¥0; with distance
                            // 8 it shows trafficPrice. Equal values also count as free.
                            if (orderConfirm.data.belowLimitDistance >= orderConfirm.data.distance) {
                                cxf.setText("¥0");
                            } else {
                                cxf.setText("¥" + orderConfirm.data.trafficPrice);
                            }
                            recyclerView.setVerticalScrollBarEnabled(false);
                            recyclerView.setHasFixedSize(true);
                            // A fresh adapter is set on each confirm reply, so the dish rows
                            // follow the latest orderConfirm.
                            recyclerView.setAdapter(new RecyclerView.Adapter() {
                                @NonNull
                                @Override
                                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                    View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, parent, false);
                                    return new GoodsHolder(view);
                                }

                                @Override
                                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                    GoodsHolder holder1 = (GoodsHolder) holder;
                                    ConfirmMoveOrder.Data.DishesList data = orderConfirm.data.dishesList.get(position);
                                    holder1.title.setText(data.name + "x" + data.num);
                                    holder1.price.setText("¥" + data.allPrice);
                                }

                                @Override
                                public int getItemCount() {
                                    // A null dishesList gives zero rows, so onBindViewHolder is
                                    // never asked for an index.
                                    return orderConfirm.data.dishesList != null ? orderConfirm.data.dishesList.size() : 0;
                                }
                            });
                            // The deduction amounts are shown as sent, with a minus sign added in
                            // front.
                            textDyq.setText("-¥" + orderConfirm.data.cdkDed);
                            textYhq.setText("-¥" + orderConfirm.data.couponDed);

                            // The rice row is shown only when the user has rice to spend. Its tick
                            // follows selectmili, so the re-confirm triggered by a toggle keeps
                            // the icon in step with the value sent in order.riceDed.
                            if (orderConfirm.data.riceTotal > 0) {
                                textKymili.setText(orderConfirm.data.riceTotal + "米粒");
                                textMilidk.setText(orderConfirm.data.riceDed + "元");
                                textMili.setVisibility(View.GONE);
                                lineMili.setVisibility(View.VISIBLE);
                                if (selectmili > 0) {
                                    imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                } else {
                                    imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                    // On the first display with rice available, -1 becomes 0 so
                                    // that the next tap can switch it on.
                                    selectmili = 0;
                                }
                            } else {
                                textMili.setVisibility(View.VISIBLE);
                                lineMili.setVisibility(View.GONE);
                                // Without rice, selectmili is left unchanged. If it is still -1, a
                                // tap on the row changes nothing in the order but still
                                // re-confirms.
                                imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_right_gray_small));

                            }
                            // couponList is a list of coupon groups, and the coupon row is hidden
                            // when there are no groups.
                            if (orderConfirm.data.couponList.size() == 0){
                                lineYhq.setVisibility(View.GONE);
                            }else{
                                lineYhq.setVisibility(View.VISIBLE);
                            }
                            textHj.setText("¥" + orderConfirm.data.aboutPayment);
                            // totalPrice arrives as a string and is shown unformatted.
                            textZfje.setText(orderConfirm.data.totalPrice);
                            sheng.setText("共省¥" + orderConfirm.data.discountAmount);
                        }
                    });

                } else {
                    // OkHttp runs this callback on a worker thread. A Toast there needs a Looper,
                    // so the toast is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext, confirm.msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * A single click handler, bound by ButterKnife, serves every listed view. The rice row and its
     * icon share one case.
     */
    @OnClick({R.id.iv_back, R.id.line_address, R.id.time, R.id.line_yhq, R.id.btn, R.id.line_vip, R.id.line_mili, R.id.img_mili})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_address:
                // onActivityResult matches request code 100 and copies the chosen address into the
                // views and the order.
                startActivityForResult(new Intent(mcontext, ActivitySMAddress.class), 100);
                break;
            case R.id.line_vip:
                // On return from the VIP screen, onActivityResult re-confirms for request code 200
                // whatever the result, so the prices are fetched again.
                startActivityForResult(new Intent(mcontext, ActivityBuyVip.class), 200);
                break;
            case R.id.line_yhq:
                // The coupon sheet reads orderConfirm.data.couponList directly, so it opens only
                // after a confirm reply that has at least one group.
                if (orderConfirm != null && orderConfirm.data != null && orderConfirm.data.couponList.size() > 0) {
                    showCoupou();
                }
                break;
            case R.id.line_mili:
            case R.id.img_mili:
                // Flips between off and on and writes the matching deduction into the order.
                // Switching on sends riceTotal as a string, so 120 becomes "120"; switching off
                // sends "0". At -1 neither branch runs.
                if (selectmili == 0) {
                    selectmili = 1;
                    order.riceDed = String.valueOf(orderConfirm.data.riceTotal);
                } else if (selectmili == 1) {
                    selectmili = 0;
                    order.riceDed = "0";
                }
                // Re-confirms so the totals reflect the new deduction. The reply's UI step redraws
                // the tick icon from selectmili.
                getdata();

                break;
            case R.id.time:
                // showtime needs at least one day loaded by chefSubTime.
                if (data1.size() > 0) {
                    showtime();
                }
                break;
            case R.id.btn:
                // An order without a parentOrder must have an addressId and a chosen slot. The
                // time field's text is compared with its placeholder to tell whether a slot was
                // picked, and the text is then copied into appointTime.
                if (order.parentOrder == null){
                    if (order.addressId == null) {
                        Toast.makeText(mcontext, "请选择上门地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (time.getText().toString().equals("请选择时间")) {
                        Toast.makeText(mcontext, "请选择时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    order.appointTime = time.getText().toString();
                }
                submitMoveOrder();
                break;
        }
    }

    /**
     * Posts the final order to the submit endpoint. The reply reuses ConfirmMoveOrder, and its
     * local orderConfirm shadows the field, so the screen's confirm state is left untouched. A
     * positive totalPrice opens ActivitySMDopay with the returned orderId and amount; any other
     * total is settled here through the pay-password flow.
     */
    private void submitMoveOrder() {
        // The remark is read from the input only at submit time. Confirm requests send whatever
        // remark field the order already held.
        order.remark = edtRemark.getText().toString();
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(order));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.SUBMITCLEANORDER)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ConfirmMoveOrder orderConfirm = JSON.parseObject(response.body().string(), ConfirmMoveOrder.class);
                if (orderConfirm.code == 200) {
                    // totalPrice must parse as a number: "0.00" takes the pay-password branch and
                    // "12.5" opens ActivitySMDopay.
                    if (Double.parseDouble(orderConfirm.data.totalPrice) > 0) {
                        Intent intent = new Intent(mcontext, ActivitySMDopay.class);
                        intent.putExtra("tempId", orderConfirm.data.orderId);
                        intent.putExtra("pay", orderConfirm.data.totalPrice);
                        startActivity(intent);
                    } else {
                        // This runs on the OkHttp worker thread, so the dialogs below are built
                        // on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        // havePayPwd comes from the latest account reply fetched in onResume.
                        if (havePayPwd){
                            PayPasswordView payPasswordView = new PayPasswordView(mcontext);
                            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mcontext);
                            bottomSheetDialog.setContentView(payPasswordView);
                            // Touching outside does not close the sheet. It closes through the
                            // view's close callback or after a password is entered.
                            bottomSheetDialog.setCanceledOnTouchOutside(false);
                            bottomSheetDialog.show();
                            payPasswordView.setPasswordListener(new PayPasswordView.PasswordListener() {
                                @Override
                                public void close() {
                                    bottomSheetDialog.cancel();
                                }

                                @Override
                                public void wjmm() {
                                    // Opens the pay-password screen with a title extra and the
                                    // user's phone. The sheet stays open behind it.
                                    Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                                    intent.putExtra("title", "修改支付密码");
                                    intent.putExtra("phone", JalvorioApplication.getUserPhone());
                                    startActivity(intent);
                                }

                                @Override
                                public void password(String pwd) {
                                    // password1 must be set before dopay is called, because dopay
                                    // reads the field rather than taking the password as an
                                    // argument.
                                    password1 = pwd;
                                    bottomSheetDialog.dismiss();
                                    dopay(orderConfirm.data.orderId);
                                }
                            });
                        }else{
                            // Without a pay password, the positive button opens ActivityUserPayPwd
                            // to set one. The order returned by submit is not paid from this
                            // dialog.
                            new CircleDialog.Builder(ActivityJZSubmitOrder.this)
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
                                    }).setNegative("取消", null).show();
                        }
                            }
                        });
                    }

                } else {
                    // A rejected submit shows the server msg and leaves the screen as it is.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext, orderConfirm.msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * The last password entered in the sheet, which dopay sends.
     */
    private String password1 = "";
    /**
     * Pays an existing order through the pay-password flow. It builds an OrderPayReq from the
     * order id, password1, payment value "6" and the user id, then posts it without the token
     * header that the confirm and submit calls add.
     */
    private void dopay(String tempId) {
        OrderPayReq orderPayReq = new OrderPayReq();
        orderPayReq.orderId = tempId;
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
                // A network failure is shown as a toast, posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mcontext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only the code and msg of the pay reply are read, through WeiXinPayBean.
                WeiXinPayBean bean = JSON.parseObject(response.body().string(), WeiXinPayBean.class);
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
                                    // Accepting opens ActivityOrderInfo with item 1 and finishes
                                    // this screen. Cancelling keeps this screen open.
                                    Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
                                    intent.putExtra("item", 1);
                                    startActivity(intent);
                                    finish();
                                }
                            }).show();
                        }
                    });

                } else {
                    // A rejected payment shows the server msg. The order id and password1 are
                    // kept, so the user can pay again by submitting.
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

    /**
     * Shows the coupons in a bottom sheet as groups, each with its own inner list. Within a group
     * at most one coupon can be ticked, and tapping the ticked one clears it. Ticks in several
     * groups can coexist, and the confirm button joins them into order.couponId.
     */
    private void showCoupou() {
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        // The sheet cannot be cancelled by back or by an outside touch. It closes only through the
        // close view or the confirm button.
        shareDialog.setCancelable(false);
        View contentView = View.inflate(mcontext, R.layout.hf_view_dialog, null);
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        Button button = (Button) contentView.findViewById(R.id.btn);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View contentView = LayoutInflater.from(mcontext).inflate(R.layout.item_shop_yhq, parent, false);
                // The rows use ActivityMallSubmitOrderNew's holder classes, which provide the
                // inner recyclerView and the coupon fields used below.
                return new ActivityMallSubmitOrderNew.MyHolder1(contentView);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int groupPosition) {
                // Each outer position is one group: couponList.get(i) is itself a list of coupons.
                List<ConfirmMoveOrder.Data.CouponList> businessDistrictList = orderConfirm.data.couponList.get(groupPosition);
                final ActivityMallSubmitOrderNew.MyHolder1 holder1 = (ActivityMallSubmitOrderNew.MyHolder1) holder;
                //分区域
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(mcontext, RecyclerView.VERTICAL, false);
                holder1.recyclerView.setLayoutManager(layoutManager1);
                holder1.recyclerView.setVerticalScrollBarEnabled(false);
                holder1.recyclerView.setHasFixedSize(true);
                holder1.recyclerView.setAdapter(new RecyclerView.Adapter() {
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View contentView = LayoutInflater.from(mcontext).inflate(R.layout.item_shop_yhq2, parent, false);
                        return new ActivityMallSubmitOrderNew.MyHolder2(contentView);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder2, int itemPosition) {
                        final ConfirmMoveOrder.Data.CouponList managerList = businessDistrictList.get(itemPosition);
                        final ActivityMallSubmitOrderNew.MyHolder2 holder3 = (ActivityMallSubmitOrderNew.MyHolder2) holder2;
                        holder3.je.setText(AppUtils.toString(managerList.deductPrice));
                        holder3.mj.setText("满" + managerList.usePrice + "可用");
                        holder3.title.setText(AppUtils.toString(managerList.name));
                        holder3.time.setText(managerList.startDate + "-" + managerList.endDate);
                        // Toggles the coupon's detail section and swaps the arrow icon. The open
                        // state lives only in the views, not in the coupon data.
                        holder3.xxxx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (holder3.line_sm.getVisibility() == View.GONE) {
                                    holder3.line_sm.setVisibility(View.VISIBLE);
                                    holder3.img_xx.setImageDrawable(getResources().getDrawable(R.mipmap.kj_pxs));
                                } else {
                                    holder3.line_sm.setVisibility(View.GONE);
                                    holder3.img_xx.setImageDrawable(getResources().getDrawable(R.mipmap.kj_pxx));
                                }
                            }
                        });

                        holder3.type.setText("限类别：限制商城使用");
                        holder3.no.setText("券编号：" + managerList.id);

                        // The header and status views of the shared coupon layout are hidden on
                        // this screen.
                        holder3.head.setVisibility(View.GONE);
                        holder3.status1.setVisibility(View.GONE);

                        // The tick is drawn from the coupon's select flag, which the tap handler
                        // below changes.
                        if (managerList.select){
                            holder3.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                        }else{
                            holder3.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                        }


                        holder3.relat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // notifyDataSetChanged here resolves to the inner adapter, so only
                                // this group's rows are redrawn. For example, with a1 ticked,
                                // tapping a2 clears a1 and ticks a2, and tapping a2 again clears
                                // it.
                                if (managerList.select){
                                    managerList.select = !managerList.select;
                                    notifyDataSetChanged();
                                }else{
                                    for(int i = 0; i< businessDistrictList.size();i++){
                                        businessDistrictList.get(i).select = false;
                                    }
                                    managerList.select = true;
                                    notifyDataSetChanged();
                                }
                            }
                        });

                    }

                    @Override
                    public int getItemCount() {
                        return businessDistrictList != null ? businessDistrictList.size() : 0;
                    }
                });

            }


            @Override
            public int getItemCount() {
                return orderConfirm.data.couponList != null ? orderConfirm.data.couponList.size() : 0;
            }
        });

        // Rebuilds couponId from each ticked coupon across all groups, comma-separated in group
        // order and then item order. Ticks on a2 in the first group and b1 in the second give a2's
        // id, a comma, then b1's id. It also clears the rice deduction before re-confirming, so
        // picking coupons turns rice off. The new reply replaces orderConfirm, so the ticks shown
        // on the next opening come from that reply.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order.couponId = "";
                order.riceDed = "";
                selectmili = 0;
                for (int aa = 0; aa < orderConfirm.data.couponList.size(); aa++) {
                    for (int bb = 0; bb < orderConfirm.data.couponList.get(aa).size(); bb++) {
                        if (orderConfirm.data.couponList.get(aa).get(bb).select) {
                            if (order.couponId.isEmpty()) {
                                order.couponId = orderConfirm.data.couponList.get(aa).get(bb).id;
                            } else {
                                order.couponId = order.couponId + ","+ orderConfirm.data.couponList.get(aa).get(bb).id;
                            }
                        }
                    }
                }

                getdata();
                shareDialog.cancel();

            }
        });

        shareDialog.setContentView(contentView);
        shareDialog.show();

    }

    /**
     * Shows a two-column picker with days on the left and the highlighted day's slots on the
     * right. Opening always highlights the first day, but slot ticks in data1 persist from earlier
     * choices or from the preselection in chefSubTime.
     */
    private void showtime() {
        if (data1.size() > 0) {
            for (int aa = 0; aa < data1.size(); aa++) {
                data1.get(aa).islect = false;
            }
            data1.get(0).islect = true;
        }
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        shareDialog.setCancelable(false);
        // The views are inflated fresh on each opening, while the adapters read and write the
        // shared data1, so ticks carry over between openings.
        View contentView = View.inflate(mcontext, R.layout.smtime_dialog, null);
        RecyclerView recyclerView1 = (RecyclerView) contentView.findViewById(R.id.recyclerView1);
        RecyclerView recyclerView2 = (RecyclerView) contentView.findViewById(R.id.recyclerView2);
        recyclerView1.setVerticalScrollBarEnabled(false);
        recyclerView1.setHasFixedSize(true);
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();
            }
        });
        // Copies each ticked slot's theTime into the time field. Slot taps clear every other tick
        // across all days, so one slot is copied; with none ticked, the field is left unchanged.
        contentView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int a = 0; a < data1.size(); a++) {
                    for (int aa = 0; aa < data1.get(a).data.size(); aa++) {
                        if (data1.get(a).data.get(aa).islect){
                            time.setText(data1.get(a).data.get(aa).theTime);
                        }
                    }
                }
                shareDialog.cancel();
            }
        });
        recyclerView1.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_province, parent, false);
                GoodsHolder holder5 = new GoodsHolder(view);
                return holder5;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final GoodsHolder holder5 = (GoodsHolder) holder;
                final ChefSubTimeBean.Data businessDistrictList = data1.get(position);
                holder5.title.setText(businessDistrictList.title);

                // Only the highlighted day binds its slots. Its bind swaps recyclerView2's
                // adapter, so changing the day rebuilds the right column.
                if (businessDistrictList.islect) {
                    holder5.title.setTextColor(getResources().getColor(R.color.orderzi));
                    holder5.title.setBackgroundColor(getResources().getColor(R.color.white));
                    //分区域
                    recyclerView2.setVerticalScrollBarEnabled(false);
                    recyclerView2.setHasFixedSize(true);
                    recyclerView2.setAdapter(new RecyclerView.Adapter() {
                        @NonNull
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_smtime, parent, false);
                            GoodsHolder holder6 = new GoodsHolder(view);
                            return holder6;
                        }


                        @Override
                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int itemPosition) {
                            final GoodsHolder holder6 = (GoodsHolder) holder;
                            final ChefSubTimeBean.Data.Datas managerList = businessDistrictList.data.get(itemPosition);
                            holder6.title.setText(managerList.hourTime);
                            if (managerList.islect){
                                holder6.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                holder6.title.setTextColor(getResources().getColor(R.color.orderzi));
                            }else{
                                holder6.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                holder6.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                            }

                            holder6.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clears the ticks on every day, not only this one, so the
                                    // confirm button finds the single tapped slot.
                                    for (int a = 0; a < data1.size(); a++) {
                                        for (int aa = 0; aa < data1.get(a).data.size(); aa++) {
                                            data1.get(a).data.get(aa).islect = false;
                                        }
                                    }
                                    managerList.islect = true;
                                    notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public int getItemCount() {
                            return businessDistrictList.data != null ? businessDistrictList.data.size() : 0;
                        }
                    });

                } else {
                    holder5.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    holder5.title.setBackgroundColor(getResources().getColor(R.color.whitesmoke));
                }

                // Moves the highlight to this day and rebinds the left column, which in turn
                // reloads the right column.
                holder5.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int a = 0; a < data1.size(); a++) {
                            data1.get(a).islect = false;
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
        shareDialog.setContentView(contentView);
        shareDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode & resultCode: RESULT_OK is -1, with all bits set, so 100 & -1 stays 100 and
        // matches. RESULT_CANCELED is 0, so 100 & 0 is 0 and nothing matches. The inner check
        // still requires RESULT_OK.
        switch (requestCode & resultCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // The address picker's result extras supply the id and the display text. The
                    // id goes into the order, and a re-confirm refreshes the prices for the new
                    // address.
                    String id = data.getStringExtra("addressId");
                    address.setText(data.getStringExtra("name"));
                    namephone.setText(data.getStringExtra("userName") + " " + data.getStringExtra("mobile"));
                    order.addressId = id;
                    getdata();
                }
                break;
        }
        // A return from the VIP screen always re-confirms, whatever the result code.
        if (requestCode == 200) {
            getdata();
        }
    }

    /**
     * One holder is shared by three layouts: dishes use title and price, days use title, and slots
     * use title and img. findViewById returns null for an id that a layout lacks, so only the
     * fields present in that layout are set.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView img;


        public TextView price;

        public GoodsHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            price = (TextView) view.findViewById(R.id.price);
            img = (ImageView) view.findViewById(R.id.img);
        }
    }


}

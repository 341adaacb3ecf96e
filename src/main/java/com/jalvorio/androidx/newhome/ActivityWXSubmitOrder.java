/*
 * Shows a confirmation screen for an order that needs a visit address and an appointment time,
 * then submits and pays for it. onCreate picks one of two request paths from the intent: with a
 * MoveOrderReq extra, getdata2 posts that object to the sub-order confirm endpoint; otherwise
 * getdata builds a WXOrderReq from orderid and the chosen address, coupons and rice deduction.
 * Either success stores the response in orderConfirm, fills the views and calls chefSubTime to
 * load bookable slots into data1. Address, VIP, coupon and rice changes update shared fields and
 * reload the confirm data. The submit button posts the order, then either opens ActivitySMDopay
 * or, for a zero total, asks for the pay password and calls dopay.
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
import com.jalvorio.androidx.bean.WXOrderReq;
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
 * Both confirm paths render the same response type, so the view-filling code in getdata2 and
 * getdata is identical; a change to one usually needs the same change in the other.
 */
public class ActivityWXSubmitOrder extends BaseActivity {

    @BindView(R.id.line_address)
    LinearLayout lineAddress;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.namephone)
    TextView namephone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.line_dyq)
    LinearLayout lineDyq;
    @BindView(R.id.cxf)
    TextView cxf;
    @BindView(R.id.text_dyq)
    TextView textDyq;
    @BindView(R.id.line_yhq)
    LinearLayout lineYhq;
    @BindView(R.id.line_vip)
    LinearLayout lineVip;
    @BindView(R.id.line_mili)
    LinearLayout lineMili;
    @BindView(R.id.text_hj)
    TextView textHj;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.text_zfje)
    TextView textZfje;
    @BindView(R.id.text_yhq)
    TextView textYhq;
    @BindView(R.id.text_vip)
    TextView textVip;
    @BindView(R.id.text_mili)
    TextView textMili;
    @BindView(R.id.text_milidk)
    TextView textMilidk;
    @BindView(R.id.sheng)
    TextView sheng;
    @BindView(R.id.ccfy)
    TextView ccfy;
    @BindView(R.id.text_kymili)
    TextView textKymili;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img_mili)
    ImageView imgMili;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;

    /**
     * Latest successful confirm response. Every successful reload replaces it, and with it the
     * coupon select flags kept on its items.
     */
    private ConfirmMoveOrder orderConfirm;
    /**
     * Empty until the address picker returns with RESULT_OK. getdata and submitMoveOrder send it
     * as is, and the submit button refuses to go on while it is empty when an order extra without
     * parentOrder was given.
     */
    private String addressId = "";
    /**
     * Comma-joined ids of every coupon marked in the coupon sheet, for example "A,C", or empty
     * when none is marked. The sheet's button resets and rebuilds it each time.
     */
    private String couponId = "";
    /**
     * Rice deduction sent with the confirm and submit requests. It is empty at start and after a
     * coupon change, the riceTotal as text when the rice option is on, and "0" when it is turned
     * off.
     */
    private String riceDed = "";
    /**
     * Rice option state: -1 until a confirm response with riceTotal above zero is shown, then 0
     * for off and 1 for on. A click while it is still -1 changes neither it nor riceDed but still
     * reloads.
     */
    private int selectmili = -1;
    /**
     * From the "orderid" intent extra; getdata and submitMoveOrder send it as orderId.
     */
    private String orderid;
    /**
     * Days of bookable slots, replaced by each successful chefSubTime response. The islect flags
     * on days and slots carry the picker's selection between showtime, its adapters and the
     * picker's confirm button.
     */
    private List<ChefSubTimeBean.Data> data1 = new ArrayList<>();
    /**
     * From the "order" intent extra. When non-null it selects getdata2 for confirmation and
     * carries couponId, riceDed and remark into the requests that serialize it.
     */
    private MoveOrderReq order;
    /**
     * Copied from the account response in getAccountMsg. It decides whether a zero-total order
     * asks for the pay password or offers to set one.
     */
    private boolean havePayPwd = false;
    /**
     * Holds the password typed into the bottom sheet. The password callback sets it right before
     * calling dopay, which reads it from here, so that order of steps must stay.
     */
    private String password1 = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxsubmit_order);
        ButterKnife.bind(this);
        orderid = getIntent().getStringExtra("orderid");
        order = (MoveOrderReq) getIntent().getSerializableExtra("order");
        if (null != order) {
            if (order.parentOrder != null) {
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            }
            getdata2();
        } else {
            getdata();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs alongside the confirm request; havePayPwd stays false until it answers. Fetched on
        // every resume, so a pay password set from the prompt is seen on return.
        getAccountMsg();
    }

    /**
     * Posts the order object as JSON with the user token header. On a 200 code it stores the
     * response and fills the screen on the UI thread; any other code shows the server message.
     * Called at start and after each address, VIP, coupon or rice change when an order extra
     * exists.
     */
    private void getdata2() {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");

        // The order is serialized at call time, so the couponId and riceDed that callers write
        // into it just before the call are included.
        String json = new Gson().toJson(order);

        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.CONFIRMREPAIRSUBORDER)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        // enqueue runs the callback on an OkHttp worker thread, which is why every view update
        // below goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once here on the worker; only the parsed object is used
                // afterwards.
                ConfirmMoveOrder confirm = JSON.parseObject(response.body().string(), ConfirmMoveOrder.class);
                // orderConfirm is assigned on the worker before the UI runnable runs, so the
                // runnable and the adapters it creates read the response from this call.
                if (confirm.code == 200) {
                    orderConfirm = confirm;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each successful reload refetches the slots and, when any exist,
                            // writes the first slot's time into the time view, replacing a time
                            // picked earlier.
                            chefSubTime();
                            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                            Glide.with(mcontext)
                                    .asBitmap()
                                    .load(orderConfirm.data.chefPhoto)
                                    .apply(options)
                                    .into(img);
                            title.setText(orderConfirm.data.chefName);
                            // Only the first dish name goes into remark; with an empty list that
                            // view keeps its previous text.
                            if (orderConfirm.data.dishesList.size() > 0) {
                                remark.setText(orderConfirm.data.dishesList.get(0).name);
                            }

                            // The traffic fee is shown as zero when the distance is within the
                            // limit. For example belowLimitDistance 5 with distance 3 shows "¥0",
                            // while distance 8 shows trafficPrice; equal values count as within.
                            if (orderConfirm.data.belowLimitDistance >= orderConfirm.data.distance) {
                                cxf.setText("¥0");
                            } else {
                                cxf.setText("¥" + orderConfirm.data.trafficPrice);
                            }
                            recyclerView.setVerticalScrollBarEnabled(false);
                            recyclerView.setHasFixedSize(true);
                            // A new adapter is set on every reload. Each row reads its dish from
                            // orderConfirm at bind time and shows name, "x" and num, then
                            // allPrice; a dish "Rice" with num 2 and allPrice 30 shows "Ricex2"
                            // and "¥30".
                            recyclerView.setAdapter(new RecyclerView.Adapter() {
                                @NonNull
                                @Override
                                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                    View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, parent, false);
                                    GoodsHolder holder = new GoodsHolder(view);
                                    return holder;
                                }

                                @Override
                                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                    GoodsHolder recordHolder = (GoodsHolder) holder;
                                    ConfirmMoveOrder.Data.DishesList bean = orderConfirm.data.dishesList.get(position);
                                    recordHolder.title.setText(bean.name + "x" + bean.num);
                                    recordHolder.price.setText("¥" + bean.allPrice);
                                }

                                @Override
                                public int getItemCount() {
                                    return orderConfirm.data.dishesList != null ? orderConfirm.data.dishesList.size() : 0;
                                }
                            });


                            textDyq.setText("-¥" + orderConfirm.data.cdkDed);
                            textYhq.setText("-¥" + orderConfirm.data.couponDed);

                            // With no rice balance the rice row is hidden and textMili is shown
                            // instead; selectmili is left alone in that branch, so it can stay -1.
                            if (orderConfirm.data.riceTotal > 0) {
                                textKymili.setText(orderConfirm.data.riceTotal + "米粒");
                                textMilidk.setText(orderConfirm.data.riceDed + "元");
                                textMili.setVisibility(View.GONE);
                                lineMili.setVisibility(View.VISIBLE);

                                // A value of 1 keeps the selected icon across reloads. A value of
                                // -1 or 0 shows the unselected icon and becomes 0, which lets the
                                // next rice click turn the option on.
                                if (selectmili > 0) {
                                    imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                } else {
                                    imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                    selectmili = 0;
                                }
                            } else {
                                textMili.setVisibility(View.VISIBLE);
                                lineMili.setVisibility(View.GONE);
                                imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_right_gray_small));
                            }

                            // The coupon row is hidden when the response has no coupons, so
                            // showCoupou cannot be opened from it then.
                            if (orderConfirm.data.couponList.size() == 0) {
                                lineYhq.setVisibility(View.GONE);
                            } else {
                                lineYhq.setVisibility(View.VISIBLE);
                            }

                            // The totals and the saved amount are shown as the server sent them;
                            // nothing is computed here.
                            textHj.setText("¥" + orderConfirm.data.aboutPayment);
                            textZfje.setText(orderConfirm.data.totalPrice);
                            sheng.setText("共省¥" + orderConfirm.data.discountAmount);
                        }
                    });
                } else {
                    // Toast needs a Looper on the calling thread, and this callback runs on an
                    // OkHttp worker, so the toast is posted to the UI thread.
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
     * Fetches the account by user id and copies havePayPwd when the code is 200. An error or
     * another code leaves the previous value.
     */
    private void getAccountMsg() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETACCOUNTMSG)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetAccountMsgBean accountMsg = JSON.parseObject(response.toString(), GetAccountMsgBean.class);
                            if (accountMsg.code == 200) {
                                havePayPwd = accountMsg.data.havePayPwd;
                            }
                        }
                    }
                });
    }


    /**
     * Requests the slot list for orderConfirm.data.chefId, so it can only run after orderConfirm
     * is set, which both confirm paths do before calling it. On a 200 code it replaces data1 and
     * preselects the first slot of the first day.
     */
    private void chefSubTime() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.WXCHEFSUBTIME)
                .addParams("id", orderConfirm.data.chefId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            ChefSubTimeBean bean = JSON.parseObject(response.toString(), ChefSubTimeBean.class);
                            if (bean.code == 200) {
                                data1 = bean.data;
                                if (bean.code == 200) {
                                    data1 = bean.data;
                                    // Marking the first day and its first slot makes the picker
                                    // open with them checked and puts that slot's theTime into the
                                    // time view. An empty first day leaves the time text
                                    // unchanged.
                                    if (data1.size() > 0 && data1.get(0).data.size() > 0) {
                                        time.setText(data1.get(0).data.get(0).theTime);
                                        data1.get(0).islect = true;
                                        data1.get(0).data.get(0).islect = true;
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Builds the confirm request from orderid, addressId, couponId, riceDed and the user id and
     * posts it with the token header; the response is handled as in getdata2. Used whenever no
     * order extra was given.
     */
    private void getdata() {

        WXOrderReq req = new WXOrderReq();
        req.orderId = orderid;
        req.addressId = addressId;
        req.couponId = couponId;
        req.riceDed = riceDed;
        req.userId = JalvorioApplication.getUserId_2();

        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");

        String json = new Gson().toJson(req);

        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.CONFIRMREPAIRORDER)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ConfirmMoveOrder confirm = JSON.parseObject(response.body().string(), ConfirmMoveOrder.class);
                if (confirm.code == 200) {
                    orderConfirm = confirm;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The slot request starts now that orderConfirm holds this response;
                            // the lines after it fill the same views, with the same rules, as
                            // getdata2.
                            chefSubTime();
                            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                            Glide.with(mcontext)
                                    .asBitmap()
                                    .load(orderConfirm.data.chefPhoto)
                                    .apply(options)
                                    .into(img);
                            title.setText(orderConfirm.data.chefName);
                            if (orderConfirm.data.dishesList.size() > 0) {
                                remark.setText(orderConfirm.data.dishesList.get(0).name);
                            }

                            if (orderConfirm.data.belowLimitDistance >= orderConfirm.data.distance) {
                                cxf.setText("¥0");
                            } else {
                                cxf.setText("¥" + orderConfirm.data.trafficPrice);
                            }
                            recyclerView.setVerticalScrollBarEnabled(false);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setAdapter(new RecyclerView.Adapter() {
                                @NonNull
                                @Override
                                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                    View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, parent, false);
                                    GoodsHolder holder = new GoodsHolder(view);
                                    return holder;
                                }

                                @Override
                                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                    GoodsHolder recordHolder = (GoodsHolder) holder;
                                    ConfirmMoveOrder.Data.DishesList bean = orderConfirm.data.dishesList.get(position);
                                    recordHolder.title.setText(bean.name + "x" + bean.num);
                                    recordHolder.price.setText("¥" + bean.allPrice);
                                }

                                @Override
                                public int getItemCount() {
                                    return orderConfirm.data.dishesList != null ? orderConfirm.data.dishesList.size() : 0;
                                }
                            });


                            textDyq.setText("-¥" + orderConfirm.data.cdkDed);
                            textYhq.setText("-¥" + orderConfirm.data.couponDed);

                            if (orderConfirm.data.riceTotal > 0) {
                                textKymili.setText(orderConfirm.data.riceTotal + "米粒");
                                textMilidk.setText(orderConfirm.data.riceDed + "元");
                                textMili.setVisibility(View.GONE);
                                lineMili.setVisibility(View.VISIBLE);

                                if (selectmili > 0) {
                                    imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                } else {
                                    imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                    selectmili = 0;
                                }
                            } else {
                                textMili.setVisibility(View.VISIBLE);
                                lineMili.setVisibility(View.GONE);
                                imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_right_gray_small));
                            }

                            if (orderConfirm.data.couponList.size() == 0) {
                                lineYhq.setVisibility(View.GONE);
                            } else {
                                lineYhq.setVisibility(View.VISIBLE);
                            }

                            textHj.setText("¥" + orderConfirm.data.aboutPayment);
                            textZfje.setText(orderConfirm.data.totalPrice);
                            sheng.setText("共省¥" + orderConfirm.data.discountAmount);
                        }
                    });
                } else {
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
     * Every branch that changes address, VIP, coupon or rice state ends in getdata2 or getdata,
     * directly or through onActivityResult, so the amounts shown always come from a fresh confirm
     * response.
     */
    @OnClick({R.id.time, R.id.btn, R.id.line_address, R.id.line_yhq, R.id.line_vip, R.id.line_mili, R.id.iv_back, R.id.img_mili})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // The submit route depends on the order extra: none goes straight to
                // submitMoveOrder; an order without parentOrder first needs an address and a time;
                // an order with parentOrder goes to submitMoveOrder2 with no such checks.
                if (null != order) {
                    if (order.parentOrder == null) {
                        if (addressId.isEmpty()) {
                            Toast.makeText(mcontext, "请选择上门地址", Toast.LENGTH_SHORT).show();
                        } else if (time.getText().toString().equals("请选择时间")) {
                            Toast.makeText(mcontext, "请选择时间", Toast.LENGTH_SHORT).show();
                        } else {
                            submitMoveOrder();
                        }
                    } else {
                        submitMoveOrder2();
                    }
                } else {
                    submitMoveOrder();
                }
                break;
            case R.id.line_address:
                // Request code 100 is matched in onActivityResult, which reads the address extras
                // returned by the picker.
                startActivityForResult(new Intent(mcontext, ActivitySMAddress.class), 100);
                break;
            case R.id.line_yhq:
                // The sheet opens only when the latest confirm response has at least one coupon
                // group.
                if (orderConfirm.data.couponList.size() > 0) {
                    showCoupou();
                }
                break;
            case R.id.time:
                // The picker opens only after chefSubTime has loaded at least one day.
                if (data1.size() > 0) {
                    showtime();
                }
                break;
            case R.id.line_vip:
                // Request code 200 makes onActivityResult reload the confirm data whatever the
                // result, so any change made on the VIP screen shows in the totals.
                startActivityForResult(new Intent(mcontext, ActivityBuyVip.class), 200);
                break;
            case R.id.line_mili:
            case R.id.img_mili:
                // Toggles between 0 and 1. With riceTotal 120, turning the option on sends riceDed
                // "120" and turning it off sends "0".
                if (selectmili == 0) {
                    selectmili = 1;
                    riceDed = String.valueOf(orderConfirm.data.riceTotal);
                } else if (selectmili == 1) {
                    selectmili = 0;
                    riceDed = "0";
                }

                // The new riceDed reaches the server through getdata's request, or through the
                // order object when an order extra was given.
                if (null != order) {
                    order.couponId = couponId;
                    order.riceDed = riceDed;
                    getdata2();
                } else {
                    getdata();
                }
                break;
        }
    }

    /**
     * Submits an order that has parentOrder. It copies coupon, rice and remark into the order
     * object, posts it to the sub-order submit endpoint, and then picks the payment route from the
     * returned totalPrice just as submitMoveOrder does.
     */
    private void submitMoveOrder2() {

        order.couponId = couponId;
        order.riceDed = riceDed;
        order.remark = edtRemark.getText().toString();

        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        String json = new Gson().toJson(order);
        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.SUBMITREPAIRSUBORDER)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ConfirmMoveOrder resObject = JSON.parseObject(response.body().string(), ConfirmMoveOrder.class);
                if (resObject.code == 200) {
                    // totalPrice is a decimal string: "12.50" parses to 12.5 and opens
                    // ActivitySMDopay with the order id as tempId and the amount as pay, while "0"
                    // or "0.00" takes the balance branch below.
                    if (Double.parseDouble(resObject.data.totalPrice) > 0) {
                        Intent intent = new Intent(mcontext, ActivitySMDopay.class);
                        intent.putExtra("tempId", resObject.data.orderId);
                        intent.putExtra("pay", resObject.data.totalPrice);
                        startActivity(intent);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        // havePayPwd is set only by the getAccountMsg response started in
                        // onResume. Until that response arrives it is false, and the user is
                        // offered to set a password instead.
                        if (havePayPwd) {
                            // The sheet cannot be dismissed by touching outside it; it closes
                            // through the view's close callback or after a password is entered.
                            PayPasswordView payPsdInputView = new PayPasswordView(mcontext);
                            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mcontext);
                            bottomSheetDialog.setContentView(payPsdInputView);
                            bottomSheetDialog.setCanceledOnTouchOutside(false);
                            bottomSheetDialog.show();
                            // The listener's wjmm callback opens ActivityUserPayPwd with a
                            // change-password title and the user's phone, and leaves the sheet
                            // open.
                            payPsdInputView.setPasswordListener(new PayPasswordView.PasswordListener() {
                                @Override
                                public void close() {
                                    bottomSheetDialog.cancel();
                                }

                                @Override
                                public void wjmm() {
                                    Intent intet = new Intent(mcontext, ActivityUserPayPwd.class);
                                    intet.putExtra("title", "修改支付密码");
                                    intet.putExtra("phone", JalvorioApplication.getUserPhone());
                                    startActivity(intet);
                                }

                                @Override
                                public void password(String password) {
                                    // The password is stored before dopay runs because dopay reads
                                    // it from the field, not from a parameter.
                                    password1 = password;
                                    bottomSheetDialog.dismiss();
                                    dopay(resObject.data.orderId);
                                }
                            });
                        } else {
                            // No payment is made in this branch; the dialog only offers
                            // ActivityUserPayPwd with a set-password title. After returning,
                            // onResume refetches havePayPwd, so a second press of the submit
                            // button can reach the password sheet.
                            new CircleDialog.Builder(ActivityWXSubmitOrder.this)
                                    .setTitle("未开通余额支付")
                                    .setText("是否开通余额支付？")
                                    .setPositive("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intet = new Intent(mcontext, ActivityUserPayPwd.class);
                                            intet.putExtra("title", "设置支付密码");
                                            intet.putExtra("phone", JalvorioApplication.getUserPhone());
                                            startActivity(intet);
                                        }
                                    })
                                    .setNegative("取消", null)
                                    .show();
                        }
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a WXOrderReq from the activity fields plus the time text and remark, posts it to the
     * submit endpoint and picks the payment route from the returned totalPrice. Used when there is
     * no order extra and when the extra has no parentOrder.
     */
    private void submitMoveOrder() {
        WXOrderReq req = new WXOrderReq();
        req.orderId = orderid;
        req.addressId = addressId;
        req.couponId = couponId;
        // The appointment time is the visible text of the time view, that is the theTime last
        // written there by chefSubTime or the picker.
        req.appointTime = time.getText().toString();
        req.remark = edtRemark.getText().toString();
        req.riceDed = riceDed;
        req.userId = JalvorioApplication.getUserId_2();

        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        String json = new Gson().toJson(req);
        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.SUBMITREPAIRORDER)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ConfirmMoveOrder resObject = JSON.parseObject(response.body().string(), ConfirmMoveOrder.class);
                if (resObject.code == 200) {
                    // Same threshold as in submitMoveOrder2: a parsed totalPrice above zero opens
                    // ActivitySMDopay, anything else goes to balance payment.
                    if (Double.parseDouble(resObject.data.totalPrice) > 0) {
                        Intent intent = new Intent(mcontext, ActivitySMDopay.class);
                        intent.putExtra("tempId", resObject.data.orderId);
                        intent.putExtra("pay", resObject.data.totalPrice);
                        startActivity(intent);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        if (havePayPwd) {
                            PayPasswordView payPsdInputView = new PayPasswordView(mcontext);
                            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mcontext);
                            bottomSheetDialog.setContentView(payPsdInputView);
                            bottomSheetDialog.setCanceledOnTouchOutside(false);
                            bottomSheetDialog.show();
                            payPsdInputView.setPasswordListener(new PayPasswordView.PasswordListener() {
                                @Override
                                public void close() {
                                    bottomSheetDialog.cancel();
                                }

                                @Override
                                public void wjmm() {
                                    Intent intet = new Intent(mcontext, ActivityUserPayPwd.class);
                                    intet.putExtra("title", "修改支付密码");
                                    intet.putExtra("phone", JalvorioApplication.getUserPhone());
                                    startActivity(intet);
                                }

                                @Override
                                public void password(String password) {
                                    password1 = password;
                                    bottomSheetDialog.dismiss();
                                    dopay(resObject.data.orderId);
                                }
                            });
                        } else {
                            new CircleDialog.Builder(ActivityWXSubmitOrder.this)
                                    .setTitle("未开通余额支付")
                                    .setText("是否开通余额支付？")
                                    .setPositive("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intet = new Intent(mcontext, ActivityUserPayPwd.class);
                                            intet.putExtra("title", "设置支付密码");
                                            intet.putExtra("phone", JalvorioApplication.getUserPhone());
                                            startActivity(intet);
                                        }
                                    })
                                    .setNegative("取消", null)
                                    .show();
                        }
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }


    /**
     * Posts an OrderPayReq built from the given order id, password1, a fixed payment value and the
     * user id to the pay endpoint. A 200 code shows a dialog that can open ActivityOrderInfo and
     * close this screen; another code shows the server message.
     */
    private void dopay(String orderid) {
        OrderPayReq req = new OrderPayReq();
        req.orderId = orderid;
        // password1 must have been set by the password sheet before this call; it is not cleared
        // afterwards.
        req.payPwd = password1;
        req.payment = "6";
        req.userId = JalvorioApplication.getUserId_2();
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        String json = new Gson().toJson(req);
        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.SMPAYORDER)
                .method("POST", body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is parsed as WeiXinPayBean, and only its code and message are read.
                WeiXinPayBean payrequest = JSON.parseObject(response.body().string(), WeiXinPayBean.class);
                if (payrequest.getCode() == 200) {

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
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Finishing after opening the order page removes this
                                            // screen from the back stack; the cancel button only
                                            // closes the dialog and keeps the user here.
                                            Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
                                            intent.putExtra("item", 1);
                                            startActivity(intent);
                                            finish();
                                        }
                                    })
                                    .show();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext, payrequest.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

    }


    /**
     * Shows a bottom sheet with one inner list per coupon group from orderConfirm.data.couponList.
     * Taps change the select flags kept on the response's coupon items, and the sheet's button
     * turns the marked items into couponId and reloads.
     */
    private void showCoupou() {
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        // The sheet ignores back and outside touches; it closes through the close view or the
        // confirm button.
        shareDialog.setCancelable(false);
        View inflate = View.inflate(mcontext, R.layout.hf_view_dialog, null);
        inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        RecyclerView recyclerView1 = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        Button button = (Button) inflate.findViewById(R.id.btn);
        recyclerView1.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false));
        recyclerView1.setVerticalScrollBarEnabled(false);
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_shop_yhq, parent, false);
                // Both levels of the list reuse holder classes from ActivityMallSubmitOrderNew.
                ActivityMallSubmitOrderNew.MyHolder1 holder = new ActivityMallSubmitOrderNew.MyHolder1(view);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // couponList holds lists, so each outer row is one group bound to its own inner
                // adapter.
                List<ConfirmMoveOrder.Data.CouponList> datas = orderConfirm.data.couponList.get(position);
                ActivityMallSubmitOrderNew.MyHolder1 recordHolder1 = (ActivityMallSubmitOrderNew.MyHolder1) holder;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
                recordHolder1.recyclerView.setLayoutManager(linearLayoutManager);
                recordHolder1.recyclerView.setVerticalScrollBarEnabled(false);
                recordHolder1.recyclerView.setHasFixedSize(true);
                recordHolder1.recyclerView.setAdapter(new RecyclerView.Adapter() {
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_shop_yhq2, parent, false);
                        ActivityMallSubmitOrderNew.MyHolder2 holder = new ActivityMallSubmitOrderNew.MyHolder2(view);
                        return holder;
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        ConfirmMoveOrder.Data.CouponList bean = datas.get(position);
                        ActivityMallSubmitOrderNew.MyHolder2 recordHolder = (ActivityMallSubmitOrderNew.MyHolder2) holder;
                        recordHolder.je.setText(AppUtils.toString(bean.deductPrice));
                        recordHolder.mj.setText("满" + bean.usePrice + "可用");
                        recordHolder.title.setText(AppUtils.toString(bean.name));
                        recordHolder.time.setText(bean.startDate + "-" + bean.endDate);
                        // Toggles this coupon's detail area and swaps its arrow icon; it changes
                        // no selection.
                        recordHolder.xxxx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (recordHolder.line_sm.getVisibility() == View.GONE) {
                                    recordHolder.line_sm.setVisibility(View.VISIBLE);
                                    recordHolder.img_xx.setImageDrawable(getResources().getDrawable(R.mipmap.kj_pxs));
                                } else {
                                    recordHolder.line_sm.setVisibility(View.GONE);
                                    recordHolder.img_xx.setImageDrawable(getResources().getDrawable(R.mipmap.kj_pxx));
                                }
                            }
                        });
                        recordHolder.type.setText("限类别：限制商城使用");
                        recordHolder.no.setText("券编号：" + bean.id);
                        recordHolder.head.setVisibility(View.GONE);
                        recordHolder.status1.setVisibility(View.GONE);
                        // The check icon follows the select flag, which lives on the response item
                        // and so survives rebinding and reopening the sheet until the next reload.
                        if (bean.select) {
                            recordHolder.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                        } else {
                            recordHolder.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                        }

                        recordHolder.relat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a marked coupon unmarks it. Tapping an unmarked one
                                // first clears every coupon in the same group, so after any tap a
                                // group holds at most one marked coupon, while other groups keep
                                // theirs.
                                if (bean.select) {
                                    bean.select = !bean.select;
                                    notifyDataSetChanged();
                                } else {
                                    for (int i = 0; i < datas.size(); i++) {
                                        datas.get(i).select = false;
                                    }
                                    bean.select = true;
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
                return orderConfirm.data.couponList != null ? orderConfirm.data.couponList.size() : 0;
            }
        });

        // Rebuilds couponId from scratch by walking every group and item in order; for groups [[A
        // marked, B], [C marked]] the result is "A,C".
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rice deduction is cleared with every coupon confirmation, so the reload
                // shows the rice option off and the user must turn it on again.
                couponId = "";
                riceDed = "";
                selectmili = 0;
                for (int i = 0; i < orderConfirm.data.couponList.size(); i++) {
                    for (int j = 0; j < orderConfirm.data.couponList.get(i).size(); j++) {
                        if (orderConfirm.data.couponList.get(i).get(j).select) {
                            if (couponId.isEmpty()) {
                                couponId = orderConfirm.data.couponList.get(i).get(j).id;
                            } else {
                                couponId += "," + orderConfirm.data.couponList.get(i).get(j).id;
                            }
                        }

                    }
                }

                // The order object needs the new values copied in because getdata2 serializes it;
                // getdata reads the fields directly.
                if (null != order) {
                    order.couponId = couponId;
                    order.riceDed = riceDed;
                    getdata2();
                }else {
                    getdata();
                }

                shareDialog.cancel();
            }
        });

        shareDialog.setContentView(inflate);
        shareDialog.show();
    }

    /**
     * Shows a two-column picker: days from data1 on the left and the slots of the marked day on
     * the right. Selection lives in the islect flags, and the button writes the marked slot's
     * theTime into the time view.
     */
    private void showtime() {
        // Each opening starts on the first day. Slot flags are left as they were, so a slot marked
        // earlier stays marked even if it belongs to another day.
        if (data1.size() > 0) {
            for (int i = 0; i < data1.size(); i++) {
                data1.get(i).islect = false;
            }
            data1.get(0).islect = true;
        }
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        shareDialog.setCancelable(false);
        View inflate = View.inflate(mcontext, R.layout.smtime_dialog, null);
        RecyclerView recyclerView1 = (RecyclerView) inflate.findViewById(R.id.recyclerView1);
        RecyclerView recyclerView2 = (RecyclerView) inflate.findViewById(R.id.recyclerView2);
        recyclerView1.setVerticalScrollBarEnabled(false);
        recyclerView1.setHasFixedSize(true);
        inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();
            }
        });
        // Walks every day and slot; if several are marked, the last one in day-then-slot order
        // wins, and if none is marked the time text stays as it was.
        inflate.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < data1.size(); i++) {
                    for (int j = 0; j < data1.get(i).data.size(); j++) {
                        if (data1.get(i).data.get(j).islect) {
                            time.setText(data1.get(i).data.get(j).theTime);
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
                GoodsHolder holder = new GoodsHolder(view);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GoodsHolder recordHolder = (GoodsHolder) holder;
                ChefSubTimeBean.Data data = data1.get(position);
                recordHolder.title.setText(data.title);
                // Only the marked day gives recyclerView2 a new adapter over its slots; unmarked
                // days just get the unselected colours.
                if (data.islect) {
                    recordHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                    recordHolder.title.setBackgroundColor(getResources().getColor(R.color.white));
                    recyclerView2.setVerticalScrollBarEnabled(false);
                    recyclerView2.setHasFixedSize(true);
                    recyclerView2.setAdapter(new RecyclerView.Adapter() {
                        @NonNull
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_smtime, parent, false);
                            GoodsHolder holder = new GoodsHolder(view);
                            return holder;
                        }

                        @Override
                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                            GoodsHolder recordHolder = (GoodsHolder) holder;
                            ChefSubTimeBean.Data.Datas businessDistrictList = data.data.get(position);
                            // The list shows hourTime, while the picker's button writes theTime
                            // into the time view.
                            recordHolder.title.setText(businessDistrictList.hourTime);
                            if (businessDistrictList.islect) {
                                recordHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                recordHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                            } else {
                                recordHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                recordHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                            }

                            recordHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clears the slot flags of every day, not only the visible
                                    // one, so after a slot tap exactly one slot in data1 is
                                    // marked.
                                    for (int i = 0; i < data1.size(); i++) {
                                        for (int j = 0; j < data1.get(i).data.size(); j++) {
                                            data1.get(i).data.get(j).islect = false;
                                        }
                                    }
                                    businessDistrictList.islect = true;
                                    // This refreshes only the slot list; the day list keeps its
                                    // state.
                                    notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public int getItemCount() {
                            return data.data != null ? data.data.size() : 0;
                        }
                    });
                } else {
                    recordHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    recordHolder.title.setBackgroundColor(getResources().getColor(R.color.whitesmoke));
                }

                // A day tap clears all day flags, marks this day and rebinds the day list, which
                // in turn replaces the slot adapter with the tapped day's slots.
                recordHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < data1.size(); i++) {
                            data1.get(i).islect = false;
                        }
                        data.islect = true;
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data1 != null ? data1.size() : 0;
            }
        });


        shareDialog.setContentView(inflate);
        shareDialog.show();
    }

    /**
     * Both handled request codes end in the same reload choice as onCreate, so the confirm amounts
     * are refetched after returning.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address picker returns addressId, name, userName and mobile; the id is kept for
        // requests and the rest is shown as text.
        if (requestCode == 100 & resultCode == RESULT_OK) {
            addressId = data.getStringExtra("addressId");
            address.setText(data.getStringExtra("name"));
            namephone.setText(data.getStringExtra("userName") + " " + data.getStringExtra("mobile"));

            // Only getdata sends addressId; getdata2 posts the order object as it stands.
            if (null != order) {
                if (order.parentOrder != null) {
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }
                getdata2();
            } else {
                getdata();
            }
        }

        // Request code 200 reloads on any result code, including a VIP screen that was left
        // without a result.
        if (requestCode == 200) {
            if (null != order) {
                if (order.parentOrder != null) {
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }
                getdata2();
            } else {
                getdata();
            }
        }
    }

    /**
     * Shared by the dish list, the day list and the slot list. Each layout uses only some of the
     * ids: dishes use title and price, days use title, and slots use title and img.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView img;
        public TextView price;

        /**
         * findViewById returns null for an id the inflated layout lacks, so a field left null here
         * must not be used with that layout.
         */
        public GoodsHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            price = (TextView) view.findViewById(R.id.price);
            img = (ImageView) view.findViewById(R.id.img);
        }
    }
}

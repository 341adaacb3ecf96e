/*
 * Shows a confirmation screen for a home-service order received as a serialized MoveOrderReq
 * extra, and lets the user pick an address, a time slot, coupons and the riceTotal deduction
 * before submitting it. Each choice changes the shared order object and then calls getdata, which
 * posts the whole order to the confirm endpoint, stores the reply in orderConfirm and redraws
 * every price from it. submitMoveOrder posts the same object to the submit endpoint. A positive
 * totalPrice opens ActivitySMDopay; otherwise havePayPwd, loaded by getAccountMsg, chooses between
 * a pay-password sheet that leads to dopay and a prompt to set a password. chefSubTime fills
 * data1, which the time picker reads and marks.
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

//保洁

public class ActivitySCSubmitOrder extends BaseActivity {

    /**
     * These views are bound by ButterKnife.bind in onCreate, so they stay null until
     * setContentView and bind have both run.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sheng)
    TextView sheng;
    @BindView(R.id.qbj)
    TextView qbj;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.cxf)
    TextView cxf;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.namephone)
    TextView namephone;
    @BindView(R.id.line_address)
    LinearLayout lineAddress;
    @BindView(R.id.line_dyq)
    LinearLayout lineDyq;
    @BindView(R.id.line_mili)
    LinearLayout lineMili;
    @BindView(R.id.line_yhq)
    LinearLayout lineYhq;
    @BindView(R.id.line_vip)
    LinearLayout lineVip;
    @BindView(R.id.text_dyq)
    TextView textDyq;
    @BindView(R.id.text_mili)
    TextView textMili;
    @BindView(R.id.img_mili)
    ImageView imgMili;
    @BindView(R.id.text_yhq)
    TextView textYhq;
    @BindView(R.id.text_hj)
    TextView textHj;
    @BindView(R.id.ccfy)
    TextView ccfy;
    @BindView(R.id.text_zfje)
    TextView textZfje;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.text_kymili)
    TextView textKymili;
    @BindView(R.id.text_milidk)
    TextView textMilidk;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.remark1)
    TextView remark1;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.text_vip)
    TextView textVip;
    @BindView(R.id.line)
    LinearLayout line;
    /**
     * Its text also serves as the chosen appointment: the btn case compares it with the
     * placeholder text and copies it into order.appointTime.
     */
    @BindView(R.id.time)
    TextView time;

    /**
     * orderConfirm is null until the first successful confirmation response. order is the single
     * request object posted both for confirmation and for submission.
     */
    private ConfirmMoveOrder orderConfirm;
    private MoveOrderReq order;
    /**
     * Has three states: -1 until a confirmation with riceTotal above 0 arrives, 0 for not applied,
     * and 1 for applied. The toggle in onClick only flips between 0 and 1, so a tap while it is -1
     * changes nothing but still reloads.
     */
    private int selectmili = -1;
    /**
     * Holds day groups from chefSubTime, each with its own list of slots. The islect flags on days
     * and slots keep the picker's selection between openings. It starts as an empty list so the
     * size checks work before any response arrives.
     */
    private List<ChefSubTimeBean.Data> data1 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scsubmit_order);
        // bind has to follow setContentView so that the annotated ids resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        // The extra has to be present, because order is dereferenced at once here and in
        // chefSubTime, which reads order.chefId.
        order = (MoveOrderReq) getIntent().getSerializableExtra("order");
        // The requests run in parallel with onResume's, and their responses can arrive in any
        // order.
        getdata();
        chefSubTime();
        // For an order with a parentOrder, line1 and line2 are hidden and the btn case skips the
        // address and time checks. Such an order is submitted with the addressId and appointTime
        // it arrived with.
        if (order.parentOrder != null) {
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
     * Stays false until getAccountMsg succeeds. A zero-total submission reads it to choose between
     * the password sheet and the set-password prompt.
     */
    private boolean havePayPwd = false;

    /**
     * The callback only updates havePayPwd. Errors and non-200 codes leave the previous value in
     * place.
     */
    private void getAccountMsg() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETACCOUNTMSG)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (s != null) {
                            GetAccountMsgBean msgBean = JSON.parseObject(s.toString(), GetAccountMsgBean.class);
                            if (msgBean.code == 200) {
                                havePayPwd = msgBean.data.havePayPwd;
                            }
                        }
                    }
                });


    }

    /**
     * Loads the bookable times for order.chefId into data1 and preselects the first slot of the
     * first day. Its theTime is written into time, so a user who never opens the picker submits
     * that slot.
     */
    private void chefSubTime() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.SCCHEFSUBTIME)
                .addParams("id", order.chefId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (s != null) {
                            ChefSubTimeBean chefSubTimeBean = JSON.parseObject(s.toString(), ChefSubTimeBean.class);
                            if (chefSubTimeBean.code == 200) {
                                data1 = chefSubTimeBean.data;
                                if (chefSubTimeBean.code == 200) {
                                    data1 = chefSubTimeBean.data;
                                    // Example: days [D0 with slots S0 and S1] puts S0's theTime
                                    // into time and flags both D0 and S0 as islect. If the first
                                    // day has no slots, time keeps whatever text it had.
                                    if (data1.size() > 0) {
                                        if (data1.get(0).data.size() > 0) {
                                            time.setText(data1.get(0).data.get(0).theTime);
                                            data1.get(0).islect = true;
                                            data1.get(0).data.get(0).islect = true;
                                        }
                                    }
                                }
                            }
                        } else {
                            // A null body shows a read-error toast. A non-200 code is silent and
                            // leaves data1 as it was, so while data1 is empty the time click does
                            // nothing.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    //获取上门订单
    private void getdata() {
        // Every change to coupons, the deduction, the address or membership ends here. The whole
        // order is serialized with Gson and posted with the user token, so the returned prices
        // reflect the current choices.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        Gson gson = new Gson();
        String json = gson.toJson(order);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.SCCONFIRMCLEANORDER)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        // enqueue returns at once. Overlapping reloads, such as quick taps on the deduction row,
        // each assign orderConfirm when their reply arrives, so the last reply to land wins.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The orderConfirm field is replaced on every successful reload. Adapters built
                // earlier read through the field, so they see the newest response. UI work below is
                // posted with runOnUiThread because this runs off the main thread.
                final ConfirmMoveOrder confirm = JSON.parseObject(response.body().string(), ConfirmMoveOrder.class);
                // On a non-200 code the last good orderConfirm is kept, so the screen keeps the
                // previous prices while a toast shows the server message.
                if (confirm.code == 200) {
                    orderConfirm = confirm;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.load_pic_square);
                            // The placeholder is shown until the chef photo loads into img.
                            Glide.with(mcontext).asBitmap().load(orderConfirm.data.chefPhoto).apply(options).into(img);
                            title.setText(orderConfirm.data.chefName);
                            // Only the first service item names the order and supplies the qbj
                            // price. An empty list leaves those three views unchanged.
                            if (orderConfirm.data.serviceItemList.size() > 0) {
                                remark.setText(orderConfirm.data.serviceItemList.get(0).name);
                                remark1.setText(orderConfirm.data.serviceItemList.get(0).name);
                                qbj.setText("¥" + orderConfirm.data.serviceItemList.get(0).allPrice);
                            }
                            // Traffic is free within the limit. With belowLimitDistance 5 and
                            // distance 3, cxf shows ¥0; with distance 6 it shows trafficPrice.
                            if (orderConfirm.data.belowLimitDistance >= orderConfirm.data.distance) {
                                cxf.setText("¥0");
                            } else {
                                cxf.setText("¥" + orderConfirm.data.trafficPrice);
                            }
                            recyclerView.setVerticalScrollBarEnabled(false);
                            recyclerView.setHasFixedSize(true);
                            // A new adapter is installed on every reload. Each dish row shows name
                            // x num, for example "Soup x2", together with its allPrice line total.
                            recyclerView.setAdapter(new RecyclerView.Adapter() {
                                @NonNull
                                @Override
                                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                    View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, parent, false);
                                    return new GoodsHolder(view);
                                }

                                @Override
                                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                    GoodsHolder hd = (GoodsHolder) holder;
                                    ConfirmMoveOrder.Data.DishesList items = orderConfirm.data.dishesList.get(position);
                                    hd.title.setText(items.name + "x" + items.num);
                                    hd.price.setText("¥" + items.allPrice);
                                }

                                @Override
                                public int getItemCount() {
                                    return orderConfirm.data.dishesList != null ? orderConfirm.data.dishesList.size() : 0;
                                }
                            });

                            // Discount rows show the server values as given, with a minus sign in
                            // front. For example, cdkDed 5 shows -¥5.
                            textDyq.setText("-¥" + orderConfirm.data.cdkDed);
                            textYhq.setText("-¥" + orderConfirm.data.couponDed);
                            // The deduction row appears only when riceTotal is above 0. The first
                            // such reply turns selectmili from -1 to 0, which enables the toggle.
                            // Later reloads keep the user's 0 or 1 and redraw the matching icon.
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
                            // couponList is a list of groups, each itself a list of coupons. The
                            // row hides only when there are no groups at all.
                            if (orderConfirm.data.couponList.size() == 0) {
                                lineYhq.setVisibility(View.GONE);
                            } else {
                                lineYhq.setVisibility(View.VISIBLE);
                            }
                            textHj.setText("¥" + orderConfirm.data.aboutPayment);
                            // totalPrice is a string shown as is. submitMoveOrder later parses the
                            // submission's own totalPrice to choose the payment path.
                            textZfje.setText(orderConfirm.data.totalPrice);
                            sheng.setText("共省¥" + orderConfirm.data.discountAmount);
                        }
                    });
                } else {
                    // onResponse runs on an OkHttp worker thread that has no Looper, so the Toast
                    // is posted to the UI thread.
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
     * ButterKnife sends taps on all of these ids into this single switch on the view id.
     */
    @OnClick({R.id.iv_back,//退出
            R.id.btn,//结算
            R.id.line_mili,//米粒抵扣
            R.id.line_dyq,//店优券
            R.id.line_vip,//会员
            R.id.line_address,//上门地址
            R.id.line_yhq,//优惠券
            R.id.time,//时间
            R.id.img_mili//米粒

    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // Request code 100 returns addressId, name, userName and mobile, which
            // onActivityResult applies.
            case R.id.line_address:
                Intent intent1 = new Intent(mcontext, ActivitySMAddress.class);
                startActivityForResult(intent1, 100);
                break;
            case R.id.line_yhq:
                // Opens the coupon sheet only when there is at least one group. It reads
                // orderConfirm, which the first successful getdata reply sets.
                if (orderConfirm.data.couponList.size() > 0) {
                    showCoupou();
                }
                break;
            case R.id.line_vip:
                // Request code 200 makes onActivityResult reload the confirmation whatever the
                // result code is.
                Intent intent0 = new Intent(mcontext, ActivityBuyVip.class);
                startActivityForResult(intent0, 200);
                break;
            case R.id.btn:
                // A top-level order needs an address and a real time. The time text is compared
                // with the placeholder string, and any other text becomes appointTime.
                if (order.parentOrder == null) {
                    if (order.addressId == null) {
                        Toast.makeText(mcontext, "请选择上门地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (time.getText().toString().equals("请选择时间")) {
                        Toast.makeText(mcontext, "请选择时间", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        order.appointTime = time.getText().toString();
                    }
                }
                submitMoveOrder();
                break;
            case R.id.line_mili:
            case R.id.img_mili:
                // Applying the deduction sends the whole riceTotal as riceDed, and the server's
                // reply supplies the riceDed shown in textMilidk. For example, riceTotal 300 sends
                // "300", and a second tap sends "0".
                if (selectmili == 0) {
                    selectmili = 1;
                    order.riceDed = String.valueOf(orderConfirm.data.riceTotal);
                } else {
                    if (selectmili == 1) {
                        selectmili = 0;
                        order.riceDed = "0";
                    }
                }
                // Reloads even when selectmili is -1, in which case the order is unchanged.
                getdata();
                break;
            case R.id.time:
                // The picker opens only after chefSubTime has filled data1.
                if (data1.size() > 0) {
                    showtime();
                }
                break;
        }
    }

    //提交上门订单
    private void submitMoveOrder() {
        // Copies the remark into order and then posts the same object to the submit endpoint. The
        // reply is parsed as ConfirmMoveOrder, and its orderId and totalPrice decide the next
        // step.
        order.remark = edtRemark.getText().toString();
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        Gson gson = new Gson();
        String json = gson.toJson(order);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.SCSUBMITCLEANORDER)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // This local orderConfirm shadows the field, so a submission reply never replaces
                // the confirmation data shown on screen.
                ConfirmMoveOrder orderConfirm = JSON.parseObject(response.body().string(), ConfirmMoveOrder.class);
                if (orderConfirm.code == 200) {
                    // Example: totalPrice "12.50" opens ActivitySMDopay, while "0" or "0.00" takes
                    // the password path below.
                    if (Double.parseDouble(orderConfirm.data.totalPrice) > 0) {
                        Intent intent = new Intent(mcontext, ActivitySMDopay.class);
                        // tempId carries the new order id, and pay carries the amount string
                        // unchanged.
                        intent.putExtra("tempId", orderConfirm.data.orderId);
                        intent.putExtra("pay", orderConfirm.data.totalPrice);
                        startActivity(intent);
                    } else {
                        // Both branches below build dialogs, so they are posted to the UI thread,
                        // the same as the Toast paths.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        // havePayPwd holds the latest getAccountMsg result, which onResume
                        // refreshes each time the screen returns.
                        if (havePayPwd) {
                            PayPasswordView payPasswordView = new PayPasswordView(mcontext);
                            BottomSheetDialog dialog = new BottomSheetDialog(mcontext);
                            dialog.setContentView(payPasswordView);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            // The password callback is the only route to dopay. It stores the
                            // entry in password1 first, because dopay reads that field rather than
                            // taking the password as a parameter.
                            payPasswordView.setPasswordListener(new PayPasswordView.PasswordListener() {
                                @Override
                                public void close() {
                                    dialog.cancel();
                                }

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
                                    dialog.dismiss();
                                    // orderConfirm here is the submission reply, so the order paid
                                    // is the one just created.
                                    dopay(orderConfirm.data.orderId);
                                }
                            });
                        } else {
                            // Confirming opens ActivityUserPayPwd with the set-password title and
                            // the user's phone. Cancelling closes the prompt and does nothing
                            // more.
                            new CircleDialog.Builder(ActivitySCSubmitOrder.this)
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
                } else {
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
     * Carries the last entered pay password from the sheet callback to dopay. It is empty until a
     * password is entered.
     */
    private String password1 = "";

    /**
     * Builds an OrderPayReq from the order id, password1, the user id and payment "6", then posts
     * it. The reply is parsed as WeiXinPayBean, and only its code and message are used.
     */
    private void dopay(String tempid) {
        final OrderPayReq order1 = new OrderPayReq();
        order1.orderId = tempid;
        order1.payPwd = password1;
        order1.payment = "6";
        order1.userId = JalvorioApplication.getUserId_2();
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        Gson gson = new Gson();
        String json = gson.toJson(order1);
        MediaType mediaType = MediaType.parse("application/json");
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
                WeiXinPayBean weiXinPayBean = JSON.parseObject(response.body().string(), WeiXinPayBean.class);
                if (weiXinPayBean.getCode() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success the dialog offers to open ActivityOrderInfo with item 1
                            // and finish this screen; cancelling keeps the user here.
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
                            // Any non-200 code shows the server message and leaves the order
                            // unpaid on this screen.
                            Toast.makeText(mcontext, weiXinPayBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    //显示优惠券弹窗
    private void showCoupou() {
        // setCancelable(false) blocks back and outside taps, so close and btn are the only ways
        // out. The outer list has one row per coupon group, and each row gets its own inner
        // adapter over that group's coupons.
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        shareDialog.setCancelable(false);
        View view = View.inflate(mcontext, R.layout.hf_view_dialog, null);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        RecyclerView rv = view.findViewById(R.id.recyclerView);
        Button btn = view.findViewById(R.id.btn);
        rv.setLayoutManager(new LinearLayoutManager(mcontext, RecyclerView.VERTICAL, false));
        rv.setVerticalScrollBarEnabled(false);
        rv.setHasFixedSize(true);
        rv.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_shop_yhq, parent, false);
                return new ActivityMallSubmitOrderNew.MyHolder1(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                List<ConfirmMoveOrder.Data.CouponList> couponList1 = orderConfirm.data.couponList.get(position);
                ActivityMallSubmitOrderNew.MyHolder1 hd = (ActivityMallSubmitOrderNew.MyHolder1) holder;
                // A fresh layout manager and adapter are set on every bind, so a recycled row
                // never shows the previous group's coupons.
                LinearLayoutManager linearlayoutManager = new LinearLayoutManager(mcontext, RecyclerView.VERTICAL, false);
                hd.recyclerView.setLayoutManager(linearlayoutManager);
                hd.recyclerView.setVerticalScrollBarEnabled(false);
                hd.recyclerView.setHasFixedSize(true);
                hd.recyclerView.setAdapter(new RecyclerView.Adapter() {
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_shop_yhq2, parent, false);
                        return new ActivityMallSubmitOrderNew.MyHolder2(view);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
                        ConfirmMoveOrder.Data.CouponList items = couponList1.get(position);
                        ActivityMallSubmitOrderNew.MyHolder2 hd = (ActivityMallSubmitOrderNew.MyHolder2) holder1;
                        hd.je.setText(AppUtils.toString(items.deductPrice));
                        hd.mj.setText("满" + items.usePrice + "可用");
                        hd.title.setText(AppUtils.toString(items.name));
                        hd.time.setText(items.startDate + "-" + items.endDate);
                        // xxxx shows or hides line_sm and swaps the arrow icon. This state lives
                        // only in the view, so a rebind can reset it.
                        hd.xxxx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (hd.line_sm.getVisibility() == View.GONE) {
                                    hd.line_sm.setVisibility(View.VISIBLE);
                                    hd.img_xx.setImageDrawable(getResources().getDrawable(R.mipmap.kj_pxs));
                                } else {
                                    hd.line_sm.setVisibility(View.GONE);
                                    hd.img_xx.setImageDrawable(getResources().getDrawable(R.mipmap.kj_pxx));
                                }
                            }
                        });
                        hd.type.setText("限类别：限制商城使用");
                        hd.no.setText("券编号：" + items.id);
                        hd.head.setVisibility(View.GONE);
                        hd.status1.setVisibility(View.GONE);
                        if (items.select) {
                            hd.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                        } else {
                            hd.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                        }
                        // Selection is single within a group. Tapping a selected coupon clears it,
                        // and tapping another one clears the group and then selects it. Groups are
                        // independent, so one coupon per group can be selected.
                        // notifyDataSetChanged here belongs to the inner adapter and redraws only
                        // that group.
                        hd.relat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (items.select) {
                                    items.select = !items.select;
                                    notifyDataSetChanged();
                                } else {
                                    for (int i = 0; i < couponList1.size(); i++) {
                                        couponList1.get(i).select = false;
                                    }
                                    items.select = true;
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        return couponList1 != null ? couponList1.size() : 0;
                    }
                });

            }

            @Override
            public int getItemCount() {
                return orderConfirm.data.couponList != null ? orderConfirm.data.couponList.size() : 0;
            }
        });

        // Rebuilds couponId from every selected flag across all groups, comma-joined in group
        // order. For example, id 11 in group 0 and id 25 in group 1 give "11,25"; no selection
        // gives "". It also clears riceDed and sets selectmili to 0, so confirming coupons always
        // drops the deduction.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // getdata replaces orderConfirm, so the next time the sheet opens, its select
                // flags come from the new reply.
                getdata();
                shareDialog.cancel();
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }


    /**
     * Each opening resets the day selection to the first day but keeps the slot flags, so the
     * chosen slot stays marked whichever day it is in. rv1 lists the days, and binding the
     * selected day installs a fresh adapter on rv2 for that day's slots.
     */
    private void showtime() {
        if (data1.size() > 0) {
            for (int i = 0; i < data1.size(); i++) {
                data1.get(i).islect = false;
            }
            data1.get(0).islect = true;
        }
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        shareDialog.setCancelable(false);
        View view = View.inflate(mcontext, R.layout.smtime_dialog, null);
        RecyclerView rv1 = view.findViewById(R.id.recyclerView1);
        RecyclerView rv2 = view.findViewById(R.id.recyclerView2);
        rv1.setVerticalScrollBarEnabled(false);
        rv1.setHasFixedSize(true);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing leaves time unchanged but keeps any slot flag set while browsing. That
                // flag shows on the next opening, and a later confirm uses it.
                shareDialog.cancel();
            }
        });
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the theTime of the flagged slot into time. If no slot is flagged, time
                // keeps its text.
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
        rv1.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_province, parent, false);
                return new GoodsHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GoodsHolder hd = (GoodsHolder) holder;
                ChefSubTimeBean.Data cityBeans = data1.get(position);
                hd.title.setText(cityBeans.title);
                // Only the selected day's bind installs an adapter on rv2; the other days only get
                // grey styling.
                if (cityBeans.islect) {
                    hd.title.setTextColor(getResources().getColor(R.color.orderzi));
                    hd.title.setBackgroundColor(getResources().getColor(R.color.white));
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
                            GoodsHolder hd = (GoodsHolder) holder;
                            ChefSubTimeBean.Data.Datas businessDistrictList = cityBeans.data.get(position);
                            // The row label is hourTime, while the confirm button writes theTime.
                            hd.title.setText(businessDistrictList.hourTime);
                            if (businessDistrictList.islect) {
                                hd.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                hd.title.setTextColor(getResources().getColor(R.color.orderzi));
                            } else {
                                hd.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                hd.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                            }
                            hd.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clears the slot flags in every day, not only this one, so at
                                    // most one slot is selected overall.
                                    for (int i = 0; i < data1.size(); i++) {
                                        for (int j = 0; j < data1.get(i).data.size(); j++) {
                                            data1.get(i).data.get(j).islect = false;
                                        }
                                    }
                                    businessDistrictList.islect = true;
                                    // This notifyDataSetChanged belongs to the rv2 adapter and
                                    // redraws only the slot icons.
                                    notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public int getItemCount() {
                            return cityBeans.data != null ? cityBeans.data.size() : 0;
                        }
                    });

                } else {
                    hd.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    hd.title.setBackgroundColor(getResources().getColor(R.color.whitesmoke));
                }
                hd.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A day tap changes only which day is shown and leaves the chosen slot as
                        // it is. Refreshing rv1 rebinds the newly selected day, and that rebind
                        // rebuilds rv2.
                        for (int i = 0; i < data1.size(); i++) {
                            data1.get(i).islect = false;
                        }
                        cityBeans.islect = true;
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

    /**
     * Shared by the dish, day and slot lists. findViewById returns null for an id that a layout
     * lacks, so each adapter touches only the fields its own layout provides.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title,price;
        public ImageView img;

        public GoodsHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            img =itemView.findViewById(R.id.img);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An address result stores addressId on order, shows the name and contact, then reloads
        // the prices for the new address. The btn check relies on this addressId.
        if (requestCode == 100 & resultCode == RESULT_OK) {
            String id = data.getStringExtra("addressId");
            address.setText(data.getStringExtra("name"));
            namephone.setText(data.getStringExtra("userName") + " " + data.getStringExtra("mobile"));
            order.addressId = id;
            getdata();
        }
        // The membership return reloads whatever the result code is.
        if (requestCode == 200) {
            getdata();
        }
    }

}

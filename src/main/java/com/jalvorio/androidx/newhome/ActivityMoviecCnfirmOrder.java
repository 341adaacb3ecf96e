/*
 * Shows a movie ticket order for confirmation and then pays for it. onCreate reads the order id
 * from the intent, and getdata() posts that id with the current rice deduction to fetch prices,
 * which then fill the views. Tapping the rice row flips selectmili and riceDed and fetches again,
 * and returning from the VIP screen also fetches again. The submit button posts the same order: a
 * positive total opens ActivityMovieDopay, and any other total pays from the balance through
 * dopay() after a pay password is entered, or offers to set one up when havePayPwd is false. The
 * raw OkHttp callbacks run off the main thread, so they post their UI work back with
 * runOnUiThread.
 */
package com.jalvorio.androidx.newhome;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.ConfirmMoveOrder;
import com.jalvorio.androidx.bean.DYConfirmOrder;
import com.jalvorio.androidx.bean.GetAccountMsgBean;
import com.jalvorio.androidx.bean.WXOrderReq;
import com.jalvorio.androidx.comm.CommConfig;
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ActivityMoviecCnfirmOrder extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.sqze)
    TextView sqze;
    @BindView(R.id.text_dyq)
    TextView textDyq;
    @BindView(R.id.line_dyq)
    LinearLayout lineDyq;
    @BindView(R.id.text_mili)
    TextView textMili;
    @BindView(R.id.text_kymili)
    TextView textKymili;
    @BindView(R.id.text_milidk)
    TextView textMilidk;
    @BindView(R.id.line_mili)
    LinearLayout lineMili;
    @BindView(R.id.img_mili)
    ImageView imgMili;
    @BindView(R.id.text_hj)
    TextView textHj;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.text_vip)
    TextView textVip;
    @BindView(R.id.line_vip)
    LinearLayout lineVip;
    @BindView(R.id.text_zfje)
    TextView textZfje;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.sheng)
    TextView sheng;
    @BindView(R.id.bzc)
    TextView bzc;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.pricexnum)
    TextView pricexnum;

    /**
     * Order id from the launching intent's "orderid" extra; getdata() and submitOrder() both send
     * it as orderId.
     */
    private String orderid;
    /**
     * Rice deduction sent with both requests: empty until the first toggle, then the full
     * riceTotal as a string while selected, or "0" once deselected.
     */
    private String riceDed = "";
    /**
     * Holds the latest successful response from getdata(), or null before one arrives.
     * submitOrder() and the 米粒 toggle read its data.
     */
    private DYConfirmOrder orderConfirm;
    /**
     * Toggle state for the rice deduction. It stays -1 until a response with riceTotal above 0
     * sets it to 0, and after that onClick flips it between 0 and 1. While it is -1, a tap changes
     * nothing but still calls getdata().
     */
    private int selectmili = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moviec_cnfirm_order);
        ButterKnife.bind(this);
        orderid = getIntent().getStringExtra("orderid");

        // Runs independently of onResume's request. Their responses can arrive in either order.
        getdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so a pay password set from the prompt is seen on return.
        getAccountMsg();
    }

    /**
     * Whether the account has a pay password, as last reported by getAccountMsg(); false until a
     * 200 response arrives. submitOrder() reads it to choose between the password sheet and the
     * setup prompt.
     */
    private boolean havePayPwd = false;

    /**
     * Fetches account info by userId and keeps only havePayPwd. Errors, null responses and non-200
     * codes leave the previous value unchanged.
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
                            GetAccountMsgBean bean = JSON.parseObject(response.toString(), GetAccountMsgBean.class);
                            if (bean.code == 200) {
                                havePayPwd = bean.data.havePayPwd;

                            }
                        }
                    }
                });
    }

    /**
     * Posts orderId, riceDed and userId as JSON with the token header. On code 200 it stores the
     * result and redraws every order and price view on the UI thread; any other code toasts the
     * server message. Network failures are ignored, so the views keep their last values.
     */
    private void getdata() {

        WXOrderReq req = new WXOrderReq();
        req.orderId = orderid;
        req.riceDed = riceDed;
        req.userId = JalvorioApplication.getUserId_2();

        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .build();
        MediaType type = MediaType.parse("application/json");
        String json = new Gson().toJson(req);

        RequestBody requestBody = RequestBody.create(type, json);

        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.DYCONFIRMORDER)
                .method("POST", requestBody)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Only a successful response replaces the previous order data.
                DYConfirmOrder result = JSON.parseObject(response.body().string(), DYConfirmOrder.class);

                if (result.code == 200) {
                    orderConfirm = result;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.load_pic_square);
                            Glide.with(mcontext).asBitmap().load(orderConfirm.data.filmImg).apply(options).into(img);

                            title.setText(orderConfirm.data.filmName);
                            name.setText(orderConfirm.data.cinemaName);
                            time.setText(orderConfirm.data.createTime);
                            msg.setText(orderConfirm.data.hallName + " " + orderConfirm.data.seatInfo);
                            pricexnum.setText(orderConfirm.data.price + " X " + orderConfirm.data.ticketNum);
                            phone.setText(orderConfirm.data.mobile);
                            textDyq.setText("-¥" + orderConfirm.data.cdkDed);
                            textHj.setText("¥" + orderConfirm.data.totalPrice);
                            sqze.setText("¥" + orderConfirm.data.originalPrice);
                            // The rice row with its toggle appears only when the account has rice.
                            // Otherwise the plain label shows instead and the icon becomes an
                            // arrow.
                            if (orderConfirm.data.riceTotal > 0) {
                                textKymili.setText(orderConfirm.data.riceTotal + "米粒");
                                textMilidk.setText(orderConfirm.data.riceDed + "元");
                                textMili.setVisibility(View.GONE);
                                lineMili.setVisibility(View.VISIBLE);
                                // Keeps the selected state across refetches. The first response
                                // moves -1 to 0, which is what makes the row tappable. Example:
                                // first load shows the unselected icon and sets 0; a tap sets 1
                                // and riceDed to riceTotal; the refetch then shows the selected
                                // icon.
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
                            // Shown without a currency sign, while textHj gets the same totalPrice
                            // with one.
                            textZfje.setText(orderConfirm.data.totalPrice);
                            sheng.setText("共省¥" + orderConfirm.data.discountAmount);
                        }
                    });

                } else {
                    // A Toast needs a Looper on the calling thread, and this callback is on an
                    // OkHttp worker thread, so the toast is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext, result.msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
    }

    /**
     * Shared handler for all bound clickable views. The rice icon and the rice row both toggle the
     * deduction and refetch. The VIP row starts ActivityBuyVip with request code 200, which
     * onActivityResult answers with a refetch.
     */
    @OnClick({R.id.iv_back, R.id.line_mili, R.id.img_mili, R.id.line_vip, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_mili:
            case R.id.line_mili:
                // Example: with riceTotal 300 and selectmili 0, a tap sets riceDed to "300"; a
                // second tap sets it back to "0".
                if (selectmili == 0) {
                    selectmili = 1;
                    riceDed = String.valueOf(orderConfirm.data.riceTotal);
                } else if (selectmili == 1) {
                    selectmili = 0;
                    riceDed = "0";
                }
                getdata();
                break;
            case R.id.line_vip:
                startActivityForResult(new Intent(mcontext, ActivityBuyVip.class), 200);
                break;
            case R.id.btn:
                submitOrder();
                break;
        }
    }


    /**
     * Does nothing until getdata() has stored a successful response, because the mobile number
     * comes from that response. Posts orderId, riceDed, mobile and userId to the submit endpoint;
     * on 200 the returned totalPrice decides the payment path.
     */
    private void submitOrder() {
        if (orderConfirm == null) {
            return;
        }
        WXOrderReq req = new WXOrderReq();
        req.orderId = orderid;
        req.riceDed = riceDed;
        req.mobile = orderConfirm.data.mobile;
        req.userId = JalvorioApplication.getUserId_2();

        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .build();
        MediaType type = MediaType.parse("application/json");
        String json = new Gson().toJson(req);
        RequestBody requestBody = RequestBody.create(type, json);

        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.DYSUBMITORDER)
                .method("POST", requestBody)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This local shadows the orderConfirm field. The id and price put in the intent,
                // and the id passed to dopay(), therefore come from the submit response, not from
                // getdata().
                ConfirmMoveOrder orderConfirm = JSON.parseObject(response.body().string(),
                        ConfirmMoveOrder.class);
                if (orderConfirm.code == 200) {
                    // Example: "12.50" opens ActivityMovieDopay with the returned id and price,
                    // while "0" or "0.00" takes the balance path below. parseDouble throws
                    // NumberFormatException for a non-numeric string.
                    if (Double.parseDouble(orderConfirm.data.totalPrice) > 0) {
                        Intent intent = new Intent(mcontext,
                                ActivityMovieDopay.class);
                        intent.putExtra("tempId", orderConfirm.data.id);
                        intent.putExtra("pay",orderConfirm.data.totalPrice);
                        startActivity(intent);
                    } else {
                        // This runs on the OkHttp worker thread, so the dialogs are built on the
                        // main thread.
                        runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        // havePayPwd holds the last getAccountMsg() result, which on a fresh open
                        // may still be pending, leaving it false.
                        if (havePayPwd) {
                            //弹出支付密码输入 框
                            PayPasswordView payPasswordView = new PayPasswordView(mcontext);
                            BottomSheetDialog dialog = new BottomSheetDialog(mcontext);
                            dialog.setContentView(payPasswordView);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            // close cancels the sheet, and wjmm opens ActivityUserPayPwd with the
                            // user's phone. password stores the entry in password1 before calling
                            // dopay(), which reads that field, so the assignment has to come
                            // first.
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
                                    dopay(orderConfirm.data.id);
                                }
                            });

                        } else {
                            //弹出提示
                            new CircleDialog.Builder(ActivityMoviecCnfirmOrder.this)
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the VIP purchase uses code 200, and resultCode is not checked, so any return from
        // that screen refetches the prices.
        if (requestCode == 200) {
            getdata();
        }
    }

    /**
     * Last password entered in the sheet; dopay() reads it from here rather than taking it as a
     * parameter.
     */
    private String password1 = "";

    /**
     * Posts the order id, the stored password, payment "6" and userId. On 200 it asks whether to
     * open ActivityOrderInfo with item 0, and confirming also finishes this screen. Other codes
     * toast the server message, and a null response or a request error toasts a fixed message.
     */
    private void dopay(String id) {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.DYDOPAY)
                .addParams("orderId", id)
                .addParams("payPwd", password1)
                .addParams("payment", "6")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mcontext, "支付失败，请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                            if (bean.code == 200) {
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
                                                intent.putExtra("item", 0);
                                                startActivity(intent);
                                                finish();
                                            }
                                        })
                                        .show();

                            } else {
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}

/*
 * Shows an order's amount and lets the user pay it by one of three methods, kept as the string
 * codes "1", "2" and "6" in paymethod. onCreate reads the amount, the order id and an optional
 * countdown from the intent, starts the timer and fetches the account's balance and
 * payment-password flag; onResume fetches them again. Taps on the method rows set paymethod and
 * swap the selection icons. The pay button calls dopay, after a password sheet when "6" is chosen;
 * dopay posts one JSON request and branches on paymethod to hand the reply to the WeChat SDK, to
 * the Alipay SDK on a new thread whose result returns through mHandler, or to a success dialog.
 * Replies arrive on an OkHttp worker thread, so UI work there goes through runOnUiThread.
 */
package com.jalvorio.androidx.newhome;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.alipay.PayResult;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.AlipayDataBean;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.GetAccountMsgBean;
import com.jalvorio.androidx.bean.OrderPayReq;
import com.jalvorio.androidx.bean.WeiXinPayBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityOrderInfo;
import com.jalvorio.androidx.user.ActivityUserPayPwd;
import com.jalvorio.androidx.widget.PayPasswordView;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The chosen method, the fetched balance and the entered password live in fields that the click
 * handlers write and dopay reads when it builds the request.
 */
public class ActivitySMDopay extends BaseActivity{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.je)
    TextView je;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.line_wx)
    LinearLayout lineWx;
    @BindView(R.id.img_zfb)
    ImageView imgZfb;
    @BindView(R.id.line_zfb)
    LinearLayout lineZfb;
    @BindView(R.id.img_ye)
    ImageView imgYe;
    @BindView(R.id.line_ye)
    LinearLayout lineYe;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.line_time)
    LinearLayout line_time;
    @BindView(R.id.time)
    TextView texttime;
    /**
     * Kept in a field so that onCreate can cancel an earlier timer before it makes a new one.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.dqye)
    TextView dqye;

    /**
     * Amount string from the intent. It is shown as is in je, and it is parsed with
     * Double.parseDouble when the balance row is tapped, so it must be numeric by then.
     */
    private String pay;
    /**
     * Defaults to "1", so pressing the button without tapping a row takes the WeChat branch in
     * dopay.
     */
    private String paymethod = "1";
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Order id from the intent; dopay sends it as orderId.
     */
    private String tempId;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned; PayResult reads the status and
                    // result strings out of it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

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
                                        // Opens the order screen with the extra item set to 1, and
                                        // finish then removes this payment screen from the back
                                        // stack.
                                        Intent intent = new Intent(mcontext,ActivityOrderInfo.class);
                                        intent.putExtra("item",1);
                                        startActivity(intent);
                                        finish();
                                    }
                                })
                                .show();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(mcontext, "支付失败，请检查!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Written only by the password sheet. For methods "1" and "2" it stays empty, but dopay sends
     * it with every method.
     */
    private String password1 = "";
    /**
     * Starts at "0" until getAccountMsg succeeds, so before then a tap on the balance row is
     * ignored for any amount above zero.
     */
    private String balance = "0";
    /**
     * False until the account reply says a payment password exists. It decides whether a tap on
     * the balance row selects that method or offers to set a password.
     */
    private boolean havePayPwd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dopay);
        ButterKnife.bind(this);

        // All three extras are read as strings. time is a remaining duration in milliseconds; when
        // it is absent no timer starts and the countdown row keeps the visibility set by the
        // layout.
        pay = getIntent().getStringExtra("pay");
        tempId = getIntent().getStringExtra("tempId");
        String times = getIntent().getStringExtra("time");
        je.setText(pay);

        if (times != null) {
            // Long.valueOf throws NumberFormatException if the extra is not a whole number.
            long time = Long.valueOf(times);
            line_time.setVisibility(View.VISIBLE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Ticks every 1000 ms for the given duration. onFinish is empty, so the text is not
            // updated when the time runs out and the last shown value remains.
            countDownTimer = new CountDownTimer(time, 1000L) {
                @Override
                public void onFinish() {

                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (null != ActivitySMDopay.this) {
                        //天
                        long temp = millisUntilFinished;
                        // Splits the remaining milliseconds by successive division and
                        // subtraction. For example, 3,725,000 ms gives 0 days, then 1 hour, which
                        // leaves 125,000 ms; that is 2 minutes, which leaves 5,000 ms, or 5
                        // seconds.
                        long day = temp / (24 * 60 * 60 * 1000);
                        temp = temp - day * 24 * 60 * 60 * 1000;
                        //小时
                        long hour = temp / (60 * 60 * 1000);
                        temp = temp - hour * 60 * 60 * 1000;
                        //分
                        long min = temp / (60 * 1000);
                        temp = temp - min * 60 * 1000;
                        //秒
                        long second = temp / 1000;
                        // Only minutes and seconds go into the text, so the example above shows
                        // "02:05" and its hour is not displayed.
                        String txt = String.format("%02d", min) + ":" + String.format("%02d", second);
                        texttime.setText(txt);

                    }
                }
            };

            countDownTimer.start();
        }

        // onResume runs right after onCreate, so this request is made twice on first start.
        getAccountMsg();
    }

    /**
     * GETs the account data for the current user id. Errors are ignored, and a reply whose code is
     * not 200 leaves balance, havePayPwd and the balance text as they were.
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
                            GetAccountMsgBean getAccountMsgBean = JSON.parseObject(response.toString(), GetAccountMsgBean.class);
                            if (getAccountMsgBean.code == 200) {
                                // The balance stays a string, as the reply gave it. The balance
                                // row later parses it with Double.parseDouble to compare it with
                                // pay.
                                balance = getAccountMsgBean.data.balance;
                                dqye.setText("（当前余额：\u00a5"+balance+"）");
                                havePayPwd = getAccountMsgBean.data.havePayPwd;
                            }
                        }
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        getAccountMsg();
    }

    /**
     * Handles the back arrow, the three method rows and the pay button. Each row that is accepted
     * sets paymethod, marks its own icon selected and marks the other two unselected.
     */
    @OnClick({R.id.iv_back, R.id.line_wx, R.id.line_zfb, R.id.line_ye, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_wx:
                paymethod = "1";
                imgWx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                imgZfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                imgYe.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                break;
            case R.id.line_zfb:
                paymethod = "2";
                imgWx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                imgZfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                imgYe.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                break;
            case R.id.line_ye:
                // When the balance is below the amount, the tap is ignored with no message and
                // paymethod keeps its earlier value. For example, balance "50" and pay "80.5"
                // return here.
                if (Double.parseDouble(balance) < Double.parseDouble(pay)) {
                    return;
                }
                // The method becomes "6" only when a payment password exists. Otherwise a dialog
                // offers the password setup screen and paymethod is left unchanged.
                if (havePayPwd) {
                    paymethod = "6";
                    imgWx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                    imgZfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                    imgYe.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                } else {
                    new CircleDialog.Builder(ActivitySMDopay.this)
                            .setTitle("未开通余额支付")
                            .setText("是否开通余额支付？")
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                                    intent.putExtra("title","设置支付密码");
                                    intent.putExtra("phone", JalvorioApplication.getUserPhone());
                                    startActivity(intent);
                                }
                            })
                            .setNegative("取消", null)
                            .show();
                }
                break;
            case R.id.btn:
                // Method "6" first collects the password in a bottom sheet that does not close on
                // a touch outside it. The other methods pay at once.
                if (paymethod.equals("6")) { //余额支付
                    PayPasswordView passwordView = new PayPasswordView(ActivitySMDopay.this);
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ActivitySMDopay.this);
                    bottomSheetDialog.setContentView(passwordView);
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                    passwordView.setPasswordListener(new PayPasswordView.PasswordListener() {
                        @Override
                        public void close() {
                            bottomSheetDialog.cancel();
                        }

                        // Opens the password screen with the change title and the user's phone,
                        // without closing the sheet.
                        @Override
                        public void wjmm() {
                            //忘记密码
                            Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                            intent.putExtra("title","修改支付密码");
                            intent.putExtra("phone", JalvorioApplication.getUserPhone());
                            startActivity(intent);
                        }

                        // Stores the entered password in password1 before calling dopay, because
                        // dopay reads that field, not a parameter.
                        @Override
                        public void password(String password) {
                            //确定
                            password1 = password;
                            bottomSheetDialog.dismiss();
                            dopay();
                        }
                    });
                } else {
                    dopay();
                }

                break;
        }
    }

    /**
     * Builds an OrderPayReq from tempId, password1, paymethod and the user id, serialises it with
     * Gson and POSTs it as JSON through a newly built OkHttpClient. fastjson then parses the reply
     * into a bean type chosen by paymethod.
     */
    private void dopay() {
            OrderPayReq orderPayReq= new OrderPayReq();
            orderPayReq.orderId = tempId;
            orderPayReq.payPwd = password1;
            orderPayReq.payment = paymethod;
            orderPayReq.userId = JalvorioApplication.getUserId_2();
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .build();
            MediaType mediaType = MediaType.parse("application/json");
            RequestBody body = RequestBody.create(mediaType, new Gson().toJson(orderPayReq));
            Request request = new Request.Builder()
                    .url(CommConfig.URL_BASE + CommConfig.SMPAYORDER)
                    .method("POST", body)
                    .build();
            // enqueue delivers these callbacks on an OkHttp worker thread. A failed call shows the
            // user nothing.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // paymethod is read here, when the reply arrives. Each branch reads the body
                    // once with string(), which consumes it.
                    if (paymethod.equals("1")) {  //微信支付
                        WeiXinPayBean weiXinPayBean = JSON.parseObject(response.body().string(), WeiXinPayBean.class);
                        if (weiXinPayBean.getCode() == 200) {
                            // Copies the server's signed fields into the WeChat PayReq, with
                            // packageValue fixed to "Sign=WXPay", and sends it through the shared
                            // wx_api in CommConfig. This callback does not receive the payment
                            // outcome.
                            PayReq request = new PayReq();
                            request.appId = weiXinPayBean.getData().getAppId();
                            request.partnerId = weiXinPayBean.getData().getPartnerId();
                            request.prepayId = weiXinPayBean.getData().getPrepayId();
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = weiXinPayBean.getData().getNonceStr();
                            request.timeStamp = weiXinPayBean.getData().getTimeStamp();
                            request.sign = weiXinPayBean.getData().getSign();
                            CommConfig.wx_api.sendReq(request);
                        } else {
                            // Toast needs a Looper on the calling thread and this worker thread
                            // has none, so the toast is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mcontext, weiXinPayBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else if (paymethod.equals("2")) { //支付宝支付
                        AlipayDataBean alipayDataBean = JSON.parseObject(response.body().string(), AlipayDataBean.class);
                        if (alipayDataBean.getCode() == 200) {
                            // data is the order string handed to the Alipay SDK. If it is null
                            // while code is 200, a toast is shown and no payment starts.
                            final String orderInfo = alipayDataBean.getData();
                            if (orderInfo != null) {
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        // payV2 returns its result map only after the Alipay flow
                                        // ends. The map is sent to mHandler under SDK_PAY_FLAG so
                                        // that the main thread shows the outcome.
                                        PayTask alipay = new PayTask(ActivitySMDopay.this);
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mcontext, "空指针异常", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mcontext, alipayDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else if (paymethod.equals("6")) { //余额支付
                        // Balance payment has no SDK step: code 200 leads straight to the same
                        // success dialog that the Alipay path shows.
                        BaseBean model = JSON.parseObject(response.body().string(), BaseBean.class);
                        if (model.code == 200) {
                            // The dialog is likewise built on the UI thread.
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
                                            Intent intent = new Intent(mcontext,ActivityOrderInfo.class);
                                            intent.putExtra("item",1);
                                            startActivity(intent);
                                            finish();
                                        }
                                    })
                                    .show();
                                }
                            });
                        } else {
                            // For any code other than 200, the server's msg is shown.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mcontext, model.msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            });
    }
}

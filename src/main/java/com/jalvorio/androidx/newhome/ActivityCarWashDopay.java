/*
 * Takes a car-wash order passed in the launching Intent and lets the user pick one of three
 * payment routes. It submits the order to the server, then finishes payment through the WeChat
 * SDK, the Alipay SDK or the account balance. onCreate reads the amount, the order and an optional
 * countdown, and getAccountMsg fills balance and havePayPwd, which decide whether the balance
 * route can be chosen. onClick stores the chosen route in paymethod; the pay button calls dopay,
 * first asking for a password in a bottom sheet when the route is balance. dopay sends the order
 * as JSON and handles the reply according to paymethod, with Alipay results coming back through
 * mHandler.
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
import com.jalvorio.androidx.bean.CarWashReq;
import com.jalvorio.androidx.bean.GetAccountMsgBean;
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

public class ActivityCarWashDopay extends BaseActivity {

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
    @BindView(R.id.line_time)
    LinearLayout line_time;
    @BindView(R.id.time)
    TextView texttime;
    @BindView(R.id.dqye)
    TextView dqye;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Any earlier timer is cancelled before a new one is assigned, so only one countdown writes to
     * texttime; no timer exists when the Intent has no "time" extra.
     */
    private CountDownTimer countDownTimer;
    /**
     * Amount string from the Intent, shown in je and parsed as a double to compare against balance
     * when the balance row is tapped.
     */
    private String pay;
    /**
     * Route code copied into carWashReq.payment: "1" for the WeChat branch, "2" for Alipay, "6"
     * for balance; it starts at "1", and dopay's reply handling branches on it again.
     */
    private String paymethod = "1";
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the status string "9000" counts as success; any other status, including
                    // null, ends in the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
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
                                        Intent i = new Intent(mcontext, ActivityOrderInfo.class);
                                        i.putExtra("item", 0);
                                        startActivity(i);
                                        // finish() takes this page off the back stack after the
                                        // order page opens.
                                        finish();
                                    }
                                })
                                .show();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        Toast.makeText(mcontext, "支付失败，请检查!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };
    /**
     * Order from the "data" extra; dopay writes payment and payPwd into it before serializing, so
     * these fields always hold the values from the latest attempt.
     */
    private CarWashReq carWashReq;
    /**
     * Stays "" until a balance password is entered, and is then sent as payPwd with every later
     * order, whatever the route.
     */
    private String password1 = "";
    /**
     * Balance text from the account reply; it is "0" until that reply arrives, so until then the
     * balance row is refused for any amount above 0.
     */
    private String balance = "0";
    /**
     * Set from the account reply; when false, tapping the balance row offers to set a pay password
     * instead of selecting the route.
     */
    private boolean havePayPwd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dopay);
        ButterKnife.bind(this);
        pay = getIntent().getStringExtra("pay");
        carWashReq = (CarWashReq) getIntent().getSerializableExtra("data");
        String time = getIntent().getStringExtra("time");
        je.setText(pay);
        if (time != null) {
            // The "time" extra is read as the remaining milliseconds and counted down in 1000 ms
            // ticks.
            long millisInFuture = Long.valueOf(time);
            line_time.setVisibility(View.VISIBLE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (ActivityCarWashDopay.this != null) {
                        // Splits the remaining time into days, hours, minutes and seconds. For
                        // example, 3,725,000 ms gives day 0, h 1, min 2, s 5, and only min and s
                        // are shown, as "02:05".
                        long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                        long h = (millisUntilFinished - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                        long min = ((millisUntilFinished - day * (24 * 60 * 60 * 1000)) - h * (60 * 60 * 1000)) / (60 * 1000);
                        long s = (((millisUntilFinished - day * (24 * 60 * 60 * 1000))
                                - h * (60 * 60 * 1000) - min * (60 * 1000)) / 1000);
                        texttime.setText(String.format("%02d", min)+":"+String.format("%02d", s));
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer.start();
        }
        // onResume runs after onCreate and calls getAccountMsg as well, so on first start the
        // account is requested twice.
        getAccountMsg();
    }

    /**
     * Fetches the current user's balance and whether a pay password is set. Only a reply with code
     * 200 changes balance, the dqye label and havePayPwd; an error leaves the earlier values in
     * place.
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
                                balance = bean.data.balance;
                                dqye.setText("（当前余额：¥" + balance + "）");
                                havePayPwd = bean.data.havePayPwd;
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on every resume picks up a pay password set in ActivityUserPayPwd, so the
        // balance row can be selected after returning.
        getAccountMsg();
    }

    @OnClick({R.id.iv_back, R.id.line_wx, R.id.line_zfb, R.id.line_ye, R.id.btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // For balance, dopay runs only from password() once a password is entered; the
                // other routes submit at once.
                if (paymethod.equals("6")) {
                    final PayPasswordView payView = new PayPasswordView(this);
                    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
                    bottomSheetDialog.setContentView(payView);
                    // Touching outside does not dismiss the sheet; close() cancels it without
                    // paying.
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                    payView.setPasswordListener(new PayPasswordView.PasswordListener() {
                        @Override
                        public void close() {
                            bottomSheetDialog.cancel();
                        }

                        @Override
                        public void wjmm() {
                            // Opens the password-change page while the sheet stays open behind it.
                            Intent i = new Intent(mcontext, ActivityUserPayPwd.class);
                            i.putExtra("title", "修改支付密码");
                            i.putExtra("phone", JalvorioApplication.getUserPhone());
                            startActivity(i);
                        }

                        @Override
                        public void password(String p) {
                            // Stored before dopay so that dopay copies it into carWashReq.payPwd.
                            password1 = p;
                            bottomSheetDialog.dismiss();
                            dopay();
                        }
                    });
                } else {
                    dopay();
                }
                break;
            case R.id.line_ye:
                // With balance "20.5" and pay "30", the tap is ignored and the previous route
                // stays selected.
                if (Double.parseDouble(balance) < Double.parseDouble(pay)) {
                    return;
                }
                if (havePayPwd) {
                    paymethod = "6";
                    imgWx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                    imgZfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                    imgYe.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                } else {
                    // The route is not selected here; once a password is set in
                    // ActivityUserPayPwd, the refetch in onResume updates havePayPwd so a later
                    // tap succeeds.
                    new CircleDialog.Builder(ActivityCarWashDopay.this).setTitle("未开通余额支付").setText("是否开通余额支付？").setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(mcontext, ActivityUserPayPwd.class);
                            i.putExtra("title", "设置支付密码");
                            i.putExtra("phone", JalvorioApplication.getUserPhone());
                            startActivity(i);
                        }
                    }).setNegative("取消", null).show();
                }
                break;
            case R.id.line_wx:
                paymethod = "1";
                // Each row sets its code and swaps all three icons so that exactly one shows as
                // selected.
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
        }
    }

    /**
     * Posts carWashReq, serialized by Gson, to the order endpoint through a new OkHttpClient.
     * enqueue runs the call off the main thread, and the reply is handled in onResponse on an
     * OkHttp worker thread.
     */
    private void dopay() {
        carWashReq.payment = paymethod;
        carWashReq.payPwd = password1;

        OkHttpClient client = new OkHttpClient().newBuilder().build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(carWashReq));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.XCSNBMITORDER)
                .method("POST", body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The branch depends on paymethod as it stands when the reply arrives, and each
                // branch parses the body into the bean for that route.
                if (paymethod.equals("1")) {
                    WeiXinPayBean bean = JSON.parseObject(response.body().string(), WeiXinPayBean.class);
                    if (bean.getCode() == 200) {
                        final PayReq req = new PayReq();
                        req.appId = bean.getData().getAppId();
                        req.partnerId = bean.getData().getPartnerId();
                        req.prepayId = bean.getData().getPrepayId();
                        // The fixed "Sign=WXPay" package value goes with the server-signed fields
                        // copied from the reply.
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = bean.getData().getNonceStr();
                        req.timeStamp = bean.getData().getTimeStamp();
                        req.sign = bean.getData().getSign();
                        // sendReq passes the request to the WeChat app through the shared
                        // CommConfig.wx_api.
                        CommConfig.wx_api.sendReq(req);
                    } else {
                        // This callback runs on an OkHttp worker thread, which has no Looper, so
                        // each Toast or dialog is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mcontext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else if (paymethod.equals("2")) {
                    AlipayDataBean bean = JSON.parseObject(response.body().string(), AlipayDataBean.class);
                    if (bean.getCode() == 200) {
                        // orderInfo is the signed order string that PayTask.payV2 takes.
                        final String orderInfo = bean.getData();
                        if (orderInfo != null) {
                            // payV2 blocks until the Alipay flow ends, so it runs on a separate
                            // thread and posts its result Map to mHandler tagged SDK_PAY_FLAG.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(ActivityCarWashDopay.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Shown when the reply has code 200 but no order string.
                                    Toast.makeText(mcontext, "空指针异常", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mcontext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else if (paymethod.equals("6")) {
                    BaseBean bean = JSON.parseObject(response.body().string(), BaseBean.class);
                    // A balance payment needs no client SDK step, so code 200 from the order call
                    // leads straight to the same success dialog used for Alipay.
                    if (bean.code == 200) {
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
                                        Intent i = new Intent(mcontext, ActivityOrderInfo.class);
                                        i.putExtra("item", 0);
                                        startActivity(i);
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
                                // Any non-200 reply shows the server's message.
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });
    }
}

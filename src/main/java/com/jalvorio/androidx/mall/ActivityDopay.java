/*
 * Drives one payment from method choice to confirmation. onCreate reads the extras and starts the
 * optional countdown, and onResume fetches the balance and pay-password flag that gate the balance
 * option. The pay button goes through dopay, which picks dopayNew or dopayOrder by whether a
 * DoPayNewReq was passed; the balance method first collects the pay password in a bottom sheet.
 * Every reply ends in handleReply, which starts the WeChat or Alipay SDK or, for the balance,
 * calls showPaid directly; Alipay's result returns through mHandler before showPaid.
 */
package com.jalvorio.androidx.mall;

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

import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.alipay.PayResult;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.AlipayDataBean;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.DoPayNewReq;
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

/**
 * Payment screen for shop and strict-mall orders. It works in one of two ways, chosen by the
 * extras:
 * - "data" (a DoPayNewReq, from the order confirmation screens) with "pay": the order is created
 *   and paid in one DOPAYNEW request, with WeChat ("1"), Alipay ("2") or the balance ("3");
 * - "tempId" with "pay", "time" and "name" (from the order lists, to pay an unpaid order): the
 *   existing order is paid through SHOPORDERDOPAY when name is "998", else STRICTORDERDOPAY, with
 *   WeChat ("1"), Alipay ("2") or the balance ("6"), and "time" (ms left to pay) runs a countdown.
 * The reply is handled by the branch of the chosen method, as in ActivityDopay2.
 */
public class ActivityDopay extends BaseActivity {
    ImageView ivBack;
    TextView je;
    ImageView imgWx;
    LinearLayout lineWx;
    ImageView imgZfb;
    LinearLayout lineZfb;
    ImageView imgYe;
    LinearLayout lineYe;
    LinearLayout line_time;
    TextView texttime;
    TextView dqye;
    Button btn;

    /**
     * The what value that marks Alipay results posted to mHandler; other messages are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Chosen method: "1" WeChat (the default), "2" Alipay, or "balance" for the balance, which is
     * sent as "3" on a new order and "6" on an existing one.
     */
    private String paymethod = "1";
    private static final String BALANCE = "balance";

    /** The order to create and pay; null when an existing order (tempId) is paid. */
    private DoPayNewReq doPayNewReq;
    private String tempId;
    private String name;
    private String pay;
    /**
     * Set only by the password sheet and kept afterwards, so it is empty for WeChat or Alipay
     * unless a password was entered earlier on this screen.
     */
    private String password1 = "";
    /**
     * Created only when a valid time extra is present, hence the null check in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /** Stays "0" until getAccountMsg succeeds. */
    private String balance = "0";
    /** Stays false until getAccountMsg reports a pay password. */
    private boolean havePayPwd = false;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    showPaid();
                } else {
                    // Any status other than 9000 gets the same failure toast; the user stays on
                    // this screen and can pay again.
                    Toast.makeText(mcontext, "支付失败，请检查!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dopay);
        ButterKnife.bind(this);

        // data decides the mode for the whole screen: when it is non-null the order is new, and
        // tempId and name are not used for paying.
        doPayNewReq = (DoPayNewReq) getIntent().getSerializableExtra("data");
        pay = getIntent().getStringExtra("pay");
        tempId = getIntent().getStringExtra("tempId");
        name = getIntent().getStringExtra("name");
        String time = getIntent().getStringExtra("time");

        // pay is both the amount shown and the number compared with the balance when the balance
        // row is tapped.
        je.setText(pay);
        // "time" is the time left to pay, in milliseconds, as text. Without it the row stays
        // hidden.
        if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
            line_time.setVisibility(View.VISIBLE);
            // Ticks every 1000 ms; it only shows the time left and does not stop paying when it
            // reaches zero.
            countDownTimer = new CountDownTimer(Long.parseLong(time), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining milliseconds into minutes and seconds, e.g. 754000 ms
                    // gives 12 and 34, shown as 12:34; minutes are not capped at 59, so 3720000 ms
                    // shows 62:00.
                    long minutes = millisUntilFinished / (60 * 1000);
                    long s = (millisUntilFinished % (60 * 1000)) / 1000;
                    texttime.setText(String.format("%02d", minutes) + ":" + String.format("%02d", s));
                }

                @Override
                public void onFinish() {
                    // The last tick can fire above zero, so the final 00:00 is set here.
                    texttime.setText("00:00");
                }
            };
            countDownTimer.start();
        } else {
            line_time.setVisibility(View.GONE);
        }
    }

    /**
     * Also runs right after onCreate; it refreshes havePayPwd after the user comes back from the
     * pay password screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAccountMsg();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Loads the balance and whether a pay password is set; failures keep the defaults.
     */
    private void getAccountMsg() {
        // Runs on every onResume, so the balance text and havePayPwd are refreshed each time the
        // screen comes back to the front.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETACCOUNTMSG)
                .addParams("userId", JalvorioApplication.getUserId_2()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // A reply without code 200 and data leaves the last known balance and flag in
                // place.
                if (response != null) {
                    GetAccountMsgBean getAccountMsgBean = JSON.parseObject(response, GetAccountMsgBean.class);
                    if (getAccountMsgBean.code == 200 && getAccountMsgBean.data != null) {
                        balance = getAccountMsgBean.data.balance;
                        dqye.setText("（当前余额：¥" + balance + "）");
                        havePayPwd = getAccountMsgBean.data.havePayPwd;
                    }
                }
            }
        });
    }

    /**
     * Any amount that does not parse, null included, counts as 0; e.g. balance "12.50" against pay
     * "abc" compares 12.5 with 0 and allows the balance.
     */
    private static double toDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Choosing a method only changes paymethod and the three check icons; nothing is sent until
     * the btn case.
     */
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
            // Picking the balance is gated by amount first, then by pay password; e.g. balance
            // "5.00" with pay "9.90" compares 5.0 < 9.9 and stops at the toast, leaving paymethod
            // and the icons unchanged.
            case R.id.line_ye:
                // A balance below the amount cannot be chosen.
                if (toDouble(balance) < toDouble(pay)) {
                    Toast.makeText(mcontext, "余额不足", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Without a pay password the user is offered the screen that sets one.
                if (!havePayPwd) {
                    new CircleDialog.Builder(this).setTitle("未开通余额支付").setText("是否开通余额支付？")
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The user comes back through onResume, which reloads
                                    // havePayPwd, so a later tap on this row can select the
                                    // balance.
                                    Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                                    intent.putExtra("title", "设置支付密码");
                                    intent.putExtra("phone", JalvorioApplication.getUserPhone());
                                    startActivity(intent);
                                }
                            }).setNegative("取消", null)
                            .show();
                    break;
                }
                // BALANCE is a marker, not a value that is sent; dopayNew and dopayOrder turn it
                // into "3" or "6".
                paymethod = BALANCE;
                imgWx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                imgZfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                imgYe.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                break;
            case R.id.btn:
                // The balance needs the pay password first; the request goes out from its callback.
                if (paymethod.equals(BALANCE)) {
                    PayPasswordView payPasswordView = new PayPasswordView(this);
                    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
                    bottomSheetDialog.setContentView(payPasswordView);
                    // Tapping outside does not dismiss the sheet; it ends through close or a
                    // completed password.
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                    payPasswordView.setPasswordListener(new PayPasswordView.PasswordListener() {
                        @Override
                        public void close() {
                            bottomSheetDialog.cancel();
                        }

                        @Override
                        public void wjmm() {
                            // The sheet is left open while the pay password screen runs.
                            Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                            intent.putExtra("title", "修改支付密码");
                            intent.putExtra("phone", JalvorioApplication.getUserPhone());
                            startActivity(intent);
                        }

                        @Override
                        public void password(String password) {
                            // The sheet closes before the request, and the password is kept in
                            // password1 for dopayNew or dopayOrder to send.
                            bottomSheetDialog.dismiss();
                            password1 = password;
                            dopay();
                        }
                    });
                    break;
                }
                // WeChat and Alipay go straight to the request with whatever password1 holds.
                dopay();
                break;
        }
    }

    private void dopay() {
        // doPayNewReq is non-null only when the data extra was given; otherwise tempId names the
        // order to pay.
        if (doPayNewReq != null) {
            dopayNew();
        } else {
            dopayOrder();
        }
    }

    /**
     * Creates and pays the order in doPayNewReq, posting it as JSON like the confirmation screens
     * do. The reply comes back off the main thread and is handled on it.
     */
    private void dopayNew() {
        // The request object is updated in place, so a retry sends it again with the latest method
        // and password.
        final String method = paymethod.equals(BALANCE) ? "3" : paymethod;
        doPayNewReq.paymethod = method;
        doPayNewReq.payPwd = password1;
        doPayNewReq.platform = "2";
        startLoading("");
        // OkHttp delivers this call's callbacks on a background thread, so every view and toast
        // call below is moved with runOnUiThread.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(doPayNewReq));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.DOPAYNEW)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading();
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                // The body is read here, off the main thread, because string() reads from the
                // network; a missing body becomes null, which handleReply reports as a read error.
                final String text = response.body() != null ? response.body().string() : null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading();
                        // The extData tag is used only by the WeChat branch; for new orders it is
                        // always AiHYPay.
                        handleReply(method, text, "AiHYPay");
                    }
                });
            }
        });
    }

    /**
     * Pays the existing order tempId: name "998" goes to the shop endpoint, any other to the
     * strict-order endpoint.
     */
    private void dopayOrder() {
        // Existing orders send "6" for the balance, unlike "3" for new ones; WeChat "1" and Alipay
        // "2" pass through unchanged.
        final String method = paymethod.equals(BALANCE) ? "6" : paymethod;
        final boolean shop = "998".equals(name);
        startLoading("");
        // A null tempId is sent as an empty ordersId rather than left out.
        OkHttpUtils.post().url(CommConfig.URL_BASE + (shop ? CommConfig.SHOPORDERDOPAY : CommConfig.STRICTORDERDOPAY))
                .addParams("ordersId", tempId == null ? "" : tempId)
                .addParams("paymethod", method)
                .addParams("payPwd", password1)
                .addParams("platform", "2")
                .addHeader("token", JalvorioApplication.getUserToken())
                .build().execute(new StringCallback() {
            // A failed request only stops the loading indicator; no message is shown.
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                // The WeChat tag follows the endpoint: AiHYPay for the shop one, AiYXPay for the
                // strict-order one.
                handleReply(method, response, shop ? "AiHYPay" : "AiYXPay");
            }
        });
    }

    /**
     * Reads the reply in the shape of the method it was sent with: WeChat gets its pay request,
     * Alipay runs its pay task on a worker thread, and the balance is already paid on code 200.
     */
    private void handleReply(String method, String response, String extData) {
        // A missing body gets the same generic read error whatever the method.
        if (response == null) {
            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
            return;
        }
        // method is the value that was sent, so the balance arrives here as "3" or "6" and reaches
        // the last branch.
        if (method.equals("1")) {
            WeiXinPayBean weiXinPayBean = JSON.parseObject(response, WeiXinPayBean.class);
            if (weiXinPayBean.getCode() == 200 && weiXinPayBean.getData() != null) {
                // Fills the WeChat PayReq from the server's signed fields; only packageValue is
                // fixed here, and extData is the tag the caller passed in.
                PayReq req = new PayReq();
                req.appId = weiXinPayBean.getData().getAppId();
                req.partnerId = weiXinPayBean.getData().getPartnerId();
                req.prepayId = weiXinPayBean.getData().getPrepayId();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = weiXinPayBean.getData().getNonceStr();
                req.timeStamp = weiXinPayBean.getData().getTimeStamp();
                req.sign = weiXinPayBean.getData().getSign();
                req.extData = extData;
                // Sends the request through the app-wide WeChat API object; the WeChat payment's
                // outcome is not handled in this activity.
                CommConfig.wx_api.sendReq(req);
            } else {
                Toast.makeText(mcontext, weiXinPayBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (method.equals("2")) {
            AlipayDataBean alipayDataBean = JSON.parseObject(response, AlipayDataBean.class);
            if (alipayDataBean.getCode() == 200) {
                // data is the Alipay order string, passed to payV2 as it is.
                final String orderInfo = alipayDataBean.getData();
                if (orderInfo != null) {
                    // payV2 blocks until the Alipay flow ends, so it runs on its own thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ActivityDopay.this);
                            // The second argument asks the SDK to show its own loading indicator
                            // while it works.
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // The result map goes back to the main thread through mHandler, where
                            // SDK_PAY_FLAG selects it.
                            mHandler.sendMessage(msg);
                        }
                    }).start();
                } else {
                    Toast.makeText(mcontext, "空指针异常", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mcontext, alipayDataBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
            // For the balance, code 200 means the payment is done, so no SDK step follows.
            if (baseBean.code == 200) {
                showPaid();
            } else {
                // The error text is msg when present, else message.
                Toast.makeText(mcontext, baseBean.msg != null ? baseBean.msg : baseBean.message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Offers the order list once paid; going there closes this screen so the order cannot be paid
     * again from it.
     */
    private void showPaid() {
        // Called on the main thread from both the balance reply and mHandler; cancelling only
        // closes the dialog and leaves this screen open.
        new AlertDialog.Builder(mcontext)
                .setTitle("提示").setMessage("支付成功!\n是否进入订单页面？")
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
                        intent.putExtra("item", 3);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }
}

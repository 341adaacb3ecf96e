/*
 * Runs the payment screen for an order: it shows the amount and an optional countdown from the
 * launching intent, loads the user's balance and pay-password status, and lets the user pick
 * WeChat, Alipay or balance payment. The pay button posts the order through dopay, and the
 * response is handled according to the paymethod code current at that moment. A WeChat response
 * becomes a PayReq sent through the shared API. An Alipay response starts the SDK on a worker
 * thread whose result comes back through mHandler, and a balance payment first asks for a password
 * in a bottom sheet. The network callbacks and the click handler share the fields balance,
 * havePayPwd, paymethod and password1.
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
import com.jalvorio.androidx.bean.WeiXinPayBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityOrderInfo;
import com.jalvorio.androidx.user.ActivityUserPayPwd;
import com.jalvorio.androidx.widget.PayPasswordView;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * Expects the intent extras pay (the amount as decimal text) and tempId (the order id), plus an
 * optional time giving the seconds left.
 */
public class ActivityMovieDopay extends BaseActivity {
    /**
     * The what code for messages carrying an Alipay result map to mHandler; handleMessage ignores
     * any other code.
     */
    private static final int SDK_PAY_FLAG = 1;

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
     * Amount text from the intent, shown as it is and parsed as a double when it is compared with
     * balance.
     */
    private String pay;
    /**
     * Order id, sent as orderId to the pay endpoint.
     */
    private String tempId;
    /**
     * Starts at "1", so WeChat is the chosen method until another row is tapped.
     */
    private String paymethod = "1";     //1==微信支付,2==支付宝支付,6==余额支付

    /**
     * Set only by the password sheet and sent as payPwd on every dopay call, so it is empty until
     * the sheet first returns a password.
     */
    private String password1 = "";      //支付密码
    /**
     * Server text, parsed as a double when the balance row is tapped; the initial "0" makes that
     * row refuse any positive amount until the account request succeeds.
     */
    private String balance = "0";         //余额
    /**
     * Decides whether tapping the balance row selects it or offers to set up a pay password.
     */
    private boolean havePayPwd = false;      //获取当前用户是否开通余额支付

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dopay);
        ButterKnife.bind(this);

        // All three extras are strings; when time is absent, the countdown row keeps the
        // visibility set in the layout.
        pay = getIntent().getStringExtra("pay");
        tempId = getIntent().getStringExtra("tempId");
        String time = getIntent().getStringExtra("time");

        je.setText(pay);

        if (time != null) {
            // time is in whole seconds, so "900" gives 900000 ms; a non-numeric value throws
            // NumberFormatException here.
            long timeLong = Long.valueOf(time) * 1000;
            line_time.setVisibility(View.VISIBLE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Ticks every 1000 ms through the main thread's looper, so onTick may update views.
            countDownTimer = new CountDownTimer(timeLong, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (ActivityMovieDopay.this != null) {
                        // Splits the remainder into days, hours, minutes and seconds; 3725000 ms
                        // gives 0 days, 1 hour, 2 minutes and 5 seconds.
                        long day = millisUntilFinished / (60 * 60 * 24 * 1000);
                        long hour = (millisUntilFinished - day * (60 * 60 * 24 * 1000)) / (60 * 60 * 1000);
                        long minute = (millisUntilFinished - day * (60 * 60 * 24 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
                        long second = (millisUntilFinished - day * (60 * 60 * 24 * 1000) - hour * (60 * 60 * 1000) - minute * 60 * 1000) / 1000;
                        // Only minute and second are formatted, with two digits each, so the
                        // example above shows 02:05.
                        texttime.setText(String.format("%02d", minute) + ":" + String.format("%02d", second));
                    }
                }

                // The label keeps the last value written by onTick.
                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();
        }

        // First balance load; the request is asynchronous, so balance and havePayPwd keep their
        // defaults until it answers.
        getAccountMsg();
    }

    /**
     * 获取用户余额
     */
    private void getAccountMsg() {
        //获取用户余额
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETACCOUNTMSG)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            // Errors are ignored, and balance and havePayPwd keep their previous values.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    GetAccountMsgBean bean = JSON.parseObject(response.toString(), GetAccountMsgBean.class);
                    // Only code 200 updates state; any other code leaves the shown balance and the
                    // flag as they were.
                    if (bean.code == 200) {
                        balance = bean.data.balance;
                        dqye.setText("（当前余额：¥" + balance + "）");
                        havePayPwd = bean.data.havePayPwd;
                    }
                }
            }
        });
    }

    /**
     * Runs after onCreate and on every return to this screen, for example back from the pay
     * password activity, so havePayPwd reflects a password set there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAccountMsg();
    }

    /**
     * The three payment rows only change paymethod and the tick images; the button starts payment
     * with whatever paymethod is set.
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
                // A balance below the amount ignores the tap and keeps the previous choice;
                // balance 20.5 against pay 30 does nothing. Non-numeric text in either value
                // throws here.
                if (Double.parseDouble(balance) < Double.parseDouble(pay)) {
                    return;
                }
                if (havePayPwd) {
                    paymethod = "6";
                    imgWx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                    imgZfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                    imgYe.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                    return;
                } else {
                    // Without a pay password the row is not selected; confirming opens the
                    // password setup screen, and onResume reloads havePayPwd afterwards.
                    new CircleDialog.Builder(ActivityMovieDopay.this)
                            .setTitle("未开通余额支付")
                            .setText("是否开通余额支付？")
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent toUserPayPwd = new Intent(mcontext, ActivityUserPayPwd.class);
                                    toUserPayPwd.putExtra("title", "设置支付密码");
                                    toUserPayPwd.putExtra("phone", JalvorioApplication.getUserPhone());
                                    startActivity(toUserPayPwd);
                                }
                            })
                            .setNegative("取消", null)
                            .show();
                    // Both branches return, so control never falls through into the btn case.
                    return;
                }
            case R.id.btn:
                // Balance payment first collects the password in a bottom sheet; the other methods
                // post straight away with password1 as it stands.
                if (paymethod.equals("6")) {
                    PayPasswordView payPasswordView = new PayPasswordView(ActivityMovieDopay.this);
                    final BottomSheetDialog dialog = new BottomSheetDialog(ActivityMovieDopay.this);
                    dialog.setContentView(payPasswordView);
                    // The sheet is closed through the view's close or password callback, not by
                    // tapping outside it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    payPasswordView.setPasswordListener(new PayPasswordView.PasswordListener() {
                        @Override
                        public void close() {
                            dialog.cancel();
                        }

                        @Override
                        public void wjmm() {
                            // Opens the password screen with a change title while the sheet stays
                            // open.
                            Intent toUserPayPwd = new Intent(mcontext, ActivityUserPayPwd.class);
                            toUserPayPwd.putExtra("title", "修改支付密码");
                            toUserPayPwd.putExtra("phone", JalvorioApplication.getUserPhone());
                            startActivity(toUserPayPwd);
                        }

                        @Override
                        public void password(String password) {
                            // The password is stored before dopay reads it, and the sheet is
                            // dismissed before posting.
                            password1 = password;
                            dialog.dismiss();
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
     * Created during field initialisation on the main thread, so messages sent from the Alipay
     * worker thread are handled there and may update the UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2; the cast is unchecked.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the user can open the order list; declining only closes the
                        // dialog and stays on this screen.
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
                                        Intent toOrderInfo = new Intent(mcontext, ActivityOrderInfo.class);
                                        // The order screen gets item 0, and finish removes this
                                        // payment screen from beneath it.
                                        toOrderInfo.putExtra("item", 0);
                                        startActivity(toOrderInfo);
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
     * 支付订单
     */
    private void dopay() {
        // One endpoint serves all three methods; the shape of the response body differs by method
        // and is parsed to match.
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.DYDOPAY)
                .addParams("orderId",tempId)
                .addParams("payPwd",password1)
                .addParams("payment",paymethod)
                .addParams("userId",JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast; paymethod and password1 keep their values
                // for a retry.
                Toast.makeText(mcontext, "支付失败，请检查网络!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Which branch runs depends on paymethod when the response arrives.
                if (paymethod.equals("1")) {
                    //微信支付
                    WeiXinPayBean bean=JSON.parseObject(response.toString(),WeiXinPayBean.class);
                    if (bean.getCode()==200){
                        // Built from fields returned by the server, except packageValue, which is
                        // a fixed string.
                        PayReq req=new PayReq();
                        req.appId =bean.getData().getAppId();
                        req.partnerId=bean.getData().getPartnerId();
                        req.prepayId= bean.getData().getPrepayId();
                        req.packageValue="Sign=WXPay";
                        req.nonceStr=bean.getData().getNonceStr();
                        req.timeStamp=bean.getData().getTimeStamp();
                        req.sign=bean.getData().getSign();
                        // Sent through the shared API object in CommConfig; the outcome is not
                        // handled in this class.
                        CommConfig.wx_api.sendReq(req);
                    }else{
                        Toast.makeText(mcontext,bean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                } else if (paymethod.equals("2")) {
                    //支付宝支付
                    AlipayDataBean bean= JSON.parseObject(response.toString(),AlipayDataBean.class);
                    if (bean.getCode()==200){
                        final String orderInfo=bean.getData();
                        if (orderInfo!=null){
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread
                            // and passes its result map to mHandler.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(ActivityMovieDopay.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }else {
                            // A 200 response without an order string shows a toast instead of
                            // starting the SDK.
                            Toast.makeText(mcontext,"空指针异常",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(mcontext,bean.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                } else if (paymethod.equals("6")) {
                    // Balance payment counts as done when the server returns 200, and shows the
                    // same dialog as a successful Alipay result.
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
                                        Intent toOrderInfo = new Intent(mcontext, ActivityOrderInfo.class);
                                        toOrderInfo.putExtra("item", 0);
                                        startActivity(toOrderInfo);
                                        finish();
                                    }
                                })
                                .show();
                    } else {
                        // Shows the server's message as it is.
                        Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}

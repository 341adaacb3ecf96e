/*
 * Checkout payment screen for an order. It reads the order details from the launching Intent,
 * shows the amount and an optional countdown, and lets the user pick WeChat ("1"), Alipay ("2") or
 * account balance ("6"), a code kept in paymethod and sent to the server. Pressing the pay button
 * calls dopay when an actId was passed, which submits the activity order's details, and dopay2
 * otherwise, which pays the existing order tempId. The reply starts the WeChat SDK, runs Alipay's
 * PayTask on a worker thread that posts back to a Handler, or, for balance, shows the success
 * dialog at once. Balance payment depends on balance and havePayPwd, which getAccountMsg refreshes
 * on every resume, and on password1, which the password sheet fills in before the request goes
 * out.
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
import com.jalvorio.androidx.comm.AppUtils;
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
 * Payment screen state: the intent extras, the chosen method, the entered pay password and the
 * last fetched balance. All of it is read by dopay/dopay2 when the request is built.
 */
public class ActivityDopay2 extends BaseActivity {
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.line_wx)
    LinearLayout lineWx;
    @BindView(R.id.img_zfb)
    ImageView imgZfb;
    @BindView(R.id.line_zfb)
    LinearLayout lineZfb;
    private String name;
    /**
     * Starts as "1", so WeChat is the selected method until another row is tapped. The value goes
     * to the server as paymethod or payMethod, and the response branches read it again to parse
     * the reply.
     */
    private String paymethod = "1";
    private String actId;
    private String addressId;
    /**
     * The what-code that the Alipay worker threads use for their result messages, and the only
     * case the two handlers act on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private String num;
    private String couponId;
    private String remarks;
    private String collageId;
    private String useRice;
    private String pay;
    @BindView(R.id.time)
    TextView texttime;
    @BindView(R.id.line_time)
    LinearLayout line_time;
    @BindView(R.id.btn)
    Button btn;
    private CountDownTimer countDownTimer;
    @BindView(R.id.img_ye)
    ImageView imgYe;
    @BindView(R.id.line_ye)
    LinearLayout lineYe;
    @BindView(R.id.je)
    TextView je;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Gets the Alipay result map on the main thread, so the dialog and toast can touch the UI.
     * Both dopay and dopay2 (when name is "998") post here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2 in the worker thread, and
                    // PayResult pulls the status and result out of it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        AlertDialog dialog = new AlertDialog.Builder(mcontext)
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
                                        // On confirm it opens the order screen with item=3 and
                                        // finishes this screen, so going back does not land on a
                                        // paid checkout.
                                        Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
                                        intent.putExtra("item", 3);
                                        startActivity(intent);
                                        finish();
                                    }
                                }).show();
                    } else {
                        // Any status other than "9000" lands here, including one the user
                        // cancelled, with the same generic message.
                        Toast.makeText(mcontext, "支付失败，请检查!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    @BindView(R.id.dqye)
    TextView dqye;
    /**
     * Empty until the password sheet reports a password. It is sent as payPwd with every method,
     * so WeChat and Alipay requests carry whatever was last entered, or "".
     */
    private String password1 = "";
    /**
     * Id of an existing order, used only by dopay2 as ordersId.
     */
    private String tempId;
    /**
     * Same handling as mHandler. dopay2 posts here instead when name is not "998".
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler2 = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        AlertDialog dialog = new AlertDialog.Builder(mcontext)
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
                    } else {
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
     * Starts at "0", so until getAccountMsg succeeds the balance option is refused for any
     * positive amount.
     */
    private String balance = "0";
    /**
     * Filled by getAccountMsg. While false, tapping the balance row offers to set a pay password
     * instead of selecting it.
     */
    private boolean havePayPwd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dopay);
        ButterKnife.bind(this);

        // All of these are plain Intent extras; any one the caller left out stays null here.
        this.name = getIntent().getStringExtra("name");
        this.pay = getIntent().getStringExtra("pay");
        this.tempId = getIntent().getStringExtra("tempId");
        String time = getIntent().getStringExtra("time");

        this.actId = getIntent().getStringExtra("actId");
        this.addressId = getIntent().getStringExtra("addressId");
        this.num = getIntent().getStringExtra("num");
        this.couponId = getIntent().getStringExtra("couponId");
        this.remarks = getIntent().getStringExtra("remarks");
        this.useRice = getIntent().getStringExtra("useRice");
        this.collageId = getIntent().getStringExtra("collageId");

        // The amount is shown exactly as the caller passed it. The same string is parsed as a
        // number in the balance check.
        this.je.setText(this.pay);
        // The countdown runs only when a "time" extra is present. It is a duration in
        // milliseconds, parsed with Long.valueOf.
        if (time != null) {
            long millis = Long.valueOf(time);
            line_time.setVisibility(View.VISIBLE);
            if (countDownTimer != null)
                countDownTimer.cancel();
            // Ticks every 1000 ms for the given duration and rewrites the time label each tick.
            countDownTimer = new CountDownTimer(millis, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (ActivityDopay2.this != null) {

                        // Splits the remaining milliseconds into days, hours, minutes and seconds
                        // by subtracting each larger unit before dividing by the next one.
                        long days = millisUntilFinished / (60 * 60 * 24 * 1000);

                        long hours = (millisUntilFinished - days * (60 * 60 * 24 * 1000)) / (60 * 60 * 1000);

                        long minutes = (millisUntilFinished - days * (60 * 60 * 24 * 1000) - hours * (60 * 60 * 1000)) / (60 * 1000);

                        long s = (millisUntilFinished - days * (60 * 60 * 24 * 1000) - hours * (60 * 60 * 1000) - minutes * (60 * 1000)) / 1000;


                        // Only minutes and seconds are shown. Days and hours are computed just to
                        // be subtracted, so 3,725,000 ms (1 h 2 min 5 s) displays as 02:05.
                        texttime.setText(String.format("%02d", minutes) + ":" + String.format("%02d", s));
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * The account is fetched on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so a pay password set from the prompt is seen on return.
        getAccountMsg();
    }

    /**
     * Fetches the user's balance and pay-password flag with a GET keyed by userId. The callback
     * updates balance, the balance label and havePayPwd, which the balance row's checks read.
     */
    private void getAccountMsg() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETACCOUNTMSG)
                .addParams("userId", JalvorioApplication.getUserId_2()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    GetAccountMsgBean getAccountMsgBean = JSON.parseObject(response.toString(), GetAccountMsgBean.class);
                    // Only a reply with code 200 updates the state; other codes are ignored
                    // silently.
                    if (getAccountMsgBean.code == 200) {
                        balance = getAccountMsgBean.data.balance;
                        dqye.setText("（当前余额：¥" + balance + "）");
                        havePayPwd = getAccountMsgBean.data.havePayPwd;
                    }
                }
            }
        });
    }

    /**
     * Handles the three method rows, the pay button and back. Selecting a row sets paymethod and
     * swaps the three check icons so exactly one shows as selected.
     */
    @OnClick({R.id.line_wx, R.id.line_zfb, R.id.line_ye, R.id.btn, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_wx:
                this.paymethod = "1";
                this.imgWx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                this.imgZfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                this.imgYe.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                break;
            case R.id.line_zfb:
                this.paymethod = "2";
                this.imgWx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                this.imgZfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                this.imgYe.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                break;
            case R.id.line_ye:
                // When the balance is below the amount, the tap is ignored and the earlier
                // selection stays. Example: balance "50.00" and pay "80.00" give 50.0 < 80.0, so
                // it breaks at once.
                if (Double.parseDouble(balance) < Double.parseDouble(pay)) {
                    break;
                }
                // With enough balance but no pay password, it offers to open the set-password
                // screen and leaves paymethod unchanged. onResume then refreshes havePayPwd when
                // the user comes back.
                if (!havePayPwd) {
                    new CircleDialog.Builder(this).setTitle("未开通余额支付").setText("是否开通余额支付？")
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                                    intent.putExtra("title", "设置支付密码");
                                    intent.putExtra("phone", JalvorioApplication.getUserPhone());
                                    startActivity(intent);
                                }
                            }).setNegative("取消", null)
                            .show();
                    break;
                }
                // Reached only when the balance covers the amount and a pay password exists.
                this.paymethod = "6";
                this.imgWx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                this.imgZfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                this.imgYe.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                break;
            case R.id.btn:
                // Balance payment needs the password first, so the request is sent from the
                // sheet's password callback, not from here.
                if (this.paymethod.equals("6")) {
                    PayPasswordView payPasswordView = new PayPasswordView(this);
                    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
                    bottomSheetDialog.setContentView(payPasswordView);
                    // Touching outside does not close the sheet. Only the view's own close and
                    // password callbacks close it.
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();

                    payPasswordView.setPasswordListener(new PayPasswordView.PasswordListener() {
                        @Override
                        public void close() {
                            // The close callback cancels the sheet, so no payment request is sent.
                            bottomSheetDialog.cancel();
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
                            // Stored before the dispatch because dopay and dopay2 read password1
                            // from the field when they build the request.
                            password1 = password;
                            bottomSheetDialog.dismiss();
                            // Same dispatch as the non-balance path below: actId present means an
                            // activity order, otherwise the existing order tempId.
                            if (actId != null) {
                                dopay();
                            } else {
                                dopay2();
                            }
                        }
                    });
                    break;
                }
                // For WeChat and Alipay the request goes out right away, with no password prompt.
                if (actId != null) {
                    dopay();
                } else {
                    dopay2();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Pays an existing order (tempId) with the selected method. The endpoint depends on whether
     * name equals "998", and name must be non-null or the equals call throws.
     */
    private void dopay2() {
        String serviceUrl;
        if (name.equals("998")) {
            serviceUrl = CommConfig.SHOPORDERDOPAY;
        } else {
            serviceUrl = CommConfig.STRICTORDERDOPAY;
        }
        // A loading indicator stays up until either callback stops it.
        startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE + serviceUrl)
                .addParams("ordersId", tempId)
                .addParams("paymethod", paymethod)
                .addParams("payPwd", this.password1)
                .addParams("platform", "2")
                .addHeader("token", JalvorioApplication.getUserToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                ActivityDopay2.this.stopLoading();

                // The reply is parsed according to paymethod as it stands when the response
                // arrives, and each method has its own response bean.
                if (paymethod.equals("1")) {
                    WeiXinPayBean weiXinPayBean = JSON.parseObject(response, WeiXinPayBean.class);
                    if (weiXinPayBean.getCode() == 200) {
                        PayReq req = new PayReq();
                        req.appId = weiXinPayBean.getData().getAppId();
                        req.partnerId = weiXinPayBean.getData().getPartnerId();
                        req.prepayId = weiXinPayBean.getData().getPrepayId();
                        // A fixed package value that the WeChat SDK uses for app payments. The
                        // other fields are copied from the server's signed data.
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = weiXinPayBean.getData().getNonceStr();
                        req.timeStamp = weiXinPayBean.getData().getTimeStamp();
                        req.sign = weiXinPayBean.getData().getSign();
                        // The extData tag follows the same "998" split as the endpoint and the
                        // Alipay handler choice.
                        if (name.equals("998")) {
                            req.extData = "AiHYPay";
                        } else {
                            req.extData = "AiYXPay";
                        }
                        // Hands the request to WeChat through the shared API object. This class
                        // does not receive WeChat's payment result.
                        CommConfig.wx_api.sendReq(req);
                    } else {
                        Toast.makeText(mcontext, weiXinPayBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else if (paymethod.equals("2")) {
                    AlipayDataBean alipayDataBean = JSON.parseObject(response, AlipayDataBean.class);
                    if (alipayDataBean.getCode() == 200) {
                        final String orderInfo = alipayDataBean.getData();
                        if (orderInfo != null) {
                            // payV2 blocks until the Alipay flow finishes, so it runs on a new
                            // thread. The result goes back through a Handler because only the main
                            // thread may show the dialog.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(ActivityDopay2.this);
                                    // The second argument true asks the SDK to show its own
                                    // loading UI while the payment starts.
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    if (name.equals("998")) {
                                        mHandler.sendMessage(msg);
                                    } else {
                                        mHandler2.sendMessage(msg);
                                    }
                                }
                            };
                            // A new thread is started for each payment attempt.
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            // Reached when the server reports code 200 but returns no order string
                            // to pass to Alipay.
                            Toast.makeText(mcontext, "空指针异常", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mcontext, alipayDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else if (paymethod.equals("6")) {
                    // For balance the server completes the payment within this request, so success
                    // is shown here with no SDK round trip.
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    if (baseBean.code == 200) {
                        AlertDialog dialog = new AlertDialog.Builder(mcontext)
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
                    } else {
                        Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Submits an activity order and its payment in one request. The order details come from the
     * intent extras, and the endpoint is the collage one when collageId is set, the seckill one
     * otherwise.
     */
    private void dopay() {
        String serviceUrl;
        if (this.collageId == null) {
            serviceUrl = CommConfig.URL_BASE + CommConfig.SECKILLPAY;
        } else {
            serviceUrl = CommConfig.URL_BASE + CommConfig.COLLAGEPAY;
        }
        startLoading("");
        // Unlike dopay2, this sends the full order details (address, quantity, coupon, remarks,
        // useRice) and tradeType "APP", and the method parameter is named payMethod.
        OkHttpUtils.post().url(serviceUrl)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("actId", actId)
                .addParams("addressId", addressId)
                .addParams("num", String.valueOf(num))
                .addParams("payMethod", paymethod)
                .addParams("remarks", remarks)
                .addParams("couponId", couponId)
                .addParams("collageId", AppUtils.toString(this.collageId))
                .addParams("useRice", useRice)
                .addParams("payPwd", this.password1)
                .addParams("platform", "2")
                .addParams("tradeType", "APP")
                .addHeader("token", JalvorioApplication.getUserToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                // Same response handling as dopay2, except the WeChat tag and the Alipay handler
                // do not depend on name.
                if (paymethod.equals("1")) {
                    WeiXinPayBean weiXinPayBean = JSON.parseObject(response.toString(), WeiXinPayBean.class);
                    if (weiXinPayBean.getCode() == 200) {
                        PayReq req = new PayReq();
                        req.appId = weiXinPayBean.getData().getAppId();
                        req.partnerId = weiXinPayBean.getData().getPartnerId();
                        req.prepayId = weiXinPayBean.getData().getPrepayId();
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = weiXinPayBean.getData().getNonceStr();
                        req.timeStamp = weiXinPayBean.getData().getTimeStamp();
                        req.sign = weiXinPayBean.getData().getSign();
                        // This path always tags the WeChat request "AiHYPay", whatever name is.
                        req.extData = "AiHYPay";
                        CommConfig.wx_api.sendReq(req);
                    } else {
                        Toast.makeText(mcontext, weiXinPayBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else if (paymethod.equals("2")) {
                    AlipayDataBean alipayDataBean = JSON.parseObject(response.toString(), AlipayDataBean.class);
                    if (alipayDataBean.getCode() == 200) {
                        final String orderInfo = alipayDataBean.getData();
                        if (orderInfo != null) {
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(ActivityDopay2.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    // Alipay results from this path always go to mHandler.
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            Toast.makeText(mcontext, "空指针异常", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mcontext, alipayDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else if (paymethod.equals("6")) {
                    // A code-200 reply for balance means the purchase is paid; any other code
                    // shows the server's message.
                    BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                    if (baseBean.code == 200) {
                        AlertDialog dialog = new AlertDialog.Builder(mcontext)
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
                    } else {
                        Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}

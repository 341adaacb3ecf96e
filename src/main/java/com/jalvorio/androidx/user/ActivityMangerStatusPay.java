/*
 * Takes payment for a submitted store application through WeChat or Alipay. getpay posts the user
 * id, store kind, pay type and deposit flag, then parses the reply in the form that pay type
 * expects. For WeChat it copies a CallsBean into a PayReq and sends it through CommConfig.wx_api;
 * for Alipay it passes an order string to PayTask on a background thread. The Alipay result comes
 * back as a Message to mHandler, which alone chooses between the success path and a failure toast.
 * The WeChat path ends once the request is sent, and this screen stays open.
 */
package com.jalvorio.androidx.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.alipay.PayResult;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.AlipayDataBean;
import com.jalvorio.androidx.bean.CallsBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * Shown when a store application is in but not yet paid: it pays the store's entry fee, with the
 * store deposit when "isNeedBondAmount" is true, by WeChat ("1") or Alipay ("2"). "type" is the
 * store kind, "1" online and "2" local. A paid application goes to review, so a payment Alipay
 * confirms opens ActivityMangerStatusSubmit; WeChat's answer goes to WXPayEntryActivity.
 */
public class ActivityMangerStatusPay extends BaseActivity {

    /**
     * Message code that marks an Alipay result in mHandler; any other what value is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Store kind, "1" when the extra is missing, and sent as it is in every payment request.
     */
    private String type;
    /**
     * Chooses the wording in tv_content and is sent as the string "true" or "false".
     */
    private boolean isNeedBondAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manger_status_pay);
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "1";
        }
        isNeedBondAmount = getIntent().getBooleanExtra("isNeedBondAmount", false);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        TextView tvWx = (TextView) findViewById(R.id.tv_wx);
        TextView tvZfb = (TextView) findViewById(R.id.tv_zfb);
        tvContent.setText(isNeedBondAmount ? "您的申请资料已提交，请支付入驻费用及店铺保证金，支付完成后进入审核"
                : "您的申请资料已提交，请支付入驻费用，支付完成后进入审核");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpay("1");
            }
        });
        tvZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpay("2");
            }
        });
    }

    /** Creates the payment on the server and hands its reply to the matching payment SDK. */
    private void getpay(final String payType) {
        // The loading indicator is stopped in both callbacks. On error no toast is shown, so
        // stopping it is the only visible change.
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.STOREAPPLYPAY)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("type", type)
                .addParams("payType", payType)
                .addParams("isNeedBondAmount", String.valueOf(isNeedBondAmount))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response == null) {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Each request's callback parses the reply with the payType it was started
                        // with.
                        if (payType.equals("1")) {
                            CallsBean callsBean = JSON.parseObject(response.toString(), CallsBean.class);
                            // A 200 code without data falls to the else branch and shows the
                            // message field.
                            if (callsBean.code == 200 && callsBean.data != null) {
                                PayReq request = new PayReq();
                                request.appId = callsBean.data.appId;
                                request.partnerId = callsBean.data.partnerId;
                                request.prepayId = callsBean.data.prepayId;
                                // Fixed package value for WeChat app payments; every other field
                                // is copied from the server reply.
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr = callsBean.data.nonceStr;
                                request.timeStamp = callsBean.data.timeStamp;
                                request.sign = callsBean.data.sign;
                                // This only hands the request to WeChat; no outcome comes back to
                                // this activity.
                                CommConfig.wx_api.sendReq(request);
                            } else {
                                Toast.makeText(mcontext, callsBean.message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // The Alipay reply is read as an AlipayDataBean, whose code comes
                            // through a getter and whose data is the order string passed unchanged
                            // to payV2.
                            AlipayDataBean bean = JSON.parseObject(response, AlipayDataBean.class);
                            if (bean.getCode() == 200) {
                                final String orderInfo = bean.getData();
                                // payV2 blocks until Alipay finishes, so it runs on its own thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(ActivityMangerStatusPay.this);
                                        // The second argument, true, asks PayTask to show its own
                                        // loading UI while it works.
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        // mHandler was created with the activity, on its thread,
                                        // so handleMessage runs there rather than on this worker
                                        // thread. The toast and activity start below need that.
                                        mHandler.sendMessage(msg);
                                    }
                                }).start();
                            } else {
                                Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // "9000" is Alipay's paid status.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    Toast.makeText(mcontext, "支付成功!", Toast.LENGTH_SHORT).show();
                    // Success moves to the waiting-for-review screen and closes this one, so going
                    // back does not lead to paying again.
                    startActivity(new Intent(mcontext, ActivityMangerStatusSubmit.class));
                    finish();
                } else {
                    Toast.makeText(mcontext, "支付失败，请检查!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}

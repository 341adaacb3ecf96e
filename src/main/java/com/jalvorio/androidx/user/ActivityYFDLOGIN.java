/*
 * Fetches the robot's login QR code when opened and on each refresh tap, shows it with Glide, and
 * runs a countdown from the validity time in the reply. A separate status request, sent when the
 * user says the code was scanned, decides whether to finish with RESULT_OK. The only shared state
 * is the one CountDownTimer, which each new code replaces and onDestroy cancels.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.base.RobotBean;
import com.jalvorio.androidx.bean.YFDQRCodeBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Signs the cloud sending robot in to WeChat: the login QR code from the server, to scan with the
 * robot's WeChat, valid for the time the server gives. "我已扫码" checks the robot's state and
 * closes the screen once it is online; ActivityYFD reloads its state on any return.
 */
public class ActivityYFDLOGIN extends BaseActivity {

    private ImageView img;
    private TextView tvTime;
    private TextView tvRefresh;
    private Button btn;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yfdlogin);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        img = (ImageView) findViewById(R.id.img);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvRefresh = (TextView) findViewById(R.id.tv_refresh);
        btn = (Button) findViewById(R.id.btn);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getQrcode();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getstatus();
            }
        });
        getQrcode();
    }

    private void getQrcode() {
        startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.YFDQRCODE)
                .addParams("uid", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Network errors only hide the loading indicator, with no toast; the current code
                // and its countdown stay as they were.
                stopLoading();
            }

            @Override
            public void onResponse(String response, int i) {
                stopLoading();
                if (response == null) {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    return;
                }
                YFDQRCodeBean bean = JSON.parseObject(response.toString(), YFDQRCodeBean.class);
                // The code sits two levels down in data.data. When any level is missing or the
                // code is not 200, the reply's message is shown and the old image and timer are
                // left alone.
                if (bean.code == 200 && bean.data != null && bean.data.data != null) {
                    Glide.with(mcontext).asBitmap().load(bean.data.data.qrCodeUrl)
                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);
                    // downTime is taken as milliseconds, the unit CountDownTimer expects.
                    startCountDown(bean.data.downTime);
                } else {
                    Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** Shows how long the code stays valid; with no time given, nothing is shown. */
    private void startCountDown(long millis) {
        // Cancelling first keeps a refresh from leaving two timers writing to tvTime.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Zero or a negative time clears the label and starts no timer.
        if (millis <= 0) {
            tvTime.setText("");
            return;
        }
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                // For 125000 ms left, 125000 / 60000 = 2 minutes and 125000 / 1000 % 60 = 5
                // seconds, shown as 02:05; a wait over 99 minutes prints more digits.
                long minutes = left / (60 * 1000);
                long seconds = left / 1000 % 60;
                tvTime.setText("二维码有效期 " + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            }

            @Override
            public void onFinish() {
                // The code is not fetched again on expiry; the user must tap refresh.
                tvTime.setText("二维码已失效，请刷新");
            }
        };
        countDownTimer.start();
    }

    private void getstatus() {
        startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.ROBOTDETAIL)
                .addParams("uid", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Here too a network error just hides the loading indicator, and the user can tap
                // again.
                stopLoading();
            }

            @Override
            public void onResponse(String response, int i) {
                stopLoading();
                if (response == null) {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    return;
                }
                RobotBean bean = JSON.parseObject(response.toString(), RobotBean.class);
                // Any non-zero login_status counts as online. A value of 0, a missing data block
                // or a code other than 200 keeps the screen open with a prompt to scan.
                if (bean.code == 200 && bean.data != null && bean.data.login_status != 0) {
                    Toast.makeText(mcontext, "登录成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(mcontext, "检测到未登录，请扫码登录", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled so that no tick writes to views after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}

/*
 * Lets a signed-in shop user reset their password with an SMS code. onCreate binds the views and
 * instlistener wires the clicks. Tapping send starts a 60-second countdown driven by mCodeRun on a
 * main-thread Handler and requests a code. Confirming checks input lengths, then authCode asks the
 * server to verify the code, and only a 200 result leads to submitMobify, which posts the new
 * password with the user's token. Every request callback reports its result by Toast through
 * mcontext.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 店铺修改密码
 */

public class ActivityMangerPassword extends BaseActivity {

    private Context mcontext;
    private RelativeLayout rlParent;
    private TextView etPhone;
    private EditText etYzm;
    private TextView tvSendmsg;
    private EditText etPassword;
    private Button tvOk;
    private RelativeLayout xiugai;

    /**
     * Bound to the main looper so mCodeRun runs on the UI thread, where it updates the send
     * button's text.
     */
    Handler mCodeHandler = new Handler(Looper.getMainLooper());
    Runnable mCodeRun = new Runnable() {
        @Override
        public void run() {
            // Each tick lowers codeCount by one, one second apart. Starting from 60, the label
            // reads 59, 58 and so on, and the tick that reaches 0 restores the button after about
            // 60 seconds.
            codeCount--;
            if (codeCount == 0) {
                tvSendmsg.setClickable(true);
                // Resets the count to 60 so the next timeDown starts a full countdown again.
                codeCount = 60;
                tvSendmsg.setText("获取验证码");
                mCodeHandler.removeCallbacks(mCodeRun);
                return;
            }
            if (tvSendmsg != null) {
                tvSendmsg.setText("重新发送(" + codeCount + ")");
            }
            // Re-posts itself to keep the one-second cycle going until the zero branch returns
            // without re-posting.
            mCodeHandler.postDelayed(mCodeRun, 1000);
        }
    };
    /**
     * Shared by timeDown and mCodeRun, and reset to 60 only when the countdown finishes.
     */
    int codeCount = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manger_password);
        rlParent = findViewById(R.id.rl_parent);
        etPhone = findViewById(R.id.et_phone);
        etYzm = findViewById(R.id.et_yzm);
        tvSendmsg = findViewById(R.id.tv_sendmsg);
        etPassword = findViewById(R.id.et_password);
        xiugai = findViewById(R.id.xiugai);
        tvOk = findViewById(R.id.tv_ok);

        mcontext = this;
        instlistener();

    }

    private void instlistener() {
        // Masks the stored phone for display. Characters at indices 3 to 6 become '*', so
        // "13812345678" shows as "138****5678". A phone of 6 characters or fewer leaves the field
        // unset.
        if (!TextUtils.isEmpty(JalvorioApplication.getUserPhone())){
            if (JalvorioApplication.getUserPhone().length() > 6){
                StringBuilder sb=new StringBuilder();
                for (int i=0;i<JalvorioApplication.getUserPhone().length();i++){
                    char tel=JalvorioApplication.getUserPhone().charAt(i);
                    if(i>=3&&i<=6){
                        sb.append('*');
                    }else{
                        sb.append(tel);
                    }
                }
                etPhone.setText(sb);
            }
        }

        xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the unmasked phone to ActivityUserUpload, not the starred text shown on
                // screen.
                Intent intent = new Intent(mcontext, ActivityUserUpload.class);
                intent.putExtra("phone",JalvorioApplication.getUserPhone());
                startActivity(intent);
            }
        });

        tvSendmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendmsg();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code needs at least 5 characters and the password at least 4 before any
                // request is made. No other format check is applied here.
                if (etYzm.getText().toString().length() < 5) {
                    Toast.makeText(mcontext, "请正确填写验证码!", Toast.LENGTH_SHORT).show();
                } else if (etPassword.getText().toString().length() < 4) {
                    Toast.makeText(mcontext, "请正确填写密码!", Toast.LENGTH_SHORT).show();
                } else {
                    authCode();
                }
            }
        });

        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * First step of the change. It sends the stored phone and the typed code to the verify
     * endpoint.
     */
    private void authCode() {
        String url = CommConfig.URL_BASE + CommConfig.AUTHCODE;
        Map<String,String> map = new HashMap<>();
        map.put("phone", JalvorioApplication.getUserPhone());
        map.put("code",etYzm.getText().toString());

        OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(mcontext,"验证失败,请检查网络!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null){
                    BaseBean baseBean = JSON.parseObject(response.toString(),BaseBean.class);
                    // Only code 200 moves on to the password request. Any other code shows the
                    // server's message field.
                    if (baseBean.code == 200){
                        submitMobify();
                    }else {
                        Toast.makeText(mcontext,baseBean.message,Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(mcontext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Second step, reached only from a successful authCode. It posts to URL_BASE1 with the shop
     * id, the new password and the same code, and sends the user token as a header.
     */
    private void submitMobify() {
        String url = CommConfig.URL_BASE1 + CommConfig.MANGER_MOBIFY_PASSWORD;
        Map<String,String> map = new HashMap<>();
        map.put("id", JalvorioApplication.getUserShopId());
        map.put("pwd",etPassword.getText().toString());
        map.put("code",etYzm.getText().toString());

        OkHttpUtils.post().url(url).params(map).addHeader("token", JalvorioApplication.getUserToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(mcontext,"验证码请求失败,请检查网络!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null){
                    BaseBean baseBean = JSON.parseObject(response.toString(),BaseBean.class);
                    // Shows the msg field whatever the code is, and closes the screen only on 200.
                    // A null response shows nothing.
                    Toast.makeText(mcontext,baseBean.msg,Toast.LENGTH_SHORT).show();
                    if (baseBean.code == 200){
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Disables the button and shows the starting count right away. The first tick comes one second
     * later.
     */
    private void timeDown() {
        tvSendmsg.setClickable(false);
        tvSendmsg.setText("重新发送(" + codeCount +")");
        mCodeHandler.postDelayed(mCodeRun,1000);
    }

    private void sendmsg() {
        // The countdown starts before the request is sent, so the button stays locked for the full
        // period even if the request fails.
        timeDown();

        String url = CommConfig.URL_BASE + CommConfig.MSG_GET;
        Map<String,String> map = new HashMap<>();
        map.put("phone", JalvorioApplication.getUserPhone());
        // Sends type "2" with the phone in the code request.
        map.put("type","2");

        OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(mcontext,"验证码请求失败,请检查网络!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Any response, whatever its body, is reported as a successful send.
                Toast.makeText(mcontext,"验证码发送成功,请稍后查收!",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean isTelphoneValid(String phone) {
        if (phone == null) return false;
        //正则表达式
        String regExp = "^[1]([3-9])[0-9]{9}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phone);
        return m.matches();
    }
}

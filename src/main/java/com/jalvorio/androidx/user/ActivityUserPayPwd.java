/*
 * Sets a payment password after SMS verification. onCreate shows a masked copy of the phone number
 * passed in the intent. The code button asks for an SMS code for the unmasked number and starts a
 * 60-second countdown on the button. The confirm button validates the inputs, then posts the
 * password, the code and the user id, and the screen closes on a 200 reply. The countdown state
 * (codeCount, mCodeRun and mCodeHandler) is shared between timeDown() and the runnable.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.OrderstatusListBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.WordReplacement;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/*
* 支付密码设置
* */
public class ActivityUserPayPwd extends BaseActivity {
    @BindView(R.id.iv_back)     ImageView ivBack;                   //返回
    @BindView(R.id.title)      TextView title;                     //标题
    @BindView(R.id.edt_phone)       TextView edtPhone;                      //手机号
    @BindView(R.id.edt_yzm)        EditText edtYzm;                        //验证码
    @BindView(R.id.edt_zfmm)       EditText edtZfmm;                       //支付密码
    @BindView(R.id.edt_qrmm)       EditText edtQrmm;                       //确认密码
    @BindView(R.id.btn)              Button btn;                             //确定

    /**
     * Unmasked number from the "phone" extra; getCode() sends this value, not the masked text
     * shown in edtPhone, and the xiugai row forwards it to ActivityUserUpload.
     */
    private String phone;   //手机号

    @BindView(R.id.text_yzm)      TextView textYzm;                   //获取验证码
    @BindView(R.id.xiugai)        RelativeLayout xiugai;               //修改

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_pay_pwd);
        ButterKnife.bind(this);

        phone = getIntent().getStringExtra("phone");
        title.setText(getIntent().getStringExtra("title"));

        // Masks indices 3 to 6 inclusive, but only for numbers longer than 6 characters; for
        // example 12345678901 becomes 123****8901. A shorter or missing number leaves edtPhone
        // with whatever text the layout holds.
        if (!TextUtils.isEmpty(phone) && phone.length() > 6){
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < phone.length(); i++) {
                char c = phone.charAt(i);
                if (i >= 3 && i <= 6) {
                    stringBuilder.append('*');
                } else {
                    stringBuilder.append(c);
                }
            }
            edtPhone.setText(stringBuilder);
        }

        //**隐藏
        edtZfmm.setTransformationMethod(new WordReplacement());
        // A transformation method only changes what is displayed, so getText() still returns the
        // typed characters used in the comparison and in the request.
        edtQrmm.setTransformationMethod(new WordReplacement());
    }

    @OnClick({R.id.iv_back, R.id.text_yzm, R.id.xiugai, R.id.btn})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The emptiness check looks at the displayed, masked text, while the request itself
            // uses the phone field.
            case R.id.text_yzm:
                //发送验证码到手机号
                if (edtPhone.getText().toString().trim().isEmpty()){
                    Toast.makeText(mcontext, "请输入手机号码", Toast.LENGTH_SHORT).show();
                }else{
                    getCode();
                }
                break;
            case R.id.xiugai:
                Intent intent=new Intent(mcontext,ActivityUserUpload. class);
                intent.putExtra("phone",phone);
                startActivity(intent);
                break;
            // The checks run in order and stop at the first failure, each with its own toast;
            // bind() is called only when every field is non-empty and both password entries are
            // identical.
            case R.id.btn:
                if (edtPhone.getText().length() == 0){
                    Toast.makeText(mcontext, "请输入手机号码", Toast.LENGTH_SHORT).show();
                }else if (edtYzm.getText().length() == 0){
                    Toast.makeText(mcontext, "请输入验证码", Toast.LENGTH_SHORT).show();
                }else if (edtZfmm.getText().length() == 0){
                    Toast.makeText(mcontext, "请输入6位数字支付密码", Toast.LENGTH_SHORT).show();
                }else if (edtQrmm.getText().length() == 0){
                    Toast.makeText(mcontext, "请再次输入6位数字支付密码", Toast.LENGTH_SHORT).show();
                }else if (!edtZfmm.getText().toString().equals(edtQrmm.getText().toString())){
                    Toast.makeText(mcontext, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                }else{
                    bind();
                }
                break;
        }
    }

    /**
     * 设置支付密码
     */
    private void bind() {
        // Both callbacks stop the loading indicator, but onError shows no message, so a network
        // failure only dismisses the indicator.
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.SETPAYPWD)
                .addParams("password", edtZfmm.getText().toString())
                .addParams("code", edtYzm.getText().toString())
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        stopLoading();
                        if (response != null) {
                            // The server message is shown for any parsed reply, whether it
                            // succeeded or not; only code 200 closes the screen.
                            BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                            if (baseBean.code==200){
                                ActivityUserPayPwd.this.finish();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The countdown starts before the request is sent, so the button stays disabled for 60
        // seconds even if the request fails.
        timeDown();
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.MSG_GET;
        Map<String,String> params = new HashMap<String,String>();
        params.put("phone", phone);
        params.put("type", "0");

        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int i) {
                stopLoading();
                if (response != null) {
                    // Only the code of the parsed reply is read, and a code other than 200 shows
                    // nothing.
                    OrderstatusListBean sendMsg = JSON.parseObject(response.toString(), OrderstatusListBean.class);
                    if (sendMsg.code == 200) {
                        Toast.makeText(mcontext, "验证码发送成功", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Bound to the main looper so the runnable can update textYzm directly.
     */
    Handler mCodeHandler = new Handler(Looper.getMainLooper());
    Runnable mCodeRun = new Runnable() {
        @Override
        public void run() {

            // Trace: timeDown shows 60 and posts once. Each run, one second apart, decrements the
            // count, so the label reads 59, 58 and so on down to 1. The 60th run reaches 0,
            // re-enables the button, resets the label and restores codeCount to 60 without posting
            // again.
            codeCount--;

            if (codeCount == 0) {
                textYzm.setClickable(true);
                codeCount = 60;
                textYzm.setText("获取验证码");
                mCodeHandler.removeCallbacks(this);
            } else {
                if (textYzm != null) {
                    textYzm.setText("重新发送(" + codeCount + ")");
                }
                mCodeHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Seconds left in the countdown; it holds 60 while idle, so the next timeDown() starts from
     * the full count.
     */
    int codeCount = 60;

    private void timeDown() {
        // Disabling clicks blocks a second getCode() call, and a second chain of posted runnables,
        // while a countdown is running.
        textYzm.setClickable(false);
        textYzm.setText("重新发送(" + codeCount + ")");

        mCodeHandler.postDelayed(mCodeRun, 1000);
    }
}

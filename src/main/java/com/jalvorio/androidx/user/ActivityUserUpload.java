/*
 * Sends an SMS code for the phone number passed in the launching intent and submits the code the
 * user types before moving on to ActivityUserUpload2. onCreate reads the "phone" extra and shows
 * only a masked copy, while both requests send the unmasked value. Tapping text_oldyzm starts a
 * 60-second countdown and posts the code request. Tapping btn_qrbd posts the typed code, and a
 * server reply of code 200 opens ActivityUserUpload2 with request code 8. When that screen returns
 * RESULT_OK, this one finishes with RESULT_OK too, provided the application holds a user phone
 * longer than six characters.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivityUserUpload extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edt_oldphone)
    EditText edtOldphone;
    @BindView(R.id.edt_lodyzm)
    EditText edtLodyzm;
    @BindView(R.id.text_oldyzm)
    TextView textOldyzm;
    @BindView(R.id.btn_qrbd)
    Button btnQrbd;
    @BindView(R.id.line_new1)
    LinearLayout lineNew1;
    @BindView(R.id.line_new2)
    LinearLayout lineNew2;

    /**
     * Unmasked number from the "phone" extra. The edit text shows only a masked copy, so whatever
     * the user sees or types there is never sent.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_upload);
        ButterKnife.bind(this);

        phone = getIntent().getStringExtra("phone");

        // Show the phone number with the digits at positions 3..6 masked
        if(!TextUtils.isEmpty(phone) && phone.length() > 6){
            // Example: "13812345678" becomes "138****5678", and a seven-character number such as
            // "1234567" gives "123****". Numbers of six characters or fewer are not put into the
            // field at all.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < phone.length(); i++) {
                char c = phone.charAt(i);
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            edtOldphone.setText(sb);
        }
    }

    @OnClick({R.id.iv_back,R.id.btn_qrbd,R.id.text_oldyzm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.text_oldyzm:
                // Checks the displayed masked text, not phone, so it only confirms that the field
                // is non-empty.
                if(edtOldphone.getText().toString().trim().isEmpty()){
                    Toast.makeText(mcontext,"请输入手机号码",Toast.LENGTH_SHORT).show();
                    return;
                }
                getCode();
                break;
            case R.id.btn_qrbd:
                if(edtOldphone.getText().toString().trim().isEmpty()){
                    Toast.makeText(mcontext,"请输入手机号码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(edtLodyzm.getText().toString().trim().isEmpty()){
                    Toast.makeText(mcontext,"请输入验证码",Toast.LENGTH_SHORT).show();
                    return;
                }
                authCode();
                break;
        }
    }

    private void authCode() {
        String url = CommConfig.URL_BASE + CommConfig.AUTHCODE;
        Map<String, String> map = new HashMap<>();
        // Sends the unmasked phone with the typed code and type "1"; getCode uses type "2" for the
        // code request.
        map.put("phone",phone);
        map.put("code",edtLodyzm.getText().toString());
        map.put("type","1");

        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Toast.makeText(mcontext,"验证失败,请检查网络!",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if(response!= null){
                            // fastjson maps the body onto BaseBean. The server's message is shown
                            // whatever the outcome, and only code 200 moves on to the next screen.
                            BaseBean oldData = JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mcontext,oldData.message,Toast.LENGTH_SHORT).show();
                            if(oldData.code == 200){
                                Intent intent = new Intent(mcontext,ActivityUserUpload2.class);
                                intent.putExtra("phone",phone);
                                // onActivityResult recognises this screen's result by request code
                                // 8.
                                startActivityForResult(intent,8);
                            }
                        }else {
                            Toast.makeText(mcontext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void getCode() {
        // The countdown starts before the request is sent, so the label stays disabled for the
        // full 60 seconds even if the request fails.
        timeDown();
        String url = CommConfig.URL_BASE + CommConfig.MSG_GET;
        Map<String, String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("type","2");

        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Toast.makeText(mcontext,"验证码请求失败,请检查网络!",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Shown for any HTTP response, because the body is never inspected.
                        Toast.makeText(mcontext,"验证码发送成功,请稍后查收!",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean isUser = requestCode==8;
        // Returns RESULT_OK only when ActivityUserUpload2 succeeded and the application's stored
        // phone is longer than six characters; in every other case this screen stays open.
        if(resultCode == RESULT_OK & isUser){
            if(!TextUtils.isEmpty(JalvorioApplication.getUserPhone()) && JalvorioApplication.getUserPhone().length() > 6){
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    // Once-per-second countdown before the code can be requested again
    Handler mCodeHandler = new Handler(Looper.getMainLooper());
    /**
     * Trace: timeDown shows 60, then each run decrements and reposts, showing 59 after one second
     * and so on. On the 60th run the count reaches 0, the label becomes clickable again with its
     * original text, and the count resets to 60 for the next request.
     */
    Runnable mCodeRun = new Runnable() {
        @Override
        public void run() {
            codeCount--;
            if(codeCount == 0){
                textOldyzm.setClickable(true);
                codeCount = 60;
                textOldyzm.setText("获取验证码");
                // Nothing is reposted on this path; removeCallbacks only clears any other queued
                // copies of this runnable.
                mCodeHandler.removeCallbacks(this);
                return;
            }
            if(textOldyzm != null){
                textOldyzm.setText("重新发送("+codeCount+")");
            }
            mCodeHandler.postDelayed(this,1000);
        }
    };
    /**
     * Shared by timeDown and mCodeRun. It must hold 60 whenever timeDown runs, because the first
     * label reads it directly.
     */
    int codeCount = 60;
    private void timeDown() {
        // Disabling clicks keeps a second countdown chain from being posted while one is already
        // running.
        textOldyzm.setClickable(false);
        textOldyzm.setText("重新发送("+codeCount+")");
        mCodeHandler.postDelayed(mCodeRun,1000);
    }
}

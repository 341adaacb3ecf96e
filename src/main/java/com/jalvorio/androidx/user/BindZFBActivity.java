/*
 * Lets the user bind an account by entering the account, their real name, a phone number and an
 * SMS code, then submitting these with the user id. When the stored phone number is longer than
 * six characters, the phone field shows it with indexes 3 to 6 masked and is disabled. Requests
 * then send the unmasked number held in phonenum. Asking for a code starts a 60-second countdown
 * on the code button and posts a send request with type 3. The xiugai button opens one of two
 * upload activities depending on whether phonenum is empty, and returning from the first with
 * RESULT_OK reloads member info and masks the phone again.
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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.MemberDataBean;
import com.jalvorio.androidx.bean.OrderstatusListBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class BindZFBActivity extends BaseActivity {

    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_zh)
    EditText edtZh;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_yzm)
    EditText edtYzm;
    @BindView(R.id.text_yzm)
    TextView textYzm;
    @BindView(R.id.btn_qrbd)
    Button btnQrbd;
    @BindView(R.id.edt_id)
    EditText edtId;
    @BindView(R.id.xiugai)
    RelativeLayout xiugai;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Holds the unmasked phone number. Requests send this when edtPhone shows the masked copy.
     */
    private String phonenum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_zfbactivity);
        ButterKnife.bind(this);
        phonenum = JalvorioApplication.getUserPhone();
        // Only numbers longer than six characters are masked, with indexes 3 through 6 replaced by
        // '*': 12345678901 shows as 123****8901. Shorter or empty numbers leave the field empty
        // and editable.
        if (!TextUtils.isEmpty(phonenum) && phonenum.length() > 6){
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < phonenum.length(); index++){
                char element = phonenum.charAt(index);
                if (index >= 3 && index <= 6) {
                    element = '*';
                }
                builder.append(element);
            }
            edtPhone.setText(builder);
            // The disabled state is the flag that bind and getCode read to send phonenum instead
            // of the masked text.
            edtPhone.setEnabled(false);
        }
    }

    @OnClick({R.id.btn_qrbd, R.id.text_yzm, R.id.xiugai, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_qrbd:
                // Checks run in the order account, name, phone, then code, and the first empty
                // field stops with its own toast.
                if (edtZh.getText().length() == 0) {
                    Toast.makeText(mcontext, "请输入支付宝账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtName.getText().length() == 0) {
                    Toast.makeText(mcontext, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtPhone.getText().length() == 0) {
                    Toast.makeText(mcontext, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtYzm.getText().length() == 0) {
                    Toast.makeText(mcontext, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    bind();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.text_yzm:
                // Only the field text is checked here.
                if (edtPhone.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mcontext, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // getCode starts the countdown before the request goes out, so the button stays
                // locked even if sending fails.
                getCode();
                break;
            case R.id.xiugai:
                // An empty phonenum opens ActivityUserUpload2 with request code 8, whose RESULT_OK
                // reloads member data in onActivityResult. Otherwise ActivityUserUpload starts
                // without expecting a result.
                if (phonenum.isEmpty()) {
                    Intent intent = new Intent(mcontext, ActivityUserUpload2.class);
                    intent.putExtra("phone", phonenum);
                    startActivityForResult(intent, 8);
                } else {
                    Intent intent = new Intent(mcontext, ActivityUserUpload.class);
                    intent.putExtra("phone", phonenum);
                    startActivity(intent);
                }
                break;
        }
    }

    private void bind() {
        // Both onError and onResponse stop the loading indicator.
        startLoading("");
        // The phone parameter is the typed text while the field is enabled, and otherwise the
        // unmasked phonenum, because the disabled field holds stars.
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.BINDALIPAYINFO)
                .addParams("aliAccount", edtZh.getText().toString())
                .addParams("code", edtYzm.getText().toString())
                .addParams("phone", edtPhone.isEnabled() ? edtPhone.getText().toString().trim() : phonenum)
                .addParams("realName", edtName.getText().toString())
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                            if (baseBean.code == 200) {
                                Toast.makeText(mcontext, "绑定成功", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                // RESULT_OK with an empty intent tells the caller that the binding
                                // succeeded.
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // Failures show the server's message field.
                                Toast.makeText(mcontext, baseBean.message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    private void getCode() {
        timeDown();
        startLoading("");
        // Sends the phone, chosen the same way as in bind, with type sent as the string "3".
        Map<String, String> map = new HashMap<String, String>();
        map.put("phone", edtPhone.isEnabled() ? edtPhone.getText().toString().trim() : phonenum);
        map.put("type", 3 + "");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.MSG_GET)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            OrderstatusListBean orderstatusListBean = JSON.parseObject(response.toString(), OrderstatusListBean.class);
                            // Only success is toasted, and other codes end with no message.
                            if (orderstatusListBean.code == 200) {
                                Toast.makeText(mcontext, "验证码发送成功", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
 /**
  * Seconds left on the countdown. It is reset to 60 when it reaches zero, so the next request
  * starts a full countdown.
  */
 int codeCount = 60;
    /**
     * Bound to the main looper so the runnable can update textYzm.
     */
    Handler mCodeHandler = new Handler(Looper.getMainLooper());
    Runnable mCodeRun = new Runnable() {
        @Override
        public void run() {
            // The decrement comes before the zero check. Starting from 60, the button shows 59
            // down to 1 on later ticks and unlocks on the 60th tick, one second apart.
            codeCount--;
            if (codeCount == 0) {
                textYzm.setClickable(true);
                codeCount = 60;
                textYzm.setText("获取验证码");
                // Returning without reposting ends the loop. removeCallbacks also clears any copy
                // still queued.
                mCodeHandler.removeCallbacks(this);
                return;
            }
            if (textYzm != null) {
                textYzm.setText("重新发送(" + codeCount + ")");
            }
            mCodeHandler.postDelayed(this, 1000L);
        }
    };

    private void timeDown() {
        // setClickable(false) blocks repeat taps until the countdown unlocks the button. The first
        // label uses the current codeCount.
        textYzm.setClickable(false);
        textYzm.setText("重新发送(" + codeCount + ")");
        mCodeHandler.postDelayed(mCodeRun, 1000L);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8, used for ActivityUserUpload2, together with RESULT_OK reloads the
        // member info.
        if (requestCode == 8 & resultCode == RESULT_OK) {
            initdata();
        }
    }

    /**
     * Fetches member info by user id to pick up a phone number added in the upload screen.
     */
    private void initdata() {
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.MEMBER_INFO)
                .addParams("id", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            MemberDataBean memberDataBean = JSON.parseObject(response, MemberDataBean.class);
                            if (memberDataBean.getCode() == 200) {
                                // The fetched phone replaces phonenum and goes through the same
                                // masking as onCreate. A short or empty value leaves the field as
                                // it was.
                                phonenum = memberDataBean.getData().getUser().getPhone();
                                if (!TextUtils.isEmpty(phonenum) && phonenum.length() > 6){
                                    StringBuilder builder = new StringBuilder();
                                    for (int index = 0; index < phonenum.length(); index++){
                                        char element = phonenum.charAt(index);
                                        if (index >= 3 && index <= 6) {
                                            element = '*';
                                        }
                                        builder.append(element);
                                    }
                                    edtPhone.setText(builder);
                                    edtPhone.setEnabled(false);
                                }
                            }
                        }
                    }
                });
    }

}

/*
 * Lets the user verify a phone number by SMS code, then either bind it as a first number or
 * replace the number passed in through the intent. Tapping the code label starts a 60-second
 * countdown through mCodeHandler and posts a code request. The confirm button posts the typed
 * phone and code for verification, and only a 200 reply leads on to bindphone or updataphone. Both
 * of those store the new number in JalvorioApplication, persist the login info, return RESULT_OK
 * and close the screen. The view fields are filled by ButterKnife.bind in onCreate, which must run
 * before any click or countdown touches them.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivityUserUpload2 extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edt_oldphone)
    EditText edtOldphone;
    @BindView(R.id.line_new1)
    LinearLayout lineNew1;
    @BindView(R.id.edt_lodyzm)
    EditText edtLodyzm;
    @BindView(R.id.text_oldyzm)
    TextView textOldyzm;
    @BindView(R.id.line_new2)
    LinearLayout lineNew2;
    @BindView(R.id.btn_qrbd)
    Button btnQrbd;

    /**
     * Current phone number, read from the "phone" intent extra. authCode chooses binding or
     * replacing by whether it is empty, and updataphone sends it as oldPhone.
     */
    private String phone;

    /**
     * Built on the main looper, so every mCodeRun tick updates the label on the UI thread.
     */
    Handler mCodeHandler = new Handler(Looper.getMainLooper());
    /**
     * One countdown tick: it decrements codeCount, shows the count in the label and reposts itself
     * one second later. Starting from 60, the first tick shows 59 and the sixtieth tick reaches 0.
     * At 0 the label becomes clickable again, its text is reset, codeCount goes back to 60 and no
     * further tick is posted.
     */
    Runnable mCodeRun = new Runnable() {
        @Override
        public void run() {
            codeCount--;
            if (codeCount == 0) {
                textOldyzm.setClickable(true);
                codeCount = 60;
                textOldyzm.setText("获取验证码");
                mCodeHandler.removeCallbacks(this);
                return;
            }
            if (textOldyzm != null) {
                textOldyzm.setText("重新发送(" + codeCount + ")");
            }
            mCodeHandler.postDelayed(this, 1000);

        }
    };
    /**
     * Seconds left in the resend countdown. It stays at 60 while idle, so the next timeDown shows
     * 60 first.
     */
    int codeCount = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_upload2);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");

        // The number field stays editable because the same field supplies the number in every
        // request this screen sends.
        edtOldphone.setEnabled(true);
    }

    /**
     * One handler for all three clickable views, which the binding class wires up. Each branch
     * checks only for blank input before starting its network step.
     */
    @OnClick({R.id.iv_back, R.id.btn_qrbd, R.id.text_oldyzm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_oldyzm:
                // The trimmed check rejects input made only of whitespace, but getCode and
                // authCode send the untrimmed text.
                if (edtOldphone.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mcontext, "请输入手机号码", Toast.LENGTH_SHORT).show();

                    return;
                }
                getCode();

                break;
            case R.id.btn_qrbd:
                if (edtOldphone.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mcontext, "请输入手机号码", Toast.LENGTH_SHORT).show();

                    return;
                }
                // Both fields must be non-blank before verification. No format or length check is
                // made here.
                if (edtLodyzm.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mcontext, "请输入验证码", Toast.LENGTH_SHORT).show();

                    return;
                }

                authCode();
                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Posts the phone, the code and type "1" to the verification endpoint. The reply only gates
     * the next step, and that step reads the same field values again.
     */
    private void authCode() {
        String url = CommConfig.URL_BASE + CommConfig.AUTHCODE;
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("phone", edtOldphone.getText().toString());
        mapParams.put("code", edtLodyzm.getText().toString());
        mapParams.put("type", "1");

        OkHttpUtils.post()
                .url(url)
                .params(mapParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mcontext, "验证失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {

                            // The reply is parsed as BaseBean. Its message is shown whatever the
                            // code, and only code 200 leads on to binding or replacing.
                            BaseBean userBean = JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mcontext, userBean.message, Toast.LENGTH_SHORT).show();
                            if(userBean.code == 200){
                                // No current phone means a first binding, otherwise the phone is replaced
                                if (phone.isEmpty()) {
                                    bindphone();
                                } else {
                                    updataphone();
                                }

                            }

                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    /**
     * Replaces the stored number by sending the field as newPhone and the intent's phone as
     * oldPhone. No code is sent, so this depends on authCode having succeeded just before.
     */
    private void updataphone() {
        String url = CommConfig.URL_BASE + CommConfig.UPDATEPHONE;
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("newPhone", edtOldphone.getText().toString());
        mapParams.put("oldPhone", phone);


        OkHttpUtils.post()
                .url(url)
                .params(mapParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mcontext, "请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            BaseBean info = JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mcontext, info.message, Toast.LENGTH_SHORT).show();
                            if (info.code == 200) {
                                // The app-wide phone is updated before WriteUserLoginInfo, so the
                                // persisted login data carries the new number.
                                JalvorioApplication.setUserPhone(edtOldphone.getText().toString());
                                JalvorioApplication.getInstance().WriteUserLoginInfo();

                                Intent intent = new Intent();
                                // Signals success to the starting activity. No data is attached,
                                // so the new number can only be read back through
                                // JalvorioApplication.
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }

                });

    }

    /**
     * First binding: sends the new number, the code again as newcode, and the user id from
     * JalvorioApplication to a separate endpoint. Success is handled the same way as in
     * updataphone.
     */
    private void bindphone() {
        String url = CommConfig.URL_BASE + CommConfig.UPDATEPHONE2;
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("newPhone", edtOldphone.getText().toString());
        mapParams.put("newcode", edtLodyzm.getText().toString());
        mapParams.put("userid", JalvorioApplication.getUserId_2());//用户ID


        OkHttpUtils.post()
                .url(url)
                .params(mapParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mcontext, "请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            BaseBean info2 = JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mcontext, info2.message, Toast.LENGTH_SHORT).show();
                            if (info2.code == 200) {

                                JalvorioApplication.setUserPhone(edtOldphone.getText().toString());
                                JalvorioApplication.getInstance().WriteUserLoginInfo();
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);

                                finish();
                            }


                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }

                });

    }

    /**
     * The countdown starts before the request is posted, so the label stays locked for 60 seconds
     * even if the request fails. Type "2" is sent here, where authCode sends "1".
     */
    private void getCode() {

        timeDown();
        String url = CommConfig.URL_BASE + CommConfig.MSG_GET;
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("phone", edtOldphone.getText().toString());
        mapParams.put("type", "2");

        OkHttpUtils.post()
                .url(url)
                .params(mapParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mcontext, "验证码请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Toast.makeText(mcontext, "验证码发送成功,请稍后查收!" , Toast.LENGTH_SHORT).show();


                    }

                });
    }

    /**
     * Locks the label and shows the full count at once. The first decrement comes one second later
     * from mCodeRun. Making the label unclickable is what stops a second tap from posting a second
     * runnable while a countdown runs.
     */
    private void timeDown() {
        textOldyzm.setClickable(false);
        textOldyzm.setText("重新发送(" + codeCount + ")");
        mCodeHandler.postDelayed(mCodeRun, 1000);
    }
}

/*
 * Collects feedback text and a contact phone, posts both with the user id to the feedback
 * endpoint, and reports the server's answer in a toast. The loading indicator shown before the
 * request is cleared in both callbacks, and only a reply with code 200 closes the screen.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The user's message to the platform (意见反馈 / 留言): the text and a contact phone, which
 * starts as the signed-in user's own. A message the server accepts closes the screen.
 */
public class ActivityUserMessage extends BaseActivity {

    private EditText edtContent;
    private EditText edtPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        edtContent = (EditText) findViewById(R.id.edt_content);
        edtPhone = (EditText) findViewById(R.id.edt_phone);
        Button btn = (Button) findViewById(R.id.btn);
        // The phone is only a prefill; the user may change or clear it.
        if (JalvorioApplication.getUserPhone() != null) {
            edtPhone.setText(JalvorioApplication.getUserPhone());
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = edtContent.getText().toString().trim();
        // Content is trimmed first, so text made only of spaces is refused without a request.
        if (content.isEmpty()) {
            Toast.makeText(mcontext, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
            return;
        }
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.USERFEEDBACK)
                .addParams("userId", String.valueOf(JalvorioApplication.getUserId_2()))
                .addParams("content", content)
                .addParams("phone", edtPhone.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the typed text stays in place, so the user can tap
                        // again.
                        stopLoading();
                        Toast.makeText(mcontext, "提交失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            // The reply is read as BaseBean: code 200 means accepted, otherwise
                            // msg carries the server's reason.
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                            // One toast covers both outcomes: the thanks text for 200, the
                            // server's msg for anything else.
                            Toast.makeText(mcontext, bean.code == 200 ? "提交成功，感谢您的反馈!" : bean.msg, Toast.LENGTH_SHORT).show();
                            if (bean.code == 200) {
                                finish();
                            }
                        } else {
                            // A null reply gets a generic read-error toast and leaves the screen
                            // open.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}

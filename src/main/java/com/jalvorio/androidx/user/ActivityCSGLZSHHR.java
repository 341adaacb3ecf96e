/*
 * Runs two requests on this screen. getdata loads the contract title and text as soon as the
 * screen opens, and apply posts the application when the button is pressed with the box ticked.
 * Both send only the user id from getUserId_2. The screen closes itself only when the server
 * answers 200 to the application.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.getInvestmentPartnerContract;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Becoming an investment partner (招商合伙人) of the supermarket, opened from CSZSFragment: the
 * partner contract from the server, a box to accept it, and the application. A successful
 * application closes the screen, and CSZSFragment checks the partner state again when it resumes.
 */
public class ActivityCSGLZSHHR extends BaseActivity {

    private TextView tvTitle;
    private TextView tvContent;
    private CheckBox checkbox;
    private Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csglzshhr);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        btn = (Button) findViewById(R.id.btn);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkbox.isChecked()) {
                    apply();
                } else {
                    Toast.makeText(mcontext, "请阅读并同意合伙人协议！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        getdata();
    }

    private void getdata() {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETINVESTMENTPARTNERCONTRACT)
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
                            getInvestmentPartnerContract bean = JSON.parseObject(response.toString(), getInvestmentPartnerContract.class);
                            // A 200 with null data is handled like an error and shows msg, leaving
                            // the contract views as the layout has them.
                            if (bean.code == 200 && bean.data != null) {
                                tvTitle.setText(bean.data.title);
                                tvContent.setText(bean.data.content);
                            } else {
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void apply() {
        startLoading("");
        // Posted as a form carrying only the user id, and the server's reply in msg says whether
        // the application was taken.
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.APPLYINVESTMENTPARTNER)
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
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                            // The server's message is shown in every case, success or refusal,
                            // before deciding whether to close.
                            Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            // Only code 200 closes the screen, and on any other code the user
                            // stays here and can press the button again.
                            if (bean.code == 200) {
                                finish();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}

/*
 * Loads the customer service contact once in onCreate and keeps the WeChat id and phone number in
 * fields that the copy and call handlers read. Both handlers do nothing while their field is
 * empty. That is the case until a successful response arrives, and it stays so after a failed
 * request. Glide loads the QR image straight from the address in the response.
 */
package com.jalvorio.androidx.user;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.CustomerServiceBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The platform's customer service (商务合作 / 客服), for merchants who want to join and for
 * questions about orders: a WeChat QR code, a WeChat id to copy and a phone number to call, all
 * from the server.
 */
public class ActivityBusiness extends BaseActivity {

    private ImageView qrcode;
    private TextView tvWechat;
    private TextView tvPhone;
    /**
     * These start as empty strings, not null, so the handlers' isEmpty checks work before any data
     * arrives. Only a successful response fills them.
     */
    private String wechat = "";
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        qrcode = (ImageView) findViewById(R.id.qrcode);
        tvWechat = (TextView) findViewById(R.id.tv_wechat);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wechat.isEmpty()) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The label "text" is only the clip's description, and the copied content is the
                // WeChat id itself.
                clipboard.setPrimaryClip(ClipData.newPlainText("text", wechat));
                JalvorioApplication.setCopyStr(wechat);
                AppUtils.ToastCustom(mcontext, "微信号复制成功!", 1);
            }
        });
        findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.isEmpty()) {
                    return;
                }
                try {
                    // ACTION_DIAL opens the dialer with the number filled in and needs no call
                    // permission; the user still has to press call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        getdata();
    }

    /**
     * No parameter or token is sent, so every user is shown the same contact.
     */
    private void getdata() {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.CUSTOMERSERVICEINFO)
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
                        CustomerServiceBean bean = JSON.parseObject(response.toString(), CustomerServiceBean.class);
                        if (bean.code == 200 && bean.data != null) {
                            // The fields are stored before the texts are set, so the copy and call
                            // buttons use exactly what is shown.
                            wechat = AppUtils.toString(bean.data.wechat);
                            phone = AppUtils.toString(bean.data.phone);
                            tvWechat.setText("客服微信：" + wechat);
                            tvPhone.setText("客服电话：" + phone);
                            // The placeholder stays in place until the QR image has loaded.
                            Glide.with(mcontext).asBitmap().load(bean.data.qrCode)
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(qrcode);
                        } else {
                            // Any non-200 code, or a 200 with no data, shows the server's msg, and
                            // the fields stay empty, so both buttons keep doing nothing.
                            Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}

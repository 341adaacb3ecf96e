/*
 * Moves part of the user's income to another user identified by phone number. onCreate loads the
 * withdrawable balance for display. The find button checks the number's format and asks the server
 * for that user; a successful lookup records targetPhone and shows the receiver's avatar and name.
 * transfer then sends the amount only if the phone field still holds the found number and the
 * amount parses above zero, and it finishes the screen when the server answers 200.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.GetUserInfoBean;
import com.jalvorio.androidx.bean.MyIncome;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Transferring income to another user (转账), from My Income: the withdrawable balance, the
 * receiver found by phone number (shown with avatar and name before anything is sent) and the
 * amount. The transfers made show up in the transfer records.
 */
public class ActivityTransferAccounts extends BaseActivity {

    private TextView tvBalance;
    private EditText edtPhone;
    private TextView tvFind;
    private LinearLayout lineUser;
    private ImageView avatar;
    private TextView name;
    private EditText edtAmount;
    private Button btn;
    /** The phone of the receiver last found; transfers go only to a found receiver. */
    private String targetPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_accounts);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        edtPhone = (EditText) findViewById(R.id.edt_phone);
        tvFind = (TextView) findViewById(R.id.tv_find);
        lineUser = (LinearLayout) findViewById(R.id.line_user);
        avatar = (ImageView) findViewById(R.id.avatar);
        name = (TextView) findViewById(R.id.name);
        edtAmount = (EditText) findViewById(R.id.edt_amount);
        btn = (Button) findViewById(R.id.btn);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edtPhone.getText().toString().trim();
                // The pattern takes 11 digits starting with 1, with a second digit from 3 to 9:
                // 13000000000 passes, while 12000000000 and any 10-digit number fail.
                if (phone.matches("^[1]([3-9])[0-9]{9}$")) {
                    findUser(phone);
                } else {
                    Toast.makeText(mcontext, "请正确输入对方手机号码", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transfer();
            }
        });
        // Only the balance loads at start; no receiver is looked up until the find button is used.
        getBalance();
    }

    /** The withdrawable balance, as My Income shows it. */
    private void getBalance() {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.MYINCOME_GET)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    // If the balance request fails, the balance line keeps its layout text.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            MyIncome myIncome = JSON.parseObject(response.toString(), MyIncome.class);
                            if (myIncome.code == 200 && myIncome.data != null) {
                                // surplus is displayed as the server formats it and is shown for
                                // reference only; transfer does not read it.
                                tvBalance.setText("可转金额：¥" + myIncome.data.surplus);
                            }
                        }
                    }
                });
    }

    private void findUser(final String phone) {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETUSERINFO)
                .addParams("phone", phone)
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
                        GetUserInfoBean bean = JSON.parseObject(response.toString(), GetUserInfoBean.class);
                        // Success both remembers the phone and reveals the receiver card; the
                        // phone kept is the one searched, not one re-read from the field.
                        if (bean.code == 200 && bean.data != null) {
                            targetPhone = phone;
                            lineUser.setVisibility(View.VISIBLE);
                            name.setText(bean.data.userName + "（" + phone + "）");
                            // Glide loads the avatar as a bitmap and shows the square placeholder
                            // while it loads.
                            Glide.with(mcontext).asBitmap().load(bean.data.avatar)
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(avatar);
                        } else {
                            targetPhone = "";
                            lineUser.setVisibility(View.GONE);
                            // The server's message is used when present; otherwise a not-found
                            // text is shown.
                            Toast.makeText(mcontext, bean.msg == null ? "未找到该用户" : bean.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void transfer() {
        String amount = edtAmount.getText().toString().trim();
        // Comparing with the field's current text means that editing the phone after a lookup
        // forces a new search before sending, so the number sent is one whose receiver was shown.
        if (targetPhone.isEmpty() || !targetPhone.equals(edtPhone.getText().toString().trim())) {
            Toast.makeText(mcontext, "请先查找收款人", Toast.LENGTH_SHORT).show();
            return;
        }
        double value;
        // Text that is not a number counts as 0, so "abc", an empty field and "-5" all stop at the
        // amount check below.
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            Toast.makeText(mcontext, "请输入转账金额", Toast.LENGTH_SHORT).show();
            return;
        }
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.TRANSFERACCOUNTS)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("phone", targetPhone)
                .addParams("amount", amount)
                .addHeader("token", String.valueOf(JalvorioApplication.getUserToken()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        // A failed call may still have reached the server, so the user is sent to
                        // the transfer records rather than told the transfer failed.
                        Toast.makeText(mcontext, "网络异常，请在转账记录中确认是否转账成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                            // The server's message is shown whatever the code; only 200 closes the
                            // screen, so a refused transfer keeps the inputs for another try.
                            Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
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

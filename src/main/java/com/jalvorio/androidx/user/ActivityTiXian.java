/*
 * Lets a user withdraw a balance to a bound payout account. onCreate reads the balance type from
 * the TIXIAN_TYPE extra and attaches a fee-estimating watcher to the amount field. It then fires
 * two requests in parallel: getzfb loads the bound account into data and switches the layout to
 * its bound state. initdata loads the available and pending amounts, the minimum and the fee
 * percentage into the fields that the watcher and the submit checks read; until it succeeds they
 * keep their defaults "0", 0 and "0". Binding or changing the account reloads it through
 * onActivityResult.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.jalvorio.androidx.bean.TixianBean;
import com.jalvorio.androidx.bean.UserTiXianBean;
import com.jalvorio.androidx.bean.ZFBBindBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.SPUtils;
import com.alibaba.fastjson.JSON;
import com.mylhyl.circledialog.CircleDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivityTiXian extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tixian_record)
    TextView tvTixianRecord;
    @BindView(R.id.zfbzh)
    TextView zfbzh;
    @BindView(R.id.btn_xg)
    Button btnXg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.line_1)
    LinearLayout line_1;
    @BindView(R.id.line_2)
    LinearLayout line_2;
    @BindView(R.id.line_3)
    LinearLayout line_3;
    @BindView(R.id.line_4)
    LinearLayout line_4;
    @BindView(R.id.line_5)
    LinearLayout line_5;
    @BindView(R.id.btn_bind)
    Button btn_bind;
    @BindView(R.id.text_ktx)
    TextView textKtx;
    @BindView(R.id.edt_txje)
    EditText edtTxje;
    @BindView(R.id.btn_qbtx)
    Button btnQbtx;
    @BindView(R.id.btn_qrtx)
    Button btnQrtx;
    @BindView(R.id.ktxje)
    TextView ktxje;
    @BindView(R.id.text_txz)
    TextView textTxz;
    @BindView(R.id.txzje)
    TextView txzje;
    @BindView(R.id.txmk)
    TextView txmk;
    @BindView(R.id.txsxf)
    TextView txsxf;
    /**
     * Available balance kept as a string; the watcher caps typed amounts at it and its length
     * sizes the input field.
     */
    private String accountTrade = "0";
    /**
     * Minimum withdrawal amount; with the default 0, only negative amounts fail the minimum check.
     */
    private int minPrice = 0;
    /**
     * Fee percentage such as "20" for 20%, divided by 100 before use.
     */
    private String withdrawServiceCharge = "0";
    /**
     * Balance type given by the caller, sent as "type" when querying and as "applyType" when
     * submitting; null if the extra is absent.
     */
    private String tixian_type;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        ButterKnife.bind(this);
        tixian_type=getIntent().getStringExtra("TIXIAN_TYPE");

        // setMaxEms limits the field's width in ems to the number of characters in the balance
        // string, which is one em for the default "0"; initdata sets it again after loading.
        edtTxje.setMaxEms(accountTrade.length());

        edtTxje.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input, or text that does not parse as a number, shows a zero fee.
                if (s.length() == 0) {
                    txsxf.setText("预计需提现手续费 ¥0");
                } else {
                    String txz=s.toString();
                    float a;
                    try {
                        a=Float.parseFloat(txz);
                    } catch (NumberFormatException e) {
                        txsxf.setText("预计需提现手续费 ¥0");
                        return;
                    }
                    float b=Float.parseFloat(accountTrade);

                    // An amount above the balance is replaced by the balance after 200 ms; setting
                    // the text fires this watcher again, which then computes the fee for the
                    // capped value.
                    if (a>b){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                edtTxje.setText(accountTrade);
                            }
                        }, 200);

                    }
                    // Fee = percent / 100 * amount: with withdrawServiceCharge "20" and input
                    // "50", d is 0.2 and m is 10.0 before AppUtils.formatDouble2 formats it. The
                    // fee is shown first for the typed amount, even when that amount is about to
                    // be capped.
                    double d=Double.parseDouble(AppUtils.toString(withdrawServiceCharge))/100;
                    double m=d*Double.parseDouble(AppUtils.toString(txz));
                    txsxf.setText("预计需提现手续费 ¥"+AppUtils.formatDouble2(m));
                }
            }
        });
        // Both requests run at once, and each one calls startLoading and stopLoading on its own.
        getzfb();
        initdata();
    }


    /**
     * Fetches the amounts for this user and balance type. Only a reply with code 200 updates the
     * screen and the cached limits; anything else leaves the defaults in place without notice.
     */
    private void initdata() {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.USER_MONEY_QUERY;
        Map<String, String> map = new HashMap<>();
        map.put("userId", JalvorioApplication.getUserId_2());
        map.put("type", tixian_type);

        OkHttpUtils.post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        // A network failure is only logged, so the balance, minimum and fee stay
                        // at their defaults.
                        Log.e(JalvorioApplication.LOG_FLAG, "提现数据网络返回失败");
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        stopLoading();
                        if (response != null) {
                            UserTiXianBean b = JSON.parseObject(response, UserTiXianBean.class);
                            if (b.getCode() == 200) {
                            textKtx.setText(""+ b.getData().getPriceAble());
                            textTxz.setText(""+ b.getData().getPrice());
                            // Cached as a string so the watcher can both parse it and write it
                            // back into the field unchanged.
                            accountTrade=""+b.getData().getPriceAble();
                            edtTxje.setMaxEms(accountTrade.length());//edittext最大显示数为账户余额位数
                            minPrice=b.getData().getMinPrice();//最低提现金额
                            withdrawServiceCharge=b.getData().withdrawServiceCharge;;//提现手续费百分比 例如20%
                            // Builds the hint line from the newly loaded minimum and fee
                            // percentage.
                            txmk.setText("（最低提现金额"+minPrice+"元，提现手续费"+b.getData().withdrawServiceCharge+"%）");
                            }
                        }
                    }
                });
    }




    /**
     * Loads the account bound to this user. On code 200 it assigns b.data to data, so a reply
     * without data sets data to null and leaves the layout as it is.
     */
    private void getzfb() {
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETBYUSERID + "/" + JalvorioApplication.getUserId_2())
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
                            ZFBBindBean b = JSON.parseObject(response.toString(), ZFBBindBean.class);
                            if (b.code == 200) {
                                data = b.data;
                                if (data != null) {
                                    // Masks the characters at indices 3 through 6 when the account
                                    // is longer than six characters, so "abcdefghij" becomes
                                    // "abc****hij"; shorter or empty accounts leave zfbzh
                                    // untouched.
                                    if(!TextUtils.isEmpty(data.aliAccount)&&data.aliAccount.length()>6){
                                        StringBuilder rsBuilder = new StringBuilder();
                                        for (int i = 0; i < data.aliAccount.length(); i++) {
                                            char c = data.aliAccount.charAt(i);
                                            if (i >= 3 && i <= 6) {
                                                rsBuilder.append('*');
                                            } else {
                                                rsBuilder.append(c);
                                            }
                                        }
                                        zfbzh.setText(rsBuilder);
                                    }

                                    name.setText(data.realName);
                                    // Bound layout: rows 1 to 4 and the submit button become
                                    // visible, and row 5 and the bind button are hidden.
                                    line_1.setVisibility(View.VISIBLE);
                                    line_2.setVisibility(View.VISIBLE);
                                    line_3.setVisibility(View.VISIBLE);
                                    line_4.setVisibility(View.VISIBLE);
                                    line_5.setVisibility(View.GONE);
                                    btn_bind.setVisibility(View.GONE);
                                    btnQrtx.setVisibility(View.VISIBLE);
                                }

                            }
                        } else {
                            // A null response shows an error toast, while a non-200 code is
                            // ignored silently.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();

                        }
                    }
                });


    }

    /**
     * Bound account from getzfb; null means no account has been loaded, which blocks submission.
     */
    private ZFBBindBean.Data data;

    /**
     * Handles all six clickable views by id; the bind and change buttons share one branch.
     */
    @OnClick({R.id.iv_back, R.id.tv_tixian_record, R.id.btn_bind, R.id.btn_xg, R.id.btn_qrtx,R.id.btn_qbtx})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tixian_record:
                //提现记录
                Intent i=new Intent(mcontext, ActivityTiXianRecord.class);
                // The record screen is always opened with type "0", whatever tixian_type is.
                i.putExtra("TIXIAN_TYPE","0");
                startActivity(i);
                break;
            case R.id.btn_qbtx:
                //全部提现
                edtTxje.setText(textKtx.getText().toString());
                break;
            case R.id.btn_bind:
            case R.id.btn_xg:

                // Request code 8 is matched in onActivityResult to reload the bound account after
                // binding.
                startActivityForResult(new Intent(this, BindZFBActivity.class), 8);
                break;
            case R.id.btn_qrtx:
                // Checks run in this order: non-empty, parsable, at least minPrice, account
                // loaded; the first failure shows a toast and stops. The raw typed string, not the
                // parsed float, is sent as applyPrice.
                String jine = edtTxje.getText().toString();
                if (jine.isEmpty()) {
                    Toast.makeText(mcontext, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                float a;
                try {
                    a=Float.parseFloat(jine);
                } catch (NumberFormatException e) {
                    Toast.makeText(mcontext, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (a<minPrice){
                    Toast.makeText(mcontext, "提现金额少于最少提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (data == null) {
                    Toast.makeText(mcontext, "请先绑定支付宝账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                startLoading("");
                String url = CommConfig.URL_BASE + CommConfig.USER_MONEY_SUBMIT;
                Map<String, String> map = new HashMap<>();
                map.put("phone", JalvorioApplication.getUserPhone());
                map.put("userId", JalvorioApplication.getUserId_2());
                map.put("name", data.realName);
                map.put("account", data.aliAccount);
                map.put("applyPrice", jine);
                map.put("applyType",tixian_type);//申请提现的余额类型

                OkHttpUtils.post()
                        .url(url)
                        .params(map)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(okhttp3.Call call, Exception e, int i) {
                                Log.e(JalvorioApplication.LOG_FLAG, "提现数据网络返回失败");
                                stopLoading();
                                // The request may have reached the server before failing, hence
                                // the prompt to check the withdrawal records.
                                Toast.makeText(mcontext, "网络异常，请在提现记录中确认是否提现成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int i) {
                                stopLoading();
                                if (response != null) {
                                    TixianBean b = JSON.parseObject(response.toString(), TixianBean.class);
                                    if (b.code == 200) {
                                        TixianBean.Data data = b.data;
                                        Toast.makeText(mcontext, "提现成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                        // The store-rating dialog shows at most once, because the
                                        // stored "showpj" flag defaults to true and is set to
                                        // false right after the first display.
                                        if (SPUtils.getBoolean("showpj", true)) {
                                            new CircleDialog.Builder(ActivityTiXian.this)
                                                    .setTitle("喜欢“示例应用”吗？")
                                                    .setText("请前往应用商店进行评分吧！")
                                                    .setPositive("前往", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            openApplicationMarket("com.jalvorio.androidx");
                                                        }
                                                    })
                                                    .setNegative("取消", null)
                                                    .show();
                                            SPUtils.putBoolean("showpj", false);
                                        }
                                    } else {
                                        // Any non-200 code shows the server's message.
                                        Toast.makeText(mcontext, b.message, Toast.LENGTH_SHORT).show();

                                    }

                                }
                            }
                        });






                break;

        }


    }


    /**
     * Returns "" for a zero timestamp; otherwise formats the epoch-millisecond value with the
     * given SimpleDateFormat pattern in the default locale and time zone.
     */
    public static String formatData(String dataFormat,
                                    long timeStamp) {
        String result = "";
        if (timeStamp == 0) {
            return result;
        }
        SimpleDateFormat format = new SimpleDateFormat(dataFormat);
        result = format.format(new Date(timeStamp));
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8 comes from the bind and change buttons; & on two booleans evaluates both
        // sides and gives the same result as &&.
        if (requestCode == 8 & resultCode == RESULT_OK) {
            getzfb();
        }
    }


    private void openApplicationMarket(String appPackageName) {
        try {
            String str = "market://details?id=" + appPackageName;
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(str));
            startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mcontext, "打开应用商店失败", Toast.LENGTH_SHORT).show();
        }
    }



}

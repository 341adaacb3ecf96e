/*
 * Lets the user fill in a coupon form and submits it as JSON to the mall server. The two date
 * clicks store the chosen times in startime and edttime and show them as yyyy-MM-dd text. The
 * submit click checks that every field is filled and both dates are chosen, builds a SaveCouponReq
 * from the visible text and posts it with the user's token. The reply's message is shown on the UI
 * thread, and the screen closes when the code is 200.
 */
package com.jalvorio.androidx.user.artificer;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.SaveCouponReq;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.manu.mdatepicker.MDatePicker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TCActivityNewCoupon extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_je)
    EditText edtJe;
    @BindView(R.id.edt_mk)
    EditText edtMk;
    @BindView(R.id.edt_num)
    EditText edtNum;
    @BindView(R.id.text_startdata)
    TextView textStartdata;
    @BindView(R.id.text_enddata)
    TextView textEnddata;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Picked dates in milliseconds. A value of 0 means none has been chosen yet, and the submit
     * checks rely on that.
     */
    private long startime = 0;
    private long edttime = 0;

    /**
     * Taken from the launching intent's "type" extra and copied into typeEnum of the request; it
     * is null if the intent had no such extra.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcnew_coupon);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
    }

    /**
     * Formats a date as year-month-day in the device's default time zone. The submit sends this
     * exact text as the date, not the stored milliseconds.
     */
    private String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @OnClick({R.id.iv_back, R.id.text_startdata, R.id.text_enddata, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // The checks run in form order and stop at the first empty field, so only one
                // prompt shows at a time. They test only for emptiness, so whatever text is in the
                // amount and count fields is sent as typed.
                if (edtName.getText().length() == 0) {
                    Toast.makeText(mcontext, "请输入优惠券名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtJe.getText().length() == 0) {
                    Toast.makeText(mcontext, "请输入优惠券金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtMk.getText().length() == 0) {
                    Toast.makeText(mcontext, "请输入门槛金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtNum.getText().length() == 0) {
                    Toast.makeText(mcontext, "请输入优惠券数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (startime == 0) {
                    Toast.makeText(mcontext, "请选择开始日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edttime == 0) {
                    Toast.makeText(mcontext, "请选择结束日期", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Every value is read as text from the views; startime and edttime only decide
                // whether submitting is allowed.
                SaveCouponReq reqdata = new SaveCouponReq();
                reqdata.deductPrice = edtJe.getText().toString();
                reqdata.usePrice = edtMk.getText().toString();
                reqdata.endDate = textEnddata.getText().toString();
                reqdata.startDate = textStartdata.getText().toString();
                reqdata.name = edtName.getText().toString();
                reqdata.num = edtNum.getText().toString();
                reqdata.userId = JalvorioApplication.getUserId_2();
                reqdata.typeEnum = type;

                OkHttpClient client = new OkHttpClient().newBuilder()
                        .build();
                MediaType mediaType = MediaType.parse("application/json");
                // Gson serialises the request, while the reply below is parsed with fastjson.
                RequestBody body = RequestBody.create(mediaType, new Gson().toJson(reqdata));
                // The token header carries the logged-in user's token, and the URL uses the mall
                // base rather than URL_BASE.
                Request request = new Request.Builder()
                        .url(CommConfig.URL_MALL_BASE + CommConfig.TCSAVECOUPON)
                        .method("POST", body)
                        .addHeader("token", JalvorioApplication.getUserToken())
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // The body string can be read only once, so it is parsed into data here,
                        // and the posted Runnable uses that parsed result.
                        BaseBean data = JSON.parseObject(response.body().string(), BaseBean.class);
                        // A Toast needs a Looper on the thread that creates it. This background
                        // thread has none, so the work is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mcontext, data.msg, Toast.LENGTH_SHORT).show();
                                // Only code 200 closes the screen. On any other code the form
                                // stays filled, so the user can correct it and submit again.
                                if(data.code==200)
                                    finish();
                            }
                        });
                    }
                });

                break;
            case R.id.text_startdata:
                // The start and end pickers are set up the same way and differ only in which field
                // and TextView receive the result. Picking again overwrites the previous choice.
                MDatePicker.create(TCActivityNewCoupon.this)
                        .setCanceledTouchOutside(true)
                        .setGravity(Gravity.BOTTOM)
                        .setSupportTime(false)
                        .setTwelveHour(true)
                        .setOnDateResultListener(new MDatePicker.OnDateResultListener() {
                            @Override
                            public void onDateResult(long date) {
                                startime = date;
                                Date currentTime = new Date(date);
                                textStartdata.setText(getTimes(currentTime));
                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.text_enddata:
                MDatePicker.create(TCActivityNewCoupon.this)
                        .setCanceledTouchOutside(true)
                        .setGravity(Gravity.BOTTOM)
                        .setSupportTime(false)
                        .setTwelveHour(true)
                        .setOnDateResultListener(new MDatePicker.OnDateResultListener() {
                            @Override
                            public void onDateResult(long date) {
                                edttime = date;
                                Date currentTime = new Date(date);
                                textEnddata.setText(getTimes(currentTime));
                            }
                        })
                        .build()
                        .show();
                break;
        }
    }
}

/*
 * Inflates the withdrawal-request layout and looks up its ten views into fields in onCreate. No
 * listeners, requests or data are attached here, so the screen shows only what the layout defines.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvorio.androidx.R;

/**
 * Function:立即提现
 */
public class ActivityTixian2022 extends AppCompatActivity {

    private TextView tvCanPay;  //剩余金额/可到账金额
    private TextView tvPayNow;  //申请提现
    private TextView tvZhifubao;    //支 付 宝
    private TextView tvBindZfb;     //绑定支付宝
    private TextView tvName;        //姓名
    private EditText etInputMoney;  //提现金额
    private TextView tvMaxNum;      //全部提现
    private TextView tvSubmit;      //立即提现
    private ImageView ivBack;
    private TextView tvRecordTixian;//提现记录

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which search the inflated layout and return
        // null for any id it lacks.
        setContentView(R.layout.activity_tixian_2022);
        // Each cast assumes the layout's view for that id is a TextView, EditText or ImageView as
        // the field declares, and throws if it is not.
        tvCanPay = (TextView) findViewById(R.id.tv_can_pay);
        tvPayNow = (TextView) findViewById(R.id.tv_pay_now);
        tvZhifubao = (TextView) findViewById(R.id.tv_zhifubao);
        tvBindZfb = (TextView) findViewById(R.id.tv_bind_zfb);
        tvName = (TextView) findViewById(R.id.tv_name);
        etInputMoney = (EditText) findViewById(R.id.et_input_money);
        tvMaxNum = (TextView) findViewById(R.id.tv_max_num);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvRecordTixian = (TextView) findViewById(R.id.tv_record_tixian);
    }
}

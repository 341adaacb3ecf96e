/*
 * Inflates the account-binding layout and looks up its nine input and action views into fields in
 * onCreate. It keeps the activity as its own context but attaches no listeners or requests, so
 * nothing here reads the inputs.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvorio.androidx.R;

/**
 * Function:绑定提现账号
 */
public class ActivityTixianBindZfb2022 extends AppCompatActivity {

    private EditText etZfb; //支付宝账号
    private EditText etName;    //真实姓名
    private EditText etSfz;     //身份证
    private EditText etPhone;   //手机号
    private EditText etYzm;     //验证码
    private TextView tvGetYzm;  //获取验证码
    private TextView tvSubmit;  //确认绑定
    private ImageView ivBack;
    private TextView tvRecordTixian;    //提现记录
    /**
     * Set to this only at the end of onCreate, so it is null before then.
     */
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_bind_zfb2022);
        // Lookups run after setContentView; an id missing from the layout leaves its field null.
        etZfb = (EditText) findViewById(R.id.et_zfb);
        etName = (EditText) findViewById(R.id.et_name);
        etSfz = (EditText) findViewById(R.id.et_sfz);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etYzm = (EditText) findViewById(R.id.et_yzm);
        tvGetYzm = (TextView) findViewById(R.id.tv_get_yzm);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvRecordTixian = (TextView) findViewById(R.id.tv_record_tixian);

        mContext = this;
    }
}

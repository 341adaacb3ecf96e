/*
 * Inflates the withdrawal-record layout and looks up its four views, including the record list, in
 * onCreate, with no adapter or data attached.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;

/**
 * Function:提现记录
 */
public class ActivityTixianRecord2022 extends AppCompatActivity {

    private TextView tvCanPay;      //可提现金额
    private TextView tvPayNow;      //申请提现
    private RecyclerView rvTixianRecord;        //提现记录list
    private ImageView ivBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_record2022);
        tvCanPay = (TextView) findViewById(R.id.tv_can_pay);
        tvPayNow = (TextView) findViewById(R.id.tv_pay_now);
        // No layout manager or adapter is set on this list here.
        rvTixianRecord = (RecyclerView) findViewById(R.id.rv_tixian_record);
        ivBack = (ImageView) findViewById(R.id.iv_back);
    }
}

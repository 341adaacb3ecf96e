/*
 * Binds the views of the activity_mycomein_home2022 layout into fields and keeps this activity as
 * mContext. initdata has no body, so the views keep whatever the layout defines, and no listeners
 * are attached, not even to ivBack.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvorio.androidx.R;

public class ActivityMyIncome2022 extends AppCompatActivity {

    private TextView tvOrderNum;
    private TextView tvPredictMoney;
    private ExpandableListView elvMain;
    private ImageView ivBack;
    private TextView tvOrderDetail;
    private TextView tvCanPayMoney;
    private TextView tvGetPay;
    private TextView tvTotalComein;
    private TextView tvTotalMoney;
    private TextView tvYugu;
    private TextView tvMili;
    private TextView tvToday;
    private TextView tvYesterday;
    private TextView tvMonth;
    private TextView tvLastMonth;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycomein_home2022);
        // Runs before initdata so that the fields are assigned before any later data code uses
        // them.
        initview();
        initdata();
    }

    private void initdata() {

    }

    private void initview() {
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        tvPredictMoney = (TextView) findViewById(R.id.tv_predict_money);
        elvMain = (ExpandableListView) findViewById(R.id.elv_main);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvOrderDetail = (TextView) findViewById(R.id.tv_order_detail);
        tvCanPayMoney = (TextView) findViewById(R.id.tv_can_pay_money);
        tvGetPay = (TextView) findViewById(R.id.tv_get_pay);
        tvTotalComein = (TextView) findViewById(R.id.tv_total_comein);
        tvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        tvYugu = (TextView) findViewById(R.id.tv_yugu);
        tvMili = (TextView) findViewById(R.id.tv_mili);
        tvToday = (TextView) findViewById(R.id.tv_today);
        tvYesterday = (TextView) findViewById(R.id.tv_yesterday);
        tvMonth = (TextView) findViewById(R.id.tv_month);
        tvLastMonth = (TextView) findViewById(R.id.tv_last_month);
        // Stored for use as a Context; nothing in this class reads it yet.
        mContext = this;
    }
}

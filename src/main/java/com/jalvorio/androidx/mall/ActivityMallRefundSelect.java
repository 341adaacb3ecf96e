/*
 * Lets the user choose between a refund only and a return for an order, then opens the matching
 * submit screen with the same ORDER_ID. The choice is kept in select_flag and changed by taps on
 * the two option panels. When STATUS is "1", refund is preselected and locked, so submit goes
 * straight to the refund screen.
 */
package com.jalvorio.androidx.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.comm.AppUtils;

public class ActivityMallRefundSelect extends BaseActivity {
    private Context context;
    private RelativeLayout rlParent;
    private LinearLayout llTuikuan, llTuihuo;
    private TextView tvSubmit;
    private String order_id = null;
    private String status = null;
    // 0 = nothing chosen, 1 = refund, 2 = return, 3 = refund fixed by order status
    private int select_flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_refund_select);

        rlParent = (RelativeLayout) findViewById(R.id.rl_parent);
        llTuikuan = (LinearLayout) findViewById(R.id.ll_tuikuan);
        llTuihuo = (LinearLayout) findViewById(R.id.ll_tuihuo);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);

        context = this;

        order_id = getIntent().getStringExtra("ORDER_ID");
        status = getIntent().getStringExtra("STATUS");

        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Flag 3 highlights refund and makes both option listeners ignore taps, so the choice
        // cannot change.
        if("1".equals(status)){
            llTuikuan.setBackgroundResource(R.drawable.stroke_pink_bg);
            select_flag = 3;
        }

        // Without an order id the option and submit listeners are never attached; only the
        // background tap to close works.
        if(order_id!=null){
            initlistener();
        }else{
            AppUtils.ToastCustom(context, "页面数据加载失败，请关闭后重试!", 2);
        }
    }

    private void initlistener() {
        llTuikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(select_flag==3){
                    return;
                }
                // Choosing one panel greys the other and outlines the chosen one.
                llTuihuo.setBackgroundResource(R.drawable.solid_gray_bg);
                llTuikuan.setBackgroundResource(R.drawable.stroke_pink_bg);
                select_flag=1;
            }
        });

        llTuihuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(select_flag==3){
                    return;
                }
                llTuikuan.setBackgroundResource(R.drawable.solid_gray_bg);
                llTuihuo.setBackgroundResource(R.drawable.stroke_pink_bg);
                select_flag=2;
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(select_flag==0){
                    AppUtils.ToastCustom(context, "请选择服务类型!", 0);
                    return;
                }
                // Flags 1 and 3 open ActivityMallRefundSubmit, and flag 2 opens
                // ActivityMallRefundReturnSubmit; this screen stays open underneath either one.
                if(select_flag==1|select_flag==3){
                    Intent intent = new Intent(context,ActivityMallRefundSubmit.class);
                    intent.putExtra("ORDER_ID", order_id);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(context,ActivityMallRefundReturnSubmit.class);
                    intent.putExtra("ORDER_ID", order_id);
                    startActivity(intent);
                }
            }
        });
    }
}

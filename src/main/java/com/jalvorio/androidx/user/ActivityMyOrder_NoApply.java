/*
 * Inflates the order layout and looks up its back icon, five radio buttons and a recycler view by
 * id. It gives the back icon a listener that only writes a log line; the other views are stored
 * but get no behaviour or data here.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;

public class ActivityMyOrder_NoApply extends BaseActivity {

    private RecyclerView recyclerview;
    private ImageView ivBack;
    private RadioButton orderAll;
    private RadioButton orderWaitPay;
    private RadioButton orderWaitShip;
    private RadioButton orderWaitTake;
    private RadioButton orderWaitAssess;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Logs under the OOUUTT tag each time the screen is created.
        Log.e("OOUUTT", "我的订单进入！！");
        initview();
        initlistener();

    }

    /**
     * Must run after initview, since it uses the ivBack reference assigned there.
     */
    private void initlistener() {
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("OOUUTT", "我的订单回退！！");
            }
        });
    }

    private void initview() {
        // The lookups depend on setContentView having already inflated activity_my_order; an id
        // missing from that layout returns null.
        ivBack = (ImageView) findViewById(R.id.order_iv_back);
        orderAll = (RadioButton) findViewById(R.id.order_all);
        orderWaitPay = (RadioButton) findViewById(R.id.order_wait_pay);
        orderWaitShip = (RadioButton) findViewById(R.id.order_wait_ship);
        orderWaitTake = (RadioButton) findViewById(R.id.order_wait_take);
        orderWaitAssess = (RadioButton) findViewById(R.id.order_wait_assess);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
    }
}

/*
 * Screen for looking up an order by its number. onCreate sets the layout, finds the back button,
 * query text and input field by hand with findViewById, and then attaches click listeners. The
 * back button closes the screen. The query text checks the input length; when the input is long
 * enough, it shows the loading indicator and hides it 500 ms later through a Handler on the
 * clicking thread.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.comm.AppUtils;

public class ActivityOrderFind extends BaseActivity {

    private RelativeLayout rlSearchMyTeam;
    private ImageView ivSearchMyTeam;
    private TextView tvContactMentor;
    private Context mContext;
    private ImageView back;
    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_find);

        //绑定控件
        initView();
        // Set before the listeners are attached, because the length-check toast in the query
        // listener passes it as its context.
        mContext = ActivityOrderFind.this;
        //事件监听
        initlistener();

    }
    //绑定控件
    private void initView() {
        back = findViewById(R.id.back);
        tvContactMentor = findViewById(R.id.tv_contact_mentor);
        rlSearchMyTeam = findViewById(R.id.rl_search_my_team);
        ivSearchMyTeam = findViewById(R.id.iv_search_my_team);
        etSearch = findViewById(R.id.et_search);
    }
    //事件监听
    private void initlistener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击返回
                finish();
            }
        });
        tvContactMentor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//立即查询
                // Input shorter than six characters gets a toast and an early return; for example
                // "12345" (length 5) is refused while "123456" passes. Only the length is checked,
                // not which characters were typed.
                if (etSearch.getText().length()<6){
                    AppUtils.ToastCustom(mContext, "请你输入正确的订单编号!",Toast.LENGTH_SHORT);
                    return;
                }

                //增加加载动画
                startLoading("");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading();
                    }
                }, 500);
            }
        });


    }
}

/*
 * Shows the details of a submitted withdrawal, all taken from string extras: amount, application
 * time, expected transfer date and account. The back icon and the button both simply close the
 * screen.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;

public class ActivityTiXianApply extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txje)
    TextView txje;
    @BindView(R.id.time1)
    TextView time1;
    @BindView(R.id.time2)
    TextView time2;
    @BindView(R.id.zfbid)
    TextView zfbid;
    @BindView(R.id.btn)
    Button btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_apply);
        ButterKnife.bind(this);
        String account =getIntent().getStringExtra("account");
        String applyPrice=getIntent().getStringExtra("applyPrice");
        String applyTime=getIntent().getStringExtra("applyTime");
        String transDate=getIntent().getStringExtra("transDate");
        txje.setText(applyPrice);
        time1.setText(applyTime);
        // A missing transDate or account extra is joined in as the text "null", while a missing
        // applyPrice or applyTime passes null to setText and leaves that field empty.
        time2.setText("预计"+transDate+"到账");
        zfbid.setText("支付宝("+account+"）");
    }

    @OnClick({R.id.iv_back, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.btn:
                finish();
                break;

        }
    }
}

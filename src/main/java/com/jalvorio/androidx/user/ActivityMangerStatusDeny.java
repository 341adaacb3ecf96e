/*
 * Shows why a store application was refused and lets the user apply again. The extra "type"
 * defaults to "1" when absent, and "msg" is shown as given, or as "无" when it is missing or empty.
 * The button starts the registration screen with the same type and closes this one, so going back
 * from registration does not return here.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;

/**
 * Shown when a store application was turned down (待申述): the reason given ("msg") and a button
 * to apply again, which opens ActivityMangerRegisterNew for the same store kind ("type" "1" the
 * online store, "2" the local one).
 */
public class ActivityMangerStatusDeny extends BaseActivity {

    /**
     * Store kind passed on to the registration screen; it is never null after onCreate.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manger_status_deny);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvMsg = (TextView) findViewById(R.id.tv_msg);
        Button btn = (Button) findViewById(R.id.btn);
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "1";
        }
        String msg = getIntent().getStringExtra("msg");
        tvMsg.setText(msg == null || msg.isEmpty() ? "无" : msg);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, ActivityMangerRegisterNew.class);
                intent.putExtra("type", type);
                startActivity(intent);
                finish();
            }
        });
    }
}

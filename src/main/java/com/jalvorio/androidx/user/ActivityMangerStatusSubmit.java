/*
 * Shows the waiting-for-review screen. The back icon and the button share one listener that only
 * closes it, so the two behave the same and nothing is returned to the caller.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;

/**
 * Shown while a store application waits for review (待审核): it only says so.
 */
public class ActivityMangerStatusSubmit extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manger_status_submit);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        Button btn = (Button) findViewById(R.id.btn);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        ivBack.setOnClickListener(close);
        btn.setOnClickListener(close);
    }
}

/*
 * Shows HomeFragment2022 inside a frame container under a back button that closes the screen. The
 * fragment is added only on first creation, because on recreation the fragment manager puts back
 * the one it already holds.
 */
package com.jalvorio.androidx.newhome;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.home.HomeFragment2022;

public class FrameWGActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        ButterKnife.bind(this);

        // Without this check a recreated activity would stack a second HomeFragment2022 on top of
        // the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new HomeFragment2022()).commit();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}

/*
 * Shows a back button and a container holding a HotFragment; the back button closes the screen.
 */
package com.jalvorio.androidx.home;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.hot.HotFragment;

public class FrameActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        ButterKnife.bind(this);
        // After a recreate the fragment manager restores the fragment itself, so adding it here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new HotFragment()).commit();
        }
    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}

/*
 * A screen that shows a ZoneFragment inside its fragment container and finishes when the back
 * image is tapped.
 */
package com.jalvorio.androidx.home;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.zone.ZoneFragment;

public class PPYXActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppyxactivity);
        ButterKnife.bind(this);
        // When the activity is recreated, the FragmentManager restores the fragment it added
        // before, so adding another one here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        ZoneFragment zoneFragment = new ZoneFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added rather than replaced because the container starts empty on a fresh
        // launch.
        transaction.add(R.id.fragment_container, zoneFragment).commit();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}

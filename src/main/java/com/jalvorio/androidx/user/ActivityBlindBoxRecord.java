/*
 * Wires only the back button and puts one fragment into R.id.frameLayout; everything below the
 * title bar comes from that fragment.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;

/**
 * The blind box record (盲盒记录) opened from the warehouse: the blind box reward pages
 * (FragmentBlindBoxReward: obtained, to claim, claimed, expired) under a title bar.
 */
public class ActivityBlindBoxRecord extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blind_box_record);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On recreation the fragment manager restores the fragment it already holds, so the
        // fragment is added only on first creation to avoid stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameLayout, new FragmentBlindBoxReward())
                    .commit();
        }
    }
}

/*
 * Hosts CityArtificerFragment in R.id.frameLayout under a title bar whose back icon closes the
 * screen. The fragment is added only on a fresh start, not when the activity is recreated.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.user.artificer.CityArtificerFragment;

/**
 * The merchant back office (商家后台): CityArtificerFragment under a title bar. That tab shows the
 * online store and local store entries, which lead by the application status to the status
 * screens or the store manager centre, and the talent types to apply for or to manage.
 */
public class ActivityMerchantBackground extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_background);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // it again here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameLayout, new CityArtificerFragment())
                    .commit();
        }
    }
}

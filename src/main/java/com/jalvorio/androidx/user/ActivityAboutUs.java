/*
 * Fills the views once in onCreate from the app's own ApplicationInfo and PackageInfo, with no
 * network call.
 */
package com.jalvorio.androidx.user;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;

/**
 * "About us": the app's icon, name and installed version, read from the package manager.
 */
public class ActivityAboutUs extends BaseActivity {

    private ImageView ivBack;
    private ImageView ivLogo;
    private TextView tvName;
    private TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The icon and label come from the ApplicationInfo, so they follow what the manifest
        // declares for the app.
        PackageManager pm = getPackageManager();
        ApplicationInfo appInfo = getApplicationInfo();
        ivLogo.setImageDrawable(pm.getApplicationIcon(appInfo));
        tvName.setText(pm.getApplicationLabel(appInfo));
        try {
            // Flag 0 asks for no extra package data, since only versionName is used.
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            // A null versionName leaves the label with only its prefix instead of the text "null".
            tvVersion.setText("版本号：" + (info.versionName == null ? "" : info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception has to be caught, and if it is thrown the version line is
            // blanked, prefix included.
            tvVersion.setText("");
        }
    }
}

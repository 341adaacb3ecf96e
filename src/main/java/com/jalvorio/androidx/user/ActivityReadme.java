/*
 * Loads the address in the extra "LOADURL" into a WebView with JavaScript and DOM storage on, and
 * sets the title from "TITLE", showing it empty when missing. A null or empty address loads
 * nothing and leaves a blank view. Back steps through the WebView's history before closing the
 * screen. The WebView is destroyed together with the activity.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;

/**
 * Shows a text page of the app (privacy policy, user agreement, SDK terms) from the web: "TITLE"
 * is the title bar text and "LOADURL" the page's address.
 */
public class ActivityReadme extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readme);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webView);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title = getIntent().getStringExtra("TITLE");
        String url = getIntent().getStringExtra("LOADURL");
        tvTitle.setText(title == null ? "" : title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage is off by default, so pages that use localStorage need this to work.
        settings.setDomStorageEnabled(true);
        // Links inside the page open here, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, then leaves.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, so the WebView is released while the activity is still
        // being torn down.
        webView.destroy();
        super.onDestroy();
    }
}

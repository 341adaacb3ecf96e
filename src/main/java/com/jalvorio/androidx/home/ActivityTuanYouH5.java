/*
 * Shows the fuel-up web page in a WebView that WebActivity.initWebView prepares, with geolocation
 * on and AppUtils.askingForLocation as its chrome client. The intent's "code" extra goes after
 * "?code=" on CommConfig.URL_BASE plus TUANYOUH5. The on-screen back arrow and the hardware back
 * key both step back through the page history first, and they leave the screen only when there is
 * no history left. onDestroy destroys the WebView.
 */
package com.jalvorio.androidx.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;

/**
 * The fuel-up page for a chosen station and gun, opened by GASDetailActivity with "code": the
 * secret code the server gave for the user, followed by "&gasId=..&gunNo=..". The page is
 * CommConfig.TUANYOUH5 with that code as its query (code, gasId and gunNo). Its payment and
 * navigation links (schemes other than http/https) go to the apps that handle them.
 */
public class ActivityTuanYouH5 extends BaseActivity {

    private WebView webView;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuan_you_h5);
        ImageView ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webview);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        // The geolocation setting and the chrome client set after this call are the ones in force,
        // whatever initWebView set for them.
        WebActivity.initWebView(this, webView, tvTitle);
        webView.getSettings().setGeolocationEnabled(true);
        // The page locates the user to route to the station, once the user allows it.
        webView.setWebChromeClient(AppUtils.askingForLocation(this));

        String code = AppUtils.toString(getIntent().getStringExtra("code"));
        webView.loadUrl(CommConfig.URL_BASE + CommConfig.TUANYOUH5 + "?code=" + code);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only while the page has history. Otherwise the base class handles it
        // as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class tears down the screen, so no call on
        // webView may follow this one.
        webView.destroy();
        super.onDestroy();
    }
}

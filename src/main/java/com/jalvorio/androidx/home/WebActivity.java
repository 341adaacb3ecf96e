/*
 * Shows one web page inside the app with back, close and reload controls, and provides the static
 * initWebView setup that other web screens reuse. onCreate configures the view through initWebView
 * and then loads the url extra if it is non-empty. Both the back arrow and the hardware back key
 * step back through page history before leaving. The WebView is destroyed in onDestroy, before the
 * superclass teardown.
 */
package com.jalvorio.androidx.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.comm.AppUtils;

/**
 * In-app browser for the page in the "url" extra (customer-service links, activity pages, VIP
 * pages...). Links to other apps (schemes other than http and https) are handed to the system;
 * back goes back in the page history first. Its layout is shared with FreeBuyH5.
 */
public class WebActivity extends BaseActivity {

    /**
     * Set in onCreate and destroyed in onDestroy; the click handlers and onKeyDown use it in
     * between.
     */
    private WebView wb;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvBack = findViewById(R.id.tv_back);
        ImageView ivReload = findViewById(R.id.iv_reload);
        tvTitle = findViewById(R.id.tv_title);
        wb = findViewById(R.id.wv_vip);

        initWebView(this, wb, tvTitle);
        // Added only here, on top of the shared setup, so pages in this screen can open windows
        // from script.
        wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow pages back while there is history; the text back control below
                // always closes the screen.
                if (wb.canGoBack()) {
                    wb.goBack();
                } else {
                    finish();
                }
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wb.reload();
            }
        });

        // With an empty url nothing is loaded and the page stays blank.
        String url = AppUtils.toString(getIntent().getStringExtra("url"));
        if (!url.isEmpty()) {
            wb.loadUrl(url);
        }
    }

    /**
     * The web view setup that XSMSActivity and ActivityTuanYouH5 share: scripts and storage on, the
     * page fitted to the screen, links to other apps handed to the system, pages with an invalid
     * certificate not loaded, and the page's title put in title when there is one.
     */
    static void initWebView(final Activity activity, WebView wb, final TextView title) {
        WebSettings webSettings = wb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Compatibility mode lets an https page load some http sub-resources, as a browser would.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        wb.setWebChromeClient(new WebChromeClient());
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Returning false lets the WebView load http and https links itself; any other
                // scheme, e.g. a tel: link, is offered to the system, and the WebView stays on the
                // current page.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // An invalid certificate is not loaded.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // title is null for callers without a title view, such as XSMSActivity.
                if (title != null) {
                    title.setText(view.getTitle());
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the back arrow; with no history the
        // default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && wb.canGoBack()) {
            wb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources with the screen; nothing may use wb after this.
        wb.destroy();
        super.onDestroy();
    }
}

/*
 * A plain stand-in for the Taobao trade service (AlibcTrade of the Alibc trade SDK), which no
 * registry serves. It answers as the service does when the Taobao app is not on the phone: the
 * page is opened as a web page where it can be, and the trade fails where it can't.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

/**
 * Opens Taobao pages. The Taobao app is never there, so a page goes into the caller's WebView when
 * one is given, or else to the phone's browser when the show parameters allow a web page (open
 * type Auto, or the fail mode AlibcNativeFailModeJumpH5); otherwise the callback's onFailure is
 * told, on the main looper. No trade is ever made, so onTradeSuccess is never called.
 */
public class AlibcTrade {

    /** Failure code: the Taobao app is not installed and no web page may be opened instead. */
    private static final int CODE_APP_NOT_INSTALLED = -1;
    /** Failure code: there is no page to open. */
    private static final int CODE_NO_URL = -2;

    private AlibcTrade() {
    }

    /**
     * Opens the Taobao page at url.
     */
    public static void openByUrl(Activity activity, String identity, String url, WebView webView,
                                 WebViewClient webViewClient, WebChromeClient webChromeClient,
                                 AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                 Map<String, String> trackParams, AlibcTradeCallback callback) {
        // identity, taokeParams and trackParams are dropped here, whereas the real service passes
        // the affiliate and tracking parameters on with the page it opens.
        open(activity, url, webView, webViewClient, webChromeClient, showParams, callback);
    }

    /**
     * Opens a Taobao page given as a page object; bizCode names the kind of page ("shop").
     */
    public static void openByBizCode(Activity activity, AlibcShopPage page, WebView webView,
                                     WebViewClient webViewClient, WebChromeClient webChromeClient,
                                     String bizCode, AlibcShowParams showParams,
                                     AlibcTaokeParams taokeParams, Map<String, String> trackParams,
                                     AlibcTradeCallback callback) {
        // bizCode is ignored and only the page's URL is used; a null page fails just as an empty
        // URL does.
        open(activity, page == null ? null : page.getUrl(), webView, webViewClient, webChromeClient,
                showParams, callback);
    }

    private static void open(Activity activity, String url, WebView webView,
                             WebViewClient webViewClient, WebChromeClient webChromeClient,
                             AlibcShowParams showParams, AlibcTradeCallback callback) {
        if (TextUtils.isEmpty(url)) {
            fail(callback, CODE_NO_URL, "no page to open");
            return;
        }
        if (webView != null) {
            // The web page is shown in the caller's own WebView, with the caller's clients.
            if (webViewClient != null) {
                webView.setWebViewClient(webViewClient);
            }
            if (webChromeClient != null) {
                webView.setWebChromeClient(webChromeClient);
            }
            webView.loadUrl(url);
            return;
        }
        boolean webPageAllowed = showParams == null
                || showParams.getOpenType() == OpenType.Auto
                || showParams.getNativeOpenFailedMode() == AlibcFailModeType.AlibcNativeFailModeJumpH5;
        if (!webPageAllowed || activity == null) {
            fail(callback, CODE_APP_NOT_INSTALLED, "the Taobao app is not installed");
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            fail(callback, CODE_APP_NOT_INSTALLED, "the Taobao app is not installed and no browser can open the page");
        }
    }

    private static void fail(final AlibcTradeCallback callback, final int code, final String msg) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, msg);
            }
        });
    }
}

/*
 * A plain stand-in for the QQ service (Tencent of the Tencent QQ open SDK), which no registry
 * serves. It answers as the service does when the QQ app is not on the phone: every request fails.
 */
package com.tencent.tauth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's handle on QQ. QQ is never there, so a share is answered with onError (on the main
 * looper), whose message tells the user to install QQ.
 */
public class Tencent {

    /** Error code of a request that needs the QQ app, which is not installed. */
    private static final int CODE_QQ_NOT_INSTALLED = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** The handle for the QQ app id appId. */
    public static Tencent createInstance(String appId, Context context) {
        // context is ignored in this stub; the SDK's createInstance uses it to reach the QQ app.
        return new Tencent(appId);
    }

    /**
     * Shares params (title, summary, target URL, images...) to QQ and tells listener how it ended.
     */
    public void shareToQQ(Context context, Bundle params, final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(CODE_QQ_NOT_INSTALLED, "请先安装QQ", "QQ is not installed (app id " + appId + ")"));
            }
        });
    }
}

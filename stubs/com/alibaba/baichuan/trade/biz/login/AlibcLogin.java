/*
 * A plain stand-in for the Taobao sign-in service (Alibc login SDK), which no registry serves. It
 * answers as the service does when the Taobao app is not on the phone: the sign-in fails.
 */
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

/**
 * Signs the user in to Taobao. Nobody can sign in here, so every sign-in fails, told on the main
 * looper.
 */
public class AlibcLogin {

    /** Failure code of a sign-in that could not be made. */
    private static final int CODE_NOT_AVAILABLE = -1;

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the Taobao sign-in and tells callback how it ended: here always onFailure.
     */
    public void showLogin(final AlibcLoginCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(CODE_NOT_AVAILABLE, "Taobao sign-in is not available: the Taobao app is not installed");
            }
        });
    }
}

/*
 * A plain stand-in for the JD app-link service (KeplerApiManager of the Kepler SDK), which no
 * registry serves. It answers as the service does when the JD app is not on the phone.
 */
package com.kepler.jd.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.Listener.OpenSchemeCallback;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import org.json.JSONException;

/**
 * Entry to the JD services.
 */
public class KeplerApiManager {

    /**
     * Answers every opening the way the Kepler SDK does when the JD app is missing, whereas the
     * real SDK launches the app when it is installed.
     */
    private static final WebViewService WEB_VIEW_SERVICE = new WebViewService();

    private KeplerApiManager() {
    }

    public static WebViewService getWebViewService() {
        return WEB_VIEW_SERVICE;
    }

    /**
     * Opens JD pages in the JD app.
     */
    public static class WebViewService {

        /** Status told when the JD app is not installed, so the page can't be opened in it. */
        private static final int STATUS_NO_JD_APP = 3;

        /**
         * Opens the JD page at url in the JD app. The JD app is never there, so openAppAction is
         * told STATUS_NO_JD_APP with the url, on the main looper, and no scheme is opened.
         */
        public KelperTask openAppWebViewPage(Context context, final String url,
                                             KeplerAttachParameter attachParameter,
                                             final OpenAppAction openAppAction, int timeout,
                                             OpenSchemeCallback openSchemeCallback) throws JSONException {
            // The context, the attach parameter and the timeout are ignored.
            KelperTask task = new KelperTask();
            if (openAppAction != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        openAppAction.onStatus(STATUS_NO_JD_APP, url);
                    }
                });
            }
            return task;
        }
    }
}

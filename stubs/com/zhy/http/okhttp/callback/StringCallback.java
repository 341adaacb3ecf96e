/*
 * Stand-in for com.zhy.http.okhttp.callback.StringCallback of the "okhttputils" helper (not served
 * by any registry). Written from this app's callbacks: every method runs on the main looper;
 * onResponse gets the body of a 2xx answer as text, onError gets everything else, inProgress the
 * share (0 to 1) of the request body sent so far.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * The library's callbacks also get onBefore and onAfter around each request; neither exists or is
 * called here.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);

    public void inProgress(float progress, long total, int id) {
    }
}

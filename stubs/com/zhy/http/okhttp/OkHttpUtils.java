/*
 * Stand-in for com.zhy.http.okhttp.OkHttpUtils (the "okhttputils" request helper), which no
 * registry serves. Written from this app's calls only: get() and post() start a request builder;
 * every request goes out through one shared okhttp3 client and its callback runs on the main
 * looper.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    /** Connect, read and write time-out of the shared client, in milliseconds. */
    public static final long DEFAULT_MILLISECONDS = 10_000L;

    private static volatile OkHttpUtils sInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mMainHandler;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .build();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static OkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils();
                }
            }
        }
        return sInstance;
    }

    /** A GET request: its params go into the query string. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** A POST request: its params go as a form, or as a multipart form once a file is added. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** Runs the given work on the main looper, where every callback method is called. */
    public void runOnMain(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}

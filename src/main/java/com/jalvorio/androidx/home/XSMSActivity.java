/*
 * Opens a flash-sale web page whose address comes from the server. onCreate sets up the WebView
 * with the shared WebActivity setup and no title view, then getdata posts the resource type and
 * user id. Depending on the reply code it loads the returned short link or the link carried in
 * message; any other reply only shows message as a toast. The hardware back key pages back through
 * web history, and the WebView is destroyed with the screen.
 */
package com.jalvorio.androidx.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.PddActBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 限时秒杀 (Pinduoduo flash sale): asks PDDACT for the user's link to Pinduoduo's flash-sale page
 * (resource type "4", as ICONFragment asks for 百亿补贴 "39996" and 领券中心 "40000") and shows it.
 * Code 402 means the user must first authorize Pinduoduo, and message is then the page that does
 * it, which is shown instead. Links to other apps go to the system.
 */
public class XSMSActivity extends BaseActivity {

    /**
     * Set in onCreate before getdata runs, so the reply callback can load into it.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xsmsactivity);
        ImageView back = findViewById(R.id.back);
        webView = findViewById(R.id.webview);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Passing null for the title view means page titles are not shown anywhere on this screen.
        WebActivity.initWebView(this, webView, null);

        getdata();
    }

    private void getdata() {
        // Stopped in both the error and the response callback, so it ends whichever way the
        // request finishes.
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.PDDACT)
                .addParams("resourceType", "4")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request leaves the page blank with no message.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response == null) {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        PddActBean pddActBean;
                        // A body that does not parse as PddActBean is handled like a missing body,
                        // with the same toast.
                        try {
                            pddActBean = JSON.parseObject(response, PddActBean.class);
                        } catch (Exception e) {
                            pddActBean = null;
                        }
                        if (pddActBean == null) {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Code 200 needs data as well; e.g. code 200 with no data falls through to
                        // the last branch and only shows message.
                        if (pddActBean.code == 200 && pddActBean.data != null) {
                            webView.loadUrl(pddActBean.data.shortUrl);
                        } else if (pddActBean.code == 402 && pddActBean.message != null) {
                            webView.loadUrl(pddActBean.message);
                        } else {
                            Toast.makeText(mcontext, pddActBean.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rule as WebActivity: step back through page history first, and only then let the
        // default handling close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}

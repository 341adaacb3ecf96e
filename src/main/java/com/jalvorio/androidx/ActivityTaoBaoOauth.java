/*
 * Hosts a JavaScript-enabled WebView for the Taobao authorization step. On creation it opens a
 * fixed URL through AlibcTrade and, in parallel, asks the server for authorization parameters with
 * source 1. When the server answers with code 200, the returned wholeUrl is opened through the
 * same WebView. The static instance exposes the live activity, so other code can end it through
 * successGetTbid or userPhoneExisted, each of which sets a result for the caller. Leaving with the
 * back key needs two presses within two seconds.
 */
package com.jalvorio.androidx;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.GetAuthorizeParamsBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.CustomWebViewClient;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivityTaoBaoOauth extends BaseActivity {
    /**
     * Time of the last back press that only showed the warning; 0 means there has been none yet.
     */
    private long exitTime = 0;
    private WebView webView;
    /**
     * Assigned in onCreate so that other code can reach this activity and call successGetTbid or
     * userPhoneExisted on it.
     */
    public static ActivityTaoBaoOauth instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_oauth);
        instance = this;
        webView = findViewById(R.id.tb_oauth);
        // Both URLs are shown in this WebView, so JavaScript is switched on before either is
        // opened.
        webView.getSettings().setJavaScriptEnabled(true);
        // The request is asynchronous, so the fixed URL below is opened first and the
        // authorization URL follows when the response arrives.
        getAuthorizeParams();
        openByUrl(CommConfig.OPEN_TAOBAO_POST);
    }

    private void getAuthorizeParams() {
        startLoading("");
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETAUTHORIZEPARAMS)
                .addParams("source", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            GetAuthorizeParamsBean bean = JSON.parseObject(response.toString(), GetAuthorizeParamsBean.class);
                            // Only code 200 carries an authorization URL; any other code shows the
                            // server's msg and leaves the fixed page open.
                            if (bean.code == 200) {
                                String authorizeUrl = bean.data.wholeUrl;
                                openByUrl(authorizeUrl);
                            } else {
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void openByUrl(String url) {
        AlibcShowParams showParams = new AlibcShowParams();
        // Opens natively, with an empty back URL, empty taoke values and an empty extra-parameter
        // map.
        showParams.setOpenType(OpenType.Native);
        showParams.setBackUrl("");

        //设置淘客信息
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");

        //扩展参数
        Map<String, String> exParams = new HashMap<String, String>();

        AlibcTrade.openByUrl(/*Activity*/this, "", /*url*/url, /*webview*/webView,
                /*webviewClient*/new CustomWebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning false lets the WebView load each navigated URL itself.
                        return false;
                    }

                },
                /*webChromeClient*/new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                    }
                },
                /*showParams*/showParams, /*taokeParams*/alibcTaokeParams, /*trackParam*/exParams,
                /*tradeProcessCallback*/new AlibcTradeCallback() {
                    // Trade results are not acted on; the screen ends only through successGetTbid,
                    // userPhoneExisted or the back key.
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    /**
     * Reports success to the caller as RESULT_OK with an empty Intent, then closes.
     */
    public void successGetTbid() {
        setResult(RESULT_OK,new Intent());
        ActivityTaoBaoOauth.this.finish();
    }

    /**
     * Reports result code 8, apart from RESULT_OK, with msg as an extra, then closes.
     */
    public void userPhoneExisted(String msg) {
        Intent intent = new Intent();
        intent.putExtra("msg",msg);
        setResult(8,intent);
        ActivityTaoBaoOauth.this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with exitTime 0, a press at time 10000 is more than 2000 after it, so it shows
        // the warning and stores 10000. A second press at 11500 is within 2000, so the activity
        // finishes. Returning true consumes the key, so the default back handling never runs;
        // other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(ActivityTaoBaoOauth.this, "淘宝授权还未完成,再点一次退出!", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ActivityTaoBaoOauth.this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

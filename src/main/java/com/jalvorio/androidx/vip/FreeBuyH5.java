/*
 * Hosts a web page whose address arrives in the starting intent's "url" extra, inside a
 * full-screen WebView with a transparent status bar. initview wires the views and calls
 * initWebView to install the WebViewClient and settings, and only then loads the URL. While pages
 * load, the client does several things: it keeps http(s) navigation in the WebView, hands other
 * schemes to the system, and pings the server when a particular Taobao user API is fetched. It
 * also passes Taobao click links to jumpTb, which opens them in the Taobao app through the Alibc
 * trade SDK or in an outside viewer. The back arrow, back key, close text and reload icon all act
 * on the one WebView.
 */
package com.jalvorio.androidx.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.LocationUtils;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FreeBuyH5 extends AppCompatActivity {

    /**
     * The only WebView; the client callbacks, click listeners and onKeyDown all operate on it.
     */
    private WebView wb;
    private TextView tvBack;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivReload;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // The layout must be set first, or the findViewById calls inside initview would return
        // null.
        initview();
        initlistener();
        AppUtils.bar_color(this);
    }

    private void initview() {
        // 透明状态栏(入侵式状态栏)
        Window window = this.getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // needed for setStatusBarColor to take effect; the layout flags let page content draw
        // underneath the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 清除透明状态栏
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);// 设置状态栏可绘制
        window.setStatusBarColor(Color.TRANSPARENT);// 设置状态栏颜色透明

        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivReload = (ImageView) findViewById(R.id.iv_reload);
        wb = (WebView)findViewById(R.id.wv_vip);
        mContext=this;

        // Client and settings are installed before loadUrl so the first page already runs with
        // JavaScript enabled and with the URL interception below.
        initWebView();

        Intent intent = getIntent();
        // No default is given: the page loaded is whatever the caller put under "url".
        String url = intent.getStringExtra("url");
        wb.loadUrl(url);
    }

    private void initWebView() {
        wb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url=request.getUrl().toString();
                // The "http" prefix already matches "https" addresses, so both stay in the WebView
                // by returning false.
                if(url.startsWith("http")||url.startsWith("https")){//http  https 交给 WebView 加载
                    return false;
                }
                if(request.getUrl() != null && request.getUrl().toString().startsWith("tbopen://")){
                    return true;
                }
                // Any other scheme, such as tel: or an app's own scheme, goes to the system; if
                // nothing handles it the exception is swallowed and the navigation is still
                // dropped.
                try{//拦截处理其他
                    Intent intent;
                    intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    startActivity(intent);
                }catch (Exception ex) {
                }

                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels that load instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The header shows the finished page's own title.
                tvTitle.setText(view.getTitle());
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Fires every time the page fetches this user API, so each such load sends another
                // RECEIVEFREEBUY request with the current user id; the reply and any error are
                // ignored.
                if(url.startsWith("https://h5api.m.taobao.com/h5/mtop.user.getusersimple")){
                    OkHttpUtils
                            .get()
                            .url(CommConfig.URL_BASE+CommConfig.RECEIVEFREEBUY)
                            .addParams("userId", JalvorioApplication.getUserId_2())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                }
                            });
                }
                // onLoadResource cannot cancel the fetch, so the page still loads this click link
                // while jumpTb opens it outside.
                if(url.startsWith("https://s.click.taobao.com/t?")){//拦截处理其他
                    jumpTb(url,0);
                }
                super.onLoadResource(view,url);
            }
        });


        WebSettings webSettings = wb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true); //使用定位
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);//关闭应用缓存
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //允许js弹出窗口
        // Replaces the whole user agent with this literal, so pages see no browser or WebView
        // tokens.
        webSettings.setUserAgentString("User-Agent:Android");//设置自定义的UA
        // Compatibility mode lets the WebView decide per resource whether insecure content on a
        // secure page loads, as current browsers do.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
            //WebSettings.MIXED_CONTENT_ALWAYS_ALLOW：允许从任何来源加载内容，即使起源是不安全的；
            //WebSettings.MIXED_CONTENT_NEVER_ALLOW：不允许Https加载Http的内容，即不允许从安全的起源去加载一个不安全的资源；
            //WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE：当涉及到混合式内容时，当前WebView 会尝试去兼容最新Web浏览器的风格。
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }



        wb.setWebChromeClient(AppUtils.askingForLocation(this));
    }
    //唤起淘宝
    protected void jumpTb(String hrefTrue,int type) {
        // Checks that the Taobao package is installed before asking the Alibc SDK to open the link
        // natively.
        if (LocationUtils.isAvilible(mContext, "com.taobao.taobao")){
            AlibcShowParams alibcShowParams = new AlibcShowParams();//设置初始化参数
            alibcShowParams.setOpenType(OpenType.Native);
            alibcShowParams.setClientType("taobao");
            alibcShowParams.setBackUrl("");
            alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5); // 如果拉起端外失败则使用H5打开
            AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");//默认参数
            // The tracking pid comes from the user's Taobao id held by JalvorioApplication; the
            // other Taobao parameters stay empty.
            alibcTaokeParams.setPid(JalvorioApplication.getUserTbId());
            Map<String, String> trackParams = new HashMap<>();
            AlibcTrade.openByUrl(this, "trade",hrefTrue, null,new WebViewClient(), new WebChromeClient(), alibcShowParams,alibcTaokeParams, trackParams, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(AlibcTradeResult tradeResult) {
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        }else{
            // Without Taobao, the link goes to whatever app handles ACTION_VIEW for it.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(hrefTrue);
            intent.setData(content_url);
            startActivity(intent);
        }
    }


    private void initlistener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back in web history only; on the first page the arrow does nothing, and the
                // close text is the way out.
                if (wb.canGoBack()) {
                    wb.goBack();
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
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Requiring repeat count 0 means a held back key steps back one page, not several; without
        // history the default handler closes the activity.
        if (wb.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            wb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

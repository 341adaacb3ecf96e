/*
 * Shows a shop's operating statistics next to an embedded web page for the same shop. onCreate
 * posts a business-info request with the user's shop id and token, configures the WebView, and
 * loads a page whose query carries the shop id. The response code decides the outcome: either the
 * eight text fields are filled from the parsed data, or the server's message appears as a toast.
 * The loading indicator started before the request is stopped on both success and error.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BusinessInfoBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ActivityOperatingData extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.todayCountGoods)
    TextView todayCountGoods;
    @BindView(R.id.totalCountGoods)
    TextView totalCountGoods;
    @BindView(R.id.todayCountVisit)
    TextView todayCountVisit;
    @BindView(R.id.totalCountVisit)
    TextView totalCountVisit;
    @BindView(R.id.todayCountOrder)
    TextView todayCountOrder;
    @BindView(R.id.totalCountOrder)
    TextView totalCountOrder;
    @BindView(R.id.todaySumAmount)
    TextView todaySumAmount;
    @BindView(R.id.totalSumAmount)
    TextView totalSumAmount;
    @BindView(R.id.webview)
    WebView wb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operating_data);
        ButterKnife.bind(this);
        // The request is asynchronous, so the numbers arrive after onCreate returns; the target
        // views are already bound by the ButterKnife.bind call above.
        getdata();
        initWebView();
        // initWebView has to run before loadUrl so the client, JavaScript and other settings apply
        // to this first load.
        wb.loadUrl("https://shop.example/taoke/h5/static/chat"+"?businessId="+ JalvorioApplication.getUserShopId());
    }

    private void initWebView(){
        // 覆盖WebViewClient 对象的 shouldOverrideUrlLoading 方法
        wb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url=request.getUrl().toString();
                if(!url.startsWith("http")&&!url.startsWith("https")){
                    try{
                        final Intent intent = new Intent(Intent.ACTION_VIEW,request.getUrl());
                        startActivity(intent);
                    }catch (Exception e){
                    }
                    return true;
                }
                return false;
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 拒绝无效证书
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        WebSettings settings = wb.getSettings();
        // 启用JavaScript和地理定位
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        // 开启DOM storage API 功能
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(false);//关闭H5(APPCache)缓存功能
        // 是否支持web中的缩放按钮操作 默认为false
        settings.setBuiltInZoomControls(false);
        //支持真实屏幕的分辨率
        wb.getSettings().setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The user agent is replaced whole rather than appended to, so the page sees exactly this
        // string.
        settings.setUserAgentString("User-Agent:Android");
        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT>=21){
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        /**
         * 启用地理定位
         * 定位权限
         * 获取地理位置权限 ,当启用后出现系统弹窗调用
         */
        wb.setWebChromeClient(AppUtils.askingForLocation(this));
    }
    /**
     * Sends businessId as a form parameter and the token as a header; the callbacks touch views
     * directly, relying on OkHttpUtils delivering them on the main thread.
     */
    private void getdata(){
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE1+ CommConfig.BUSINESSINFO)
                .addParams("businessId",JalvorioApplication.getUserShopId())
                .addHeader("token", JalvorioApplication.getUserToken())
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
                            BusinessInfoBean businessInfoBean = JSON.parseObject(response.toString(), BusinessInfoBean.class);
                            // Only code 200 reads data; any other code shows msg instead, so data
                            // is never touched on a failed response.
                            if (businessInfoBean.code ==200){
                                // Concatenating with an empty string forces text: if a field is an
                                // int, passing it bare would select setText(int), which looks up a
                                // string resource by that number.
                                todayCountGoods.setText(businessInfoBean.data.todayCountGoods+"");
                                todayCountOrder.setText(businessInfoBean.data.todayCountOrder+"");
                                todayCountVisit.setText(businessInfoBean.data.todayCountVisit+"");
                                todaySumAmount.setText(businessInfoBean.data.todaySumAmount+"");
                                totalCountGoods.setText(businessInfoBean.data.totalCountGoods+"");
                                totalCountOrder.setText(businessInfoBean.data.totalCountOrder+"");
                                totalCountVisit.setText(businessInfoBean.data.totalCountVisit+"");
                                totalSumAmount.setText(businessInfoBean.data.totalSumAmount+"");
                            }else{
                                Toast.makeText(mcontext,businessInfoBean.msg,Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    @OnClick(R.id.iv_back)
    public void onClick() {

    }
}

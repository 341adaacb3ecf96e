/*
 * Watches the pages loaded in a WebView for a redirect URL that carries a "code=" parameter. It
 * sends that code, together with the user's phone, to the server's bind endpoint. It then reports
 * the server's answer to the open ActivityTaoBaoOauth through its static instance. A 200 reply
 * stores and saves the returned id. A 400 reply passes the server message on. Any other status, or
 * a missing body, leaves the screen unchanged.
 */
package com.jalvorio.androidx.custom;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.jalvorio.androidx.ActivityTaoBaoOauth;
import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CustomWebViewClient extends WebViewClient {
    /**
     * Set by onPageFinished just before requestCode reads it.
     */
    private String code;//淘宝授权返回码
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The value is cut out of the finished URL. For example, "...?code=ab12&state=x" gives
        // start just after "code=", end at the "&", and code "ab12".
        if(url.contains("code=")){
            // 取 code= 之后到下一个 & 或结尾的值
            int start = url.indexOf("code=") + "code=".length();
            int end = url.indexOf("&", start);
            // When no "&" follows, the code runs to the end of the URL.
            if(end < 0){
                end = url.length();
            }
            code = url.substring(start, end);
            requestCode();
        }
    }

    //返回用户授权码，进行正式授权
    private void requestCode() {
        // Fixed fields type=1 and source=1 are sent along with the code and phone.
        String url = CommConfig.URL_BASE + CommConfig.TAOBAO_CODE_POST;

        Map<String, String> map = new HashMap<>();
        map.put("code",code);
        map.put("phone",JalvorioApplication.getUserPhone());
        map.put("type","1");
        map.put("source","1");

        // A network error is shown on the authorization screen, which stays open.
        OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ActivityTaoBaoOauth.instance, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if(response != null){
                    // Parsing to a JSONObject and serialising it again yields a plain HashMap
                    // keyed by the reply's field names.
                    JSONObject obj = JSON.parseObject(response);
                    String json = String.valueOf(obj);
                    HashMap<String,Object> hashMap = JSON.parseObject(json, new TypeReference<HashMap<String, Object>>() {});

                    int status = 0;
                    // A missing "code" field leaves status at 0, so neither branch runs. A
                    // non-integer value makes the cast throw.
                    if(hashMap.get("code")!= null){
                        status = (Integer) hashMap.get("code");
                    }

                    String data = null;
                    if(hashMap.get("data") != null){
                        data = String.valueOf(hashMap.get("data"));
                    }

                    // The returned data string becomes the user's Taobao id, which is saved with
                    // the login info before the activity is told.
                    if(status == 200){  //成功
                        JalvorioApplication.setUserTbId(data);
                        JalvorioApplication.getInstance().WriteUserLoginInfo();
                        ActivityTaoBaoOauth.instance.successGetTbid();
                    }else if(status == 400){    //已存在的手机号数据
                        ActivityTaoBaoOauth.instance.userPhoneExisted(String.valueOf(hashMap.get("msg")));
                    }
                }
            }
        });
    }
}

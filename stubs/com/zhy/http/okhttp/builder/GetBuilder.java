/*
 * Stand-in for com.zhy.http.okhttp.builder.GetBuilder of the "okhttputils" helper (not served by
 * any registry). Written from this app's calls: the params are appended to the url's query.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    public RequestCall build() {
        HttpUrl base = url == null ? null : HttpUrl.parse(url);
        if (base == null) {
            return RequestCall.failed(new IllegalArgumentException("invalid url: " + url));
        }
        HttpUrl.Builder urlBuilder = base.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return new RequestCall(urlBuilder.build(), headers, "GET", null);
    }
}

/*
 * Stand-in for com.zhy.http.okhttp.builder.OkHttpRequestBuilder, the common part of the request
 * builders of the "okhttputils" helper (not served by any registry). Written from this app's
 * calls: url, headers and params are collected here; each builder's build() gives the RequestCall
 * to execute.
 */
package com.zhy.http.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * There is no id(int) or tag(Object) setter here, unlike the library's builder, so every call goes
 * out with id 0.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    /** Adds every entry of the map to the request's headers. */
    @SuppressWarnings("unchecked")
    public T headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return (T) this;
    }

    /** Sets one header; a later call with the same name replaces the value. */
    @SuppressWarnings("unchecked")
    public T addHeader(String key, String val) {
        headers.put(key, val);
        return (T) this;
    }

    /** Adds every entry of the map to the request's params. */
    @SuppressWarnings("unchecked")
    public T params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addParams(String key, String val) {
        params.put(key, val);
        return (T) this;
    }
}

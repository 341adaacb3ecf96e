/*
 * Stand-in for com.zhy.http.okhttp.request.RequestCall of the "okhttputils" helper (not served by
 * any registry). Written from this app's calls: optional per-call time-outs, then execute(), which
 * sends the request through the shared okhttp3 client and reports to the callback on the main
 * looper: onResponse with the body of a 2xx answer, onError for anything else (no connection,
 * time-out, a non-2xx status, a bad url); inProgress while a request body is being sent.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Unlike the library's RequestCall, there is no writeTimeOut, no cancel() and no synchronous
 * execute(); only the asynchronous execute with a StringCallback exists.
 */
public class RequestCall {
    private final HttpUrl httpUrl;
    private final Map<String, String> headers;
    private final String method;
    private final RequestBody body;
    private final Exception buildError;
    /**
     * This is always 0 here, while the library passes the id set on the builder back to every
     * callback.
     */
    private final int id = 0;
    private long connTimeOut;
    private long readTimeOut;

    public RequestCall(HttpUrl httpUrl, Map<String, String> headers, String method, RequestBody body) {
        this.httpUrl = httpUrl;
        this.headers = headers;
        this.method = method;
        this.body = body;
        this.buildError = null;
    }

    private RequestCall(Exception buildError) {
        this.httpUrl = null;
        this.headers = null;
        this.method = null;
        this.body = null;
        this.buildError = buildError;
    }

    /** A call that could not be built; execute() reports the error to the callback. */
    public static RequestCall failed(Exception error) {
        return new RequestCall(error);
    }

    /** Connect time-out of this call only, in milliseconds. */
    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    /** Read time-out of this call only, in milliseconds. */
    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        if (buildError != null) {
            deliverError(utils, callback, null, buildError);
            return;
        }
        Request.Builder builder = new Request.Builder().url(httpUrl);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // A header without a value (for example no token before sign-in) is left out.
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        RequestBody sent = body;
        if (body != null && callback != null) {
            sent = new ProgressRequestBody(body, utils, callback, id);
        }
        Request request = builder.method(method, sent).build();

        OkHttpClient client = utils.getOkHttpClient();
        if (connTimeOut > 0 || readTimeOut > 0) {
            OkHttpClient.Builder clientBuilder = client.newBuilder();
            if (connTimeOut > 0) {
                clientBuilder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                clientBuilder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            client = clientBuilder.build();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(utils, callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        deliverError(utils, callback, call, new IOException("Canceled!"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        deliverError(utils, callback, call,
                                new IOException("request failed, response's code is : " + response.code()));
                        return;
                    }
                    ResponseBody responseBody = response.body();
                    final String text = responseBody == null ? "" : responseBody.string();
                    if (callback != null) {
                        utils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(text, id);
                            }
                        });
                    }
                } catch (IOException e) {
                    deliverError(utils, callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(OkHttpUtils utils, final StringCallback callback, final Call call, final Exception e) {
        if (callback == null) {
            return;
        }
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }

    /** Counts the bytes of a request body as okhttp writes them and reports the share sent. */
    private static final class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final OkHttpUtils utils;
        private final StringCallback callback;
        private final int id;

        ProgressRequestBody(RequestBody delegate, OkHttpUtils utils, StringCallback callback, int id) {
            this.delegate = delegate;
            this.utils = utils;
            this.callback = callback;
            this.id = id;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written;
                private int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total <= 0) {
                        return;
                    }
                    final float progress = written * 1.0f / total;
                    int percent = (int) (progress * 100);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        utils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.inProgress(progress, total, id);
                            }
                        });
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}

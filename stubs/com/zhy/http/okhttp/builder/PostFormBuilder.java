/*
 * Stand-in for com.zhy.http.okhttp.builder.PostFormBuilder of the "okhttputils" helper (not served
 * by any registry). Written from this app's calls: the params are posted as a url-encoded form,
 * or, once addFile has been called, as a multipart form with the files after the params.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Unlike the library's PostFormBuilder, a file part with a null file makes build() return a failed
 * call that reports through onError.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<FileInput> files = new ArrayList<>();

    /** Adds a file part under the form field {@code name}, sent with the given file name. */
    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    public RequestCall build() {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return RequestCall.failed(new IllegalArgumentException("invalid url: " + url));
        }
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), valueOf(entry.getValue()));
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), valueOf(entry.getValue()));
            }
            for (FileInput input : files) {
                if (input.file == null) {
                    return RequestCall.failed(new IllegalArgumentException("no file for part " + input.key));
                }
                String filename = input.filename != null ? input.filename : input.file.getName();
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(filename)), input.file);
                multipart.addFormDataPart(input.key, filename, fileBody);
            }
            body = multipart.build();
        }
        return new RequestCall(httpUrl, headers, "POST", body);
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    private static String guessMimeType(String filename) {
        String type = null;
        try {
            type = URLConnection.getFileNameMap().getContentTypeFor(filename);
        } catch (RuntimeException ignored) {
            // a name the map cannot read is sent as plain bytes
        }
        return type != null ? type : "application/octet-stream";
    }

    private static final class FileInput {
        final String key;
        final String filename;
        final File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}

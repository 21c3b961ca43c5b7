package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Stand-in (okhttputils): runs the request on OkHttp 3 and answers on the main thread. */
public class RequestCall {
    private final boolean post;
    private final String url;
    private final Map<String, String> params;
    private final Object tag;
    private long connTimeOut, readTimeOut, writeTimeOut;

    public RequestCall(boolean post, String url, Map<String, String> params, Object tag) {
        this.post = post;
        this.url = url;
        this.params = params;
        this.tag = tag;
    }

    public RequestCall connTimeOut(long ms) {
        connTimeOut = ms;
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        readTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        writeTimeOut = ms;
        return this;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        // A null or unparsable URL is reported through onError on the main thread. In okhttputils,
        // building a call with such a URL throws IllegalArgumentException instead.
        if (parsed == null) {
            main.post(() -> callback.onError(null, new IOException("bad url: " + url), 0));
            return;
        }
        Request.Builder rb = new Request.Builder().tag(tag).url(parsed);
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            rb.post(form.build());
        }
        OkHttpClient.Builder cb = OkHttpUtils.client().newBuilder();
        if (connTimeOut > 0) cb.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        if (readTimeOut > 0) cb.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        if (writeTimeOut > 0) cb.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        cb.build().newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    final IOException e = new IOException("HTTP " + response.code());
                    main.post(() -> callback.onError(call, e, 0));
                } else {
                    main.post(() -> callback.onResponse(body, 0));
                }
            }
        });
    }
}

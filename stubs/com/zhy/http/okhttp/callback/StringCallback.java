package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Stand-in (okhttputils): the answer as text. Callers override either
 * {@code onResponse(String, int)} or {@code onResponse(Object, int)}; both get it.
 */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public void onResponse(String response, int id) {
        onResponse((Object) response, id);
    }

    public void onResponse(Object response, int id) {
    }
}

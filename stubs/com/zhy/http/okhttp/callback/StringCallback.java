package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Stand-in (okhttputils): the answer as text.
 */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}

// Stand-in for okhttputils 2.6.x RequestCall: runs the built request on okhttp3 and hands the outcome to the Callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Enqueues the request and posts onError or the parsed onResponse to the main thread; unlike
 * okhttputils it never calls onBefore or onAfter and offers no per-call timeouts.
 */
public class RequestCall {
    private final Request request;
    private final int id;

    public RequestCall(Request.Builder builder, Map<String, String> headers, int id) {
        Headers.Builder h = new Headers.Builder();
        if (headers != null) {
            for (String key : headers.keySet()) h.add(key, headers.get(key));
        }
        this.request = builder.headers(h.build()).build();
        this.id = id;
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                utils.runOnMain(() -> callback.onError(c, e, id));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        fail(c, new IOException("Canceled!"));
                    } else if (!response.isSuccessful()) {
                        fail(c, new IOException("request failed , reponse's code is : " + response.code()));
                    } else {
                        T o = callback.parseNetworkResponse(response, id);
                        utils.runOnMain(() -> callback.onResponse(o, id));
                    }
                } catch (Exception e) {
                    fail(c, e);
                } finally {
                    if (response.body() != null) response.body().close();
                }
            }

            private void fail(Call c, Exception e) {
                utils.runOnMain(() -> callback.onError(c, e, id));
            }
        });
    }
}

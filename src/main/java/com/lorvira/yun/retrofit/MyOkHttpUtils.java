/*
 * Runs the request on OkHttp's own threads through enqueue. Results are posted to a Handler on the
 * main looper, so callers can touch views in success() and failure().
 */
package com.lorvira.yun.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.lorvira.yun.base.AppApplication;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A plain GET of a full URL; the body text (or the failure) is handed over on the main thread.
 */
public class MyOkHttpUtils {

    public interface Result {
        void success(String response);

        void failure(IOException e);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void get(String url, Result result) {
        // The application's shared client is used when there is one. Otherwise a fresh client is
        // built for each call.
        OkHttpClient client = AppApplication.getOkHttpClient() != null ? AppApplication.getOkHttpClient() : new OkHttpClient();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> result.failure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body here on the background thread. A missing body
                // gives "". Non-2xx responses still arrive as success.
                String body = response.body() == null ? "" : response.body().string();
                MAIN.post(() -> result.success(body));
            }
        });
    }
}

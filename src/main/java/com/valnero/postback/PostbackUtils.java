/*
 * Posts one set of form fields to two URLs, each as its own asynchronous call on one shared OkHttp
 * client, so postback returns before either request completes. The form body is rebuilt for each
 * URL. A URL that OkHttp cannot parse is logged and skipped, so the other URL is still posted.
 */
package com.valnero.postback;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the same params as an HTTP form POST to the postback URL and to the log URL, off the main
 * thread. A failed request is only logged.
 */
public class PostbackUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static void postback(Context context, String postBackUrl, String logUrl, Map<String, String> params) {
        post(postBackUrl, params);
        post(logUrl, params);
    }

    private static void post(String url, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed or non-HTTP URL;
            // catching it keeps the exception from leaving postback.
            request = new Request.Builder().url(url).post(body.build()).build();
        } catch (IllegalArgumentException e) {
            Logger.e("postback to " + url + " failed: " + e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("postback to " + url + " failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is not read; closing the response releases its connection.
                response.close();
            }
        });
    }
}

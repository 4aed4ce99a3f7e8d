/*
 * Keeps one Retrofit client per base URL in a static concurrent map. Each instance builds an
 * OkHttp client with retry on connection failure, a 10-second connect timeout and a 5-second read
 * and write timeout, and full body logging only in debug mode. It then builds a Retrofit on that
 * client with Gson conversion and RxJava2 call adapters. The no-argument getInstance keys on
 * BaseApplication's current base URL, so it follows whatever setBaseUrl last stored.
 */
package com.valnero.http;

import com.valnero.app.BaseApplication;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    private Retrofit retrofit;
    private String mBaseUrl;
    private long connectTime = 10; //连接超时时间 单位：秒
    private long writeAndReadTime = 5; //读写超时时间 单位：秒

    private static ConcurrentHashMap<String, RetrofitFactory> instances = new ConcurrentHashMap<>();

    private RetrofitFactory(String baseUrl) {
        mBaseUrl = baseUrl;
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        //debug模式才加入拦截器
        if (BaseApplication.isDebug()) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpBuilder.addInterceptor(httpLoggingInterceptor);
        }
        okHttpBuilder.retryOnConnectionFailure(true);
        okHttpBuilder.connectTimeout(connectTime, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(writeAndReadTime, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(writeAndReadTime, TimeUnit.SECONDS);

        retrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpBuilder.build())
                .build();
    }

    /**
     * 2次检验的方式获取实例
     */
    public static RetrofitFactory getInstance() {
        String baseUrl = BaseApplication.getBaseUrl();
        RetrofitFactory instance = instances.get(baseUrl);
        // The map is read first without a lock, then read again under the class lock, so two
        // threads that miss at the same time build only one instance per URL.
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                instance = instances.get(baseUrl);
                if (instance == null) {
                    instance = new RetrofitFactory(baseUrl);
                    instances.put(baseUrl, instance);
                }
            }
        }
        return instance;
    }

    /**
     * 2次检验的方式获取实例
     */
    public static RetrofitFactory getInstance(String baseUrl) {
        // Both overloads share the same map, so the same URL always returns the same instance
        // whichever overload is used.
        RetrofitFactory instance = instances.get(baseUrl);
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                instance = instances.get(baseUrl);
                if (instance == null) {
                    instance = new RetrofitFactory(baseUrl);
                    instances.put(baseUrl, instance);
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}

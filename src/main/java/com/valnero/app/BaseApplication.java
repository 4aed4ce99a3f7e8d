/*
 * Abstract Application base that fixes the startup order. attachBaseContext installs the crash
 * handler before the subclass's attachBaseCtx runs. onCreate then stores the subclass's debug flag
 * in a static, starts Tracker with that flag and the Bugly id, sets up the pretty logger, and only
 * then calls onCreateInit. The static debug flag and base URL can be read without an instance, for
 * example by RetrofitFactory.
 */
package com.valnero.app;

import android.app.Application;
import android.content.Context;

import com.valnero.analyticsdk.Tracker;
import com.valnero.crashhandler.CrashHandler;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public abstract class BaseApplication extends Application {
    /**
     * Reads as true through isDebug() until onCreate replaces it with the subclass's answer.
     */
    private static boolean isdeBug = true;
    /**
     * RetrofitFactory.getInstance() without arguments uses this value as its cache key, so it must
     * hold a usable URL before that call.
     */
    private static String baseUrl = "";

    @Override
    public void onCreate() {
        super.onCreate();
        //获取isdeBug
        isdeBug = isDeBug();
        //初始化统计
        Tracker.initTracker(getApplicationContext(), getBugLyId(), isdeBug);
        //初始化运行日志记录
        initLog();
        //子类初始化
        onCreateInit();
    }

    /**
     * 判断是否debug
     */
    public abstract boolean isDeBug();

    /**
     * bugly的id
     */
    public abstract String getBugLyId();

    /**
     * 初始化
     */
    public abstract void onCreateInit();

    /**
     * 是否debug版本
     */
    public static Boolean isDebug() {
        return isdeBug;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    private void initLog() {
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)  // 显示线程信息
                .methodCount(2)         // 决定打印多少行（每一行代表一个方法）
                .methodOffset(7)        // Hides internal method calls up to offset
                .tag("DIAN_APP")   // Custom tag for each log
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //初始化异常崩溃捕获
        CrashHandler.getInstance(this).init(this);
        attachBaseCtx(base);
    }

    public abstract void attachBaseCtx(Context base);

}

/*
 * Wraps Firebase Analytics event logging and Bugly crash reporting setup behind static methods
 * that share one cached analytics instance. initTracker stores that instance and starts crash
 * reporting, allowing uploads only from the main process. The context overload of sendEvent
 * fetches and caches the instance itself, while the two-argument sendEvent and sendAdLog drop
 * events until the cache is set. getProcessName reads a process name from /proc.
 */
package com.valnero.analyticsdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * @类描述 自定义事件跟踪辅助类
 **/
public class Tracker {
    private static FirebaseAnalytics mFirebaseAnalytics;
    public static String AD_EVENT = "ad_event";

    /**
     * 需要在Application中初始化跟踪器
     */
    public static void initTracker(Context context, String buglyAppId, boolean isDebug) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads are allowed only when this process name equals the package name, which is the
        // main process; if the name could not be read (null), uploading is allowed too.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context.getApplicationContext(), buglyAppId, isDebug, strategy);
    }

    /**
     * 自定义事件跟踪
     */
    public static void sendEvent(Context context, String eventName, Bundle params) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent(eventName, params);
    }

    /**
     * 自定义事件跟踪（跟踪器未初始化时忽略）
     */
    public static void sendEvent(String eventName, Bundle params) {
        // Events logged before initTracker or the context overload has run are discarded, not
        // queued.
        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent(eventName, params);
        }
    }

    public static void sendAdLog(String manageType, String ad_type, String ad_action) {
        Bundle params = new Bundle();
        params.putString("manage_type", manageType);
        params.putString("ad_type", ad_type);
        params.putString("ad_action", ad_action);
        sendEvent(AD_EVENT, params);
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid
                    + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim also strips trailing NUL characters that cmdline can end with, because trim
                // drops every leading and trailing character at or below U+0020.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached after any read failure, which initTracker treats the same as being the main
        // process.
        return null;
    }
}

/*
 * Sets up process-wide libraries: attachBaseContext installs MultiDex and a crash handler before
 * onCreate, then onCreate starts the tracker and ad manager with values from Config.
 */
package com.valtevio.gamelist.app

import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex
import com.valnero.adsdk.AdManager
import com.valnero.analyticsdk.Tracker
import com.valnero.crashhandler.CrashHandler
import com.valtevio.gamelist.config.Config

class MyApplication : Application() {


    override fun onCreate() {
        super.onCreate()
        Tracker.initTracker(applicationContext, Config.BUGLY_ID, Config.IS_DEBUG)
        AdManager.init(this, Config.ADMOB_APPID)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex must be installed before classes from secondary dex files load, hence
        // attachBaseContext.
        MultiDex.install(this)
        CrashHandler.getInstance(this).init(this)
    }


}

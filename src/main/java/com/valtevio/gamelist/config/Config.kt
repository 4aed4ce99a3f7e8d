package com.valtevio.gamelist.config

/**
 * IS_DEBUG goes to the tracker at startup; ADMOB_APPID goes to AdManager.init.
 * The system properties gamelist.postBackUrl and gamelist.logUrl point the postback elsewhere.
 */
object Config {
    val IS_DEBUG: Boolean = true
    val BUGLY_ID: String = "YOUR_BUGLY_APP_ID"

    val FB_ID: String = "YOUR_FB_PLACEMENT_ID"
    val IS_RELEASE: Boolean = false
    val ADMOB_APPID: String = "YOUR_ADMOB_APP_ID"
    val ADMOB_ID_RESTART_INTER: String = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID"
    val LOG_URL: String = System.getProperty("gamelist.logUrl", "http://app.example/dzzb")
    val POST_BACK_URL: String = System.getProperty("gamelist.postBackUrl", "http://203.0.113.28/recall.do")
    val LOG_OPEN_TIMES: String = "opentimes"


}

/*
 * Loads one HTML game, whose URL comes from the launching intent, into a web view and shows
 * interstitial ads around it. initView creates the web view and starts an ad load, and requestData
 * then loads the page and exposes this activity to its script as callBack. A game call to
 * getCallBack or a back press shows the ad once it has loaded.
 */
package com.valtevio.gamelist.view

import android.annotation.SuppressLint
import android.os.Handler
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.FrameLayout

import com.valnero.adsdk.AdManager
import com.valnero.adsdk.DTAdListener
import com.valnero.adsdk.DTInterstitialAd
import com.valtevio.gamelist.R
import com.valtevio.gamelist.base.BaseActivity
import com.valtevio.gamelist.config.Config
import com.valtevio.webview.MyWebView

import java.util.Random

class GameActivity : BaseActivity() {

    lateinit var webview: MyWebView
    lateinit var interstitialAd: DTInterstitialAd

    override val layout: Int
        get() = R.layout.activity_game

    override fun initView() {
        // Built with the application context and added to the container in code rather than
        // declared in the layout.
        webview = MyWebView(applicationContext)
        webview.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val container = findViewById<FrameLayout>(R.id.wv_container)
        container.addView(webview)

        interstitialAd = AdManager.getManager(AdManager.TYPE_ADMOB).getInterstitialAd(this, Config.ADMOB_ID_RESTART_INTER)
        interstitialAd.loadAd()
    }

    @SuppressLint("JavascriptInterface")
    override fun requestData() {
        val url = intent.extras.getString("url", "")
        webview.loadUrl(url)
        webview.addJavascriptInterface(this, "callBack")
    }

    // Called from the game page; shows an interstitial on about half of the calls
    @JavascriptInterface
    fun getCallBack() {
        // Values run from 0 to 9 and the five even ones show an ad, so r = 4 shows one and r = 7
        // does not.
        val r = Random().nextInt(10)
        if (r % 2 == 0) {
            runOnUiThread {
                if (interstitialAd.isLoaded) {
                    interstitialAd.show()
                    // Reloads a second after showing, so a later call can find a fresh ad.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            interstitialAd.loadAd()
                        }
                    }, 1000)
                }
            }
        }
    }

    override fun onBackPressed() {
        if (interstitialAd.isLoaded) {
            interstitialAd.show()
            interstitialAd.setAdListener(object : DTAdListener {
                override fun onError() {}

                override fun onAdLoaded() {}

                override fun onAdClicked() {}

                // With an ad loaded, back leaves the screen only once that ad is closed.
                override fun onAdClosed() {
                    finish()
                }
            })
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webview.destroy()
    }
}

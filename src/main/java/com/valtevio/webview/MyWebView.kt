package com.valtevio.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

/**
 * The games' WebView: JavaScript on, so the pages run and can reach the objects added to them.
 */
@SuppressLint("SetJavaScriptEnabled")
class MyWebView(context: Context) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
    }
}

package com.valtevio.gamelist.view

import android.support.v7.widget.Toolbar
import android.view.View

import com.valtevio.gamelist.R
import com.valtevio.gamelist.base.BaseActivity

class FeedBackActivity : BaseActivity() {

    override val layout: Int
        get() = R.layout.activity_feedback

    override fun initView() {
        val toolbar: Toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        // The toolbar title comes from the feed_back string resource.
        setToolbar(toolbar, R.string.feed_back)
    }

    /**
     * Nothing to load: this screen is only its layout and toolbar.
     */
    override fun requestData() {}
}

/*
 * Shows the feedback screen layout with a toolbar titled from a string resource; it loads no data.
 */
package com.valtevio.gamelist.view

import android.support.v7.widget.Toolbar

import com.valtevio.gamelist.R
import com.valtevio.gamelist.base.BaseActivity

class FeedBackActivity : BaseActivity() {

    override val layout: Int
        get() = R.layout.activity_feedback

    override fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(toolbar, R.string.feed_back)
    }

    override fun requestData() {}
}

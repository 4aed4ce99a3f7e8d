/*
 * Builds the game list screen from three index-matched arrays, opens the chosen game in
 * GameActivity, counts app opens and reports the count. initView sets up the list's layout and
 * spacing. requestData then fills the list, attaches the adapter and click handling, updates the
 * stored counter, posts it and adds a banner.
 */
package com.valtevio.gamelist.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valnero.postback.PostbackUtils
import com.valtevio.gamelist.R
import com.valtevio.gamelist.base.BaseActivity
import com.valtevio.gamelist.config.Config
import com.valtevio.gamelist.customview.VerticalSpacesItemDecoration
import com.valtevio.gamelist.model.Game
import com.valtevio.gamelist.util.SharedP
import com.valtevio.gamelist.view.adapter.GameAdapter

class MainActivity : BaseActivity() {

    private var openTimes = 0

    override val layout: Int
        get() = R.layout.activity_main

    override fun initView() {
        val rv = findViewById<RecyclerView>(R.id.rv_gamelist)
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv.addItemDecoration(VerticalSpacesItemDecoration(15))
    }

    private var list: MutableList<Game> = ArrayList()

    /**
     * Entry i of games, game_path and game_icon describe the same game, so all three must keep the
     * same length and order.
     */
    private val games = arrayOf("Core Ball", "Build Blocks", "Mon Buster", "Piano Tiles", "Air Attack", "3D Puzzle", "Eye Test", " TicTacToe")
    private val game_path = arrayOf("file:///android_asset/needle/index.html", "file:///android_asset/buildingblocks/index.html", "file:///android_asset/xiaoxiaole/index.html"
            , "file:///android_asset/whiteblocks/index.html", "file:///android_asset/airattack/index.html", "file:///android_asset/3D/index.html"
            , "file:///android_asset/eyetest/index.html", "file:///android_asset/jinziyouxi/index.html")
    private val game_icon = arrayOf(R.drawable.img_coreball_icon, R.drawable.img_buildblocks_icon, R.drawable.img_xiaoxiaole_icon, R.drawable.img_whiteblack_icon,
            R.drawable.img_airattack_icon, R.drawable.img_puzzle_icon, R.drawable.img_eyetest_icon, R.drawable.img_jzyx_icon)

    override fun requestData() {
        for (i in 0 until games.size) {
            val game = Game(games[i], game_icon[i], game_path[i])
            list.add(game)
        }
        val gameAdapter = GameAdapter(list)

        findViewById<RecyclerView>(R.id.rv_gamelist).setAdapter(gameAdapter)
        gameAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        // With false, the scale-in animation runs each time an item appears, not only the first
        // time.
        gameAdapter.isFirstOnly(false)
        gameAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val bundle = Bundle()
                // position indexes game_path directly because list was built in that order;
                // tapping the second item opens the buildblocks page.
                bundle.putString("url", game_path[position])
                openActivityByParams(GameActivity::class.java, bundle)
            }
        }

        // Read, increment and write back: on the first launch the stored 0 becomes 1, which is
        // both saved and sent.
        openTimes = SharedP.getOPenTimes(this)
        openTimes++
        SharedP.setOPenTimes(this, openTimes)
        val params = HashMap<String, String>()
        params["type"] = "188"
        params[Config.LOG_OPEN_TIMES] = openTimes.toString()
        // Sends the counter with a fixed type value through the postback helper, using the two
        // configured URLs.
        PostbackUtils.postback(this, Config.POST_BACK_URL, Config.LOG_URL, params)

        val ad_container = findViewById<ViewGroup>(R.id.layout_ad_container)
        addFBBanner(ad_container, Config.FB_ID)
    }
}

/*
 * Robolectric tests of the game list app's screens. Tapping a row in MainActivity starts
 * GameActivity with the page URL. GameActivity loads that URL into a MyWebView with JavaScript on
 * and a "callBack" interface, and pressing back with no ad loaded finishes it. The feedback
 * screen's toolbar acts as an action bar that goes back. The h1000dp qualifier gives a tall
 * screen, so row 5 of the list is laid out.
 */
package com.valtevio.gamelist

import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.valnero.adsdk.admob.AdmobInterstitialAd
import com.valtevio.gamelist.view.FeedBackActivity
import com.valtevio.gamelist.view.GameActivity
import com.valtevio.gamelist.view.MainActivity
import com.valtevio.webview.MyWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class GameTest {
    /**
     * Asset URL expected for the row at position 5, and the "url" extra given when GameActivity is
     * started directly.
     */
    private val page = "file:///android_asset/3D/index.html"

    private fun startGame() = Robolectric.buildActivity(
        GameActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), GameActivity::class.java).putExtra("url", page)
    ).setup().get()

    @Test
    fun tappingAGameOpensItsPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // getChildAt counts laid-out rows; with the list unscrolled, child 5 is adapter position
        // 5, whose icon is img_puzzle_icon.
        val item = main.findViewById<RecyclerView>(R.id.rv_gamelist)!!.getChildAt(5)
        val icon = item.findViewById<ImageView>(R.id.iv_game_icon)!!.drawable
        // createdFromResId shows which drawable resource setImageResource was given.
        assertEquals(R.drawable.img_puzzle_icon, shadowOf(icon).createdFromResId)
        item.performClick()

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(GameActivity::class.java.name, intent.component!!.className)
        assertEquals(page, intent.getStringExtra("url"))
    }

    @Test
    fun gameScreenLoadsItsPageWithTheCallBack() {
        val game = startGame()
        // The WebView is the first child of wv_container and is found by index, not by id.
        val webView = game.findViewById<FrameLayout>(R.id.wv_container)!!.getChildAt(0) as MyWebView

        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        // The activity itself must be registered under the JavaScript name "callBack".
        assertSame(game, shadowOf(webView).getJavascriptInterface("callBack"))
        assertTrue(game.interstitialAd is AdmobInterstitialAd)
    }

    @Test
    fun backWithNoAdLoadedFinishes() {
        val game = startGame()
        // With no interstitial loaded offline, back must close the screen directly.
        game.onBackPressed()
        assertTrue(game.isFinishing)
    }

    @Test
    fun feedbackToolbarIsTheActionBarAndGoesBack() {
        val feedback = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val toolbar = feedback.findViewById<Toolbar>(R.id.toolbar)!!

        assertEquals(feedback.getString(R.string.feed_back), feedback.supportActionBar!!.title)
        assertEquals(feedback.getString(R.string.feed_back), toolbar.title)
        val children = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
        // The only TextView child is the title, and its colour must be white.
        assertEquals(Color.WHITE, children.filterIsInstance<TextView>().single().currentTextColor)
        children.filterIsInstance<ImageButton>().single().performClick()
        assertTrue(feedback.isFinishing)
    }
}

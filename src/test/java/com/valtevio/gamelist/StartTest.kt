/*
 * Runs the app from its launcher intent through the splash screen to MainActivity and checks the
 * game list, and separately checks that a splash closed early starts nothing. The hand-off is
 * timed: nothing has started at 1.4 s of main-looper time, and MainActivity is started within the
 * next 2 s.
 */
package com.valtevio.gamelist

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.valtevio.gamelist.app.MyApplication
import com.valtevio.gamelist.view.MainActivity
import com.valtevio.gamelist.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class StartTest {

    /**
     * Starts the app as Android does: the manifest's application, then the launcher, through to MainActivity.
     * Nothing listens at the postback URLs here, and the list shows all the same.
     */
    @Test
    fun launcherOpensTheGameList() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)

        // The real launch intent is used so the splash receives what Android would pass it.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400))
        // peekNextStartedActivity leaves the queue unchanged, so the later read still finds the
        // start.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // nextStartedActivity removes the intent, which then builds MainActivity as Android would.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.rv_gamelist)
        // childCount counts only laid-out rows, so the h1000dp qualifier must make the screen tall
        // enough for all eight.
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_game_name).text }
        println("Screen: ${main.javaClass.simpleName}, games: $names")
        assertEquals("Core Ball", names[0])
        assertEquals(8, names.size)
    }

    @Test
    fun closingTheSplashAfterItsAnimationOpensNothing() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400))
        // The splash is finished and destroyed after 1.4 s but before the 2 s wait runs out; the
        // pending start must not fire after that.
        controller.get().finish()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(null, shadowOf(controller.get()).peekNextStartedActivity())
    }
}

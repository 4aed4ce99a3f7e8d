/*
 * Shows an animated splash. 1.5 seconds after the animation ends, it opens MainActivity, closes
 * itself and applies a custom transition. The handler holds that delayed switch so onDestroy can
 * drop it.
 */
package com.valtevio.gamelist.view

import android.animation.Animator
import android.os.Handler

import com.airbnb.lottie.LottieAnimationView
import com.valtevio.gamelist.R
import com.valtevio.gamelist.base.BaseActivity

class SplashActivity : BaseActivity() {

    /**
     * Delay in milliseconds, counted from the end of the animation, not from launch.
     */
    val SHOW_TIME = 1500L
    /**
     * Created on the thread building the activity, so the delayed switch runs on that thread's
     * looper.
     */
    private val handler = Handler()

    override val layout: Int
        get() = R.layout.activity_splash

    override fun initView() {}

    override fun requestData() {
        findViewById<LottieAnimationView>(R.id.lottie_view).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        openActivityByNoParams(MainActivity::class.java)
                        finish()
                        // Called right after finish so the splash exit and main enter animations
                        // replace the default transition.
                        overridePendingTransition(R.anim.splash_enter, R.anim.splash_exit)
                    }
                }, SHOW_TIME)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending switch and cancels a still-running animation when the activity is
        // destroyed, so neither can open MainActivity later.
        handler.removeCallbacksAndMessages(null)
        if (findViewById<LottieAnimationView>(R.id.lottie_view).isAnimating()) {
            findViewById<LottieAnimationView>(R.id.lottie_view).cancelAnimation()
        }
    }
}

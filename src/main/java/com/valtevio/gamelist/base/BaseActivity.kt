/*
 * Base class for screens. onCreate sets the layout supplied by the subclass, hides the action bar,
 * then calls initView before requestData, so a subclass's views exist before it starts loading
 * data. Helpers start another activity with optional extras and turn a toolbar into a titled
 * action bar whose navigation button finishes the activity. addFBBanner loads a native ad and
 * binds it into a container the caller supplies.
 */
package com.valtevio.gamelist.base

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.valnero.adsdk.AdManager
import com.valnero.adsdk.DTNativeAd
import com.valnero.adsdk.DTNativeAdListener
import com.valnero.adsdk.facebook.DTFBNativeAd
import com.valtevio.gamelist.R

abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        // Hides any default action bar; setToolbar can install a toolbar in its place later.
        supportActionBar?.hide()
        initView()
        requestData()
    }


    fun openActivityByParams(cls: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, cls)
        // A null bundle starts the activity with no extras, which openActivityByNoParams relies
        // on.
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    fun openActivityByNoParams(cls: Class<*>) {
        openActivityByParams(cls, null)
    }

    abstract fun requestData()

    abstract val layout: Int

    abstract fun initView()


    fun setToolbar(toolbar: Toolbar, title: Int) {
        toolbar.title = getString(title)
        toolbar.setTitleTextColor(Color.WHITE);
        // After setSupportActionBar the support action bar is non-null, which the two !! calls
        // below depend on.
        setSupportActionBar(toolbar)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The navigation button closes this activity instead of moving to a parent screen.
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    fun addFBBanner(viewGroup: ViewGroup, fbId: String) {
        val nativeAd: DTNativeAd =
            AdManager.getManager(AdManager.TYPE_FB).getNativeAd(this, fbId, object : DTNativeAdListener {
                override fun onAdLoaded(ad: DTNativeAd?) {
                    ad?.unregisterView()
                    val inflater = LayoutInflater.from(this@BaseActivity)
                    // Inflate the Native Ad's container
                    val adView = inflater.inflate(
                        R.layout.layout_call_fb_banner,
                        viewGroup, false
                    )
                    // Add the Native Ad View to your ad container.
                    viewGroup.addView(adView)
                    // The inflated layout is added for any ad type, but only a DTFBNativeAd gets
                    // its fields filled and the container made visible.
                    if (ad !is DTFBNativeAd) return
                    // The list of NativeAdViews that may be clicked.
                    val clickableViews = ArrayList<View>()
                    // The main container Native Ad's members.
                    val nativeAdIcon = adView.findViewById<ImageView>(R.id.img_banner_icon)
                    val nativeAdTitle = adView.findViewById<TextView>(R.id.tv_banner_title)
                    val nativeAdBody = adView.findViewById<TextView>(R.id.tv_banner_desc)
                    val nativeAdCallToAction = adView.findViewById<Button>(R.id.btn_banner_action)
                    val fbNativeAd = ad.getFBNativeAd()
                    // Set the Text.
                    nativeAdTitle.text = fbNativeAd.adTitle
                    nativeAdBody.text = fbNativeAd.adBody
                    nativeAdCallToAction.text = fbNativeAd.adCallToAction
                    // Download and display the icon.
                    ad.downloadAndDisplayIcon(nativeAdIcon)
                    // Only the title and the call-to-action button are registered as clickable;
                    // the icon and body are not.
                    clickableViews.add(nativeAdTitle)
                    clickableViews.add(nativeAdCallToAction)
                    // Register the Title and CTA button to listen for clicks.

                    fbNativeAd.registerViewForInteraction(viewGroup, clickableViews)
                    // The container is shown only after binding succeeds, so an error or another
                    // ad type leaves its visibility unchanged.
                    viewGroup.visibility = View.VISIBLE
                }

                // Load errors are ignored, and the container keeps its current visibility.
                override fun onError() {
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

            })
        // Loading starts only after the listener is attached, and onAdLoaded fills the container
        // when the ad arrives.
        nativeAd.loadAd()
    }

}

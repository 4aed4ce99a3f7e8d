/*
 * Wraps one AdMob InterstitialAd and forwards its events to a replaceable DTAdListener, while
 * logging request, load and click events through Tracker. The SDK listener is installed once in
 * the constructor and reads the adListener field only when each event fires, so setAdListener can
 * be called at any time before the events of interest. Typical order: construct, setAdListener,
 * loadAd, check isLoaded, then show.
 */
package com.valnero.adsdk.admob;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valnero.adsdk.AdManager;
import com.valnero.adsdk.DTAdListener;
import com.valnero.adsdk.DTInterstitialAd;
import com.valnero.analyticsdk.Tracker;

public class AdmobInterstitialAd extends DTInterstitialAd{

    private InterstitialAd interstitialAd;
    /**
     * Null until setAdListener is called. Every forwarding callback checks it first.
     */
    private DTAdListener adListener;

    public AdmobInterstitialAd(Context context,String adUnitid){
        // Create the InterstitialAd and set it up.
        this.interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitid);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if(adListener != null) {
                    adListener.onAdLoaded();

                    Tracker.sendAdLog(AdManager.TYPE_ADMOB, AdManager.AD_TYPE_INTER, AdManager.AD_ACTION_LOAD);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                if(adListener != null) {
                    // Load failures reach the listener as onError without the SDK error code, and
                    // they are not tracked.
                    adListener.onError();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if(adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Clicks are logged whether or not a listener is set, and nothing is forwarded to
                // adListener for them.
                Tracker.sendAdLog(AdManager.TYPE_ADMOB, AdManager.AD_TYPE_INTER, AdManager.AD_ACTION_CLICK);
            }
        });
    }

    @Override
    public void loadAd() {
        if(interstitialAd != null) {
            // Each call builds a fresh AdRequest. The request event is logged right after the load
            // starts, before any result arrives.
            interstitialAd.loadAd(new AdRequest.Builder().build());
            Tracker.sendAdLog(AdManager.TYPE_ADMOB, AdManager.AD_TYPE_INTER, AdManager.AD_ACTION_REQUEST);
        }
    }

    @Override
    public boolean isLoaded() {
        boolean ret = false;
        if(interstitialAd != null) {
            ret = interstitialAd.isLoaded();
        }
        return ret;
    }

    @Override
    public void show() {
        if(interstitialAd != null){
            interstitialAd.show();
        }
    }

    @Override
    public void setAdListener(DTAdListener mAdListener) {
        this.adListener = mAdListener;
    }
}

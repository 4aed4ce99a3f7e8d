/*
 * Builds AdMob banner views and AdMob-backed interstitials for the AdManager API. Each banner
 * overload funnels into the four-argument getBannerAdView with either a standard or a
 * medium-rectangle size and an optional listener. That method wires the SDK callbacks to the
 * listener and to Tracker, starts loading and returns the view at once, so the ad fills in later.
 * The native-ad call yields null.
 */
package com.valnero.adsdk.admob;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valnero.adsdk.AdManager;
import com.valnero.adsdk.DTAdListener;
import com.valnero.adsdk.DTInterstitialAd;
import com.valnero.adsdk.DTNativeAd;
import com.valnero.adsdk.DTNativeAdListener;
import com.valnero.analyticsdk.Tracker;
import com.orhanobut.logger.Logger;

public class AdmobAdManager extends AdManager {

    @Override
    public View getBannerAdView(Context context,String mAdUnitId) {
        return getBannerAdView(context,mAdUnitId,AdSize.BANNER,null);
    }

    @Override
    public View getBannerAdView(Context context, String mAdUnitId, DTAdListener mAdListener) {
        return getBannerAdView(context,mAdUnitId,AdSize.BANNER,mAdListener);
    }

    @Override
    public View getRectBannerAdView(Context context,String mAdUnitId) {
        return getBannerAdView(context,mAdUnitId,AdSize.MEDIUM_RECTANGLE,null);
    }

    @Override
    public View getRectBannerAdView(Context context,String adUnitId, DTAdListener mAdListener) {
        return getBannerAdView(context,adUnitId,AdSize.MEDIUM_RECTANGLE,mAdListener);
    }

    @Override
    public DTNativeAd getNativeAd(Context context,String mAdUnitId, DTNativeAdListener mAdListener) {
        return null;
    }

    @Override
    public DTInterstitialAd getInterstitialAd(Context context, String mAdUnitId) {
        return new AdmobInterstitialAd(context, mAdUnitId);

    }

    /**
     * Public helper that lets callers pick any AdSize. The overrides pass BANNER for plain banners
     * or MEDIUM_RECTANGLE for rect banners. mAdListener may be null, in which case only tracking
     * and error logging happen.
     */
    public View getBannerAdView(Context context,String mAdUnitId, AdSize adSize,DTAdListener mAdListener){
        AdView mAdView = new AdView(context);
        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId(mAdUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();

        // The listener is attached before loadAd so that a fast load or failure is not missed.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Tracker.sendAdLog( AdManager.TYPE_ADMOB, AdManager.AD_TYPE_BANNER, AdManager.AD_ACTION_LOAD);
                if(mAdListener != null){
                    mAdListener.onAdLoaded();
                }
            }

            @Override
            public void onAdOpened() {
                Tracker.sendAdLog( AdManager.TYPE_ADMOB, AdManager.AD_TYPE_BANNER, AdManager.AD_ACTION_CLICK);
                if(mAdListener != null){
                    mAdListener.onAdClicked();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Logs the numeric SDK error code. The failure is not sent to Tracker.
                Logger.e("" + i);
                if(mAdListener != null){
                    mAdListener.onError();
                }
            }


        });

        mAdView.loadAd(adRequest);
        Tracker.sendAdLog( AdManager.TYPE_ADMOB, AdManager.AD_TYPE_BANNER, AdManager.AD_ACTION_REQUEST);
        return mAdView;
    }


}

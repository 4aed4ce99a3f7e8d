/*
 * Facebook backend for AdManager that produces only native ads. Every banner, rectangle and
 * interstitial method returns null, so callers of those methods must check for null.
 */
package com.valnero.adsdk.facebook;

import android.content.Context;
import android.view.View;

import com.valnero.adsdk.AdManager;
import com.valnero.adsdk.DTAdListener;
import com.valnero.adsdk.DTInterstitialAd;
import com.valnero.adsdk.DTNativeAd;
import com.valnero.adsdk.DTNativeAdListener;

public class FBAdManager extends AdManager {

    @Override
    public View getBannerAdView(Context context,String mAdUnitId) {
        return null;
    }

    @Override
    public View getBannerAdView(Context context, String mAdUnitId, DTAdListener mAdListener) {
        return null;
    }

    @Override
    public View getRectBannerAdView(Context context,String mAdUnitId) {
        return null;
    }

    @Override
    public View getRectBannerAdView(Context context, String mAdUnitId, DTAdListener mAdListener) {
        return null;
    }

    @Override
    public DTNativeAd getNativeAd(Context context,String mAdUnitId, DTNativeAdListener mAdListener) {
        // The listener is attached here, before the caller can call loadAd. DTFBNativeAd needs
        // this order so that its callbacks are in place and its loaded fields get filled.
        DTNativeAd dtNativeAd = new DTFBNativeAd(context, mAdUnitId);
        dtNativeAd.setAdListener(mAdListener);
        return dtNativeAd;
    }

    @Override
    public DTInterstitialAd getInterstitialAd(Context context, String mAdUnitId) {
        return null;
    }
}

/*
 * Native ad callbacks. onAdLoaded hands back the filled native ad.
 */
package com.valnero.adsdk;

public interface DTNativeAdListener {

    void onError();

    void onAdLoaded(DTNativeAd ad);

    void onAdClicked();

    void onAdClosed();

}

/*
 * Callbacks for banner and interstitial ad events: error, load, close and click.
 */
package com.valnero.adsdk;

public interface DTAdListener {

    void onError();

    void onAdLoaded();

    void onAdClosed();

    void onAdClicked();
}

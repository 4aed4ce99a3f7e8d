/*
 * Network-neutral interstitial ad: load it, check that it is ready, then show it. A listener is
 * optional.
 */
package com.valnero.adsdk;

public abstract class DTInterstitialAd {

    public abstract void loadAd();

    public abstract boolean isLoaded();

    public abstract void show();

    public abstract void setAdListener(DTAdListener mAdListener);

}

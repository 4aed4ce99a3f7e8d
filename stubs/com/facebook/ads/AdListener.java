// Stand-in for the Facebook Audience Network SDK (an ad service; no registry here serves a version that fits the code): only what this project calls.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

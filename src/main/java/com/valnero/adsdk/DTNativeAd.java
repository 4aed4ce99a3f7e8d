/*
 * Holds a native ad's three text fields as plain properties that start as null and change only
 * through the setters, and leaves loading, listening, view registration, image display and
 * teardown to a network subclass. In AdsTest the caller loads the ad and reads the text once
 * onAdLoaded hands the ad back.
 */
package com.valnero.adsdk;

import android.view.View;
import android.widget.ImageView;

/**
 * Network-neutral native ad. The title, body and call-to-action are held here; a network's
 * subclass fills them when its ad loads.
 */
public abstract class DTNativeAd {

    private String adTitle;
    private String adBody;
    private String adCallToAction;

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdBody() {
        return adBody;
    }

    public void setAdBody(String adBody) {
        this.adBody = adBody;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public void setAdCallToAction(String adCallToAction) {
        this.adCallToAction = adCallToAction;
    }

    public abstract void setAdListener(DTNativeAdListener adListener);

    public abstract void loadAd();

    /**
     * AdsTest expects taps on the registered view to reach the listener until unregisterView is
     * called.
     */
    public abstract void registerViewForInteraction(View view);

    public abstract void unregisterView();

    public abstract void downloadAndDisplayIcon(ImageView mIconView);

    public abstract void downloadAndDisplayImage(ImageView mMediaImageView);

    public abstract void destroy();
}

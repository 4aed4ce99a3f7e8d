/*
 * Adapts a Facebook Audience Network NativeAd to the DTNativeAd API. The constructor creates the
 * SDK ad for a placement. setAdListener installs SDK callbacks that copy the title, body and
 * call-to-action into the DTNativeAd fields, forward events, and log loads and clicks through
 * Tracker. Because those callbacks exist only after setAdListener, it must run before loadAd;
 * FBAdManager.getNativeAd does this. The remaining methods delegate view registration, image
 * display and destruction to the SDK object.
 */
package com.valnero.adsdk.facebook;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.valnero.adsdk.AdManager;
import com.valnero.adsdk.DTNativeAd;
import com.valnero.adsdk.DTNativeAdListener;
import com.valnero.analyticsdk.Tracker;

public class DTFBNativeAd extends DTNativeAd {

    private String placementId;
    private Context context;
    private DTFBNativeAd dtfbNativeAd;

    private NativeAd nativeAd;

    public DTFBNativeAd(Context context,String placementId) {
        this.placementId = placementId;
        nativeAd = new NativeAd(context, placementId);
    }

    @Override
    public void setAdListener(DTNativeAdListener adListener) {
        // dtfbNativeAd becomes this same object, which onAdLoaded passes back to the listener.
        this.dtfbNativeAd = this;
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if(adListener != null) {
                    adListener.onError();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The fields are copied before the listener is told, so the receiver of onAdLoaded
                // can read the title, body and call-to-action straight away.
                DTFBNativeAd.this.setAdTitle(nativeAd.getAdTitle());
                DTFBNativeAd.this.setAdBody(nativeAd.getAdBody());
                DTFBNativeAd.this.setAdCallToAction(nativeAd.getAdCallToAction());
                if(adListener != null) {
                    adListener.onAdLoaded(dtfbNativeAd);
                }

                Tracker.sendAdLog( AdManager.TYPE_FB, AdManager.AD_TYPE_NATIVE, AdManager.AD_ACTION_LOAD);
            }

            @Override
            public void onAdClicked(Ad ad) {
                if(adListener != null) {
                    adListener.onAdClicked();
                }

                Tracker.sendAdLog(AdManager.TYPE_FB, AdManager.AD_TYPE_NATIVE, AdManager.AD_ACTION_CLICK);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    @Override
    public void loadAd() {
        nativeAd.loadAd();
        Tracker.sendAdLog( AdManager.TYPE_FB, AdManager.AD_TYPE_NATIVE, AdManager.AD_ACTION_REQUEST);
    }

    @Override
    public void registerViewForInteraction(View view) {
        nativeAd.registerViewForInteraction(view);
    }

    @Override
    public void unregisterView() {
        nativeAd.unregisterView();
    }

    @Override
    public void downloadAndDisplayIcon(ImageView mIconView) {
        // Downloading the icon and cover image is left to the SDK's static helper, which fills the
        // given ImageView.
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, mIconView);
    }

    @Override
    public void downloadAndDisplayImage(ImageView mMediaImageView) {
        NativeAd.Image adImage = nativeAd.getAdCoverImage();
        NativeAd.downloadAndDisplayImage(adImage, mMediaImageView);
    }

    @Override
    public void destroy() {
        nativeAd.destroy();
    }

    public NativeAd getFBNativeAd(){
        return nativeAd;
    }
}

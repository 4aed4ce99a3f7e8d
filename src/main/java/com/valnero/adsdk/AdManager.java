/*
 * Selects an ad-network backend and defines the calls each backend implements for banner,
 * medium-rectangle, native and interstitial ads. init starts the Google Mobile Ads SDK with an app
 * id. getManager then returns one of two shared instances that are created when the class loads,
 * so every caller asking for a given network gets the same manager object.
 */
package com.valnero.adsdk;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.valnero.adsdk.admob.AdmobAdManager;
import com.valnero.adsdk.facebook.FBAdManager;

public abstract class AdManager {
    public static String TYPE_ADMOB = "admob";
    public static String TYPE_FB = "facebook";

    public static String AD_TYPE_NATIVE = "native";
    public static String AD_TYPE_INTER = "inter";
    public static String AD_TYPE_BANNER = "banner";
    public static String AD_ACTION_REQUEST = "ad_request";
    public static String AD_ACTION_LOAD = "ad_load";
    public static String AD_ACTION_CLICK = "ad_click";

    private static AdmobAdManager admobAdManager = new AdmobAdManager();
    private static FBAdManager fbAdManager = new FBAdManager();

    public static void init(Context context,String appid){
        MobileAds.initialize(context, appid);
    }

    public static AdManager getManager(String adType){
        // An unrecognized type such as "unity" falls through to the AdMob manager. A null adType
        // throws NullPointerException here, because equals is called on it.
        if(adType.equals(TYPE_ADMOB)){
            return admobAdManager;
        }else if(adType.equals(TYPE_FB)){
            return fbAdManager;
        }else{
            return admobAdManager;
        }
    }

    public abstract View getBannerAdView(Context context,String mAdUnitId);
    public abstract View getBannerAdView(Context context,String mAdUnitId,DTAdListener mAdListener);

    public abstract View getRectBannerAdView(Context context,String mAdUnitId);
    public abstract View getRectBannerAdView(Context context,String mAdUnitId,DTAdListener mAdListener);
    public abstract DTNativeAd getNativeAd(Context context,String mAdUnitId,DTNativeAdListener mAdListener);
    public abstract DTInterstitialAd getInterstitialAd(Context context,String mAdUnitId);


}

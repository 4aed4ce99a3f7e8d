/*
 * Robolectric tests of the ad layer reached through AdManager: the Facebook native ad shown as the
 * main screen's banner and loaded into the DTNativeAd wrapper, the error path for an empty
 * placement id, AdMob banner and interstitial failing without a network, and when the interstitial
 * reports a click. Tests compare the calls a Recorder captured with the ad events
 * ShadowFirebaseAnalytics collected, which clearEvents empties before every test.
 */
package com.valnero.adsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valnero.adsdk.admob.AdmobInterstitialAd;
import com.valnero.analyticsdk.ShadowFirebaseAnalytics;
import com.valtevio.gamelist.R;
import com.valtevio.gamelist.config.Config;
import com.valtevio.gamelist.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowFirebaseAnalytics.class)
public class AdsTest {
    /**
     * The Robolectric application, used as the Context for every ad the tests build directly.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records what an ad tells its listener. */
    static class Recorder implements DTAdListener, DTNativeAdListener {
        /**
         * Each callback appends one word, so the list shows order and count; both onAdLoaded forms
         * add "loaded".
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Set by the native onAdLoaded so a test can check that the ad handed back is the one it
         * loaded.
         */
        DTNativeAd ad;

        @Override public void onError() { calls.add("error"); }
        @Override public void onAdLoaded() { calls.add("loaded"); }
        @Override public void onAdLoaded(DTNativeAd ad) { this.ad = ad; calls.add("loaded"); }
        @Override public void onAdClosed() { calls.add("closed"); }
        @Override public void onAdClicked() { calls.add("clicked"); }
    }

    @Before
    public void clearEvents() {
        ShadowFirebaseAnalytics.events.clear();
    }

    @Test
    public void mainScreenShowsTheNativeAdAsBanner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the queued load work so the banner views are filled before
        // they are read.
        shadowOf(getMainLooper()).idle();

        ViewGroup container = main.findViewById(R.id.layout_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        TextView title = container.findViewById(R.id.tv_banner_title);
        assertEquals("Ad " + Config.INSTANCE.getFB_ID(), title.getText().toString());
        assertFalse(((TextView) container.findViewById(R.id.tv_banner_desc)).getText().toString().isEmpty());
        assertFalse(((TextView) container.findViewById(R.id.btn_banner_action)).getText().toString().isEmpty());
        assertNotNull(((ImageView) container.findViewById(R.id.img_banner_icon)).getDrawable());

        // The description has no click listener, so performClick returns false and logs nothing;
        // the title and the button each add one ad_click.
        assertFalse(container.findViewById(R.id.tv_banner_desc).performClick());
        assertTrue(title.performClick());
        assertTrue(container.findViewById(R.id.btn_banner_action).performClick());
        assertEquals(Arrays.asList("facebook/native/ad_request", "facebook/native/ad_load",
                "facebook/native/ad_click", "facebook/native/ad_click"), ShadowFirebaseAnalytics.adActions());
    }

    @Test
    public void facebookNativeAdLoadsIntoTheWrapper() {
        AdManager manager = AdManager.getManager(AdManager.TYPE_FB);
        // The TYPE_FB constant and the name "facebook" must give the same manager instance.
        assertSame(manager, AdManager.getManager("facebook"));
        Recorder listener = new Recorder();
        DTNativeAd ad = manager.getNativeAd(context, "1234", listener);
        ad.loadAd();
        shadowOf(getMainLooper()).idle();

        assertSame(ad, listener.ad);
        assertEquals("Ad 1234", ad.getAdTitle());
        assertNotNull(ad.getAdBody());
        assertNotNull(ad.getAdCallToAction());
        View view = new View(context);
        ad.registerViewForInteraction(view);
        view.performClick();
        // After unregisterView the second click must not reach the listener, so only one "clicked"
        // is recorded.
        ad.unregisterView();
        view.performClick();
        assertEquals(Arrays.asList("loaded", "clicked"), listener.calls);
    }

    @Test
    public void emptyPlacementIdReachesOnError() {
        Recorder listener = new Recorder();
        // An empty id is still requested and logged, but the listener gets only onError and no
        // ad_load event follows.
        AdManager.getManager(AdManager.TYPE_FB).getNativeAd(context, "", listener).loadAd();
        shadowOf(getMainLooper()).idle();

        assertEquals(Arrays.asList("error"), listener.calls);
        assertEquals(Arrays.asList("facebook/native/ad_request"), ShadowFirebaseAnalytics.adActions());
    }

    @Test
    public void admobBannerAndInterstitialReportFailureOffline() throws InterruptedException {
        AdManager manager = AdManager.getManager(AdManager.TYPE_ADMOB);
        // A name that is not Facebook's is expected to fall through to the same AdMob manager.
        assertSame(manager, AdManager.getManager("any other network"));
        Recorder bannerListener = new Recorder();
        Recorder interListener = new Recorder();
        assertTrue(manager.getBannerAdView(context, "banner-unit", bannerListener) instanceof AdView);
        DTInterstitialAd interstitial = manager.getInterstitialAd(context, "inter-unit");
        interstitial.setAdListener(interListener);
        interstitial.loadAd();

        // The failures arrive asynchronously, so each turn sleeps 500 ms of real time and then
        // advances the main looper clock by 61 seconds, for at most 30 turns (15 s of sleep),
        // stopping once both listeners have a call.
        for (int i = 0; i < 30 && (bannerListener.calls.isEmpty() || interListener.calls.isEmpty()); i++) {
            Thread.sleep(500);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        }
        assertEquals(Arrays.asList("error"), bannerListener.calls);
        assertEquals(Arrays.asList("error"), interListener.calls);
        // The expected events hold only the two requests: the failed loads add none.
        assertFalse(interstitial.isLoaded());
        assertEquals(Arrays.asList("admob/banner/ad_request", "admob/inter/ad_request"), ShadowFirebaseAnalytics.adActions());
    }

    @Test
    public void interstitialCountsAClickOnlyWhenTapped() throws Exception {
        DTInterstitialAd interstitial = AdManager.getManager(AdManager.TYPE_ADMOB).getInterstitialAd(context, "inter-unit");
        // Reads the private interstitialAd field by reflection to reach the AdListener the wrapper
        // set on the AdMob interstitial, so its callbacks can be invoked without loading an ad.
        Field field = AdmobInterstitialAd.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        AdListener admobListener = ((InterstitialAd) field.get(interstitial)).getAdListener();

        // Opening the ad must log nothing; only onAdClicked adds the ad_click event.
        admobListener.onAdOpened();
        assertTrue(ShadowFirebaseAnalytics.adActions().isEmpty());
        admobListener.onAdClicked();
        assertEquals(Arrays.asList("admob/inter/ad_click"), ShadowFirebaseAnalytics.adActions());
    }
}

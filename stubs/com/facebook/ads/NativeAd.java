// Stand-in for the Facebook Audience Network SDK (an ad service; no registry here serves a version that fits the code): only what this project calls.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * loadAd answers later on the main thread: onError for an empty placement id, else onAdLoaded with
 * a plain ad whose texts name its placement id. A click on a registered view reaches onAdClicked.
 */
public class NativeAd implements Ad {

    /**
     * An ad image; shown as a solid placeholder, nothing is fetched.
     */
    public static class Image {
        private final int color;

        Image(int color) {
            this.color = color;
        }
    }

    private final String placementId;
    private AdListener adListener;
    private boolean loaded;
    private final List<View> registeredViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                adListener.onError(this, new AdError());
            } else {
                loaded = true;
                adListener.onAdLoaded(this);
            }
        });
    }

    public String getAdTitle() {
        return loaded ? "Ad " + placementId : null;
    }

    public String getAdBody() {
        return loaded ? "Sample ad for placement " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public Image getAdIcon() {
        return loaded ? new Image(Color.rgb(255, 143, 0)) : null;
    }

    public Image getAdCoverImage() {
        return loaded ? new Image(Color.rgb(0, 137, 123)) : null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null) {
            imageView.setImageDrawable(new ColorDrawable(image.color));
        }
    }

    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, Collections.singletonList(view));
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        unregisterView();
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> {
                if (adListener != null) {
                    adListener.onAdClicked(this);
                }
            });
            registeredViews.add(clickable);
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public void destroy() {
        unregisterView();
        adListener = null;
        loaded = false;
    }
}

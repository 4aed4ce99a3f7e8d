package com.valnero.analyticsdk;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the events handed to Firebase: each one's params, with its name under "event". Tests clear it.
 */
@Implements(FirebaseAnalytics.class)
public class ShadowFirebaseAnalytics {
    public static final List<Bundle> events = new ArrayList<>();

    @Implementation
    protected void logEvent(String name, Bundle params) {
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("event", name);
        events.add(event);
    }

    /** The ad_action of each ad event, in order. */
    public static List<String> adActions() {
        List<String> actions = new ArrayList<>();
        for (Bundle event : events) {
            if (Tracker.AD_EVENT.equals(event.getString("event"))) {
                actions.add(event.getString("manage_type") + "/" + event.getString("ad_type") + "/" + event.getString("ad_action"));
            }
        }
        return actions;
    }
}

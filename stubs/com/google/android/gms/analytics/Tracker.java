// Stand-in for the Google Analytics SDK, which no registry here serves: a plain analytics service
// that builds each hit and logs it instead of sending it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public final class Tracker {
    private final GoogleAnalytics analytics;
    private final String trackingId;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        if (!analytics.isDryRun()) {
            Log.i("GoogleAnalytics", trackingId + " " + hit);
        }
    }
}

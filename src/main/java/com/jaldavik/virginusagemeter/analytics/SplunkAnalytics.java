package com.jaldavik.virginusagemeter.analytics;

import android.util.Log;

/**
 * Reports unknown failures to the error log collector.
 */
public class SplunkAnalytics {

    public static void trackError(String category, String action, Throwable error) {
        Log.e(SplunkAnalytics.class.getSimpleName(), category + " " + action, error);
    }
}

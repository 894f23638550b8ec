/*
 * Resolves string resource ids to text and reports them to three sinks: GAnalytics for categorized
 * events, SplunkAnalytics for unknown-failure errors, and com.adobe.mobile.Analytics for states
 * and actions. The class holds no state, and the shorter event methods pass null for any label or
 * value they omit.
 */
package com.jaldavik.virginusagemeter.analytics;

import android.support.annotation.StringRes;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.util.Util;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This name matches com.adobe.mobile.Analytics, so calls to that class must use its fully
 * qualified name.
 */
public class Analytics {
    public static void trackEvent(@StringRes int category, @StringRes int action, @StringRes int label, String value) {
        GAnalytics.sendEvent(Util.getString(category), Util.getString(action),
                Util.getString(label), value);
    }

    public static void trackEventWithDescription(@StringRes int eventCategory, @StringRes int action, String description)
    {
        GAnalytics.sendEvent(Util.getString(eventCategory),Util.getString(action),null,description);
    }

    public static void trackEventWithTitle(@StringRes int eventCategory,@StringRes int eventTitle)
    {
        GAnalytics.sendEvent(Util.getString(eventCategory),Util.getString(eventTitle),null,null);
    }

    public static void trackEventWithDefaults(@StringRes int category, @StringRes int action, @StringRes int label) {
        trackEvent(category, action, label, null);
    }

    public static void trackError(@StringRes int category, @StringRes int action, @StringRes int label,
                                  Throwable error, String message) {
        // The event is always sent first with message as its value; the Throwable goes on only for
        // the unknown-failure label, and message never reaches SplunkAnalytics.
        trackEvent(category, action, label, message);
        // only unknown failures are forwarded to Splunk
        if (label == R.string.el_unknown_failure) {
            SplunkAnalytics.trackError(Util.getString(category),
                    Util.getString(action), error);
        }
    }

    /**
     * Sends the page a carousel was swiped to.
     */
    public static void trackPosition(int position) {
        // Every carousel reports under the same fixed action name, told apart only by the boxed
        // position value.
        HashMap<String, Object> contextData = new HashMap<>();
        contextData.put("position", position);
        com.adobe.mobile.Analytics.trackAction("carousel", contextData);
    }

    public static void trackState(@StringRes int StateResId) {
         com.adobe.mobile.Analytics.trackState(Util.getString(StateResId), null);
    }

    public static void trackStateWithData(@StringRes int title, Serializable... dataArray) {
        // The title resource is resolved with dataArray as its extra arguments and sent through
        // trackAction with no context data.
        com.adobe.mobile.Analytics.trackAction(Util.getString(title, dataArray), null);
    }

    public static void trackStateWithContext(@StringRes int title, HashMap<String, Object> contextData) {
        com.adobe.mobile.Analytics.trackAction(Util.getString(title), contextData);
    }
}

/*
 * Sends Google Analytics events through one shared tracker that is set up when the class first
 * loads. The static block builds the string pool, the timestamp format and a tracker whose ID
 * depends on whether the build is production, then applies the dispatch period and dry-run
 * settings. sendEvent builds each hit with createEventBuilder, which attaches custom dimensions
 * read from PreferenceStore, then sets the category, action and label before sending.
 * decryptString rebuilds strings from the static arrays, so initStringData must run before it.
 */
package com.jaldavik.virginusagemeter.analytics;

import android.support.annotation.NonNull;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jaldavik.virginusagemeter.BuildConfig;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class GAnalytics {

    /**
     * decryptString reads the byte array when it is non-null and otherwise falls back to this
     * short array.
     */
    private static short[] shortStringData;
    private static byte[] stringData;
    /**
     * These offsets are added to the length, first-character and index arguments of decryptString
     * before use.
     */
    private static int lengthOffset;
    private static int charOffset;
    private static int dataOffset;

    private static Tracker tracker;
    private static SimpleDateFormat timestampFormat;

    static {
        // Must run first, because the customer-type values in createEventBuilder depend on the
        // arrays and offsets it sets.
        initStringData();
        // Locale.ENGLISH keeps any month or day names in the timestamp the same whatever the
        // device locale is.
        timestampFormat = new SimpleDateFormat(Util.getString(R.string.common_date_format), Locale.ENGLISH);
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(Util.getContext());
        if (BuildConfig.IS_PRODUCTION) {
            tracker = analytics.newTracker(Util.getString(R.string.analytics_ga_tracking_id_prod));
        } else {
            tracker = analytics.newTracker(Util.getString(R.string.analytics_ga_tracking_id_dev));
        }

        analytics.setLocalDispatchPeriod(AnalyticsUtil.Key.GA_DISPATCH_PERIOD.getValue());
        analytics.setDryRun(AnalyticsUtil.Key.GA_IS_DRY_RUN.getBooleanValue());
    }


    /**
     * Category and action are required, while the label and misc value are put on the hit as
     * given, with misc stored under the GA_MISC key.
     */
    public static void sendEvent(@NonNull String eventCategory, @NonNull String eventAction, String eventLabel, String misc) {
        HitBuilders.EventBuilder builder = createEventBuilder(misc)
                .setCategory(eventCategory)
                .setAction(eventAction)
                .setLabel(eventLabel);

        Map<String, String> hit = builder.build();
        tracker.send(hit);
    }

    /**
     * Every event carries the build type, service number, customer type and a timestamp taken at
     * build time.
     */
    private static HitBuilders.EventBuilder createEventBuilder(String filler) {
        // The timestamp comes from the current time on each call, and the customer type uses one
        // of two pool strings depending on whether the selected account is postpaid.
        return (new HitBuilders.EventBuilder())
                .set(AnalyticsUtil.Key.GA_MISC.getKey(), filler)
                .setCustomDimension(AnalyticsUtil.Key.GA_BUILD_TYPE.getValue(), AnalyticsUtil.Key.BUILD_TYPE.getString())
                .setCustomDimension(AnalyticsUtil.Key.GA_MSN.getValue(), PreferenceStore.getServiceNumber())
                .setCustomDimension(AnalyticsUtil.Key.GA_CUSTOMER_TYPE.getValue(),
                        (!PreferenceStore.isSelectedAccountPostpaid())
                                ? decryptString(-54058561, (short) -75, (byte) -15, -65, -1268598064).intern()
                                : decryptString(-54058561, (short) -50, (byte) -16, -65, -1268598072).intern())
                .setCustomDimension(AnalyticsUtil.Key.GA_TIMESTAMP.getValue(),
                        timestampFormat.format(new Date()));
    }

    // Decodes a string stored in the obfuscated data pool; each character is built from the previous one.
    private static String decryptString(int firstChar, short add, byte xor, int length, int index) {
        StringBuilder builder = new StringBuilder();
        // A combined length of -1 means the real length is stored in the data at the start index.
        int count = lengthOffset + length;
        boolean lengthInData = count == -1;
        if (lengthInData) {
            // the length is stored as the first entry of the data
            if (stringData != null) {
                count = (byte) (stringData[dataOffset + index] + lengthOffset);
            } else {
                count = (short) (shortStringData[dataOffset + index] + lengthOffset);
            }
        }
        if (count > 0) {
            // Characters are read backwards from the end of the string's slice, and the +1 skips a
            // stored length entry. For a count of 3 with no stored length, reading starts at index
            // + 1 + dataOffset and ends at index + dataOffset.
            int position = index + count - 2 + dataOffset + (lengthInData ? 1 : 0);
            char c = (char) (charOffset + firstChar);
            builder.append(c);
            // Each character is the previous one plus the adjusted data value, so one wrong entry
            // shifts every later character.
            for (int i = 1; i < count; i++) {
                if (stringData != null) {
                    c = (char) (((byte) (stringData[position--] + add) ^ xor) + c);
                } else {
                    c = (char) (((short) (shortStringData[position--] + add) ^ xor) + c);
                }
                builder.append(c);
            }
        }
        // A count of zero or less gives an empty string.
        return builder.toString();
    }

    /**
     * Called from the static block, and calling it again resets the same values.
     */
    static void initStringData() {
        charOffset = 54058641;
        lengthOffset = 64;
        dataOffset = 1268598072;
        stringData = new byte[]{-56, 61, 42, 51, 62, 35, 38, 65, -57, 85, 68, 75, 69, 77, 62};
    }

}

/*
 * Each Key constant pairs a hit field name with an int that callers read either as a number, such
 * as the dispatch period or a custom dimension index, or as a flag through getBooleanValue(),
 * where any non-zero value counts as true.
 */
package com.jaldavik.virginusagemeter.analytics;

import com.jaldavik.virginusagemeter.BuildConfig;

/**
 * Google Analytics settings: hit field names, custom dimension indexes and dispatch values.
 */
public class AnalyticsUtil {

    public enum Key {
        GA_DISPATCH_PERIOD("dispatchPeriod", 30),
        /**
         * The value is 1 in debug builds and 0 otherwise, so getBooleanValue() is true only in
         * debug builds.
         */
        GA_IS_DRY_RUN("dryRun", BuildConfig.DEBUG ? 1 : 0),
        GA_MISC("misc", 0),
        GA_BUILD_TYPE("buildType", 1),
        GA_MSN("msn", 2),
        GA_CUSTOMER_TYPE("customerType", 3),
        GA_TIMESTAMP("timestamp", 4),
        /**
         * Unlike the other constants, the key holds the label itself ("production" or
         * "development", picked from BuildConfig.IS_PRODUCTION), so getKey() and getString()
         * return that label.
         */
        BUILD_TYPE(BuildConfig.IS_PRODUCTION ? "production" : "development", 0);

        private final String key;
        private final int value;

        Key(String key, int value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getString() {
            return key;
        }

        public int getValue() {
            return value;
        }

        public boolean getBooleanValue() {
            return value != 0;
        }
    }
}

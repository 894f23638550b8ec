// Stand-in for the Google Analytics SDK, which no registry here serves: a plain analytics service
// that builds each hit and logs it instead of sending it.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {

    private HitBuilders() {
    }

    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder set(String key, String value) {
            hit.put(key, value);
            return this;
        }

        public EventBuilder setCustomDimension(int index, String value) {
            return set("cd" + index, value);
        }

        public EventBuilder setCategory(String category) {
            return set("ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("el", label);
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}

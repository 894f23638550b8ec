package com.jaldavik.virginusagemeter.analytics;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jaldavik.virginusagemeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void anEventStopsAtThePreferenceStoresHiddenKey() {
        try {
            Analytics.trackEventWithTitle(R.string.ec_welcome, R.string.ea_welcome_proceed);
            fail("the event is expected to stop at the hidden preference key");
        } catch (ExceptionInInitializerError stop) {
            assertTrue(Arrays.toString(stop.getCause().getStackTrace()).contains("PreferenceStore.<clinit>(PreferenceStore.java:33)"));
        }
    }
}

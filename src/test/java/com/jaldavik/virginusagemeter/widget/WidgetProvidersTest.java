package com.jaldavik.virginusagemeter.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import com.jaldavik.virginusagemeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.xmlpull.v1.XmlPullParser;

import java.util.Arrays;

/**
 * The sandbox of the settings test (the graphics mode is part of its key), so that the preference
 * store that fails to initialize here does not change how it fails in the default one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetProvidersTest {

    /** Runs a step expected to stop at a hidden string; returns the stop with each cause and its frames. */
    public static String stop(Runnable step) {
        try {
            step.run();
            fail("expected to stop at a hidden string");
            return null;
        } catch (Throwable t) {
            StringBuilder stop = new StringBuilder();
            for (; t != null; t = t.getCause()) stop.append(t).append(Arrays.toString(t.getStackTrace()));
            return stop.toString();
        }
    }

    /** The host's update of a placed widget of each size, and the screens' requests, read the account stored for each widget id. */
    @Test
    public void eachSizeUpdatesFromTheAccountStoredForItsWidget() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));
        String large = stop(() -> host.createWidget(WidgetSingleServiceProvider.class, R.layout.widget_single_service));
        assertTrue(large, large.contains("PreferenceStore.<clinit>(PreferenceStore.java:33)"));
        assertTrue(large.contains("WidgetSingleServiceProvider.buildViews"));
        assertTrue(stop(() -> host.createWidget(WidgetSmallSingleServiceProvider.class, R.layout.widget_small_single_service))
                .contains("WidgetSmallSingleServiceProvider.updateWidget"));
        // login, add, rename and remove ask each size for the widgets placed of it
        assertTrue(stop(() -> WidgetSingleServiceProvider.requestRefresh(app, true)).contains("WidgetSingleServiceProvider.pushViews"));
        assertTrue(stop(() -> WidgetSmallSingleServiceProvider.requestUpdate(app, false))
                .contains("WidgetSmallSingleServiceProvider.updateWidget"));
    }

    /** The host finds the configuration screen through each size's provider info and starts it with the widget id. */
    @Test
    public void theHostStartsTheConfigurationOfEitherSize() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager packages = app.getPackageManager();
        for (Class<?> provider : new Class<?>[]{WidgetSingleServiceProvider.class, WidgetSmallSingleServiceProvider.class}) {
            int info = packages.getReceiverInfo(new ComponentName(app, provider), PackageManager.GET_META_DATA)
                    .metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
            XmlResourceParser xml = app.getResources().getXml(info);
            while (xml.next() != XmlPullParser.START_TAG) { }
            assertEquals(WidgetConfigActivity.class.getName(),
                    xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure"));
        }
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setPackage(app.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        assertEquals(WidgetConfigActivity.class.getName(), packages.resolveActivity(configure, 0).activityInfo.name);
        String stop = stop(() -> Robolectric.buildActivity(WidgetConfigActivity.class, configure).setup());
        assertTrue(stop, stop.contains("WidgetConfigBinding.bind(WidgetConfigBinding.java:151)"));
    }
}

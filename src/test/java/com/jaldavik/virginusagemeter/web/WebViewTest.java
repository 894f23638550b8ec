package com.jaldavik.virginusagemeter.web;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.jaldavik.virginusagemeter.WebViewActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void theWebPageStartsUpToItsBindingsHiddenTagCheck() {
        // DataActivity.openWebView names its extras by hidden keys (DataActivity.java:465)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        try {
            Robolectric.buildActivity(WebViewActivity.class, intent).setup();
            fail("the binding's tag check is hidden");
        } catch (Throwable e) {
            Throwable t = e;
            while (t.getCause() != null) t = t.getCause();
            assertTrue(Arrays.toString(t.getStackTrace()).contains("WebviewViewBinding.java:32"));
        }
    }
}

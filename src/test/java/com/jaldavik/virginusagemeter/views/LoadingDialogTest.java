/*
 * Tests that the loading dialog's spinner animation runs while the dialog is shown and stops once
 * it is dismissed.
 */
package com.jaldavik.virginusagemeter.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;

import com.jaldavik.virginusagemeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void theFullScreenSpinnerRunsWhileShown() {
        LoadingDialog dialog = new LoadingDialog(Robolectric.setupActivity(Activity.class));
        dialog.show();
        // The spinner is the image view's background, cast to an animation drawable.
        AnimationDrawable spinner = (AnimationDrawable) dialog.findViewById(R.id.spinning_wheel_image).getBackground();
        // Called by hand because the test has no real window focus; the spinner is expected to run
        // after it.
        dialog.onWindowFocusChanged(true);
        assertTrue(dialog.isShowing());
        assertTrue(spinner.isRunning());

        dialog.dismiss();
        assertFalse(dialog.isShowing());
        // Dismissing must stop the same drawable that was read while the dialog was showing.
        assertFalse(spinner.isRunning());
    }
}

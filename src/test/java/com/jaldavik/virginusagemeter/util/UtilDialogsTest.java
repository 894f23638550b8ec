/*
 * Tests the dialogs that Util shows over a plain activity. press() clicks a button on the latest
 * dialog and then runs the main looper so the effects of its handler are visible. A rationale
 * dialog passes the positive button to the permission request's proceed and the negative button to
 * cancel. After OK, handleError's dialog leaves the activity running, while showError called with
 * true finishes it.
 */
package com.jaldavik.virginusagemeter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.jaldavik.virginusagemeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import permissions.dispatcher.PermissionRequest;

@RunWith(RobolectricTestRunner.class)
public class UtilDialogsTest {

    /**
     * Each callback appends a word and a space, so the order of the calls can be read as one
     * string.
     */
    private final StringBuilder answers = new StringBuilder();
    private final PermissionRequest request = new PermissionRequest() {
        @Override
        public void proceed() {
            answers.append("proceed ");
        }

        @Override
        public void cancel() {
            answers.append("cancel ");
        }
    };

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Lets any work the button posted run before the assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theRationaleAnswerGoesOnWithTheRequestOrDropsIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Util.showRationale(activity, R.string.dart_permission_rationale, request);
        press(DialogInterface.BUTTON_POSITIVE);
        Util.showRationale(activity, R.string.dart_permission_rationale, request);
        press(DialogInterface.BUTTON_NEGATIVE);
        // Two dialogs with one answer each: positive then negative gives "proceed cancel ".
        assertEquals("proceed cancel ", answers.toString());
    }

    @Test
    public void aFatalErrorClosesTheScreenOnOk() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A RuntimeException with no message is enough to raise the dialog.
        Util.handleError(activity, new RuntimeException());
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.isFinishing());

        Util.showError(activity, new RuntimeException(), true);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}

/*
 * Runs the runtime permission flow for WelcomeActivity. onPermissionGrantedWithPermissionCheck
 * does one of three things: it reports the permissions as held, it asks the activity to show a
 * rationale, or it asks the system for them under request code 0. The system's answer comes back
 * through onRequestPermissionsResult, which turns the grant results into a call to
 * onPermissionGranted, onPermissionDenied or onNeverAskAgain. Both paths, and the rationale
 * request object, read the same static permissions array, which is filled once when the class
 * loads.
 */
package com.jaldavik.virginusagemeter;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings({"WeakerAccess", "unused"})
final class WelcomeActivityPermissionsDispatcher {
    private static long key;
    private static int counter = 0;
    private static int state;
    private static String[] permissions;

    static {
        WelcomeActivityPermissionsDispatcher.state = 1;
        WelcomeActivityPermissionsDispatcher.initKey();
        final int n = WelcomeActivityPermissionsDispatcher.counter + 85;
        WelcomeActivityPermissionsDispatcher.state = n % 128;
        // initKey runs before this line because decryptString reads key. The array built here is
        // the list that every check and request in this class uses.
        WelcomeActivityPermissionsDispatcher.permissions = new String[]{decryptString(new char[]{}).intern(), decryptString(new char[]{}).intern()};
    }

    private WelcomeActivityPermissionsDispatcher() {
    }

    // n is the request code and array holds the grant results. Only code 0 is handled, matching
    // the code passed to requestPermissions here, so results for any other code are ignored.
    static void onRequestPermissionsResult(final WelcomeActivity welcomeActivity, final int n, final int[] array) {
        switch (n) {
            case 0: {
                // Apps targeting pre-M SDKs only need the permissions to be present
                if (PermissionUtils.getTargetSdkVersion(welcomeActivity) < 23
                        && !PermissionUtils.hasSelfPermissions(welcomeActivity, WelcomeActivityPermissionsDispatcher.permissions)) {
                    final int n5 = WelcomeActivityPermissionsDispatcher.state + 77;
                    WelcomeActivityPermissionsDispatcher.counter = n5 % 128;
                    welcomeActivity.onPermissionDenied();
                    return;
                }
                // Once the pre-M case is ruled out, the grant results decide the outcome.
                if (PermissionUtils.verifyPermissions(array)) {
                    welcomeActivity.onPermissionGranted();
                }
                else if (PermissionUtils.shouldShowRequestPermissionRationale(welcomeActivity, WelcomeActivityPermissionsDispatcher.permissions)) {
                    welcomeActivity.onPermissionDenied();
                }
                else {
                    final int n6 = WelcomeActivityPermissionsDispatcher.state + 9;
                    WelcomeActivityPermissionsDispatcher.counter = n6 % 128;
                    welcomeActivity.onNeverAskAgain();
                }
                break;
            }
            default:
                break;
        }
    }

    // Decodes an obfuscated string: the first char is the seed, the rest are XOR-encoded
    private static String decryptString(final char[] array) {
        // The output has one char fewer than the input. Each output char mixes the input char at
        // the same index with its index times the seed and with key, and the cast keeps only the
        // low 16 bits.
        final char c = array[0];
        final char[] array2 = new char[array.length - 1];
        final int n = WelcomeActivityPermissionsDispatcher.state + 113;
        WelcomeActivityPermissionsDispatcher.counter = n % 128;
        for (int i = 1; i < array.length; i++) {
            array2[i - 1] = (char) (array[i] ^ i * c ^ WelcomeActivityPermissionsDispatcher.key);
        }
        final int n2 = WelcomeActivityPermissionsDispatcher.counter + 107;
        WelcomeActivityPermissionsDispatcher.state = n2 % 128;
        return new String(array2);
    }

    // Entry point the activity calls instead of onPermissionGranted directly, so the granted path
    // runs only when the permissions are held.
    static void onPermissionGrantedWithPermissionCheck(final WelcomeActivity welcomeActivity) {
        if (PermissionUtils.hasSelfPermissions(welcomeActivity, WelcomeActivityPermissionsDispatcher.permissions)) {
            welcomeActivity.onPermissionGranted();
        }
        else if (PermissionUtils.shouldShowRequestPermissionRationale(welcomeActivity, WelcomeActivityPermissionsDispatcher.permissions)) {
            // The rationale object lets the activity choose later between proceeding with the
            // request and cancelling it.
            welcomeActivity.showRationale(new OnProceedDartPermissionRequest(welcomeActivity));
        }
        else {
            // Request code 0 must stay equal to the case handled in onRequestPermissionsResult, or
            // the result is dropped.
            ActivityCompat.requestPermissions(welcomeActivity, WelcomeActivityPermissionsDispatcher.permissions, 0);
        }
    }

    static void initKey() {
        key = -414248999732014645L;
    }

    // Holds the activity only through a WeakReference, so a pending rationale does not keep a
    // finished activity in memory.
    private static final class OnProceedDartPermissionRequest implements PermissionRequest
    {
        private final WeakReference<WelcomeActivity> activityRef;

        private OnProceedDartPermissionRequest(final WelcomeActivity welcomeActivity) {
            this.activityRef = new WeakReference<>(welcomeActivity);
        }

        @Override
        public void cancel() {
            final WelcomeActivity referent = this.activityRef.get();
            // If the activity has already been collected, cancelling does nothing.
            if (referent == null) {
                return;
            }
            referent.onPermissionDenied();
        }

        @Override
        public void proceed() {
            final WelcomeActivity referent = this.activityRef.get();
            if (referent == null) {
                return;
            }
            // Sends the same request, with code 0, that onPermissionGrantedWithPermissionCheck
            // would send.
            ActivityCompat.requestPermissions(referent, WelcomeActivityPermissionsDispatcher.permissions, 0);
        }
    }
}

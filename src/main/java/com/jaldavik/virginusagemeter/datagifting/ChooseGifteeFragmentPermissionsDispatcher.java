/*
 * Routes a permission check for the giftee screen through Android runtime permissions.
 * openContactsWithPermissionCheck does one of three things: it launches the contact picker when
 * the permission is already granted, it shows a rationale, or it requests the permission under
 * code 1. onRequestPermissionsResult then handles the reply to code 1. The one-entry permission
 * array is decoded once in the static initializer, and the cipher keys must be set before decode
 * runs. OpenContactPermissionRequest lets the rationale UI resume the request later.
 */
package com.jaldavik.virginusagemeter.datagifting;

import app.crypto.CharScrambler;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ChooseGifteeFragmentPermissionsDispatcher {
    private static char keyFirst;
    private static char keySecond;
    private static char keyThird;
    private static char keyFourth;
    private static int stateCounter;
    private static int stateIndex;
    private static String[] contactPermissions;

    static {
        // Must come first, because decode reads the four key fields.
        initCipherKeys();
        int counter = stateIndex + 11;
        stateCounter = counter % 128;
        stateIndex = 0;
        stateCounter = 1;
        // Decoded once when the class loads; every check and request below uses this same array.
        contactPermissions = new String[]{decode(new char[]{}).intern()};
    }

    private ChooseGifteeFragmentPermissionsDispatcher() {
    }

    /**
     * Checks first, then asks. If the permission is granted, it goes straight to
     * launchContactPicker. If Android says a rationale is due, the fragment shows one along with a
     * request object that can retry. Otherwise it asks for the system dialog under code 1, and the
     * answer arrives in onRequestPermissionsResult.
     */
    static void openContactsWithPermissionCheck(ChooseGifteeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), contactPermissions)) {
            int counter = ChooseGifteeFragmentPermissionsDispatcher.stateIndex + 31;
            ChooseGifteeFragmentPermissionsDispatcher.stateCounter = counter % 128;
            target.launchContactPicker();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), contactPermissions)) {
                target.showContactsRationale(new OpenContactPermissionRequest(target));
            } else {
                target.requestPermissions(contactPermissions, 1);
            }
        }
    }

    /**
     * Only code 1, the code both request paths use, is handled; any other code falls through with
     * no effect.
     */
    static void onRequestPermissionsResult(ChooseGifteeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // When the target SDK is below 23, the grant results are not relied on. The
                // permission is checked again, and the method returns quietly if it is missing,
                // with no denial callback.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23) {
                    int counter = ChooseGifteeFragmentPermissionsDispatcher.stateIndex + 15;
                    ChooseGifteeFragmentPermissionsDispatcher.stateCounter = counter % 128;
                    if (!PermissionUtils.hasSelfPermissions(target.getActivity(), contactPermissions)) {
                        return;
                    }
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    int counter = ChooseGifteeFragmentPermissionsDispatcher.stateCounter + 37;
                    ChooseGifteeFragmentPermissionsDispatcher.stateIndex = counter % 128;
                    if (counter % 2 == 0) {
                        target.launchContactPicker();
                    } else {
                        target.launchContactPicker();
                    }
                } else {
                    // A denial while a rationale is still due reports nothing, since the user can
                    // be asked again. When no rationale is due, onContactsPermissionDenied is
                    // called.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), contactPermissions)) {
                        return;
                    } else {
                        int counter = ChooseGifteeFragmentPermissionsDispatcher.stateCounter + 19;
                        ChooseGifteeFragmentPermissionsDispatcher.stateIndex = counter % 128;
                        if (counter % 2 == 0) {
                            target.onContactsPermissionDenied();
                        } else {
                            target.onContactsPermissionDenied();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    // Decodes the chars pairwise; the first decoded char holds the length of the result.
    private static String decode(char[] pies) {
        char[] text = new char[pies.length];
        char[] fp = new char[2];
        // Steps by two and reads pies[index + 1], so the input length must be even. Each pair is
        // copied into fp, passed to CharScrambler.scramble with the four keys, then copied back to
        // the same positions in text.
        for (int index = 0; index < pies.length; index += 2) {
            int counter = stateCounter + 125;
            stateIndex = counter % 128;
            counter = stateIndex + 41;
            stateCounter = counter % 128;
            if (counter % 2 == 0) {
                int innerCounter = stateIndex + 29;
                stateCounter = innerCounter % 128;
            }
            fp[0] = pies[index];
            fp[1] = pies[index + 1];
            CharScrambler.scramble(fp, keyThird, ChooseGifteeFragmentPermissionsDispatcher.keyFirst, keySecond, keyFourth);
            text[index] = fp[0];
            text[index + 1] = fp[1];
        }
        int counter = stateCounter + 113;
        stateIndex = counter % 128;
        // The first decoded char is a count, not text. If it decodes to 3, the result is text[1]
        // through text[3].
        char length = text[0];
        return new String(Arrays.copyOfRange(text, 1, length + 1));
    }

    static void initCipherKeys() {
        ChooseGifteeFragmentPermissionsDispatcher.keyFourth = '\uf9a5';
        keyThird = '\uae1f';
        ChooseGifteeFragmentPermissionsDispatcher.keyFirst = '\u738d';
        ChooseGifteeFragmentPermissionsDispatcher.keySecond = '\u5ba2';
    }

    /**
     * Holds the fragment weakly, so a pending rationale does not keep it reachable. proceed does
     * nothing once the fragment is gone, and cancel does nothing at all.
     */
    private static final class OpenContactPermissionRequest implements PermissionRequest {
        private final WeakReference<ChooseGifteeFragment> weakTarget;

        private OpenContactPermissionRequest(ChooseGifteeFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ChooseGifteeFragment target = weakTarget.get();
            if (target == null) return;
            // Uses the same array and code 1 as the direct request, so the reply is handled by
            // onRequestPermissionsResult.
            target.requestPermissions(contactPermissions, 1);
        }

        @Override
        public void cancel() {

        }
    }
}

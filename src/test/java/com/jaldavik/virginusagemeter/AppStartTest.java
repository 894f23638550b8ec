/*
 * Checks that ErrorResponse.fromName maps a known name to its constant and an unknown name to
 * GENERAL_FAILURE. It also checks that Util picks the matching title and message strings for each.
 */
package com.jaldavik.virginusagemeter;

import static org.junit.Assert.assertEquals;

import com.jaldavik.virginusagemeter.common.ErrorResponse;
import com.jaldavik.virginusagemeter.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void errorNamesResolveToTheirTexts() {
        ErrorResponse locked = ErrorResponse.fromName("ACCOUNT_LOCKED");
        assertEquals(ErrorResponse.ACCOUNT_LOCKED, locked);
        // ACCOUNT_LOCKED gets the could-not-login title and its own message. Only the message is
        // checked for PURCHASE_INVALID.
        assertEquals(Util.getString(R.string.error_title_could_not_login), Util.getErrorTitle(locked));
        assertEquals(Util.getString(R.string.error_account_locked), Util.getErrorMessage(locked));
        assertEquals(Util.getString(R.string.error_purchase_invalid), Util.getErrorMessage(ErrorResponse.PURCHASE_INVALID));

        // An unknown name falls back to GENERAL_FAILURE instead of throwing. The fallback gets the
        // generic title and message.
        ErrorResponse unknown = ErrorResponse.fromName("SOMETHING_NEW");
        assertEquals(ErrorResponse.GENERAL_FAILURE, unknown);
        assertEquals(Util.getString(R.string.error_title_oops), Util.getErrorTitle(unknown));
        assertEquals(Util.getString(R.string.error_general), Util.getErrorMessage(unknown));
    }
}

package com.jaldavik.virginusagemeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import au.com.velnelor.express.common.Common;

import com.jaldavik.virginusagemeter.common.ErrorResponse;
import com.jaldavik.virginusagemeter.util.EnvironmentConfig;
import com.jaldavik.virginusagemeter.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theApplicationSetsTheContextUtilServes() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof UsageMeterApp);
        assertSame(RuntimeEnvironment.getApplication(), Util.getContext());
        assertEquals("Usage Meter", Util.getString(R.string.app_name));
        assertSame(RuntimeEnvironment.getApplication(), Common.getContext());
        assertTrue(Common.getConfig() instanceof EnvironmentConfig);
    }

    @Test
    public void errorNamesResolveToTheirTexts() {
        ErrorResponse locked = ErrorResponse.fromName("ACCOUNT_LOCKED");
        assertEquals(ErrorResponse.ACCOUNT_LOCKED, locked);
        assertEquals(Util.getString(R.string.error_title_could_not_login), Util.getErrorTitle(locked));
        assertEquals(Util.getString(R.string.error_account_locked), Util.getErrorMessage(locked));
        assertEquals(Util.getString(R.string.error_purchase_invalid), Util.getErrorMessage(ErrorResponse.PURCHASE_INVALID));

        ErrorResponse unknown = ErrorResponse.fromName("SOMETHING_NEW");
        assertEquals(ErrorResponse.GENERAL_FAILURE, unknown);
        assertEquals(Util.getString(R.string.error_title_oops), Util.getErrorTitle(unknown));
        assertEquals(Util.getString(R.string.error_general), Util.getErrorMessage(unknown));
    }
}

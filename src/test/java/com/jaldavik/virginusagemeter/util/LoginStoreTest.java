/*
 * Tests what the login and customer-info code writes to PreferenceStore by shadowing that class
 * with RecordedStore. The shadow empties the static initializer so the class can load, turns two
 * setters into no-ops, and keeps the account type and two texts in static maps that the tests read
 * back. One test saves two login replies and checks the stored account types. The other checks the
 * size of the two encrypted customer values.
 */
package com.jaldavik.virginusagemeter.util;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.google.gson.Gson;
import com.jaldavik.virginusagemeter.DartEncryption;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.network.models.LoginResponse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import retrofit2.Response;

/** PreferenceStore's keys are hidden (PreferenceStore.java:33): its writes are recorded instead. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginStoreTest.RecordedStore.class)
public class LoginStoreTest {

    @Implements(PreferenceStore.class)
    public static class RecordedStore {
        /**
         * Static and never cleared here, so entries last across tests in the sandbox. Each test
         * reads only the map it fills itself.
         */
        static final Map<Long, Integer> status = new HashMap<>();
        static final Map<String, String> texts = new HashMap<>();

        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static void setAccountNumber(long id, String value) {
        }

        @Implementation
        protected static void setServiceTypeDisplay(long id, String value) {
        }

        @Implementation
        protected static void setQuaternaryText(String value) {
            // Read back under "customer" by the encryption test.
            texts.put("customer", value);
        }

        @Implementation
        protected static void setQuinaryText(String value) {
            texts.put("msn", value);
        }

        @Implementation
        protected static void setAccountType(long id, int value) {
            // Keyed by account id, so the two saves in one test land in separate entries.
            status.put(id, value);
        }
    }

    private static Response<LoginResponse> reply(String typeKey) {
        // A successful reply whose payload holds only the service's type_key.
        return Response.success(new Gson().fromJson("{\"success\":true,\"payload\":{\"service\":{\"type_key\":\""
                + typeKey + "\"}}}", LoginResponse.class));
    }

    @Test
    public void aLoginStoresItsAccountAsPrepaidOrPostpaidByItsServiceType() {
        Util.saveLoginResponse(reply("PREPAID"), 7);
        Util.saveLoginResponse(reply("postpaid"), 8);
        // Capital PREPAID must store 2 and lower-case postpaid must store 1.
        assertEquals(2, (int) RecordedStore.status.get(7L));
        assertEquals(1, (int) RecordedStore.status.get(8L));
    }

    @Test
    public void customerInfoIsEncryptedWithTheBundledKeyAndStored() {
        DartEncryption.saveCustomerInfo(RuntimeEnvironment.getApplication(), "0412345678", "A1", "Jo", "Citizen");
        // RSA-2048: 256 bytes a value
        assertEquals(256, Base64.decode(RecordedStore.texts.get("customer"), Base64.DEFAULT).length);
        assertEquals(256, Base64.decode(RecordedStore.texts.get("msn"), Base64.DEFAULT).length);
    }
}

/*
 * Exercises the SIM and one-time-PIN login paths of the ServiceAuth singleton against the shared
 * mock server. Each test installs a customer callback that stores either the Customer or the
 * AuthError and opens the latch. It then checks the requests sent, the stored user data and that
 * no BINARY_PIN receiver is left registered. The SMS path is driven end to end by broadcasting a
 * data SMS, and the timeout path by moving the looper clock. The failure paths hand an exception
 * or a 401 straight to the callable and the task.
 */
package au.com.velnelor.express.common.auth.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import au.com.velnelor.express.common.TestCommon;
import au.com.velnelor.express.common.auth.Auth;
import au.com.velnelor.express.common.auth.AuthError;
import au.com.velnelor.express.common.auth.AuthProgress;
import au.com.velnelor.express.common.auth.TokenManager;
import au.com.velnelor.express.common.model.Customer;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceAuthTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final CountDownLatch done = new CountDownLatch(1);
    private Object result;

    @Before
    public void setUp() {
        TestCommon.setup();
        // The SMS flow sends this device ID as the imsi field and later uses it in the customer
        // path.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("505021234");
        // Replaced before every test because the singleton outlives each test instance.
        ServiceAuth.getInstance().customerCallback = new ServiceAuthCallback<Customer>() {
            @Override public void onProgress(AuthProgress progress) { }

            @Override public void onAuthenticated(Account account, String accessToken, String tokenId) {
                // the app keeps the service token, as the config's bearer token
                AccountManager.get(context).setAuthToken(account, TokenManager.Type.SERVICE.name(), accessToken);
            }

            @Override public void onResult(Customer customer) {
                result = customer;
                done.countDown();
            }

            @Override public void onError(AuthError failure) {
                result = failure;
                done.countDown();
            }
        };
    }

    @Test
    public void pinFromTheSmsAuthenticatesTheSimAndStoresTheCustomer() throws Exception {
        // Two responses in call order: the token for the imsi/PIN request, then the customer
        // record.
        TestCommon.server.enqueue(new MockResponse().setBody("{\"access_token\":\"service-1\",\"token_id\":\"t\"}"));
        TestCommon.server.enqueue(new MockResponse().setBody("{\"serviceId\":\"0412345678\"}"));
        // Starts waiting for the PIN SMS. The final assertion expects the receiver registered here
        // to be gone.
        new SmsRegisterCallable(ServiceAuth.getInstance()).accept(null);
        // a data SMS (SMS-DELIVER, 8-bit data) from 1234 holding the PIN 4321
        byte[] pdu = {0, 4, 4, (byte) 0x81, 0x21, 0x43, 0, 4, 0x52, 0x21, 0x61, 0x21, 0x43, 0, 0, 4, '4', '3', '2', '1'};
        context.sendBroadcast(new Intent("android.intent.action.DATA_SMS_RECEIVED", Uri.parse("sms://localhost:8091"))
                .putExtra("pdus", new Object[]{pdu}));
        // Delivers the broadcast and runs whatever it posts before await starts polling.
        shadowOf(Looper.getMainLooper()).idle();
        TestCommon.await(done);

        // The PIN carried in the SMS is sent together with the device ID as a form body.
        assertEquals("imsi=505021234&pin=4321", TestCommon.server.takeRequest().getBody().readUtf8());
        assertEquals("/api/customers/imsi/505021234", TestCommon.server.takeRequest().getPath());
        assertEquals("0412345678", ((Customer) result).getServiceId());
        assertTrue(Auth.isAuthenticated());
        assertEquals("0412345678", Auth.getUserData2(Auth.Key.MSISDN));
        assertEquals("IMSI", Auth.getUserData2(Auth.Key.AUTH_METHOD));
        // Success unregisters the PIN receiver.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("au.com.velnelor.express.myoptus.BINARY_PIN")).isEmpty());
    }

    @Test
    public void noSmsBeforeTheTimeoutIsAnError() {
        new SmsRegisterCallable(ServiceAuth.getInstance()).accept(null);
        // Moving the clock 2 minutes forward fires the pending timeout on this thread, so the
        // error is already in place without await.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(result instanceof AuthError);
        assertFalse(Auth.isAuthenticated());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("au.com.velnelor.express.myoptus.BINARY_PIN")).isEmpty());
    }

    @Test
    public void aRefusedPinRequestOrNumberLoginIsAnError() throws Exception {
        new OneTimePinErrorCallable(ServiceAuth.getInstance(), "0412345678").accept(new IOException("refused"));
        assertTrue(result instanceof AuthError);

        // Cleared so the next assertions show that the task produced its own error.
        result = null;
        TestCommon.server.enqueue(new MockResponse().setResponseCode(401));
        // run() is called on the test thread, so the 401 has been handled when it returns.
        new AuthenticateTask(ServiceAuth.getInstance(), "0412345678", "4321").run();
        assertEquals("msisdn=0412345678&pin=4321", TestCommon.server.takeRequest().getBody().readUtf8());
        assertTrue(result instanceof AuthError);
        assertFalse(Auth.isAuthenticated());
    }
}

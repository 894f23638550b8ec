/*
 * Drives AccountTokenCallable and AccountErrorCallable directly, with a parsed token or an
 * exception, and checks what each stores. The callback records the account token and any AuthError
 * but opens the latch only on success. So the token tests wait for onSuccess, while the error test
 * reads its result right after accept returns.
 */
package au.com.velnelor.express.common.auth.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;

import au.com.velnelor.express.common.Common;
import au.com.velnelor.express.common.TestCommon;
import au.com.velnelor.express.common.auth.Auth;
import au.com.velnelor.express.common.auth.AuthError;
import au.com.velnelor.express.common.auth.AuthRequest;
import au.com.velnelor.express.common.model.AuthToken;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountAuthTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own single-count latch.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private String accountToken;
    private AuthError error;

    private final AccountAuthCallback callback = new AccountAuthCallback() {
        @Override public void onStarted() { }

        @Override public void onSuccess() {
            done.countDown();
        }

        @Override public void onAccountToken(Account account, String accessToken) {
            accountToken = accessToken;
        }

        @Override public void onFailure(Throwable t) { }

        @Override public void onAuthError(AuthError failure) {
            error = failure;
        }
    };

    @Before
    public void setUp() {
        TestCommon.setup();
    }

    private void handleToken(String request) throws InterruptedException {
        // Queued first because it answers the user request the callable makes after accepting the
        // token.
        TestCommon.server.enqueue(new MockResponse().setBody("{\"firstName\":\"Ann\"}"));
        // The request JSON sets only the scope, which decides whether the user is fetched and
        // stored.
        new AccountTokenCallable(new Gson().fromJson(request, AuthRequest.class), callback).accept(
                new Gson().fromJson("{\"access_token\":\"a1\",\"refresh_token\":\"r1\"}", AuthToken.class));
        TestCommon.await(done);
    }

    @Test
    public void accountLoginStoresTheUser() throws Exception {
        // the user is fetched under "acc/", with the temporary account's token: without one it fails
        Common.setTempAccount(new TempAccount("t0", "r0"));
        handleToken("{\"scope\":\"ACCOUNT\"}");
        assertEquals("a1", accountToken);
        // The user request used the temporary token t0, not the new access token a1.
        assertEquals("Bearer t0", TestCommon.server.takeRequest().getHeader("Authorization"));
        assertTrue(Auth.getUserData2(Auth.Key.MY_ACCOUNT_USER).contains("\"firstName\":\"Ann\""));
    }

    @Test
    public void otherLoginKeepsATemporaryAccount() throws Exception {
        handleToken("{\"scope\":\"SERVICE\"}");
        // For a non-account scope, the next request carries the new access token a1, and the
        // refresh token r1 is kept as the temporary account's secret.
        assertEquals("Bearer a1", TestCommon.server.takeRequest().getHeader("Authorization"));
        assertEquals("r1", Common.getTempAccount().getSecret());
        // No user record is written for this scope.
        assertNull(Auth.getUserData2(Auth.Key.MY_ACCOUNT_USER));
    }

    @Test
    public void aFailedTokenRequestReachesTheCallback() {
        // No await: the error must reach onAuthError before accept returns.
        new AccountErrorCallable(new AuthRequest(), callback).accept(new IOException("refused"));
        assertNotNull(error);
    }
}

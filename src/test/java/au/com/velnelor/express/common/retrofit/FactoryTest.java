/*
 * Checks Factory's clients and call helpers against the shared mock server: execute() for
 * synchronous calls, and enqueue() with success and error lambdas for asynchronous ones. The
 * user-fetch tests queue every response a case needs up front and wait for either lambda. They
 * then take each recorded request in order to check headers and bodies, which also leaves the
 * shared server's request queue empty for the next test.
 */
package au.com.velnelor.express.common.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import au.com.velnelor.express.common.Common;
import au.com.velnelor.express.common.TestCommon;
import au.com.velnelor.express.common.auth.NotAuthorizedException;
import au.com.velnelor.express.common.auth.account.TempAccount;
import au.com.velnelor.portal.express.mobileapi.model.common.MyAccountUser;

import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryTest {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object result;

    @Before
    public void setUp() {
        TestCommon.setup();
        // Starting tokens, which the expiry test expects to see replaced.
        Common.setTempAccount(new TempAccount("access-1", "refresh-1"));
    }

    private void getUser(MockResponse... responses) throws InterruptedException {
        for (MockResponse response : responses) {
            TestCommon.server.enqueue(response);
        }
        // Both lambdas store what they get and open the latch, so result is either a user or a
        // Throwable.
        Factory.enqueue(Factory.accountsService().getUser(), user -> {
            result = user;
            done.countDown();
        }, error -> {
            result = error;
            done.countDown();
        });
        TestCommon.await(done);
    }

    private static MockResponse error(int code, String body) {
        return new MockResponse().setResponseCode(code).setBody(body);
    }

    @Test
    public void authClientSendsBasicAuthAndExecuteMapsAnErrorBody() throws Exception {
        TestCommon.server.enqueue(new MockResponse().setBody("{\"access_token\":\"a\",\"token_id\":\"t\"}"));
        // A null middle argument adds no field, so only imsi and pin are sent, as the body check
        // below shows.
        assertEquals("t", Factory.execute(Factory.authService().requestToken("505", null, "1234")).getTokenId());
        RecordedRequest sent = TestCommon.server.takeRequest();
        assertTrue(sent.getHeader("Authorization").startsWith("Basic "));
        assertEquals("imsi=505&pin=1234", sent.getBody().readUtf8());

        TestCommon.server.enqueue(error(400, "{\"error_description\":\"Bad PIN\"}"));
        try {
            // A 400 whose body has error_description becomes a RestException that carries the
            // status and that text.
            Factory.execute(Factory.authService().requestToken("505", null, "0000"));
            fail();
        } catch (RestException e) {
            assertEquals(400, e.getCode());
            assertEquals("Bad PIN", e.getErrorDescription());
        }
        // Drains the second request so it does not reach a later takeRequest.
        TestCommon.server.takeRequest();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() throws Exception {
        // Three responses in order: the expired-token 401, the refresh result, then the retried
        // user call.
        getUser(error(401, "{\"error_description\":\"Access token expired: access-1\"}"),
                new MockResponse().setBody("{\"access_token\":\"access-2\",\"refresh_token\":\"refresh-2\"}"),
                new MockResponse().setBody("{\"firstName\":\"Ann\"}"));
        assertTrue(result instanceof MyAccountUser);
        assertEquals("Bearer access-1", TestCommon.server.takeRequest().getHeader("Authorization"));
        // The refresh sends the old refresh token as a form field. The retry then carries
        // access-2, and the stored secret becomes refresh-2.
        assertEquals("token=refresh-1", TestCommon.server.takeRequest().getBody().readUtf8());
        assertEquals("Bearer access-2", TestCommon.server.takeRequest().getHeader("Authorization"));
        assertEquals("refresh-2", Common.getTempAccount().getSecret());
    }

    @Test
    public void invalidTokenIsNotAuthorized() throws Exception {
        // An invalid token, unlike an expired one, is not refreshed: only one request is made and
        // the error maps to NotAuthorizedException.
        getUser(error(401, "{\"error_description\":\"Invalid access token: x\"}"));
        TestCommon.server.takeRequest();
        assertTrue(result instanceof NotAuthorizedException);
    }

    @Test
    public void backendErrorCodesMapToTheirExceptions() throws Exception {
        getUser(error(503, "{\"status\":\"503\",\"code\":50301}"));
        TestCommon.server.takeRequest();
        assertTrue(result instanceof OutageException);
    }

    @Test
    public void unparsableErrorBodyStaysARestException() throws Exception {
        // A body that is not JSON gives no error code to map, so a plain RestException with the
        // HTTP status is delivered.
        getUser(error(500, "<html>"));
        TestCommon.server.takeRequest();
        assertEquals(500, ((RestException) result).getCode());
    }
}

/*
 * Robolectric tests of HttpResponseCachingInterceptor, with an OkHttp client sending JSON posts to
 * a MockWebServer and cached copies kept as CacheRecord rows through Sugar ORM. Together the tests
 * show the rules the interceptor keeps. A fresh copy is served without a network call. The refresh
 * header forces a call, and unsuccessful answers are not stored. An expired copy is served, marked
 * stale, when the network fails. The cacheOnly header never reaches the network. CachedThreadLocal
 * is the shared flag that says whether the last answer came from the store.
 */
package au.com.velnelor.express.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import au.com.velnelor.express.common.Common;
import au.com.velnelor.express.common.utils.JsonUtils;

import com.orm.SugarContext;
import com.orm.SugarRecord;

import java.io.IOException;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpResponseCachingInterceptorTest {
    private final MockWebServer server = new MockWebServer();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new HttpResponseCachingInterceptor()).build();

    @Before
    public void setUp() throws IOException {
        Common.setup(null, RuntimeEnvironment.getApplication());
        SugarContext.init(RuntimeEnvironment.getApplication());
        // Resets the flag so a value left by an earlier test on this thread can't satisfy the
        // getCached checks.
        CachedThreadLocal.clearCached();
        server.start();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
        SugarContext.terminate();
    }

    /**
     * Extra headers come as name and value pairs. For example, post("{}", "refresh", "true") adds
     * refresh=true, so an odd count would index past the end.
     */
    private Response post(String body, String... headers) throws IOException {
        Request.Builder request = new Request.Builder().url(server.url("/usage"))
                .post(RequestBody.create(MediaType.parse("application/json"), body)).header("cache", "true");
        for (int i = 0; i < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        return client.newCall(request.build()).execute();
    }

    /**
     * Dating every row at the epoch makes all stored copies count as expired without waiting.
     */
    private void expireAll() {
        for (CacheRecord record : SugarRecord.listAll(CacheRecord.class)) {
            record.setLastUpdated(new Date(0));
            record.save();
        }
    }

    @Test
    public void storesAMissAndServesTheFreshCopyWithoutTheNetwork() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"gb\":1}").setHeader("Content-Type", "application/json"));
        assertEquals("{\"gb\":1}", post("{}").body().string());
        // The cache header is removed before the server sees it, and a network answer leaves the
        // flag null.
        assertNull(server.takeRequest().getHeader("cache"));
        assertNull(CachedThreadLocal.getCached());

        Response cached = post("{}");
        assertEquals("{\"gb\":1}", cached.body().string());
        assertEquals("json", cached.body().contentType().subtype());
        // Still one request, so the second answer came from the store with its JSON content type
        // kept.
        assertEquals(1, server.getRequestCount());
        assertTrue(CachedThreadLocal.getCached());

        // another body is another request
        server.enqueue(new MockResponse().setBody("{\"gb\":2}"));
        assertEquals("{\"gb\":2}", post("{\"day\":2}").body().string());
    }

    @Test
    public void refreshGoesToTheNetworkAndUnsuccessfulResponsesAreNotKept() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"gb\":1}"));
        server.enqueue(new MockResponse().setBody("{\"gb\":2}"));
        server.enqueue(new MockResponse().setResponseCode(503).setBody("{}"));
        post("{}").close();
        assertEquals("{\"gb\":2}", post("{}", "refresh", "true").body().string());
        // The 503 reaches the caller but is not stored, so the next plain post gets gb 2 and the
        // request count stays 3.
        assertEquals(503, post("{}", "refresh", "true").code());
        assertEquals("{\"gb\":2}", post("{}").body().string());
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void servesTheExpiredCopyAsStaleWhenTheNetworkFails() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"gb\":1}"));
        post("{}").close();
        expireAll();
        // With the server down, the next call fails with an IOException, which leads to the stale
        // path.
        server.shutdown();

        Response stale = post("{}");
        assertEquals("{\"gb\":1}", stale.body().string());
        assertEquals("true", stale.header("stale"));
        assertTrue(CachedThreadLocal.getCached());
        // stale_reason carries the failure as JSON, which reads back as an IOException with a
        // message.
        assertNotNull(JsonUtils.fromJson(stale.header("stale_reason"), IOException.class).getMessage());
    }

    @Test
    public void cacheOnlyNeverGoesToTheNetwork() throws Exception {
        // With nothing stored, cacheOnly answers 504 without sending a request.
        assertEquals(504, post("{}", "cacheOnly", "true").code());
        server.enqueue(new MockResponse().setBody("{\"gb\":1}"));
        post("{}").close();
        expireAll();
        // cacheOnly serves even the expired copy, and the count stays at 1.
        assertEquals("{\"gb\":1}", post("{}", "cacheOnly", "true").body().string());
        assertEquals(1, server.getRequestCount());
    }
}

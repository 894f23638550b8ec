/*
 * Points VendorLookupAPI at two mock services, a plain-text one and then a JSON one, and restores
 * the original base URLs in finally. MockWebServer answers in queue order whatever the path, so
 * each enqueued response goes to the next request made.
 */
package com.velnelor.express.network.dartactivetestinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VendorLookupAPITest {

    @Test
    public void vendorComesFromTheFirstServiceThatAnswers() throws Exception {
        String[] services = VendorLookupAPI.baseUrls;
        MockWebServer server = new MockWebServer();
        server.start();
        VendorLookupAPI.baseUrls = new String[]{server.url("/text/").toString(), server.url("/json/").toString()};
        try {
            server.enqueue(new MockResponse().setBody("Acme Networks"));
            assertEquals("Acme Networks", new VendorLookupAPI("00:11:22:33:44:55").getVendor());
            // The MAC is appended to the base URL unchanged.
            assertEquals("/text/00:11:22:33:44:55", server.takeRequest().getPath());

            server.enqueue(new MockResponse().setResponseCode(404));
            // After the text service's 404, the lookup tries the JSON service and reads company
            // from the first array element.
            server.enqueue(new MockResponse().setBody("[{\"company\":\"Widget Corp\"}]"));
            assertEquals("Widget Corp", new VendorLookupAPI("00:11:22:33:44:66").getVendor());

            server.enqueue(new MockResponse().setResponseCode(404));
            server.enqueue(new MockResponse().setResponseCode(500));
            // When both services fail, the vendor is null.
            assertNull(new VendorLookupAPI("00:11:22:33:44:77").getVendor());
        } finally {
            VendorLookupAPI.baseUrls = services;
            server.shutdown();
        }
    }
}

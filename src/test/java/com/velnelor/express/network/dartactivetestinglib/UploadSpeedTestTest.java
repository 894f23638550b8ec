/*
 * Runs UploadSpeedTest tasks against a raw loopback socket server that records each request path
 * and counts every byte it reads. The helper starts the tasks through UploadTaskStarter, then
 * pumps the main looper until the listener's onFinished fills the result array or ten seconds
 * pass. The server can be told to drop any request whose path contains a given text, which lets
 * one task fail while others upload.
 */
package com.velnelor.express.network.dartactivetestinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadSpeedTestTest {
    private ServerSocket server;
    /**
     * Bytes read across all connections, request line and headers included, so it bounds the
     * reported upload size from above.
     */
    private final AtomicLong received = new AtomicLong();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private UploadSpeedTest test;
    /**
     * Path fragment whose connections are closed unread. It is volatile because the handler
     * threads read it after the test thread sets it.
     */
    private volatile String refused = "none";

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port; the socket binds only to loopback, with a backlog of ten.
        server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            try {
                // Loops until tearDown closes the server, when accept throws and the thread ends.
                while (true) {
                    final Socket s = server.accept();
                    new Thread(() -> {
                        byte[] buf = new byte[65536];
                        try (InputStream in = s.getInputStream()) {
                            // The first read is taken to hold the request line, and its second
                            // space-separated word is the path. If the peer closes before sending,
                            // n is -1, the String constructor throws and the catch ends the
                            // handler.
                            int n = in.read(buf);
                            requests.add(new String(buf, 0, n).split(" ")[1]);
                            // Returning here closes the stream, and with it the socket, before any
                            // body is read.
                            if (requests.get(requests.size() - 1).contains(refused)) return;
                            for (; n != -1; n = in.read(buf)) received.addAndGet(n);
                        } catch (Exception ignored) {
                        }
                    }).start();
                }
            } catch (Exception closed) {
            }
        });
        acceptor.start();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private Object[] upload(int count, boolean cacheBust) throws Exception {
        // Slots hold success, total size, thread count and error text. Slot 0 staying null means
        // onFinished has not run.
        final Object[] finish = new Object[4];
        test = new UploadSpeedTest();
        test.listener = new UploadSpeedTestListener() {
            @Override
            public void onProgress(int taskIndex, long totalUploadSize, String dataRecieved) {
            }

            @Override
            public void onFinished(boolean success, int totaluploadsize, long totalUploadTime, int numthreads, float avrUploadSpeed, String errors) {
                finish[0] = success;
                finish[1] = totaluploadsize;
                finish[2] = numthreads;
                finish[3] = errors;
            }
        };
        int window = DartActiveTestConstants.responseTimeoutMs;
        // The static timeout is lowered for this run and restored in finally, so later tests see
        // the original value.
        DartActiveTestConstants.responseTimeoutMs = 1500;
        try {
            UploadTaskStarter starter = new UploadTaskStarter();
            starter.count = count;
            starter.test = test;
            starter.baseUrl = "http://127.0.0.1:" + server.getLocalPort() + "/upload";
            starter.cacheBust = cacheBust;
            starter.run();
            long deadline = System.currentTimeMillis() + 10000;
            // Idling the main looper runs callbacks posted there, and the short sleep lets the
            // upload threads progress. If the deadline passes, the null slot fails the assertions.
            while (finish[0] == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            DartActiveTestConstants.responseTimeoutMs = window;
        }
        return finish;
    }

    @Test
    public void parallelUploadsToALocalServerReportOneFinish() throws Exception {
        Object[] finish = upload(2, false);

        assertEquals(true, finish[0]);
        assertEquals(2, finish[2]);
        assertNull(finish[3]);
        // The reported size must be positive and cannot exceed what the server read.
        assertTrue((int) finish[1] > 0 && (int) finish[1] <= received.get());
        assertTrue(test.isFinished());
        // A second run in the same process must still reach onFinished.
        assertEquals(true, upload(1, false)[0]); // a second test in the same process finishes too
    }

    @Test
    public void eachTaskPostsToItsOwnUrl() throws Exception {
        upload(3, true);
        List<String> threads = new ArrayList<>();
        // Extracts the threadid number from each path. A path without one would stay whole and
        // break the comparison.
        for (String r : requests) threads.add(r.replaceAll(".*threadid=(\\d+).*", "$1"));
        Collections.sort(threads);
        // Three distinct ids, 0 to 2, one per task.
        assertEquals(Arrays.asList("0", "1", "2"), threads);
    }

    @Test
    public void aTaskThatFailsWhileAnotherRunsMakesTheTestUnsuccessful() throws Exception {
        // Task 1's request is dropped while task 0 uploads normally.
        refused = "threadid=1";
        Object[] finish = upload(2, true);

        assertEquals(false, finish[0]);
        assertNotNull(finish[3]);
    }
}

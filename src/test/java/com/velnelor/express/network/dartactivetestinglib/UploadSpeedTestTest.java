package com.velnelor.express.network.dartactivetestinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadSpeedTestTest {

    @Test
    public void parallelUploadsToALocalServerReportOneFinish() throws Exception {
        final ServerSocket server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        final AtomicLong received = new AtomicLong();
        Thread acceptor = new Thread(() -> {
            try {
                while (true) {
                    final Socket s = server.accept();
                    new Thread(() -> {
                        byte[] buf = new byte[65536];
                        try (InputStream in = s.getInputStream()) {
                            for (int n; (n = in.read(buf)) != -1; ) received.addAndGet(n);
                        } catch (Exception ignored) {
                        }
                    }).start();
                }
            } catch (Exception closed) {
            }
        });
        acceptor.start();

        final Object[] finish = new Object[4];
        UploadSpeedTest test = new UploadSpeedTest();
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
        DartActiveTestConstants.responseTimeoutMs = 1500;
        try {
            UploadTaskStarter starter = new UploadTaskStarter();
            starter.count = 2;
            starter.test = test;
            starter.baseUrl = "http://127.0.0.1:" + server.getLocalPort() + "/upload";
            starter.run();
            long deadline = System.currentTimeMillis() + 10000;
            while (finish[0] == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            DartActiveTestConstants.responseTimeoutMs = window;
            server.close();
        }

        assertEquals(true, finish[0]);
        assertEquals(2, finish[2]);
        assertNull(finish[3]);
        assertTrue((int) finish[1] > 0 && (int) finish[1] <= received.get());
        assertTrue(test.isFinished());
    }
}

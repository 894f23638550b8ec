/*
 * Enables DartMain against Robolectric shadows and reads back the binary records it appends to
 * DART_record.log. Each log line is a Base64 record whose byte 0 is the LineType id, and fields
 * are read at fixed offsets in ByteBuffer's default big-endian order. The first test checks that a
 * run is bracketed by start and end records and that updates after disable are not logged. The
 * second checks HTTP events logged through DartInterceptor and directly.
 */
package com.velnelor.express.network.dartcrowdsourcinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import au.com.velnelor.express.common.dart.DartInterceptor;

import com.velnelor.express.network.dart.codec.types.LineType;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class DartMainTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The decoded records of DART_record.log, in order. */
    public static List<ByteBuffer> records(Context ctx) throws IOException {
        // Public so LoggerTest can read the same file. The file must exist, or readAllLines
        // throws.
        List<ByteBuffer> out = new ArrayList<>();
        for (String line : Files.readAllLines(ctx.getFileStreamPath("DART_record.log").toPath()))
            out.add(ByteBuffer.wrap(Base64.getDecoder().decode(line)));
        return out;
    }

    /**
     * Returns the first record of the given type and fails the test when none was written.
     */
    private static ByteBuffer first(List<ByteBuffer> records, LineType type) {
        for (ByteBuffer b : records)
            if (b.get(0) == type.getId()) return b;
        throw new AssertionError("no " + type + " record");
    }

    @After
    public void tearDown() {
        // Disabling after each test keeps logging off for the next one, even after a failed
        // assertion.
        DartMain.disable(app);
    }

    @Test
    public void enableLogsRadioLocationBatteryAndWifiUntilDisabled() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimOperator("50502");
        shadowOf(tm).setNetworkOperator("50502");
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_UMTS);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(info).setRssi(-60);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        // A sticky battery broadcast at level 45 of scale 50. The record's byte 9 is expected to
        // hold the 90 percent this gives.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));

        // The cell and location changes below come only after enable, so the run's records must
        // pick them up while it is active.
        DartMain.enable(app);
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(77, 1234);
        shadowOf(tm).setCellLocation(cell);
        LocationManager lm = app.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(-33.5);
        fix.setLongitude(151.25);
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        DartMain.disable(app);
        // Counted right after disable; the location change that follows must not add a record.
        int count = records(app).size();
        fix.setLatitude(10);
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        List<ByteBuffer> records = records(app);
        assertEquals(count, records.size());
        assertEquals(LineType.START_RUN.getId(), records.get(0).get(0));
        assertEquals(LineType.END_RUN.getId(), records.get(count - 1).get(0));
        assertEquals(90, first(records, LineType.BATTERY_V2).get(9));
        ByteBuffer wifi = first(records, LineType.WIFI_V2);
        assertEquals(1, wifi.get(9)); // CONNECTED
        // The RSSI short follows a list of 8-byte entries whose count sits at offset 11. With no
        // entries it is at offset 13, and with one entry at 21.
        assertEquals(-60, wifi.getShort(13 + 8 * wifi.get(11)));
        ByteBuffer radio = first(records, LineType.RADIO);
        // The radio record holds operator 50502 as an int at offset 10, then the cell id and LAC
        // at 14 and 18, and the network type byte at 33.
        assertEquals(50502, radio.getInt(10));
        assertEquals(1234, radio.getInt(14));
        assertEquals(77, radio.getInt(18));
        assertEquals(TelephonyManager.NETWORK_TYPE_UMTS, radio.get(33));
        // Latitude is stored in millionths of a degree, so -33.5 becomes -33500000.
        assertEquals(-33500000, first(records, LineType.LOCATION).getInt(9));
        // These two record types only have to be present; first throws otherwise.
        first(records, LineType.RADIO_SETTINGS_V2);
        first(records, LineType.RADIO_STATE_V2);
    }

    @Test
    public void interceptorLogsEachCallAndRethrowsFailures() throws Exception {
        DartMain.logHttpEvent(false, 0, 5, null); // not enabled: nothing to write
        DartMain.enable(app);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("hello"));
        server.start();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new DartInterceptor()).build();
        Request request = new Request.Builder().url(server.url("/usage")).build();
        // A successful call logs one record. The response is closed so the connection is released
        // before the server shuts down.
        client.newCall(request).execute().close();
        server.shutdown();
        try {
            // With the server down the call fails. The interceptor logs the failure, and the
            // IOException still reaches the caller.
            client.newCall(request).execute();
            fail();
        } catch (IOException expected) {
        }
        DartMain.logHttpEvent(false, 0, 5, null);

        List<ByteBuffer> http = new ArrayList<>();
        for (ByteBuffer b : records(app))
            if (b.get(0) == LineType.HTTP_EVENT_V4.getId()) http.add(b);
        assertEquals(3, http.size());
        // The first record, from the successful call, carries 5 at offset 10, matching the
        // five-byte "hello" body.
        assertEquals(5, http.get(0).getInt(10));
        ByteBuffer failed = http.get(1);
        StringBuilder error = new StringBuilder();
        // The error text starts at offset 23 as a short length followed by that many two-byte
        // chars.
        failed.position(23);
        for (int n = failed.getShort(); n > 0; n--) error.append(failed.getChar());
        assertTrue(error.toString(), error.toString().startsWith("Download failed; "));
    }
}

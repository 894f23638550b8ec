/*
 * Exercises Logger's payload building, size limit and LAN-scan encoding, and EventReport's JSON,
 * all on the shared DART_record.log in the app's files directory. setUp gives the shadow telephony
 * manager a fixed IMEI and IMSI, which the payload and report tests expect back either in full or
 * cut to prefixes. With both boolean flags set, Logger also writes a debug text log beside the
 * binary one and keeps an archive on overflow.
 */
package com.velnelor.express.network.dartpassivecollectorlib.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.velnelor.express.network.dart.codec.types.LanDevice;
import com.velnelor.express.network.dart.codec.types.LineType;
import com.velnelor.express.network.dartcrowdsourcinglib.DartMainTest;
import com.velnelor.express.network.dartcrowdsourcinglib.EventReport;
import com.velnelor.express.network.dartpassivecollectorlib.location.LocationTracker;
import com.velnelor.express.network.dartpassivecollectorlib.radio.RadioTracker;
import com.velnelor.express.network.dartpassivecollectorlib.wifi.WifiTracker;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TelephonyManager tm;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        tm = app.getSystemService(TelephonyManager.class);
        // A 15-digit IMEI and IMSI; their 8- and 6-digit prefixes show up in the masked payload.
        shadowOf(tm).setDeviceId("356938035643809");
        shadowOf(tm).setSubscriberId("505021234567890");
    }

    @Test
    public void payloadCarriesTheLogAndFullOrPrefixedIds() throws Exception {
        // The large size limit keeps the heartbeat well inside the store.
        Logger logger = new Logger(app, "key", true, false, 100000);
        logger.logHeartbeat();
        // Read before any payload is built, because raw must equal this text exactly.
        String log = new String(Files.readAllBytes(app.getFileStreamPath("DART_record.log").toPath()));

        // With no customer id the ids are sent in full, and the plan is the part after ";;" in
        // "plan;;gold".
        JSONObject full = new JSONObject(logger.createPayload(null, null, "tester", "plan;;gold", "1.0", 0));
        assertEquals(log, full.getString("raw"));
        assertEquals("key", full.getString("apikey"));
        assertEquals("505021234567890", full.getString("imsi"));
        assertEquals("356938035643809", full.getString("imei"));
        assertEquals("gold", full.getString("plan"));
        assertFalse(full.has("customerId"));

        // Passing a customer id swaps the ids for prefixes: the first 8 digits of the IMEI as tac
        // and the first 6 of the IMSI as carrier.
        JSONObject masked = new JSONObject(logger.createPayload("cust", "misc", null, null, "1.0", 0));
        assertEquals("35693803", masked.getString("tac"));
        assertEquals("505021", masked.getString("carrier"));
        assertFalse(masked.has("imsi"));

        // A three-digit IMSI is shorter than the six-digit carrier prefix. The payload then
        // carries the full IMSI, still includes the log, and adds an error field.
        shadowOf(tm).setSubscriberId("505");
        String errorText = logger.createPayload("cust", null, null, null, "1.0", 0);
        assertFalse(errorText.contains("\n")); // JSON strings escape the log's line breaks
        JSONObject error = new JSONObject(errorText);
        assertEquals("505", error.getString("imsi"));
        assertEquals(log, error.getString("raw"));
        assertTrue(error.has("error"));
    }

    @Test
    public void sizeNoteEndsItsLine() throws Exception {
        Logger logger = new Logger(app, null, false, false, 300);
        logger.logMessage(new String(new char[200])); // past the limit: the store restarts with the size note
        logger.logHeartbeat();

        // One line for the size note and one for the heartbeat. The note must end its line, or the
        // two would share one.
        assertEquals(2, Files.readAllLines(app.getFileStreamPath("DART_record.log").toPath()).size());
    }

    @Test
    public void inDebugModeAnOverflowKeepsTheMainLogAndItsArchive() throws Exception {
        Logger logger = new Logger(app, null, true, true, 300);
        logger.logMessage(new String(new char[200]));
        logger.logHeartbeat();

        assertEquals(2, Files.readAllLines(app.getFileStreamPath("DART_record.log").toPath()).size());
        // The overflow also leaves a file ending in .saved in the files directory.
        assertTrue(Arrays.stream(app.fileList()).anyMatch(name -> name.endsWith(".saved")));
    }

    @Test
    public void lanScanIsWrittenByBothEncoders() throws Exception {
        Logger logger = new Logger(app, null, true, true, 100000);
        LanDevice device = new LanDevice();
        device.ip = new byte[] {(byte) 192, (byte) 168, 1, 20};
        device.mac = new byte[] {(byte) 0xaa, (byte) 0xbb, 0, 1, 2, 3};
        device.hostName = "printer";
        device.vendor = "Acme";
        // Writes the scan to both logs. The assertions read the first line of each, so the scan
        // must be the first thing logged.
        logger.logLanDevices(new LanDevice[] {device});

        String debug = Files.readAllLines(app.getFileStreamPath("DART_record.log.debug").toPath()).get(0);
        // The text form gives the count, then per device the IP, hyphenated lower-case MAC, host
        // name and vendor, separated by ';' and ending in two semicolons.
        assertTrue(debug, debug.endsWith(",LAN_SCAN,totalLanDevices:1,lanDeviceArray:192.168.1.20;aa-bb-00-01-02-03;printer;Acme;;"));
        ByteBuffer record = DartMainTest.records(app).get(0);
        assertEquals(LineType.LAN_SCAN.getId(), record.get(0));
        // In the binary form, byte 9 holds the device count and byte 12 the MAC's second byte,
        // 0xbb.
        assertEquals(1, record.get(9));
        assertEquals((byte) 0xbb, record.get(12));
    }

    @Test
    public void eventReportJoinsTheStoredStartWithTheCurrentEnd() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(info).setRssi(-60);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        Logger logger = new Logger(app, null, true, false, 100000);
        WifiTracker wifi = new WifiTracker(app, logger);
        wifi.start();
        SharedPreferences prefs = app.getSharedPreferences("dart", 0);
        // Seeds the stored start of the event with time 1000 and RAT "RAT3G".
        prefs.edit().putLong("DARTLIB_EXT_EVENT_START_TIME", 1000).putString("DARTLIB_EXT_EVENT_START_RAT", "RAT3G").commit();

        JSONObject report = new JSONObject(new EventReport(logger, new RadioTracker(app, logger),
                new LocationTracker(app, logger), wifi, prefs, false, "10.0.0.1", "misc", "cust").toJson());
        // Stopped once the report is built, so the tracker does not outlive the test.
        wifi.stop();

        JSONObject end = report.getJSONObject("endEvent");
        assertTrue(end.getBoolean("wifiConnected"));
        assertEquals(-60, end.getInt("wifiSigStrength"));
        // The end event takes the current RAT, NO_SIM here, while the start event keeps the stored
        // RAT3G.
        assertEquals("NO_SIM", end.getString("rat"));
        assertEquals("RAT3G", report.getJSONObject("startEvent").getString("rat"));
        // Duration is the end time minus the stored start of 1000.
        assertEquals(end.getLong("time") - 1000, report.getLong("duration"));
        assertEquals("505021234567890", report.getString("imsi"));
    }
}

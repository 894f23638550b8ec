/*
 * Drives the manifest-declared SMS receiver with two broadcasts and captures what it re-broadcasts
 * on the sent action with the "_internal" suffix. A sent-status broadcast carrying a DART message
 * under the "^DART^" extra comes back parsed, with its event type switched to the sent report and
 * its other fields kept. An incoming-SMS broadcast with no PDUs yields nothing.
 */
package com.velnelor.express.network.dartactivetestinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Telephony;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DartActiveTestSMSBroadcastReceiverTest {
    private static final String SENT = "com.velnelor.express.network.dartactivetestlib.dart_sms_sent_action";

    @Test
    public void sentStatusIsForwardedWithItsEventTypeAndOtherSmsAreIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        final List<DartSMS> forwarded = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each forwarded intent is expected to carry the re-encoded message under the same
                // "^DART^" extra key.
                forwarded.add(DartSMS.parseDartSms(intent.getStringExtra("^DART^")));
            }
        }, new IntentFilter(SENT + "_internal"));
        // DartActiveTestSMSBroadcastReceiver receives both through its manifest declaration

        String sms = "^DART^{\"1\":\"abc123\",\"2\":\"INITIATE\",\"3\":\"2026/12/16 01:02:03\","
                + "\"4\":\"\",\"5\":2,\"6\":\"tag\",\"7\":\"body\"}";
        // The ordered broadcast's initial result code, Activity.RESULT_OK, is the send outcome the
        // receiver reads, and it turns INITIATE into MESSAGE_SENT_DLR.
        app.sendOrderedBroadcast(new Intent(SENT).putExtra("^DART^", sms), null, null, null, Activity.RESULT_OK, null, null);
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)); // no pdus
        // Under Robolectric, broadcasts are queued on the main looper, so neither receiver runs
        // until it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, forwarded.size());
        assertEquals(SMSEventType.MESSAGE_SENT_DLR, forwarded.get(0).getEventType());
        assertEquals("abc123", forwarded.get(0).getMessageId());
        assertEquals(2, forwarded.get(0).getSegments());
        // The tag in field "6" must appear verbatim in the re-encoded text.
        assertTrue(forwarded.get(0).toDartString().contains("\"6\":\"tag\""));
    }
}

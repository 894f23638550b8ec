/*
 * Runs SMSTest against Robolectric's SmsManager shadow. start sends the message text to the
 * formatted number, and firing the captured sent PendingIntent reports a status to the listener.
 * An incoming SMS whose text matches the awaited message is delivered once as a response. The
 * second test shows that when two tests are started, the last sent intent reports only to the
 * second one, with the error code turned into an event type.
 */
package com.velnelor.express.network.dartactivetestinglib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class SMSTestTest {

    /**
     * Builds an INITIATE message with one segment, the given id and an empty body, so the tests
     * differ only in the id.
     */
    private static DartSMS sms(String id) {
        return DartSMS.parseDartSms("^DART^{\"1\":\"" + id + "\",\"2\":\"INITIATE\",\"3\":\"2026/12/16 01:02:03\","
                + "\"4\":\"+61400111222\",\"5\":1,\"6\":\"t\",\"7\":\"\"}");
    }

    @Test
    public void roundTripReportsTheSentStatusThenTheAwaitedResponse() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DartSMS sms = sms("abc123");
        final List<Object> events = new ArrayList<>();
        new SMSTest().start(app, sms, 1, new SMSTestListener() {
            @Override
            public void onResponse(DartSMS response) {
                events.add(response.getEventType());
            }

            @Override
            public void onMessageStatus(DartSMS message, boolean success) {
                events.add(success);
            }
        });

        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(sms.getFormattedNumber(), sent.getDestinationAddress());
        assertEquals(sms.toDartString(), sent.getText());
        // Completing the sent intent with RESULT_OK gives onMessageStatus(true) once the looper
        // runs.
        sent.getSentIntent().send(app, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        // The reply reuses the sent message's text with INITIATE swapped for RESPOND, so its id
        // still matches the awaited test.
        byte[] submit = SmsMessage.getSubmitPdu(null, "+61400111222", sms.toDartString().replace("INITIATE", "RESPOND"), false).encodedMessage;
        // Received PDUs begin with the service-centre length byte. The new array's first byte
        // stays zero from allocation, and the submit PDU is copied in after it.
        byte[] pdu = new byte[submit.length + 1]; // no service centre address
        System.arraycopy(submit, 0, pdu, 1, submit.length);
        Intent reply = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", new Object[]{pdu});
        app.sendOrderedBroadcast(reply, null);
        shadowOf(Looper.getMainLooper()).idle();
        // A second identical reply must add nothing, so the event list ends after a single
        // RESPOND.
        app.sendOrderedBroadcast(reply, null); // no longer awaited
        shadowOf(Looper.getMainLooper()).idle();

        // Expected order: first the boolean status from the sent intent, then the response's event
        // type.
        assertEquals(Arrays.asList(true, SMSEventType.RESPOND), events);
    }

    @Test
    public void aSecondTestGetsItsOwnSentStatus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<Object> events = new ArrayList<>();
        for (String id : new String[] {"first1", "second"}) {
            new SMSTest().start(app, sms(id), 1, new SMSTestListener() {
                @Override
                public void onResponse(DartSMS response) {
                }

                @Override
                public void onMessageStatus(DartSMS message, boolean success) {
                    events.add(message.getMessageId() + " " + message.getEventType());
                }
            });
        }
        // Only the last sent message's intent is fired, and with the radio-off error code rather
        // than success.
        shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent().send(app, SmsManager.RESULT_ERROR_RADIO_OFF, null);
        shadowOf(Looper.getMainLooper()).idle();

        // The first test hears nothing. The second receives its own message with the event type
        // set to MESSAGE_FAILED_RADIO_OFF.
        assertEquals(Arrays.asList("second " + SMSEventType.MESSAGE_FAILED_RADIO_OFF), events);
    }
}

/*
 * Pulls the sender and text out of an incoming SMS broadcast, stops listening, and hands both to
 * the PIN check. The text comes either from the raw PDUs or, when no PDUs are present, from plain
 * "sender" and "smsMessage" extras.
 */
package au.com.velnelor.express.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import au.com.velnelor.express.common.auth.service.ServiceAuth;

/**
 * Listens for an SMS and passes its sender and text on for PIN verification.
 */
public class BinarySMSReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String phone = null;
        String message = "";

        if (bundle != null) {
            // Without a "pdus" extra, the else branch falls back to the plain extras. If those are
            // absent too, phone and message can both be null.
            Object[] pdus = (Object[]) bundle.get("pdus");
            SmsMessage[] textMessages = null;

            if (pdus != null) {
                textMessages = new SmsMessage[pdus.length];
                // For a multi-part SMS, the user data of every PDU is appended in order. Phone
                // ends up as the sender of the last PDU.
                for (int i = 0; i < textMessages.length; i++) {
                    textMessages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    phone = textMessages[i].getOriginatingAddress();
                    byte[] binaryData = textMessages[i].getUserData();
                    // Each raw user-data byte is appended as one char. The text is built byte by
                    // byte, not decoded as a character set.
                    for (int byteIndex = 0, length = binaryData.length; byteIndex < length; ++byteIndex) {
                        char c = (char) binaryData[byteIndex];
                        message += Character.toString(c);
                    }
                }
            } else {
                phone = bundle.getString("sender");
                message = bundle.getString("smsMessage");
            }

            // stop listening once pin retrieved
            context.unregisterReceiver(this);

            // Runs after unregistering, so at most one PIN check is triggered for this receiver
            // instance.
            ServiceAuth.getInstance().verifyPin(phone, message);
        }
    }
}

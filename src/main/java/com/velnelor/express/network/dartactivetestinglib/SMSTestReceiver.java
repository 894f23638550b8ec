/*
 * Filters broadcasts for its linked SMSTest, and only intents whose DART extra matches that test's
 * message id and segment count get through. A sent-status match is reported as success only for
 * MESSAGE_SENT_DLR, and as failure for any other event type. A received RESPOND match is passed to
 * the listener and counts down the test's expected replies, unregistering at zero or below.
 */
package com.velnelor.express.network.dartactivetestinglib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class SMSTestReceiver extends BroadcastReceiver {
   /**
    * Has to be set before registration, since onReceive dereferences it on every call.
    */
   SMSTest test;

   @Override
   public void onReceive(Context context, Intent intent) {
      DartSMS sms;

      Log.d(test.getClass().getSimpleName(), "Received Intent: " + intent.getAction());

      // Do nothing if we no longer have an active DartSMS running
      if (test.sms == null) return;

      if (intent.getAction().equals("com.velnelor.express.network.dartactivetestlib.dart_sms_sent_action_internal")) {
         sms = DartSMS.parseDartSms(intent.getStringExtra("^DART^"));
         if (sms.getMessageId().equals(test.sms.getMessageId()) && sms.getSegments() == test.sms.getSegments()) {
            switch (sms.getEventType()) {
               case MESSAGE_SENT_DLR:
                  if (test.listener != null) test.listener.onMessageStatus(sms, true);
                  break;
               default:
                  if (test.listener != null) test.listener.onMessageStatus(sms, false);
                  break;
            }
         }
      } else if (intent.getAction().equals("com.velnelor.express.network.dartactivetestlib.dart_sms_received_action_internal")) {
         sms = DartSMS.parseDartSms(intent.getStringExtra("^DART^"));

         // Check MessageID & number of segments match
         if (sms.getEventType() == SMSEventType.RESPOND && sms.getMessageId().equals(test.sms.getMessageId()) && sms.getSegments() == test.sms.getSegments()) {
            if (test.listener != null) test.listener.onResponse(sms);
            test.expectedResponses--;
            // If expectedResponses started at 0 or less, the first matching reply unregisters at
            // once.
            if (test.expectedResponses <= 0) {
               // Stop listening
               test.unregister();
            }
         }
      }
   }
}

/*
 * Runs one SMS round trip. start() stores the message, reply count and listener on the instance,
 * registers an SMSTestReceiver linked back to this object, then sends the message's DART text. The
 * receiver reads those stored fields to match broadcasts and calls unregister() once enough
 * replies arrive, so start() has to run before any broadcast is handled.
 */
package com.velnelor.express.network.dartactivetestinglib;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;

public class SMSTest {
   DartSMS sms;
   /**
    * Number of RESPOND messages still awaited before the receiver is unregistered
    */
   int expectedResponses;
   private BroadcastReceiver receiver;
   private Context context;

   SMSTestListener listener;

   /**
    * Sends sms to its number, then reports its send status and the given number of RESPOND
    * messages to the listener.
    */
   public void start(Context context, DartSMS sms, int expectedResponses, SMSTestListener listener) {
      this.context = context;
      this.sms = sms;
      this.expectedResponses = expectedResponses;
      this.listener = listener;
      SMSTestReceiver testReceiver = new SMSTestReceiver();
      testReceiver.test = this;
      receiver = testReceiver;
      IntentFilter filter = new IntentFilter("com.velnelor.express.network.dartactivetestlib.dart_sms_sent_action_internal");
      filter.addAction("com.velnelor.express.network.dartactivetestlib.dart_sms_received_action_internal");
      // From API 33 the receiver is registered as not exported, so only this app's broadcasts
      // reach it.
      if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
      else context.registerReceiver(receiver, filter);
      String text = sms.toDartString();
      Intent sent = new Intent("com.velnelor.express.network.dartactivetestlib.dart_sms_sent_action").setPackage(context.getPackageName()).putExtra("^DART^", text);
      // The hash of the text is the request code, so different texts get separate PendingIntents,
      // while FLAG_UPDATE_CURRENT replaces the extra when a code repeats.
      SmsManager.getDefault().sendTextMessage(sms.getFormattedNumber(), null, text, PendingIntent.getBroadcast(context, text.hashCode(), sent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT), null);
   }

   final void unregister() {
      context.unregisterReceiver(receiver);
   }
}

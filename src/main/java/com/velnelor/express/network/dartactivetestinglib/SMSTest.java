package com.velnelor.express.network.dartactivetestinglib;

import android.content.BroadcastReceiver;
import android.content.Context;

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
    * The receiver must still be registered on this context, or Android throws
    * IllegalArgumentException.
    */
   final void unregister() {
      context.unregisterReceiver(receiver);
   }
}

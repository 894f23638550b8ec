/*
 * Callbacks for an SMSTest: send outcome and each matching reply.
 */
package com.velnelor.express.network.dartactivetestinglib;

public interface SMSTestListener {
   void onResponse(DartSMS response);

   void onMessageStatus(DartSMS message, boolean success);
}

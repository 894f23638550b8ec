/*
 * Relays two kinds of broadcast inside the app. A send-status broadcast carrying a DartSMS text
 * gets an SMSEventType chosen from the result code and is re-sent as the internal sent action. An
 * incoming SMS whose joined body starts with ^DART^ is parsed, consumed with abortBroadcast, and
 * re-sent as the internal received action. Both relays carry the DartSMS in its toDartString form
 * under the ^DART^ extra and are limited to this app's package.
 */
package com.velnelor.express.network.dartactivetestinglib;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;

public class DartActiveTestSMSBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(this.getClass().getSimpleName(),"Received Intent: "+intent.getAction());
		
		if (intent.getAction().equals("com.velnelor.express.network.dartactivetestlib.dart_sms_sent_action")) {
			
			// parseDartSms returns null for a missing extra or unparsable text, in which case
			// nothing is forwarded.
			DartSMS inDartSms = DartSMS.parseDartSms(intent.getStringExtra("^DART^"));
			if (inDartSms != null) {

				// Preset to UNKNOWN so a result code not matched below still leaves a defined
				// event type.
				inDartSms.setEventType(SMSEventType.UNKNOWN);

				// The result code is the one attached to the send-status broadcast, e.g.
				// Activity.RESULT_OK for a sent message.
				switch (getResultCode()) {

				case Activity.RESULT_OK:
					inDartSms.setEventType(SMSEventType.MESSAGE_SENT_DLR);
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					inDartSms.setEventType(SMSEventType.MESSAGE_FAILED_GENERIC_FAILURE);
					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
					inDartSms.setEventType(SMSEventType.MESSAGE_FAILED_RADIO_OFF);
					break;
				case SmsManager.RESULT_ERROR_NULL_PDU:
					inDartSms.setEventType(SMSEventType.MESSAGE_FAILED_NULL_PDU);
					break;
				case SmsManager.RESULT_ERROR_NO_SERVICE:
					inDartSms.setEventType(SMSEventType.MESSAGE_FAILED_NO_SERVICE);
					break;
				}

				// Forward the SMS send status as an internal broadcast
				Intent dartSmsSent = new Intent();
				dartSmsSent.setAction("com.velnelor.express.network.dartactivetestlib.dart_sms_sent_action_internal");
				// Restricts delivery to receivers in this app's own package.
				dartSmsSent.setPackage(context.getPackageName());
				dartSmsSent.putExtra("^DART^", inDartSms.toDartString());
				context.sendBroadcast(dartSmsSent);
			}

		} else if (intent.getAction().equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
			
			DartSMS dartSms = extractDartSms(intent.getExtras());

			if (dartSms != null) {
				// Forward the received SMS as an internal broadcast
				Intent dartSmsReceived = new Intent();
				dartSmsReceived.setAction("com.velnelor.express.network.dartactivetestlib.dart_sms_received_action_internal");
				dartSmsReceived.setPackage(context.getPackageName());
				dartSmsReceived.putExtra("^DART^", dartSms.toDartString());
				context.sendBroadcast(dartSmsReceived);
			}

		}

	}
	
	public DartSMS extractDartSms(Bundle bundle) {
		DartSMS inDartSms = null;
		String str = null;
		String from = null;

		try {
			if (bundle != null) {
				// ---retrieve the SMS message received---
				Object[] pdus = (Object[]) bundle.get("pdus");
				// A long message arrives as several PDUs; their bodies are appended in order and
				// the sender is taken from the last one.
				SmsMessage[] msgs = new SmsMessage[pdus.length];
				for (int i = 0; i < msgs.length; i++) {
					msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					from = msgs[i].getOriginatingAddress();
					if (str == null) {
						str = msgs[i].getMessageBody();
					} else {
						str += msgs[i].getMessageBody();
					}
				}
			}
		} catch (Exception e) {
			// A failure, such as a bundle with no pdus entry, is printed and leaves whatever body
			// was gathered so far.
			e.printStackTrace();
		}
		
		if (str != null && str.startsWith("^DART^")) {
			// On an ordered broadcast this stops lower-priority receivers; only ^DART^ messages
			// are consumed, others pass on.
			abortBroadcast();
			
			inDartSms = DartSMS.parseDartSms(str);
			if(inDartSms != null){
				// An INITIATE message whose number is empty or not a valid global number takes the
				// SMS originating address instead.
				if(inDartSms.getEventType() == SMSEventType.INITIATE && inDartSms.getFormattedNumber().length() == 0){
					inDartSms.setPhoneNumber(from);
				}
			}
			
		}
		return inDartSms;
	}
	
	

}

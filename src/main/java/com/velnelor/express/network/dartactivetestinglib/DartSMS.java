/*
 * Models a test SMS and converts it to and from text: the marker ^DART^ followed by a JSON object
 * whose keys "1" to "7" hold message id, event type, timestamp, phone number, segment count, tag
 * and payload. parseDartSms builds an instance from that text and returns null unless id, event
 * type and timestamp were all read; toDartString writes it back with a newline after the marker.
 * Getters fill gaps on first read: a missing id becomes a random six-character string and a
 * missing timestamp the current time, both stored.
 */
package com.velnelor.express.network.dartactivetestinglib;

import android.telephony.PhoneNumberUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DartSMS {
	private Date timestamp;
	private SMSEventType eventType;
	private String messageId;
	private String phoneNumber;
	private int segments;
	private String tag;
	private String payload;
	
	private DartSMS() {
		// Private Constructor
	}
	
	public static DartSMS parseDartSms(String dartSmsText) {
		DartSMS dartSms = null;
		if (dartSmsText != null && dartSmsText.startsWith("^DART^")) {
			dartSms = new DartSMS();
			
			try {
				// Every ^DART^ occurrence is removed, not just the leading one; the newline left
				// after the marker is whitespace the JSON parser skips.
				JSONObject jobj = new JSONObject(dartSmsText.replace("^DART^",""));
				// Keys are read in this order and the first missing or mistyped one stops the
				// rest; e.g. if "3" is absent, timestamp stays null, segments, tag and payload
				// stay unset, and the check below yields null.
				dartSms.setMessageId(jobj.getString("1"));
				dartSms.setPhoneNumber(jobj.getString("4"));
				dartSms.setEventType(SMSEventType.fromString(jobj.getString("2")));
				// Same pattern and locale as toDartString uses when writing.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.US);
				dartSms.setTimestamp(sdf.parse(jobj.getString("3")));
				dartSms.setSegments(jobj.getInt("5"));
				dartSms.setTag(jobj.getString("6"));
				dartSms.setPayload(jobj.getString("7"));
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Check to see if we have the minimum data required to proceed
			if (dartSms.messageId != null && dartSms.eventType != null && dartSms.timestamp != null) {
				// All good!
			} else {
				// Partial parse failures surface only as this null result.
				dartSms = null;
			}
		}

		return dartSms;
	}

    @Override
    public boolean equals(Object o) {
        if(o instanceof DartSMS){
            DartSMS so = (DartSMS)o;
            try {
                // Compares id, formatted number, tag, segments and event type; timestamp and
                // payload play no part.
                if(getMessageId().equals(so.getMessageId()) &&
                        getFormattedNumber().equals(so.getFormattedNumber()) &&
                        getTag().equals(so.getTag()) &&  (int)segments == so.segments && getEventType().equals(so.getEventType())){
                        return true;
                }
            } catch (Exception e) {
                // A null event type makes the last comparison throw, which lands here and yields
                // false.
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from id and tag, both compared by equals, so equal objects hash alike.
        int hashVal = getMessageId().hashCode() + getTag().hashCode();
        return hashVal;
    }

    public String toDartString(){
        JSONObject jobj;
        try {
            jobj = new JSONObject();
            jobj.put("1",getMessageId());
            jobj.put("4",getFormattedNumber());
            jobj.put("2",getEventType());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.US);
            jobj.put("3", sdf.format(getTimestamp()));
            jobj.put("5", getSegments());
            jobj.put("6", getTag());
            jobj.put("7", getPayload());

            // The text keeps ^DART^ as its prefix, which parseDartSms and the receiver's prefix
            // check both require.
            return "^DART^" + "\n" + jobj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when building the JSON fails.
        return null;
    }
	
	public SMSEventType getEventType() {
		return eventType;
	}

    public String getFormattedNumber() {
        // Anything not a valid global number, including the empty string stored for null, formats
        // to "", which the receiver treats as no number.
        if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            return PhoneNumberUtils.formatNumber(phoneNumber);
        }
        return "";
    }
	
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	
	public Date getTimestamp() {
		// Fills in the current time once and keeps it, so later reads agree.
		if (timestamp == null) {
			timestamp = new Date();
		}
		return timestamp;
	}



	public String getTag() {
		return tag==null?"":tag;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
		// Null is stored as "" so formatting later gets a string.
		if(this.phoneNumber == null){
			this.phoneNumber = "";
		}
	}

    public String getMessageId() {
        if (messageId == null) {
            // Generated once and stored, so the same object keeps one id.
            messageId = randomString(6);
        }
        return messageId;
    }

	public void setSegments(int segments) {
		this.segments = segments;
	}

	public void setEventType(SMSEventType eventType) {
		this.eventType = eventType;
	}
	
	public void setPayload(String payload) {
		this.payload = payload;
	}
	
	public String getPayload() {
		return payload==null?"":payload;
	}
	
	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public int getSegments() {
		return segments;
	}
	
	public String randomString(int len) {
		   final String AB = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
	 
	       StringBuffer sb = new StringBuffer(); 
	       // Each of len characters is drawn from 62 letters and digits, so len 6 gives 62^6,
	       // about 5.7e10, possible ids.
	       for( int i = 0; i < len; i++ ) 
	          sb.append( AB.charAt( new Random().nextInt(AB.length()) ) ); 
	       return sb.toString(); 
	}

	public void setTag(String tag) {
		this.tag = tag;
	}


}

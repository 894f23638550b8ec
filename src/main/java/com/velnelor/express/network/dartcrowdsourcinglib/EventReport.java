/*
 * Records one measured event. The constructor takes a snapshot of the device's identity, OS, time
 * zone, wifi, cell and location values at the end of the event. toJson then pairs those end values
 * with start values that earlier code stored in SharedPreferences under the
 * DARTLIB_EXT_EVENT_START_* keys, works out a duration and serializes everything with flexjson.
 * The start values must be written before toJson runs. Otherwise the start object holds the
 * defaults (0, false, "") and the duration is 0.
 */
package com.velnelor.express.network.dartcrowdsourcinglib;

import android.content.SharedPreferences;
import android.os.Build;

import com.velnelor.express.network.dartpassivecollectorlib.location.LocationTracker;
import com.velnelor.express.network.dartpassivecollectorlib.log.Logger;
import com.velnelor.express.network.dartpassivecollectorlib.radio.RadioTracker;
import com.velnelor.express.network.dartpassivecollectorlib.wifi.WifiTracker;

import flexjson.JSONSerializer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
* Holding data of the report
*/
public class EventReport {

    public String imsi;
    public String imei;

    public String customerId;
    public String os;
    public String osVersion;
    public String phoneManufacturer;
    public String phoneModel;
    public String timeZone;
    /**
     * Wall-clock milliseconds, set once in the constructor, so the end time and the duration are
     * fixed when the report is built, not when it is serialized.
     */
    public long eventTime; // end event time
    
    // data for start event (SharedPreferences)
    // data for end event:
    public String sourceIpAddress;
    public boolean wifiConnected;
    public int wifiSigStrength;
    public String miscInfo;
    public String rat;
    public int cid;
    public int lac;
    public String lat;
    public String lon;
    public String acc;
    
    public int sigStrength;
    public boolean debug;
    
    /**
     * The constructor does not read this; toJson reads it on every call, so it must be non-null by
     * then.
     */
    public SharedPreferences preferences;
     
    public EventReport(Logger logger, RadioTracker radioTracker, LocationTracker locationTracker, WifiTracker wifiTracker, SharedPreferences preferences, boolean isDebug  , String sourceIpAddress , String miscInfo, String customerId) {
    	this.imsi = logger.getSubscriberId();
    	this.imei = logger.getDeviceId();
    	 
    	this.customerId = customerId;
    	// With isDebug set, os is "debug" instead of "android", and the same flag is also kept in
    	// the debug field.
    	this.os = isDebug ? "debug" : "android";
    	this.osVersion = Build.VERSION.RELEASE;
    	this.phoneManufacturer = logger.getManufacturer();
    	this.phoneModel = Build.MODEL;
    	// Passing false gives the standard-time short name, so the name stays the same while
    	// daylight saving is in effect.
    	this.timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    	this.eventTime = System.currentTimeMillis(); 
    	this.sourceIpAddress = sourceIpAddress;
    	this.wifiConnected = wifiTracker.isWifiConnected();
    	
    	// When there is no access point the value is 0, which is also the default toJson uses for
    	// a missing start value.
    	if (wifiTracker.getAccessPoint() != null) {
    		this.wifiSigStrength = wifiTracker.getAccessPoint().signalLevel; 
    	}
    	else {
    		this.wifiSigStrength = 0; 
    	}
    	this.miscInfo = miscInfo;
    	// getRatType() must not return null here, because toString is called on it directly.
    	this.rat =radioTracker.getRatType().toString();
    	
    	this.cid = radioTracker.getCellId();
    	this.lac = radioTracker.getLac();
    	
    	// When there is no location the end fields stay "0". A missing start value in toJson
    	// becomes "" instead, so the two cases can be told apart in the output.
    	String sLat = "0";
    	String sLon = "0";
    	String sAcc = "0";
		if (locationTracker.getLastLocation() != null) {
			// String.format uses Locale.US so the decimal separator is always a dot. Latitude and
			// longitude keep six decimals and accuracy keeps none, e.g. 51.5 gives "51.500000" and
			// 12.6 gives "13".
			sLat = String.format(Locale.US, "%.6f",  locationTracker.getLastLocation().getLatitude());
			sLon = String.format(Locale.US, "%.6f",  locationTracker.getLastLocation().getLongitude());
			sAcc =  String.format(Locale.US, "%.0f",  locationTracker.getLastLocation().getAccuracy()) ;
    	}
		
		this.lat = sLat;
		this.lon = sLon;
		this.acc = sAcc;
    	
    	this.sigStrength = radioTracker.getSignalStrengthValue();
    	
    	this.debug = isDebug;
    	this.preferences = preferences;
    	
    }

    /**
     * Builds three HashMaps, report with startEvent and endEvent nested inside it, so the key
     * order in the JSON is not fixed. deepSerialize writes the nested maps in full, and
     * exclude("*.class") drops the class property flexjson would otherwise add.
     */
    public String toJson() {
        
        final Map report = new HashMap(); // main JSON object of the report
        final Map start = new HashMap(); // start event: 1st child object of the report
        final Map end = new HashMap(); // end event: 2nd child object of the report

        // Each getter falls back to its default when a key is absent. A key stored under a
        // different type makes SharedPreferences throw ClassCastException.
        start.put("time", preferences.getLong("DARTLIB_EXT_EVENT_START_TIME", 0));       
        start.put("wifiConnected",preferences.getBoolean("DARTLIB_EXT_EVENT_START_WIFI_CONNECTED", false));
        start.put("wifiSigStrength",preferences.getInt("DARTLIB_EXT_EVENT_START_WIFI_SIGSTRENGTH", 0) );
        start.put("rat",  preferences.getString("DARTLIB_EXT_EVENT_START_RAT", "") );
        start.put("cid",  preferences.getInt("DARTLIB_EXT_EVENT_START_CID", 0 ));
        start.put("lac",  preferences.getInt("DARTLIB_EXT_EVENT_START_LAC", 0 ));
        start.put("lat", preferences.getString("DARTLIB_EXT_EVENT_START_LAT", ""));
        start.put("lon", preferences.getString("DARTLIB_EXT_EVENT_START_LON", ""));
        start.put("acc", preferences.getString("DARTLIB_EXT_EVENT_START_ACC", ""));
        start.put("sigStrength", preferences.getInt("DARTLIB_EXT_EVENT_START_SIGSTRENGTH", 0 ));
        start.put("debug",preferences.getBoolean("DARTLIB_EXT_EVENT_START_DEBUG", false ));
        start.put("miscInfo", preferences.getString("DARTLIB_EXT_EVENT_START_MISC_INFO", ""));
        
        end.put("time", this.eventTime);
        end.put("wifiConnected", this.wifiConnected);
        end.put("wifiSigStrength", this.wifiSigStrength);
        end.put("rat", this.rat)	;
        end.put("cid", this.cid);
        end.put("lac", this.lac);
        end.put("lat", this.lat);
        end.put("lon", this.lon);
        end.put("acc", this.acc);
        end.put("sigStrength", this.sigStrength);        
        end.put("debug", this.debug);        
        end.put("miscInfo", this.miscInfo);
        
        long duration=0; // in millisec        
        
        // A duration is computed only when a start time was stored. For example, a start of 1000
        // and an eventTime of 4500 give 3500 ms; a stored start later than eventTime gives a
        // negative value.
        if ( 0 != preferences.getLong("DARTLIB_EXT_EVENT_START_TIME", 0)) {
        	duration= eventTime - preferences.getLong("DARTLIB_EXT_EVENT_START_TIME", 0);
        }

        
        report.put("imsi", this.imsi);
        report.put("imei", this.imei);
        
        report.put("customerId", this.customerId);
        report.put("os", this.os);
        report.put("osVersion", this.osVersion);
        report.put("phoneManufacturer", this.phoneManufacturer);
        report.put("phoneModel", this.phoneModel);
        report.put("timeZone", this.timeZone);
        // The JSON key is spelled "sourceIPAddress", unlike the field name, so anything reading
        // the output must use this spelling.
        report.put("sourceIPAddress", this.sourceIpAddress);
        
        

        report.put("duration", duration);
        report.put("startEvent", start);
        report.put("endEvent", end);
                
        // combine everything to a JSON string
        return new JSONSerializer().exclude("*.class").deepSerialize(report);
    }

}

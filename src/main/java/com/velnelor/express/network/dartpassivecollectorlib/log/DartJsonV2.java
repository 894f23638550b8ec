/*
 * Holds the string fields of a version-two DART payload header, plus the raw log text, for
 * subclasses to fill and serialise.
 */
package com.velnelor.express.network.dartpassivecollectorlib.log;

public class DartJsonV2 { 
	protected String formatVersion;                         //	"V2",
	protected String formatType;                            //	"MR"
	protected String apiKey;
	protected String timeZone;
	protected String dartVersion;
	protected String os;                                    //	"Android"
	protected String manufacturer;
	protected String model;
	protected String osVersion;
	protected String imsi;                                  //	optional - SUBSCRIBER_ID Read Phone State
	protected String imei;                                  //	optional - DEVICE_ID Read Phone State
	protected String testerId; 						        //optional
	/**
	 * Carries the whole log file contents, which the codec subclass writes last.
	 */
	protected String raw;
	protected String customerId;
	/**
	 * On Logger's customer path this receives an IMEI prefix.
	 */
	protected String tac;
	protected String carrier;
	protected String miscId;
	
	
}

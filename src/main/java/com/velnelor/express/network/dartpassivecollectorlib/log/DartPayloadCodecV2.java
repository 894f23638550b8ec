/*
 * Turns the inherited header fields into one payload string by writing each field as a key/value
 * line into a LogSink and returning the sink's text. A constructor sets the fields and the sink.
 * addField may push extra pairs first, and getPayload then writes the fixed keys in a set order,
 * ending with the raw log. All writes build up in the one shared sink.
 */
package com.velnelor.express.network.dartpassivecollectorlib.log;

import com.velnelor.express.network.dart.codec.lines.LogSink;

/*
 * Helper class to create a DART payload from received event info
 */
public class DartPayloadCodecV2 extends DartJsonV2
{
	
	/**
	 * Must be set before getPayload or addField is called; the no-argument constructor leaves it
	 * null.
	 */
	LogSink serialiser;
	
	public DartPayloadCodecV2() { }

	
    /**
     * This older form carries imsi and imei but leaves customerId, tac, carrier and miscId null.
     */
    @Deprecated
    public DartPayloadCodecV2(LogSink serialiser, String formatVersion,
                                   String formatType, String apiKey,
                                   String timeZone, String dartVersion,
                                   String os, String manufacturer,
                                   String model, String osVersion,
                                   String imsi, String imei, String testerId, String raw)
	{
		this.serialiser = serialiser;
		this.formatVersion = formatVersion;
		this.formatType = formatType;
		this.apiKey = apiKey;
		this.timeZone = timeZone;
		this.dartVersion = dartVersion;
		this.os = os;
		this.manufacturer = manufacturer;
		this.model = model;
		this.osVersion = osVersion;
		this.imsi = imsi;
		this.imei = imei;
		this.testerId = testerId;
		this.raw = raw;
	}

    /**
     * This customer form takes customerId, tac, carrier and miscId in place of imsi and imei, so
     * those two stay null and are left out of the payload.
     */
    public DartPayloadCodecV2(LogSink serialiser,
                                   String formatVersion,
                                   String formatType,
                                   String apiKey,
                                   String timeZone,
                                   String dartVersion,
                                   String os,
                                   String manufacturer,
                                   String model,
                                   String osVersion,
                                   String raw,
                                   String customerId,
                                   String tac,
                                   String carrier,
                                   String miscId, String testerId)
    {
        this.serialiser = serialiser;
        this.formatVersion = formatVersion;
        this.formatType = formatType;
        this.apiKey = apiKey;
        this.timeZone = timeZone;
        this.dartVersion = dartVersion;
        this.os = os;
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
        this.raw = raw;
        this.customerId = customerId;
        this.tac = tac;
        this.carrier = carrier;
        this.miscId = miscId;
        this.testerId = testerId;

    }
	
    /*
	 * Build the JSON payload from all fields
	 */
	private String buildPayload()
	{
		// Build JSON-Object first
		serialiser.writeLine("formatversion", formatVersion);
		serialiser.writeLine("formattype", formatType);
		serialiser.writeLine("apikey", apiKey);
		serialiser.writeLine("timezone", timeZone);
		serialiser.writeLine("dartversion", dartVersion);
		serialiser.writeLine("os", os);
		serialiser.writeLine("manufacturer", manufacturer);
		serialiser.writeLine("model", model);
		serialiser.writeLine("osversion", osVersion);
		serialiser.writeLine("customerId", customerId);
		serialiser.writeLine("tac", tac);
		serialiser.writeLine("carrier", carrier);
		// Optional keys are written only when set; the unconditional writes above pass null
		// straight through, which the JSONObject sink treats as a key removal.
		if (testerId!=null)
			serialiser.writeLine("testerid", testerId);
		if (imsi!=null)
			serialiser.writeLine("imsi", imsi);
		if (imei!=null)
			serialiser.writeLine("imei", imei);
		if (miscId!=null)
			serialiser.writeLine("miscId", miscId);

		serialiser.writeLine("raw", raw);
		
		// With a JSONObject sink a repeat call rewrites the same keys and returns the same text,
		// and a field from addField named like a standard key is overwritten by these writes.
		return serialiser.toString();
	}
	
	/**
	 * Returns the first six characters, or an empty string for null; a non-null input shorter than
	 * six characters throws StringIndexOutOfBoundsException.
	 */
	public static String imsiPrefix(String imsi)
	{
		return (imsi!=null)?imsi.substring(0,6):"";
	}

	/**
	 * Works like imsiPrefix but keeps eight characters.
	 */
	public static String imeiPrefix(String imei)
	{
		return (imei!=null)?imei.substring(0,8):"";
	}

	/*
	 * Returns payload created from all fields
	 */
	public String getPayload() { return buildPayload(); }
	
	/**
	 * Writes straight to the sink, so a pair added before getPayload comes ahead of the standard
	 * keys.
	 */
	public void addField(String name, String value) { serialiser.writeLine(name, value); }
}

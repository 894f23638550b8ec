/*
 * Records timestamped device, network and location events as encoded lines in a private log file,
 * and packs that file with device details into a JSON payload. Each log method encodes its event
 * with a LineEncoder for the main file. When debug is on, it encodes the event again with a
 * DartLogFormatter for a separate debug file and logcat. appendRecord writes under the Logger's
 * lock and resets the store once the file grows past the limit. createPayload reads the whole log,
 * refreshes the telephony identifiers and picks one of two payload layouts.
 */
package com.velnelor.express.network.dartpassivecollectorlib.log;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.velnelor.express.network.dart.codec.lines.DartLogFormatter;
import com.velnelor.express.network.dart.codec.lines.LineCodec;
import com.velnelor.express.network.dart.codec.lines.LineEncoder;
import com.velnelor.express.network.dart.codec.types.GpsStatusState;
import com.velnelor.express.network.dart.codec.types.HttpEventType;
import com.velnelor.express.network.dart.codec.types.LanDevice;
import com.velnelor.express.network.dart.codec.types.LocationProviderType;
import com.velnelor.express.network.dart.codec.types.NetworkType;
import com.velnelor.express.network.dart.codec.types.PreferredApn;
import com.velnelor.express.network.dart.codec.types.PreferredNetworkModeType;
import com.velnelor.express.network.dart.codec.types.RatType;
import com.velnelor.express.network.dart.codec.types.WifiAccessPoint;
import com.velnelor.express.network.dart.codec.types.WifiState;
import com.velnelor.express.network.dartpassivecollectorlib.main.Permissions;

import org.json.JSONObject;

import java.util.Date;
import java.util.TimeZone;

public class Logger
{
	private LineCodec formatter;
	private LineCodec debugFormatter;

	private FileStore fileStore;
	private FileStore debugFileStore;

	private TelephonyManager telephonyManager;
	
	private String manufacturer;
	private String deviceId;
	private String subscriberId;
	private String model;
	private String osVersion;
	private String apiKey;
	private boolean debugEnabled;
	private boolean debugWritten;
	
	/**
	 * Checked by both append methods; while it is true, records are dropped unless the caller
	 * passes skipDisableCheck.
	 */
	private boolean disabled;
	private int skippedCount;
	/**
	 * Compared directly with the log file length in bytes.
	 */
	private int maxFileSize;

	/**
	 * The main file opens in append mode, so entries from earlier runs are kept. Device and
	 * subscriber IDs are read here only with phone-state permission; otherwise they stay null at
	 * this point.
	 */
	public Logger(Context context, String apiKey, boolean keepOldFile, boolean debugEnabled, int maxFileSizeKb)
	{
		this.apiKey = apiKey;
		this.debugEnabled = debugEnabled;
		disabled = false;
		skippedCount = 0;
		maxFileSize = maxFileSizeKb;

		formatter = new LineEncoder();
		// keepOldFile decides whether resets archive old logs as .saved files or delete them.
		fileStore = new FileStore(context, "DART_record.log", keepOldFile);
		fileStore.open(true);
		
		if (debugEnabled)
		{
			debugFormatter = new DartLogFormatter();
			debugFileStore = new FileStore(context, "DART_record.log.debug", false);
			debugFileStore.open(true);
		}
		
		telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		
		if (Permissions.hasPhoneStatePermission(context))
		{
			deviceId = telephonyManager.getDeviceId();
			subscriberId = telephonyManager.getSubscriberId();
		}
		
		manufacturer = Build.MANUFACTURER;
		model = Build.MODEL;
		osVersion = Build.VERSION.RELEASE;
	}

	private void appendDebugLine(String line) 	{ appendDebugRecord(line, false); }
	/**
	 * skipDisableCheck lets a record be written even while disabled.
	 */
	private void appendRecord(String record, boolean skipDisableCheck)
	{
		if (disabled)
		{
			if (!skipDisableCheck)
			{
				if ((skippedCount % 100) == 0)
					formatter.encodeDebug(new Date(), "In disabled mode - not logging");
				return;
			}
		}


		// Locking on this keeps appends, size checks and resets from interleaving across threads.
		synchronized (this)
		{
			if (fileStore != null)
			{
				fileStore.appendText(record+"\n");

				// Stay within the file size limit
				long fileSize = fileStore.getFileSize();
				
				// For example, with a limit of 500, a file that reaches 512 bytes is reset and
				// restarted with one line recording the size.
				if (fileSize > maxFileSize)
				{
					Date d = new Date();
					String msg = formatter.encodeDebug(d, "DART Log file size is too big: "+fileSize+" bytes. Deleting and starting again.");
					// resetStore archives or deletes the file and reopens it, so the notice line
					// below opens the new file.
					fileStore.resetStore();
					fileStore.appendText(msg+"\n");
					// in debug mode only, reset the debug log
					if (debugEnabled)
					{
						// The debug file is only emptied, never archived.
						debugFileStore.resetFile();
					}
				}
			}
		}		
	}
	
	private void appendLine(String line) { appendRecord(line, false); }
	private void appendDebugRecord(String record, boolean skipDisableCheck)
	{ 		
		if (debugEnabled)
		{
			// Debug records reach logcat even when the disabled check suppresses the file write.
			Log.d("DART-DEBUG", "Log:"+record+"\n");
		}

		if (disabled)
		{
			if (!skipDisableCheck)
			{
				return;
			}
		}
		
		synchronized (this)
		{			
			debugWritten = true;
			// The debug store exists only when debug was enabled at construction.
			if (debugFileStore!=null)
			{
				debugFileStore.appendText(record+"\n");
			}
		}		
	}

	public String getDeviceId() { return deviceId; }
	public String getManufacturer() { return manufacturer; }
	public String getApiKey() { return apiKey; }
	public String getSubscriberId() { return subscriberId; }
	/**
	 * Queried live on each call, not cached.
	 */
	public String getSimOperator() { return telephonyManager.getSimOperator(); }
	
	public void logMessage(String message)
	{
		appendLine(formatter.encodeMiscInfo(new Date(), message));
		if(debugEnabled)
			appendDebugLine(debugFormatter.encodeMiscInfo(new Date(), message));
	}

	public void logError(String message)
	{
		// Errors use the same misc-info encoding as ordinary messages.
		logMessage(message);
	}

    public long getLogFileSize()
    {
        return this.fileStore.getFileSize();
    }

	public void logEventCode(int eventCode, boolean batteryOn, boolean batteryCharging)
	{
		appendLine(formatter.encodeBattery(new Date(), eventCode, batteryOn, batteryCharging));
		if (debugEnabled)
			appendDebugLine(debugFormatter.encodeBattery(new Date(), eventCode, batteryOn, batteryCharging));
	}

	public void logHttpEvent(HttpEventType eventType, boolean ownHost, int httpCode, int netCode, int socketErrorCode, float serverTime, String errorMessage,boolean skipDisableCheck) 	
	{
		// Only this method forwards skipDisableCheck; every other log method applies the disabled
		// check.
		appendRecord(formatter.encodeHttpEvent(new Date(), eventType, ownHost, httpCode, netCode, socketErrorCode, serverTime, errorMessage), skipDisableCheck);
		if (debugEnabled)
			appendDebugRecord(debugFormatter.encodeHttpEvent(new Date(), eventType, ownHost, httpCode, netCode, socketErrorCode, serverTime, errorMessage),skipDisableCheck);
	}
	
	public void logWifiState(WifiState state, WifiAccessPoint active, short signal, WifiAccessPoint[] neighbours, Integer localSent, Integer localReceived)
	{
		appendLine(formatter.encodeWifi(new Date(), state, active, signal, neighbours, localSent, localReceived));
		if (debugEnabled)
			appendDebugLine(debugFormatter.encodeWifi(new Date(), state, active, signal, neighbours, localSent, localReceived));
	}
	
	public void logLanDevices(LanDevice[] devices)
	{
		appendLine(formatter.encodeLanScan(new Date(), devices));
		if (debugEnabled)
			appendDebugLine(debugFormatter.encodeLanScan(new Date(), devices));		
	}

	public void logStatus()
	{
		appendLine(formatter.encodeEndRun(new Date()));
		if (debugEnabled)
			appendDebugLine(debugFormatter.encodeEndRun(new Date()));
	}
	
	public void logLocation(double latitude, double longitude, int altitude, int locationDelta, int locationAccuracy, float speed, LocationProviderType locationProviderType)
	{
		appendLine(formatter.encodeLocation(new Date(), latitude, longitude, altitude, locationDelta, locationAccuracy, speed, locationProviderType));
		if (debugEnabled)
			appendDebugLine(debugFormatter.encodeLocation(new Date(), latitude, longitude, altitude, locationDelta, locationAccuracy, speed, locationProviderType));
	}
	
	public void logBytes(boolean roaming, byte[] bytes, String tac)
	{
		appendLine(formatter.encodeRadioState(new Date(), roaming, bytes, tac));
		if (debugEnabled)
			appendDebugLine(debugFormatter.encodeRadioState(new Date(), roaming, bytes, tac));
	}

	/*
	* Get String payload for server communications
	* :param custData: optional "name;;value" pair added to the payload as an extra field
	*/
	public String createPayload(String custId, String miscId, String testerId, String custData, String appVersion, int phoneType)
	{
		try
		{
			// The identifiers are re-read on each call and overwrite the cached fields.
			deviceId = telephonyManager.getDeviceId();
	        subscriberId = telephonyManager.getSubscriberId();
			String freeFile = fileStore.readContents();

			DartPayloadCodecV2 codec;
			// Without a customer ID the deprecated layout sends the full IMSI and IMEI. With one,
			// only an eight-character IMEI prefix goes out as tac and a six-character IMSI prefix
			// as carrier.
			if (custId==null)
			{
				codec = new DartPayloadCodecV2(new AndroidJsonSerialiser(),
					"V2",
					"MR",
					apiKey,
					TimeZone.getDefault().getID(), 
					appVersion,
					"Android", 
					manufacturer, 
					model, 
					osVersion, 
					subscriberId, 
					deviceId,
					testerId,					
					freeFile);
			}
            else
            {
                codec = new DartPayloadCodecV2(new AndroidJsonSerialiser(),
					"V2",
					"MR",
					apiKey,
					TimeZone.getDefault().getID(),
					appVersion,
					"Android",
					manufacturer,
					model,
					osVersion,
					freeFile,
					custId,
					DartPayloadCodecV2.imeiPrefix(deviceId),
					DartPayloadCodecV2.imsiPrefix(subscriberId),
					miscId,
					testerId);

            }
            // Add any additional fields
			if (custData!=null)
			{
				try
				{
					// A value such as "region;;north" adds the field region=north; input without
					// exactly two non-empty-ended parts, such as "a;;" or "a;;b;;c", is ignored.
					String[] splits = custData.split(";;");
					if (splits.length==2)
					{
						codec.addField(splits[0], splits[1]);						
					}
				} catch (Exception e) { }
			}
			
			String payload = codec.getPayload();
			// String.replace adds the action pair before every "}" in the payload text.
			if(phoneType == 1)
				payload = payload.replace("}",", \"action\":\"emailresults\"}");
			return payload;
		}
		catch (Exception e)
		{
            Log.e("DART", "Error creating payload", e);
			// Builds the error JSON by hand, escaping the message and log text with
			// JSONObject.quote; a null subscriberId is written as the text null.
			return "{\"error\":"+JSONObject.quote("Error encoding payload "+e.getMessage())+", \"imsi\":\""+subscriberId+"\", \"raw\":"+JSONObject.quote(fileStore.readContents())+"}";
		}
	}	

	/**
	 * The main file follows the archive-or-delete choice made at construction.
	 */
	public void clearLogs()
	{
		fileStore.resetStore();
		if(debugEnabled)
			debugFileStore.resetFile();
	}

	public void logHeartbeat()
	{
		// Writes the encoder's start-run record, which pairs with the end-run record from
		// logStatus.
		appendLine(formatter.encodeStartRun(new Date()));
		if (debugEnabled)
			appendDebugLine(debugFormatter.encodeStartRun(new Date()));
	}

	public void logGpsStatus(GpsStatusState state, int visibleSatellites, int usedSatellites)
	{
		appendLine(formatter.encodeGpsStatus(new Date(), state, visibleSatellites, usedSatellites));
		if (debugEnabled)
			appendDebugLine(debugFormatter.encodeGpsStatus(new Date(), state, visibleSatellites, usedSatellites));
	}

	public void logPreferredApn(PreferredApn preferredApn, PreferredNetworkModeType preferredNetworkModeType)
	{
		appendLine(formatter.encodeRadioSettings(new Date(), preferredApn, preferredNetworkModeType));
		if (debugEnabled)
			appendDebugLine(debugFormatter.encodeRadioSettings(new Date(), preferredApn, preferredNetworkModeType));
	}
	
	public void logRadioState(RatType mostRecentServiceRadioAccessTechnology,
							   int initialRadioAccessTechnology, int serviceInitialRadioAccessTechnology,
							   int initialRadioAccessFrequency, int mostRecentRadioAccessTechnology,
							   int lastRadioAccessTechnology, int servicePriorRadioAccessTechnology,
							   int lastRadioAccessFrequency, int mostRecentRadioAccessFrequency,
							   NetworkType networkType)
	{
		appendLine(formatter.encodeRadio(new Date(), mostRecentServiceRadioAccessTechnology, initialRadioAccessTechnology, serviceInitialRadioAccessTechnology, initialRadioAccessFrequency, mostRecentRadioAccessTechnology, lastRadioAccessTechnology, servicePriorRadioAccessTechnology, lastRadioAccessFrequency, mostRecentRadioAccessFrequency, -1, -1, networkType));
		if (debugEnabled)
			appendDebugLine(debugFormatter.encodeRadio(new Date(), mostRecentServiceRadioAccessTechnology, initialRadioAccessTechnology, serviceInitialRadioAccessTechnology, initialRadioAccessFrequency, mostRecentRadioAccessTechnology, lastRadioAccessTechnology, servicePriorRadioAccessTechnology, lastRadioAccessFrequency, mostRecentRadioAccessFrequency, -1, -1, networkType));
	}
	
	/**
	 * Debug text goes to both the main and debug files, and is not written at all when debug is
	 * off.
	 */
	public void logDebug(String text)
	{
		if(debugEnabled)
		{
			appendLine(formatter.encodeDebug(new Date(), text));
			appendDebugLine(debugFormatter.encodeDebug(new Date(), text));
		}
	}
}

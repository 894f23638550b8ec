/*
 * Declares one encode method per kind of log record. Each method takes the record's time first and
 * returns the whole record as a String. LineEncoder below packs every record into a ByteBuffer
 * that starts with a type byte, then Base64 encodes it, so callers only pick which record to emit.
 */
package com.velnelor.express.network.dart.codec.lines;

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

import java.util.Date;

public interface LineCodec {
	public String encodeBattery(Date dt, int topLevel, boolean charging,
			boolean usbCharge);

	public String encodeGpsStatus(Date dt, GpsStatusState gpsState,
			int numSatellites, int numSatellitesFix);

	/**
	 * The boxed cellId and lac may be null. LineEncoder tags the record WIFI_V3 only when both are
	 * present, and it writes a zero byte for any value that is missing.
	 */
	public String encodeWifi(Date dt, WifiState wifiState,
			WifiAccessPoint connectedAp, short connectedFlags,
			WifiAccessPoint[] advertisedAps, Integer cellId, Integer lac);

	public String encodeEndRun(Date dt);

	public String encodeLocation(Date dt, double latitude, double longitude,
			int altitude, int velocity, int bearing,
			float locationAccuracyMetres, LocationProviderType locationProvider);

	public String encodeHttpEvent(Date dt, HttpEventType ev, boolean isHttps,
			int transmitSize, int receiveSize, Integer httpStatus,
			float latencySeconds, String httpHost);

	public String encodeLanScan(Date dt, LanDevice[] devices);

	public String encodeRadio(Date dt, RatType rat, int cellid, int lac,
			int mcc, int mnc, int arfcn, int bsic, int auth_status,
			int networkCode, int tac, int scramblingCode, NetworkType networkType);

	public String encodeDebug(Date date, String debugMsg);

	/**
	 * LineEncoder parses tag as a decimal long and stores zero for a null or non-numeric tag.
	 */
	public String encodeRadioState(Date dt, boolean RadioState,
			byte[] preferredNetworkType, String tag);

	public String encodeStartRun(Date dt);

	public String encodeRadioSettings(Date dt, PreferredApn headlessAp,
			PreferredNetworkModeType networkType);

	public String encodeMiscInfo(Date dt, String info);
}

/*
 * Turns each kind of measurement into one compact record string. Every encode method sizes a
 * ByteBuffer for its fields, writes a LineType byte, then the Date's millisecond time from
 * getTime, then the fields in order. It then hands the whole backing array to Base64Encoder.
 * ByteBuffer's default big-endian order fixes the byte layout. Text goes through writeString as a
 * two-byte count followed by two-byte chars, optionally sanitized first. The only state kept
 * between calls is the LogUtils helper.
 */
package com.velnelor.express.network.dart.codec.lines;

import com.velnelor.express.network.dart.codec.types.GpsStatusState;
import com.velnelor.express.network.dart.codec.types.HttpEventType;
import com.velnelor.express.network.dart.codec.types.LanDevice;
import com.velnelor.express.network.dart.codec.types.LineType;
import com.velnelor.express.network.dart.codec.types.LocationProviderType;
import com.velnelor.express.network.dart.codec.types.NetworkType;
import com.velnelor.express.network.dart.codec.types.PreferredApn;
import com.velnelor.express.network.dart.codec.types.PreferredNetworkModeType;
import com.velnelor.express.network.dart.codec.types.RatType;
import com.velnelor.express.network.dart.codec.types.WifiAccessPoint;
import com.velnelor.express.network.dart.codec.types.WifiState;
import com.velnelor.express.network.dart.codec.util.Base64Encoder;
import com.velnelor.express.network.dart.codec.util.LogUtils;

import java.nio.ByteBuffer;
import java.util.Date;

public class LineEncoder implements LineCodec {
	/**
	 * Made in the constructor and used only by writeString to sanitize text.
	 */
	LogUtils util;

	public LineEncoder() {
		util = new LogUtils();
	}

	// Writes a short length followed by that many chars of the string
	private void writeString(ByteBuffer b, String s, int len, boolean sanitize) {
		String outS = s;
		if (sanitize) {
			outS = util.sanitize(s);
		}
		// len comes from the caller, which reserves 2 + 2*len bytes because putChar writes two
		// bytes per char. The text written must therefore hold at least len chars, or charAt
		// throws.
		b.putShort((short) len);
		for (int i = 0; i < len; i++) {
			b.putChar(outS.charAt(i));
		}
	}

	// <unixtime><topLevel><charging><usbCharge>
	@Override
	public String encodeBattery(Date dt, int topLevel, boolean charging,
			boolean usbCharge) {
		// Twelve bytes: the type byte, the eight-byte time, then three one-byte fields.
		ByteBuffer b = ByteBuffer.allocate(1 + 8 + 3);
		b.put((byte) LineType.BATTERY_V2.getId());
		b.putLong(dt.getTime());
		// Only the low eight bits are kept, so 100 stays 100 but 200 would read back as -56 as a
		// signed byte.
		b.put((byte) topLevel);
		b.put((byte) (charging ? 1 : 0));
		b.put((byte) (usbCharge ? 1 : 0));

		String s = Base64Encoder.encodeToString(b.array(), false);
		return s;
	}

	// <unixtime><gpsStateCode><numSatellites><numFixSatellites>
	@Override
	public String encodeGpsStatus(Date dt, GpsStatusState gpsState,
			int numSatellites, int numSatellitesFix) {
		ByteBuffer b = ByteBuffer.allocate(1 + 8 + 3);
		b.put((byte) LineType.GPS_STATUS.getId());
		b.putLong(dt.getTime());
		b.put((byte) gpsState.getCode());
		b.put((byte) numSatellites);
		b.put((byte) numSatellitesFix);

		String s = Base64Encoder.encodeToString(b.array(), false);
		return s;
	}

	// <unixtime><wifiState><connected_flags><numAp>(<rssi><bssid>)*
	// <connected>[<rssi><bssid>]<cellid><lac>
	@Override
	public String encodeWifi(Date dt, WifiState wifiState,
			WifiAccessPoint connectedAp, short connected_flags,
			WifiAccessPoint[] advertised, Integer cellid, Integer lac) {
		int numAp = 0;
		if (advertised != null) {
			numAp = advertised.length;
		}
		// Reserves room for the type, time, state, flags and count, eight bytes per advertised AP
		// (a two-byte signal plus a six-byte BSSID), the presence byte with an optional eight-byte
		// connected AP, and the cell bytes. array() returns the whole allocation, so any unused
		// tail is encoded as zeros.
		ByteBuffer b = ByteBuffer.allocate(1 + 8 + 2 + 1 + 8 * numAp + 12);
		// Having both cell values selects WIFI_V3; otherwise WIFI_V2 is used, though the two cell
		// bytes are written either way.
		if ((null != cellid) && (null != lac)) {
			b.put((byte) LineType.WIFI_V3.getId());
		} else {
			b.put((byte) LineType.WIFI_V2.getId());
		}
		b.putLong(dt.getTime());
		b.put((byte) wifiState.getCode());
		b.put((byte) (connected_flags & 0xff));
		b.put((byte) numAp);
		for (int i = 0; i < numAp; i++) {
			b.putShort((short) advertised[i].signalLevel);
			// Each bssid must hold at least six bytes.
			for (int j = 0; j < 6; j++) {
				b.put(advertised[i].bssid[j]);
			}
		}
		// A presence byte of 1 means eight bytes of connected AP follow; 0 means none follow.
		if (connectedAp == null) {
			b.put((byte) 0);
		} else {
			b.put((byte) 1);
			b.putShort((short) connectedAp.signalLevel);
			for (int j = 0; j < 6; j++) {
				b.put(connectedAp.bssid[j]);
			}
		}
		if (null != cellid) {
			// Only the low byte is kept: a cellid of 0x1234 is written as 0x34.
			b.put((byte) (cellid & 0xff));
		} else {
			b.put((byte) 0);
		}
		if (null != lac) {
			b.put((byte) (lac & 0xff));
		} else {
			b.put((byte) 0);
		}

		String s = Base64Encoder.encodeToString(b.array(), false);
		return s;
	}

	// <unixtime>
	@Override
	public String encodeEndRun(Date dt) {
		ByteBuffer b = ByteBuffer.allocate(1 + 8);
		b.put((byte) LineType.END_RUN.getId());
		b.putLong(dt.getTime());

		String s = Base64Encoder.encodeToString(b.array(), false);
		return s;
	}

	// <unixtime><lat><long><alt><velocity><bearing><locationAccuracyMetres>
	// <locationProvider>
	@Override
	public String encodeLocation(Date dt, double latitude, double longitude,
			int altitude, int velocity, int bearing,
			float locationAccuracyMetres, LocationProviderType locationProvider) {
		// Degrees are scaled by a million and truncated toward zero, so 51.5074 becomes 51507400,
		// keeping six decimal places in an int.
		int latEncoded = (int) (latitude * 1000000);
		int longEncoded = (int) (longitude * 1000000);
		short altEncoded = (short) altitude;
		short velocityEncoded = (short) velocity;
		short bearingEncoded = (short) bearing;
		// Metres become millimetres in a short, so 12.5 m gives 12500. Anything above 32.767 m
		// wraps: 40 m gives -25536.
		short accuracy = (short) (int) (locationAccuracyMetres * 1000);

		// 26 bytes: type, time, two four-byte coordinates, four two-byte fields and the provider
		// byte.
		ByteBuffer b = ByteBuffer.allocate(1 + 8 + 4 + 4 + 8 + 1);
		b.put((byte) LineType.LOCATION.getId());
		b.putLong(dt.getTime());
		b.putInt(latEncoded);
		b.putInt(longEncoded);
		b.putShort(altEncoded);
		b.putShort(velocityEncoded);
		b.putShort(bearingEncoded);
		b.putShort(accuracy);
		b.put((byte) locationProvider.getCode());

		String s = Base64Encoder.encodeToString(b.array(), false);
		return s;
	}

	// <unixtime><ev><transSize><receiveSize><httpStatus><latency>[<httpHost>]
	@Override
	public String encodeHttpEvent(Date dt, HttpEventType ev, boolean isHttps,
			int transmitSize, int receiveSize, Integer httpStatus,
			float latencySeconds, String httpHost) {

		int bufLen = 1 + 8 + 1 + 4 + 4 + 1 + 4;
		int nameLen = 0;
		int txSize = transmitSize;
		// A host name is added only for plain HTTP with a non-null host, and in that case the
		// transmit size is sent as zero.
		if (!isHttps && httpHost != null) {
			nameLen = httpHost.length();
			// Two bytes for the count plus two per char, matching writeString.
			bufLen += 2 + nameLen * 2;
			txSize = 0;
		}
		ByteBuffer b = ByteBuffer.allocate(bufLen);
		b.put((byte) LineType.HTTP_EVENT_V4.getId());
		b.putLong(dt.getTime());
		b.put(ev.getCode());
		b.putInt(txSize);
		b.putInt(receiveSize);
		if (httpStatus != null) {
			// The status keeps only its low byte, so 404 is written as 0x94, which reads back as
			// 148 unsigned.
			b.put((byte) httpStatus.intValue());
		} else {
			b.put((byte) 0);
		}
		b.putFloat(latencySeconds);
		if (!isHttps && httpHost != null) {
			writeString(b, httpHost, nameLen, true);
		}

		String s = Base64Encoder.encodeToString(b.array(), false);
		return s;
	}

	// <unixtime><numDev>(<macLen><mac><ipLen><ip><hostNameLen><hostName><vendorLen><vendor>)*
	@Override
	public String encodeLanScan(Date dt, LanDevice[] devices) {
		// At most 127 devices are allowed, so the count fits one signed byte; devices itself must
		// not be null.
		LogUtils.assertTrue(devices.length <= 127);
		int numDevices = 0;
		if (devices.length > 0) {
			numDevices = devices.length;
		}
		int bufLen = 1 + 8 + 1;

		for (LanDevice device : devices) {
			// Each field is sized as writeString's layout: a two-byte count plus two bytes per
			// element. mac and ip are written with a one-byte count and one byte per element, so
			// spare zero bytes end up at the buffer's tail.
			bufLen += 2 * device.mac.length + 2;
			bufLen += 2 * device.ip.length + 2;
			bufLen += 2 * device.hostName.length() + 2;
			bufLen += 2 * device.vendor.length() + 2;
		}
		ByteBuffer b = ByteBuffer.allocate(bufLen);
		b.put((byte) LineType.LAN_SCAN.getId());
		b.putLong(dt.getTime());
		b.put((byte) numDevices);

		for (int i = 0; i < numDevices; i++) {
			// Writes a one-byte count, then each element narrowed to a byte.
			b.put((byte) devices[i].mac.length);
			for (int j = 0; j < devices[i].mac.length; j++) {
				b.put((byte) devices[i].mac[j]);
			}
			b.put((byte) devices[i].ip.length);
			for (int j = 0; j < devices[i].ip.length; j++) {
				b.put((byte) devices[i].ip[j]);
			}
			writeString(b, devices[i].hostName, devices[i].hostName.length(),
					true);
			writeString(b, devices[i].vendor, devices[i].vendor.length(), true);
		}
		String s = Base64Encoder.encodeToString(b.array(), false);
		return s;
	}

	// <unixtime><ratCode><cellid><lac><mcc><mnc><arfcn><bsic><auth_status>
	// <networkCode><networkType>
	@Override
	public String encodeRadio(Date dt, RatType rat, int cellid, int lac,
			int mcc, int mnc, int arfcn, int bsic, int auth_status,
			int networkCode, int tac, int scramblingCode, NetworkType networkType) {
		// 34 bytes, exactly what is written below: type, time and the RAT byte; cellid, lac, mcc
		// and networkCode as ints; mnc, bsic and auth_status as shorts; and one byte each for
		// arfcn and the network type.
		ByteBuffer b = ByteBuffer.allocate(1 + 8 + 1 + (4) * 4 + 2 +
				1 + (2) * 2 + 1);
		b.put((byte) LineType.RADIO.getId());
		b.putLong(dt.getTime());
		b.put((byte) rat.getCode());
		b.putInt(cellid);
		b.putInt(lac);
		b.putInt(mcc);
		b.putShort((short) mnc);
		b.put((byte) arfcn);
		b.putShort((short) bsic);
		b.putShort((short) auth_status);
		b.putInt(networkCode);
		b.put(networkType.getCode());

		String s = Base64Encoder.encodeToString(b.array(), false);
		return s;
	}

	@Override
	public String encodeDebug(Date dt, String debugMsg) {
		ByteBuffer b = ByteBuffer
				.allocate(1 + 8 + 2 + debugMsg.length() * 2);
		b.put((byte) LineType.DEBUG.getId());
		b.putLong(dt.getTime());
		// Debug text is written as-is, without sanitizing.
		writeString(b, debugMsg, debugMsg.length(), false);

		String s = Base64Encoder.encodeToString(b.array(), false);
		return s;
	}

	@Override
	public String encodeRadioState(Date dt, boolean RadioState,
			byte[] preferredNetworkType, String tag) {
		// A fixed 35 bytes holds the type, time, state, count, up to 16 preferred-type bytes and
		// the eight-byte tag. A longer array overflows the buffer, and a shorter one leaves zero
		// bytes after the tag.
		ByteBuffer b = ByteBuffer.allocate(35);
		b.put((byte) LineType.RADIO_STATE_V2.getId());
		b.putLong(dt.getTime());
		b.put((byte) (RadioState ? 1 : 0));
		b.put((byte) preferredNetworkType.length);
		for (int i = 0; i < preferredNetworkType.length; i++) {
			b.put(preferredNetworkType[i]);
		}
		long l = 0;
		try {
			// A null or non-numeric tag throws here; the exception is swallowed, so zero is
			// written instead.
			l = Long.parseLong(tag);
		} catch (Exception e) {
		}
		b.putLong(l);

		String s = Base64Encoder.encodeToString(b.array(), false);
		return s;
	}

	@Override
	public String encodeStartRun(Date dt) {
		ByteBuffer b = ByteBuffer.allocate(1 + 8);
		b.put((byte) LineType.START_RUN.getId());
		b.putLong(dt.getTime());

		String s = Base64Encoder.encodeToString(b.array(), false);
		return s;
	}

	// <unixtime><apnCode><networkModeCode><apNameLen><apName>
	@Override
	public String encodeRadioSettings(Date dt, PreferredApn headlessAp,
			PreferredNetworkModeType networkType) {

		int apNameLen = 0;
		// Only OTHER_APN carries its name; every other APN sends a zero length.
		if (headlessAp == PreferredApn.OTHER_APN) {
			apNameLen = headlessAp.getName().length();
		}

		ByteBuffer b = ByteBuffer.allocate(1 + 8 + 1 + 1 + 1 + apNameLen);
		b.put((byte) LineType.RADIO_SETTINGS_V2.getId());
		b.putLong(dt.getTime());
		b.put((byte) headlessAp.getCode());
		b.put(networkType.getCode());
		b.put((byte) apNameLen);
		for (int i = 0; i < apNameLen; i++) {
			// Each char keeps only its low byte, one byte per char rather than writeString's two,
			// and the count is a single byte.
			b.put((byte) (headlessAp.getName().charAt(i) & 0xff));
		}

		String s = Base64Encoder.encodeToString(b.array(), false);
		return s;
	}

	@Override
	public String encodeMiscInfo(Date dt, String info) {
		// Same layout as encodeDebug under the MISC_INFO type, also unsanitized.
		ByteBuffer b = ByteBuffer
				.allocate(1 + 8 + 2 + info.length() * 2);
		b.put((byte) LineType.MISC_INFO.getId());
		b.putLong(dt.getTime());
		writeString(b, info, info.length(), false);

		String s = Base64Encoder.encodeToString(b.array(), false);
		return s;
	}
}

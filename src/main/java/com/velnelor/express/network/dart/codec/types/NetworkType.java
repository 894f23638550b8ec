/*
 * Network types with one-byte codes. fromValue scans every constant for a matching code and falls
 * back to UNKNOWN.
 */
package com.velnelor.express.network.dart.codec.types;

/**
 * TelephonyManager.NETWORK_TYPE_* values.
 */
public enum NetworkType {

	UNKNOWN(0),
	GPRS(1),
	EDGE(2),
	UMTS(3),
	CDMA(4),
	EVDO_0(5),
	EVDO_A(6),
	RTT1X(7),
	HSDPA(8),
	HSUPA(9),
	HSPA(10),
	IDEN(11),
	EVDO_B(12),
	LTE(13),
	EHRPD(14),
	HSPAP(15),
	GSM(16),
	TD_SCDMA(17),
	IWLAN(18),
	/**
	 * Code 19 has no constant, so fromValue((byte) 19) returns UNKNOWN.
	 */
	NR(20);

	private static NetworkType[] cachedValues = values();
	private byte code;

	private NetworkType(int code){
		this.code = (byte)(code & 0xFF);
	}

	public byte getCode(){
		return code;
	}

	/**
	 * Unknown values give UNKNOWN.
	 */
	public static NetworkType fromValue(byte value) {
		for (NetworkType type : cachedValues) {
			if (type.code == value)
				return type;
		}
		return UNKNOWN;
	}

}

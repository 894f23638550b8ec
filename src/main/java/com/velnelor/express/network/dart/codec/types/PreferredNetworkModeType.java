/*
 * Preferred network modes with one-byte codes. fromValue returns the first constant whose code
 * matches, else UNKNOWN.
 */
package com.velnelor.express.network.dart.codec.types;

/**
 * The "preferred_network_mode" setting (RIL network mode values).
 */
public enum PreferredNetworkModeType {

	WCDMA_PREF(0),
	GSM_ONLY(1),
	WCDMA_ONLY(2),
	GSM_UMTS(3),
	CDMA(4),
	CDMA_NO_EVDO(5),
	EVDO_NO_CDMA(6),
	GLOBAL(7),
	LTE_CDMA_EVDO(8),
	LTE_GSM_WCDMA(9),
	LTE_CDMA_EVDO_GSM_WCDMA(10),
	LTE_ONLY(11),
	LTE_WCDMA(12),
	/**
	 * -1 masked with 0xFF gives 255, which casts back to byte -1, so fromValue((byte) -1) finds
	 * UNKNOWN; any code above 12 also gives UNKNOWN.
	 */
	UNKNOWN(-1);

	private static PreferredNetworkModeType[] cachedValues = values();
	private byte code;

	private PreferredNetworkModeType(int code){
		this.code = (byte)(code & 0xFF);
	}

	public byte getCode(){
		return code;
	}

	/**
	 * Unknown values give UNKNOWN.
	 */
	public static PreferredNetworkModeType fromValue(byte value) {
		for (PreferredNetworkModeType type : cachedValues) {
			if (type.code == value)
				return type;
		}
		return UNKNOWN;
	}

}

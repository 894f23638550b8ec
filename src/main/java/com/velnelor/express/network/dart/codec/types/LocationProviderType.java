/*
 * Maps LocationManager provider names to one-byte codes. fromProvider scans the constants in order
 * and returns the first whose name matches.
 */
package com.velnelor.express.network.dart.codec.types;

public enum LocationProviderType {

	UNKNOWN(0, null),
	GPS(1, "gps"),
	NETWORK(2, "network"),
	PASSIVE(3, "passive"),
	FUSED(4, "fused");

	private static LocationProviderType[] cachedValues = values();
	private byte code;
	private String provider;

	private LocationProviderType(int code, String provider){
		this.code = (byte)(code & 0xFF);
		this.provider = provider;
	}

	public byte getCode(){
		return code;
	}

	/**
	 * Takes a LocationManager provider name. Null and unknown names give UNKNOWN.
	 */
	public static LocationProviderType fromProvider(String provider) {
		for (LocationProviderType type : cachedValues) {
			// UNKNOWN's null name is skipped, so a null argument matches nothing and falls through
			// to UNKNOWN.
			if (type.provider != null && type.provider.equals(provider))
				return type;
		}
		return UNKNOWN;
	}

}

package com.velnelor.express.network.dart.codec.types;

/**
 * Radio access technology of the serving cell, or why there is none.
 */
public enum RatType {

	UNKNOWN(0),
	RAT2G(1),
	RAT3G(2),
	RAT4G(3),
	FLIGHT_MODE(4),
	NO_COVERAGE(5),
	OFF(6),
	HOMEZONE(7),
	NO_SIM(8),
	POWERSAVE(9),
	MAX_RAT(10);

	private static RatType[] cachedValues = values();
	private byte code;

	private RatType(int code){
		this.code = (byte)(code & 0xFF);
	}

	public byte getCode(){
		return code;
	}

}

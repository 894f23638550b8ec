/*
 * Lists radio technology layers, each tied in its constructor to the broader RatType generation or
 * device state it belongs to; 2G, 3G and 4G each have an UNKNOWN_ entry for when only the
 * generation is known.
 */
package com.velnelor.express.network.dart.codec.types;

public enum TechType implements JsonCompatible{
	UNKNOWN(RatType.UNKNOWN),
	UNKNOWN_2G(RatType.RAT2G),
	GSM900(RatType.RAT2G),
	GSM1800(RatType.RAT2G),
	UNKNOWN_3G(RatType.RAT3G),
	UMTS900(RatType.RAT3G),
	UMTS2100(RatType.RAT3G),
	UNKNOWN_4G(RatType.RAT4G),
	LTE700(RatType.RAT4G),
	LTE900(RatType.RAT4G),
	LTE1800(RatType.RAT4G),
	LTE2100(RatType.RAT4G),
	LTE2300(RatType.RAT4G),
	LTE2600(RatType.RAT4G),
	LTE3500(RatType.RAT4G),
	FLIGHT_MODE(RatType.FLIGHT_MODE),
	NO_COVERAGE(RatType.NO_COVERAGE),
	OFF(RatType.OFF),
	HOMEZONE(RatType.HOMEZONE),
	NO_SIM(RatType.NO_SIM),
	POWERSAVE(RatType.POWERSAVE),
	MAX_LAYER(RatType.MAX_RAT);
	
	/**
	 * Set once per constant and never changed.
	 */
	private final RatType ratType;
	
	private TechType(RatType rat){
		this.ratType = rat;
	}

}

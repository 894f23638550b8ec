/*
 * Serializable roaming rate table held in two lists. One holds zones with their call, video,
 * message, data and connection charges, and the other holds countries, each with a network, ISO
 * code and zone number. The zoneNumber string is what links a Country to its Zone.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;
import java.util.List;

/**
 * This class represents RoamingRates.
 */
public class RoamingRates implements Serializable {

  private static final long serialVersionUID = -6229637658094768362L;
  
	/**
	 * Has no initial value, so both lists stay null until they are set.
	 */
	private List<Zone> zoneList;
	
	private List<Country> countryList;

	/**
	 * Nested and static, so it serialises without needing an outer RoamingRates instance.
	 */
	public static class Zone implements Serializable {

    private static final long serialVersionUID = -6085570071452707970L;

		/**
		 * All rates are kept as strings, so no numeric parsing or arithmetic happens here.
		 */
		private String zoneNumber;
		private String receiveVoiceCalls;
		private String receiveVideoCalls;
		private String voiceCallsSameCountry;
		private String voiceCallsOutsideCountry;
		private String videoCallsSameCountry;
		private String videoCallsOutsideCountry;
		private String toReceiveMMS;
		private String connectionCharge;
		private String gprsData;
		private String mmsToAuNumber;
		private String callVelnelorCare;
		private String smsToNonAuNumber;
		private String smsToAuNumber;
		private String mmsToNonAuNumber;
	}

	public static class Country implements Serializable {

    private static final long serialVersionUID = -1790487166553080894L;

		private String country;
		private String isoCode;
		private String zoneNumber;
		private String network;
		private String noteSymbol;
		/**
		 * A Boolean rather than a boolean, so an unknown data roaming status can be null.
		 */
		private Boolean dataRoaming;
	}
}

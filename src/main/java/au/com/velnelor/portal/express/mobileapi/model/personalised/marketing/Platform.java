package au.com.velnelor.portal.express.mobileapi.model.personalised.marketing;

/**
 * Represents the platform from which the request originated 
 *
 */
public enum Platform {
	 SMART_PHONE("smartphone"),
	 TABLET("tablet"),
	 WORKSTATION("workstation"),
	 UNKNOWN("Unknown");

	 /**
	  * Final, and set once per constant by the constructor below.
	  */
	 private final String description;

	 Platform(String description){
	  this.description = description;
	 }
}

package au.com.velnelor.portal.express.mobileapi.model.personalised.marketing;

/**
 * This enum is used to pass the 'service' or 'account' to backend.
 * 
 */
public enum AuthenticationType {
	 SERVICE("service"),
	 ACCOUNT("account"),
	 UNKNOWN("unknown");
	
	 private String description;
	 /**
	  * Descriptions are lower case, unlike the upper-case names returned by name().
	  */
	 AuthenticationType(String description){
	  this.description = description;
	 }
}

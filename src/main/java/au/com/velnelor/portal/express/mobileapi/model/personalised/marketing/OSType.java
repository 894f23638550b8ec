package au.com.velnelor.portal.express.mobileapi.model.personalised.marketing;

/**
 * This enum is used to pass the different OS type which sends the request.
 * 
 *
 */
public enum OSType {
	IOS("ios"),
	ANDROID("android"),
	WINDOWS("windows"),
	/**
	 * OTHERS and UNKNOWN use capitalised descriptions, while the rest are lower case.
	 */
	OTHERS("Others"),
	UNKNOWN("Unknown"),
	IOS_SANDBOX("ios_sandbox");
	
	String description;
	OSType(String description){
		this.description = description;
	}
}

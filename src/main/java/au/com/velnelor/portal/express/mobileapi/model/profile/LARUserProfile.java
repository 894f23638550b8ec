package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;

/**
 * Account level user profile class
 */
public class LARUserProfile implements Serializable{
	
	/**
	 * A fixed id lets stored profiles deserialize after compatible field changes.
	 */
	private static final long serialVersionUID = -4240729781576684441L;

	private String serviceId;
	
	/** SSO Token */
	private String ssoToken;
	
	/** User's First Name */
	private String firstName;
	
	private String emailId;
}

/*
 * Serializable login credential holding msisdn, username and password, all package-private.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;

public class Credential implements Serializable {

	String msisdn;
	
	/**
	 * JsonIgnore makes Jackson skip the password when reading or writing JSON.
	 */
	@JsonIgnore
	String password;
	
	String username;
	
}

/*
 * Serializable response that carries a credential type, token, username and password as
 * package-private strings.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

public class CredentialResponse implements Serializable {

	private static final long serialVersionUID = -6240184844541136729L;

	String type;
	String token;
	String username;
	String password;
	
}

/*
 * Enumerates the kinds of credential; each constant carries an int code and a text description,
 * both set through the private constructor.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

public enum CredentialType {

	IPP(1,"IP_PAYMENTS"),
	MOC(2,"CRICKET_APP_TOKEN"),
	UNKNOWN(0,"UNKNOWN");
	
	int type;
	String desc;
	
	private CredentialType(int type, String desc){
		this.type = type;
		this.desc = desc;
	}
}

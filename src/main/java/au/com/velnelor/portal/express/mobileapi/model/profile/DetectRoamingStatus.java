/*
 * Serializable holder for a client IP address, its country, and roaming and bogon flags.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;

/**
 * This class represents DetectRoamingStatus.
 */
public class DetectRoamingStatus implements Serializable {
		
	private static final long serialVersionUID = 906154224193421447L;
	
	private String ipAddress;
	private String country;
	private boolean roaming;
	private boolean bogon;

}

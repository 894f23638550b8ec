/*
 * Serializable roaming state for a service id, with an enabled flag and a multiService flag.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;

/**
 * This class represents RoamingStatus.
 */
public class RoamingStatus implements Serializable{

    private static final long serialVersionUID = -6507950186927381519L;

    private String serviceId;
	
	private boolean enabled;

	private boolean multiService;
}

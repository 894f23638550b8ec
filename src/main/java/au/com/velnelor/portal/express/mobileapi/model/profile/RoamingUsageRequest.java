/*
 * Serializable request for roaming usage, holding a service id and a time zone string.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;

/**
 * This class represents RoamingUsageRequest.
 */
public class RoamingUsageRequest implements Serializable{

    private static final long serialVersionUID = 3634394981652946698L;

    /**
     * Package-private, so classes in this package can read both fields directly.
     */
    String serviceId;
	
	String timeZone;
}

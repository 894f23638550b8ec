/*
 * Serializable roaming usage for one service id, held in two RoamingUsageDetails values named
 * pAYGUsage and travelPackUsage.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import au.com.velnelor.portal.express.mobileapi.model.usage.RoamingUsageDetails;

import java.io.Serializable;

/**
 * This class represents RoamingUsageResponse.
 */
public class RoamingUsageResponse implements Serializable{

    private static final long serialVersionUID = -3726717436184504131L;

    private String serviceId;
	
	private RoamingUsageDetails pAYGUsage;
	
	private RoamingUsageDetails travelPackUsage;
		
}

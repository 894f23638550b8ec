/*
 * Serializable description of a linked service: its id, plan, billing account, type and category,
 * default and prepaid flags, instance id and plan type. toString builds a one-line summary of most
 * of these fields.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import au.com.velnelor.portal.express.mobileapi.model.common.ServiceCategory;
import au.com.velnelor.portal.express.mobileapi.model.common.ServiceType;

import java.io.Serializable;

/**
 * This class represent linked service of a service.
 */
public class LinkedService implements Serializable{
	
    private static final long serialVersionUID = -6523629671044719231L;

    private String serviceId;
	
	private String planDescription;
	
	private String billingAccountId;
	
	private ServiceType serviceType;

	private boolean defaultService;

	private boolean prepaidService;
	
	private ServiceCategory serviceCategory ;

    private String svcInstId;
    
	/* ombPlanType */
    private String ombPlanType;

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("LinkedService [serviceId=").append(serviceId);
		sb.append(", planDescription=").append(planDescription);
		sb.append(", billingAccountId=").append(billingAccountId);
		// Appended through its string form, so an unset type prints as "null".
		sb.append(", serviceType=").append(serviceType);
		sb.append(", defaultService=").append(defaultService);
		sb.append(", prepaidService=").append(prepaidService);
		// Ends the summary without serviceCategory or svcInstId, so those two never appear in text
		// built from it.
		sb.append(", ombPlanType=").append(ombPlanType).append("]");
		return sb.toString();
	}
}

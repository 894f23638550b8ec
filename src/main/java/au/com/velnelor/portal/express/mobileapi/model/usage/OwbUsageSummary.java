package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;

/**
 * Holds Usage summary
 * 
 *
 */
public abstract class OwbUsageSummary implements Serializable {

    /** Comment for <code>serialVersionUID</code> */
    private static final long serialVersionUID = 6929102632004610032L;

    /** Request type */
    private String requestType;

    /** Date of request */
    private String requested_Date;

    /** Usage MSISDN */
    private String msisdn;

    /** Planvalueused */
    private String planValueUsed;

    /** planValueRemaining */
    private String planValueRemaining;

    /** totalPlanValue */
    private String totalPlanValue;

    /** Plan Type **/
    private OWBServicePlanType oWBServicePlanType;

}

package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;

/**
 * Class to represent common usage info for various roaming usage types
 * 
 *
 */
public class RoamingUsageDetails implements Serializable {

    /** Comment for <code>serialVersionUID</code> */
    private static final long serialVersionUID = 2L;

    /** name */
    private String name;

    /** type */
    private String type;

    /** endDate */
    private String endDate;

    /** startDate */
    private String startDate;

    /** numberOfDaysLeft */
    private String numberOfDaysLeft;

    /** totalCharge */
    private String totalCharge;

    /** percentOfDaysRemaining */
    private String percentOfDaysRemaining;

    /** voiceUsage */
    private RoamingUsage voiceUsage;

    /** dataUsage */
    private RoamingUsage dataUsage;

    /** smsUsage */
    private RoamingUsage smsUsage;

    
}

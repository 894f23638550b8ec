package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;

/**
 * Usage information from OWB
 * 
 *
 */
public abstract class OwbUsage implements Serializable {

    /** Comment for <code>serialVersionUID</code> */
    private static final long serialVersionUID = -4698244703540550679L;

    /** Usage type */
    private int id;

    /** Amount of usage */
    private String usage;

    /** Period of usage */
    private String usageUp;

    /** Usage ending date */
    private String periodEndDate;

    /** Usage starting date */
    private String periodStartDate;

    /** Usage billing period end date */
    private String billingEndDate;

    /** Usage billing period start date */
    private String billingStartDate;

    /** Usage plan */
    private OwbPlanInfo plan;
}

package au.com.velnelor.portal.express.mobileapi.model.usage;

import au.com.velnelor.portal.express.mobileapi.model.billing.UsageCharge;

import java.io.Serializable;

/**
 * Pooling usage to be displayed against a prepaid service
 * 
 *
 */
public class PrepaidMyCredit implements Serializable {

    /**
     * Comment for <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = 1L;

    /**
     * Expiry date of regular credit
     */
    private String expiry;

    /**
     * Expiry message to be displayed once calculated
     */
    private String expiryMessage;

    /**
     * Number of days remaining based on expiry date
     */
    private int daysRemaining;

    /**
     * Amount remaining (money)
     */
    private UsageCharge amount;

    /**
     * Indicates the upbund towards cap
     */
    private Integer valuePercentageRemaining;

    /**
     * Calculated downbund from upbound
     */
    private Integer daysPercentageRemaining;

}

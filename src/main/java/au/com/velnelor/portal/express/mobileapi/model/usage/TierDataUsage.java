package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * TierDataUsage Class to hold information on tiered data usage
 * 
 *
 */
public class TierDataUsage implements Serializable {

    /** Comment for <code>serialVersionUID</code> */
    private static final long serialVersionUID = -8235586519067735011L;

    /** Total amount of data used across all tiers */
    private String totalDataUsed;

    /** Total data used display value */
    private String totalDataUsedDisplay;

    /** Total of the amount of data remaining across all tier */
    private String totalDataRemaining;

    /** Total data remaining display value */
    private String totalDataRemainingDisplay;

    /** Description of all plans */
    private String description;

    /** Total percentage used */
    private String totalPercentageUsed;

    /** Total percentage remaining across all tiers */
    private String totalPercentageRemaining;

    /** Total Charge */
    private String totalCharge;

    /** Total Additional Charge */
    private String totalAdditionalCharge;

    /** Total bumped up **/
    private String totalBumpedUpDisplay;

    /** List levels of tier usage */
    private List<UsageTier> tiers = new ArrayList<>();

    /** Unit type */
    private String unitType;

    /** Upper Quantity */
    private String upperQuantity;

    /** Upper Quantity Display value */
    private String upperQuantityDisplay;

    /** isThrottled */
    private boolean isThrottled;

    /** isFinal */
    private boolean isFinal;

    /** isRechargeRequired */
    private boolean isRechargeRequired;

}

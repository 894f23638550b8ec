package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;

/**
 * Class to represent roaming usage
 * 
 *
 */
public class RoamingUsage implements Serializable {
    /** Comment for <code>serialVersionUID</code> */
    private static final long serialVersionUID = 1L;
    /** totalCharge for international roaming usage */
    private String totalCharge;
    /** totalPercentageUsed for international roaming usage */
    private String totalPercentageUsed;
    /** totalRemaining for international roaming usage */
    private String totalRemaining;
    /** totalRemainingDisplay for international roaming usage */
    private String totalRemainingDisplay;
    /** totalUsed for international roaming usage */
    private String totalUsed;
    /** totalUsedDisplay for international roaming usage */
    private String totalUsedDisplay;
    /** unitType for international roaming usage */
    private String unitType;
    /** upperQuantity for international roaming usage */
    private String upperQuantity;
    /** upperQuantityDisplay for international roaming usage */
    private String upperQuantityDisplay;
}

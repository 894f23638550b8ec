/*
 * Serializable holder of voice usage totals for a tiered plan, with each quantity kept as a String
 * beside a display variant, plus per-tier breakdowns in tiers.
 */
package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TierVoiceUsage implements Serializable{
    private static final long serialVersionUID = -8440539780871017783L;

    private boolean isUnlimited;
    private boolean isFinal;
    private String totalCallRemaining;
    private String totalCallUsed;
    private String totalCallRemainingDisplay;
    private String totalCallUsedDisplay;
    private String totalPercentageUsed;
    private String totalPercentageRemaining;
    private String upperQuantity;
    private String upperQuantityDisplay;
    private String unitType;
    private String totalCharge;
    private String totalAdditionalCharge;
    /**
     * Starts as an empty list rather than null, so a freshly built object has zero tiers.
     */
    private List<UsageTier> tiers = new ArrayList<>();

}

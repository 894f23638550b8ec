/*
 * One band of a tiered allowance, with its limits, usage and charges held as Strings, separate
 * display Strings, and flags for extra and unlimited tiers; TierVoiceUsage keeps these in its
 * tiers list.
 */
package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;

public class UsageTier implements Serializable {

    private static final long serialVersionUID = 7417771561799948043L;

    private String lowerLimit;
    private String upperLimit;
    private String percentageUsed;
    private String tierCharge;
    private String unitsUsed;
    private String unitType;
    private String amountCharged;
    private String description;
    private boolean isExtraTier;
    private String tierName;
    /**
     * These display fields and isUnlimited are not included in toString.
     */
    private String tierAllowanceDisplay;
    private String lowerLimitDisplay;
    private String upperLimitDisplay;
    private String unitsUsedDisplay;
    private String amountChargedDisplay;
    private boolean isUnlimited;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("UsageTier [lowerLimit=").append(this.lowerLimit).append(", upperLimit=")
                .append(this.upperLimit).append(", percentageUsed=").append(this.percentageUsed)
                .append(", tierCharge=").append(this.tierCharge).append(", unitsUsed=")
                .append(this.unitsUsed).append(", unitType=").append(this.unitType)
                .append(", amountCharged=").append(this.amountCharged).append(", description=")
                .append(this.description).append(", isExtraTier=").append(this.isExtraTier)
                .append(", tierName=").append(this.tierName).append("]");
        return builder.toString();
    }

}

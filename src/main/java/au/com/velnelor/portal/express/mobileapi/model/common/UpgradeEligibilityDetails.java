/*
 * Serializable holder for a service's handset-upgrade eligibility: plan, contract start, months
 * remaining and several fees, each fee kept as a raw string and again as a separate display
 * string.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

public class UpgradeEligibilityDetails implements Serializable {


    private String upgradeEligibility;

    private String handsetRepaymentInstallment;

    private String handsetRepaymentFee;

    private String planDescription;

    private String serviceId;

    private String monthsRemaining;

    private String feeValue;

    private String contractStartDate;

    private String totalPayoutFee;

    private String handsetRepaymentFeeDisplay;

    private String handsetRepaymentInstallmentDisplay;

    private String feeValueDisplay;

    private String totalPayoutFeeDisplay;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and an empty
        // one as ''. The four display-string fields are left out of the output.
        final StringBuffer sb = new StringBuffer();
        sb.append("UpgradeEligibilityDetails");
        sb.append("{upgradeEligibility='").append(upgradeEligibility).append('\'');
        sb.append(", handsetRepaymentInstallment='").append(handsetRepaymentInstallment).append('\'');
        sb.append(", handsetRepaymentFee='").append(handsetRepaymentFee).append('\'');
        sb.append(", planDescription='").append(planDescription).append('\'');
        sb.append(", serviceId='").append(serviceId).append('\'');
        sb.append(", monthsRemaining='").append(monthsRemaining).append('\'');
        sb.append(", feeValue='").append(feeValue).append('\'');
        sb.append(", contractStartDate='").append(contractStartDate).append('\'');
        sb.append(", totalPayoutFee='").append(totalPayoutFee).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

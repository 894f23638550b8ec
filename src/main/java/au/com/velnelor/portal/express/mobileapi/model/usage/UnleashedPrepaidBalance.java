/*
 * Extends PrepaidBalance with time-remaining figures, tier usage and top-up options. The two
 * nested objects are created eagerly, so a new instance holds empty ones instead of null.
 */
package au.com.velnelor.portal.express.mobileapi.model.usage;

import au.com.velnelor.portal.express.mobileapi.model.common.MyCreditTopUpOptions;

public class UnleashedPrepaidBalance extends PrepaidBalance {

    private static final long serialVersionUID = 4035286367321356617L;

    private Double timeRemainingPercentage;
    private String timeRemainingDisplay;
    private UnleashedPrepaidTiers prepaidTiers = new UnleashedPrepaidTiers();
    private MyCreditTopUpOptions topUpOptions = new MyCreditTopUpOptions();

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("UnleashedPrepaidBalance [prepaidTiers=")
                .append(this.prepaidTiers)
                .append(", topUpOptions=")
                .append(this.topUpOptions)
                .append("]");
        return builder.toString();
    }
}

/*
 * List of top-up options plus two boolean flags named for expiration and low-credit warnings
 * across all options. Nothing here derives the flags from the list, so whoever fills the object
 * must keep them consistent with it.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCreditTopUpOptions implements Serializable {

    private static final long serialVersionUID = -5535430692537598985L;

    private List<MyCreditTopUp> options = new ArrayList<MyCreditTopUp>();
    private boolean isExpirationWarningExistsForAll;
    private boolean isLowCreditWarningExistsForAll;

    public MyCreditTopUpOptions() { }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints the options through List.toString, so each MyCreditTopUp appears in full inside
        // brackets, followed by both flags.
        builder.append("MyCreditTopUpOptions [options=").append(this.options)
                .append(", isExpirationWarningExistsForAll=").append(this.isExpirationWarningExistsForAll)
                .append(", isLowCreditWarningExistsForAll=").append(this.isLowCreditWarningExistsForAll)
                .append("]");
        return builder.toString();
    }

}

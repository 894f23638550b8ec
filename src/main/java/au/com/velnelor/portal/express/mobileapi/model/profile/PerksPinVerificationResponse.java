/*
 * Serializable result of a PIN check that pairs the account user with a verified flag.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import au.com.velnelor.portal.express.mobileapi.model.common.MyAccountUser;

import java.io.Serializable;

/**
 * This class represents PerksPinVerificationResponse.
 */
public class PerksPinVerificationResponse implements Serializable{
    private static final long serialVersionUID = 7180360438175086708L;

    /** The account user. */
	private MyAccountUser accountUser;

	/** The verification status. */
	private boolean verified;

    @Override
    public String toString() {
        // Embeds the account user's own toString output, or "null" when the user is unset.
        return "PerksPinVerificationResponse [accountUser=" + accountUser + ", verified=" + verified + "]";
    }
}

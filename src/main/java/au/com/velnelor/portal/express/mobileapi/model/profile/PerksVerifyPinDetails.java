package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;

/**
 * This class represents PerksVerifyPinDetails.
 */
public class PerksVerifyPinDetails implements Serializable{
    private static final long serialVersionUID = 6107217571492140895L;

    /** The msisdn. */
	private String msisdn;
	
	/** The pin. */
	private String pin;

    /**
     * The msisdn appears in the output and the pin is masked. An unset value prints as "null".
     */
    @Override
    public String toString() {
        return "PerksVerifyPinDetails [msisdn=" + msisdn + ", pin=" + (pin == null ? "null" : "****") + "]";
    }
}

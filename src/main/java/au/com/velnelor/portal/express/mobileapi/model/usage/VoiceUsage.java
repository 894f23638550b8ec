/*
 * Serializable money amount with a unit label; new instances default to the unit "$" and an amount
 * of zero.
 */
package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;
import java.math.BigDecimal;

public class VoiceUsage implements Serializable {
    private static final long serialVersionUID = 3839977901545499081L;
    /**
     * unit
     */
    private String unit = "$";
    private BigDecimal amount = BigDecimal.ZERO;
}

/*
 * Serializable SMS charge whose amount starts at BigDecimal.ZERO and whose unit starts as $, so
 * neither is null on a new instance.
 */
package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;
import java.math.BigDecimal;

public class SMSUsage implements Serializable {

    /**
     * Comment for <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = -1230977232533617931L;

    /**
     * unit
     */
    private String unit = "$";

    /**
     * amount
     */
    private BigDecimal amount = BigDecimal.ZERO;

   
    
}

package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;

/**
 * RatePlanInfo Class to hold the Rate Plan Information
 * 
 */
public class RatePlanInfo implements Serializable {

    /**
     * {@value}
     */
    private static final long serialVersionUID = -53875905652250555L;

    /**
     * Product description
     */
    private String serviceDescription;

    /**
     * Product Type
     */
    private String serviceType;
}

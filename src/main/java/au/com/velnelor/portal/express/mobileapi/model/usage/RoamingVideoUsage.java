package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;

/**
 * Class to represent roaming usage
 * 
 *
 */
public class RoamingVideoUsage implements Serializable {

    /**
     * Comment for <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = -3885744469318068831L;
    /** totalCharge for international roaming usage */
    private String totalCharge;
    /** totalTimeUsed for international roaming usage */
    private String totalTimeUsed;
}

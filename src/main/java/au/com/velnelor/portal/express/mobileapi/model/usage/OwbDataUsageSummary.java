package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;

/**
 * All amounts are text in the given units; the class is final.
 */
public final class OwbDataUsageSummary implements Serializable {
    
    /** Comment for <code>serialVersionUID</code> */
    private static final long serialVersionUID = 3333925236454772659L;
    
    /**Units of the data */
    private String units;
    
    /**Used amount */
    private String used;
    
    /**Available amount */
    private String available;
    
    /**Total amount */
    private String total;

}

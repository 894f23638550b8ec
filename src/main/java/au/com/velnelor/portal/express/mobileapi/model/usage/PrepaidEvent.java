package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;

/**
 * Class to represent prepaid event
 * 
 *
 */
public class PrepaidEvent implements Serializable {

    /** Comment for <code>serialVersionUID</code> */
    private static final long serialVersionUID = -1213986091092670951L;

    /** eventTime */
    private String eventTime;

    /** eventType */
    private String eventType;

    /** description */
    private String description;

    /** serviceType */
    private String serviceType;

    /** eventValue */
    private String eventValue;

    /** duration */
    private String duration;

   
}

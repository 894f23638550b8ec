package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;

/**
 * Class to hold event details.
 *
 *
 */
public class EventDetails implements Serializable {

    /**
     * Comment for <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = 2691552598030284170L;

    /**
     * endBalance
     */
    private String endBalance;

    /**
     * partitionType
     */
    private String partitionType;

    /**
     * partitionValue
     */
    private String partitionValue;

}

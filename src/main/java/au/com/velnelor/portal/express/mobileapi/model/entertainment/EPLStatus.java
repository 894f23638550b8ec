package au.com.velnelor.portal.express.mobileapi.model.entertainment;

import java.io.Serializable;

/**
 * Represents information from EPL service for customer's status of an addon.
 *
 */
public class EPLStatus implements Serializable {

    /**
     * Fixed so previously serialized instances keep deserializing; changing it breaks them.
     */
    private static final long serialVersionUID = 4131820184599192703L;
    private String            serviceId;
    private AddOn             addOn;

}

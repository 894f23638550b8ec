/*
 * Serializable result of a roaming status change, holding a success flag and an order number.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;

/**
 * This class represents ChangeRoamingStatusResponse.
 */
public class ChangeRoamingStatusResponse implements Serializable {
    private static final long serialVersionUID = 4923838666596360129L;

    /**
     * Starts as true, so the response reads as successful unless something sets it otherwise.
     */
    private boolean success = true;
    
    private String orderNumber;
}

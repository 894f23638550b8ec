/*
 * Links a service id and product offering id to the AddOn entries held for that service, each
 * carrying its own status.
 */
package au.com.velnelor.portal.express.mobileapi.model.entertainment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a list of entertainment service on the account.
 *
 */
public class EntertainmentStatus implements Serializable {

    private static final long serialVersionUID = -1743191476798227808L;
    private String            serviceId;
    private String            productOfferingId;
    /**
     * Defaults to an empty list, never null on construction.
     */
    private List<AddOn>       addOns           = new ArrayList<>();

}

package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;

/**
 * This class represents CheckPendingOrderStatus.
 */
public class CheckPendingOrderStatus implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable across rebuilds that leave the fields
     * intact.
     */
    private static final long serialVersionUID = -7149777694548557407L;

    /** The serviceId. */
    private String serviceId;

    /** The pending order found or not. */
    private boolean status;
}

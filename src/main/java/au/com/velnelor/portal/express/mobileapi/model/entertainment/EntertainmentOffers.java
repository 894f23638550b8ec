/*
 * Groups a service id, plan name and product offering id with the AddOn entries offered for them,
 * and toString prints all four fields.
 */
package au.com.velnelor.portal.express.mobileapi.model.entertainment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents list of Add-ons available for a product offering.
 *
 */
public class EntertainmentOffers implements Serializable {

    private static final long serialVersionUID = -314519777878825578L;
    private String            serviceId;
    private String            planName;
    private String            productOfferingId;
    /**
     * Starts as an empty mutable list, so a new instance holds no add-ons instead of null, and
     * toString prints addOns=[] until entries are added.
     */
    private List<AddOn>       addOns           = new ArrayList<>();

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EntertainmentOffers{");
        sb.append("serviceId='").append(serviceId).append('\'');
        sb.append(", planName='").append(planName).append('\'');
        sb.append(", productOfferingId='").append(productOfferingId).append('\'');
        sb.append(", addOns=").append(addOns);
        sb.append('}');
        return sb.toString();
    }
}

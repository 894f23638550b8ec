/*
 * Serializable request for personalised offers. It names the service, source, service type, auth
 * type and app version, and carries device details and a list of actions taken on offers. toString
 * renders every field.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import au.com.velnelor.portal.express.mobileapi.model.personalised.marketing.ActionsOnOffer;
import au.com.velnelor.portal.express.mobileapi.model.personalised.marketing.DeviceDetails;

import java.io.Serializable;
import java.util.List;

/**
 * The type Personalised offers request.
 */
public class PersonalisedOffersRequest implements Serializable {
    private static final long serialVersionUID = 8789550971339911981L;

    private String serviceId;
    private String source;
    private String serviceType;
    private String authType;
    private String appVersion;
    private DeviceDetails deviceDetails;
    private List<ActionsOnOffer> offerActionList;

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("PersonalisedOffersRequest");
        // Wraps string fields in single quotes, so an unset value prints as 'null' and an empty
        // one prints as ''.
        sb.append("{serviceId='").append(serviceId).append('\'');
        sb.append(", source='").append(source).append('\'');
        sb.append(", serviceType='").append(serviceType).append('\'');
        sb.append(", authType='").append(authType).append('\'');
        sb.append(", appVersion='").append(appVersion).append('\'');
        // The device details and the action list are unquoted and rendered by their own toString.
        // A List prints its elements in brackets, for example [a, b].
        sb.append(", deviceDetails=").append(deviceDetails);
        sb.append(", offerActionList=").append(offerActionList);
        sb.append('}');
        return sb.toString();
    }
}

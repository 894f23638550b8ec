/*
 * Serializable description of one push-notification target device: its ids, OS and origin types,
 * notification category and channel, and an opt-in flag. Only toString reads the fields here, and
 * it prints all of them except serviceId.
 */
package au.com.velnelor.portal.express.mobileapi.model.push;

import au.com.velnelor.portal.express.mobileapi.model.common.DeviceOriginType;
import au.com.velnelor.portal.express.mobileapi.model.personalised.marketing.OSType;

import java.io.Serializable;

/**
 * Device on which the message needs to be sent
 * 
 *
 */
public class DeviceData implements Serializable {
    
    private String deviceUUID;
    private String deviceToken;
    private OSType osType;
    private DeviceOriginType deviceType;
    private NotificationCategory category;
    private NotificationChannel channel;
    private String serviceId;
    /**
     * A primitive boolean, so it reads false until set; toString prints it first.
     */
    private boolean optIn;
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeviceData [")
                .append("optIn=").append(optIn)
                .append(",channel=").append(channel)
                .append(",category=").append(category)
                .append(",deviceUUID=").append(deviceUUID)
                .append(",deviceToken=").append(deviceToken)
                .append(",osType=").append(osType)
                .append(",deviceType=").append(deviceType)
                .append("]");
        return sb.toString();
    }
}

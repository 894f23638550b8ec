/*
 * Serializable container for a list of DeviceData entries plus its own device id, token, OS type,
 * origin type and service id. toString prints each list entry through DeviceData.toString and then
 * the container's own fields, leaving serviceId out.
 */
package au.com.velnelor.portal.express.mobileapi.model.push;

import au.com.velnelor.portal.express.mobileapi.model.common.DeviceOriginType;
import au.com.velnelor.portal.express.mobileapi.model.personalised.marketing.OSType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List of Devices
 * 
 *
 */
public class DeviceDataList implements Serializable {
    
    private String deviceUUID;
    private String deviceToken;
    private OSType osType;
    private DeviceOriginType deviceType;
    private String serviceId;
        
    List<DeviceData> deviceDataList;
    
    public DeviceDataList () {
        // The list is created here so toString can call toArray without a null check; an empty
        // list prints as [].
        deviceDataList = new ArrayList<>();
    }
    
    @Override
    public String toString() {
        
        StringBuilder sb = new StringBuilder();
        sb.append("List [")
                .append("deviceDataList=").append(Arrays.toString(deviceDataList.toArray()))
                .append(",deviceUUID=").append(deviceUUID)
                .append(",deviceToken=").append(deviceToken)
                .append(",osType=").append(osType)
                .append(",deviceType=").append(deviceType)
                .append("]");
        return sb.toString();
    }
}

package au.com.velnelor.portal.express.mobileapi.model.personalised.marketing;

import java.io.Serializable;

/**
 * Represents common attributes of different services. The attributes will be mapped
 * to the common element in all the personalised marketing api request.
 * 
 *
 */
public class DeviceDetails implements Serializable {

    /**
     * Fixed so previously serialized instances still deserialize; changing it breaks them.
     */
    private static final long serialVersionUID = 4132173193197996687L;
    //Optional.
    private String serviceType;

    //Optional. This element represents the information used to authorize the user
    private String authType;

    //Optional. This element represents the user information used to authorize the user
    private String PID;

    private String userAgent;

    private String osType;
    private String osVersion;
    private String deviceModel;

    // Indicates from which context the backend-service is called. e.g. app, browser
    private String source;

    // Indicates from which platform the backend-service is called. e.g. smartphone, tablet, workstation
    private String platform;

    /**
     * Screen dimensions, coordinates and altitude are plain strings, so no numeric format or range
     * is checked in this class.
     */
    private String screenWidth;

    private String screenHeight;

    // decimal latitude value to 6 decimal places
    private String latitude;

    //decimal longitude value to 6 decimal places
    private String longitude;
    /**
     * No unit or precision is given for altitude, unlike latitude and longitude above.
     */
    private String altitude;
    private String screenID;
    private String areaID;
    private String retinaScale;
    private String screenSize;
    private String appVersion;


    @Override
    public String toString() {
        // Every field is printed, PID and location included, each quoted; null fields print as
        // null.
        final StringBuffer sb = new StringBuffer();
        sb.append("DeviceDetails");
        sb.append("{serviceType='").append(serviceType).append('\'');
        sb.append(", authType='").append(authType).append('\'');
        sb.append(", PID='").append(PID).append('\'');
        sb.append(", userAgent='").append(userAgent).append('\'');
        sb.append(", osType='").append(osType).append('\'');
        sb.append(", osVersion='").append(osVersion).append('\'');
        sb.append(", deviceModel='").append(deviceModel).append('\'');
        sb.append(", source='").append(source).append('\'');
        sb.append(", platform='").append(platform).append('\'');
        sb.append(", screenWidth='").append(screenWidth).append('\'');
        sb.append(", screenHeight='").append(screenHeight).append('\'');
        sb.append(", latitude='").append(latitude).append('\'');
        sb.append(", longitude='").append(longitude).append('\'');
        sb.append(", altitude='").append(altitude).append('\'');
        sb.append(", screenID='").append(screenID).append('\'');
        sb.append(", areaID='").append(areaID).append('\'');
        sb.append(", retinaScale='").append(retinaScale).append('\'');
        sb.append(", screenSize='").append(screenSize).append('\'');
        sb.append(", appVersion='").append(appVersion).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

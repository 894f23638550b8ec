/*
 * Shop store record read from JSON, with unknown properties ignored. It holds location, address
 * and contact details, hours as one string, category and attribute lists, and a distance kept both
 * as a number and as display text.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopStore implements Serializable {

    private static final long serialVersionUID = -6565224016865851765L;

    private String storeCoordinates;
    private String storeName;
    private String postCode;
    private String storeId;
    private String hours;
    private String state;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String faxNumber;
    private String phoneNumber;
    private String email;
    /**
     * Both lists start empty, so a payload without them still yields lists that can be iterated
     * rather than null.
     */
    private List<String> categories = new ArrayList<String>();
    private List<String> attributes = new ArrayList<String>();
    /**
     * Primitive double, so it reads 0.0 when not set; distanceDisplay is separate text that is not
     * derived from it here.
     */
    private double distance;
    private String distanceDisplay;




    @Override
    public String toString() {
        // Uses plain string concatenation, so null strings print as null and distance prints in
        // Java double form, for example 1.5.
        return "ShopStore [storeCoordinates=" + this.storeCoordinates + ", storeName=" + this.storeName
                + ", postCode=" + this.postCode + ", storeId=" + this.storeId + ", hours=" + this.hours + ", state="
                + this.state + ", addressLine1=" + this.addressLine1 + ", addressLine2=" + this.addressLine2
                + ", city=" + this.city + ", faxNumber=" + this.faxNumber + ", phoneNumber=" + this.phoneNumber
                + ", email=" + this.email + ", categories=" + this.categories + ", attributes=" + this.attributes
                + ", distance=" + this.distance + ", distanceDisplay=" + this.distanceDisplay + "]";
    }

}

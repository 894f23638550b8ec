/*
 * Store record similar to ShopStore, but with hours held as a list of StoreHours day and duration
 * pairs instead of a single string. Unlike ShopStore, it carries no Jackson annotation.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreDetails implements Serializable {

    private static final long serialVersionUID = 2677545692606933115L;

    private String storeName;
    private String storeCoordinates;
    private String postCode;
    private String state;
    private String addressLine1;
    private String addressLine2;;
    private String city;
    private String faxNumber;
    private String phoneNumber;
    private String email;
    /**
     * The three lists start empty, so a fresh object reports no categories, attributes or hours
     * rather than null.
     */
    private List<String> categories = new ArrayList<String>();
    private List<String> attributes = new ArrayList<String>();
    private String storeId;
    private List<StoreHours> hours = new ArrayList<StoreDetails.StoreHours>();
    /**
     * Primitive double, so an unset distance reads 0.0.
     */
    private double distance;
    private String distanceDisplay;




    @Override
    public String toString() {
        // Builds one bracketed line. hours prints through List.toString, so each StoreHours shows
        // its own bracketed form, for example hours=[StoreHours [day=Mon, duration=9-5]].
        final StringBuilder builder = new StringBuilder();
        builder.append("StoreDetails [storeName=").append(this.storeName).append(", storeCooridnates=")
        .append(this.storeCoordinates).append(", postCode=").append(this.postCode).append(", state=")
        .append(this.state).append(", addressLine1=").append(this.addressLine1).append(", addressLine2=")
        .append(this.addressLine2).append(", city=").append(this.city).append(", faxNumber=").append(this.faxNumber)
        .append(", phoneNumber=").append(this.phoneNumber).append(", email=").append(this.email)
        .append(", categories=").append(this.categories).append(", attribute=").append(this.attributes)
        .append(", storeId=").append(this.storeId).append(", hours=").append(this.hours).append(", distance=")
        .append(this.distance).append(", distanceDisplay=").append(this.distanceDisplay).append("]");
        return builder.toString();
    }



    /**
     * Nested final class for one day's hours entry; day and duration are both free-text strings.
     */
    public static final class StoreHours implements Serializable {

        private static final long serialVersionUID = -8853542848790864177L;
        private String day;
        private String duration;



        @Override
        public String toString() {
            // Produces "StoreHours [day=..., duration=...]", with a null field printed as null.
            final StringBuilder builder = new StringBuilder();
            builder.append("StoreHours [day=").append(this.day).append(", duration=").append(this.duration)
            .append("]");
            return builder.toString();
        }

    }

}

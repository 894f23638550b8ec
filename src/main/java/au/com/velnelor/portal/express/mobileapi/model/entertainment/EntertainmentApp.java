/*
 * Holds one application's title, description, image link and app link, and toString joins all four
 * into a single bracketed line.
 */
package au.com.velnelor.portal.express.mobileapi.model.entertainment;

import java.io.Serializable;

/**
 * Represents information for a single application.
 *
 */
public class EntertainmentApp implements Serializable {

    private static final long serialVersionUID = 1761613839548544674L;
    private String            appTitle;
    private String            description;
    private String            imageUrl;
    private String            appUrl;

    @Override
    public String toString() {

        // String concatenation turns an unset field into the text null instead of failing.
        return "EntertainmentApp : [" + "appTitle = " + this.appTitle + ", description = " + this.description + ", imageUrl = "
                + this.imageUrl + ", appUrl = " + this.appUrl + "]";
    }

}

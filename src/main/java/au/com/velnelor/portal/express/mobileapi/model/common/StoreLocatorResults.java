/*
 * Store search result: a status string plus a list of StoreDetails. The list starts empty, so an
 * unfilled result holds zero entries rather than null.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreLocatorResults implements Serializable {

    private static final long serialVersionUID = -8153370335581017525L;

    private String status;
    private List<StoreDetails> storeDetails = new ArrayList<StoreDetails>();

}

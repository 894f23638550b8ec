/*
 * Serializable wrapper around a list of billing account numbers; the list starts empty and has
 * package-private access.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BillingAccountNumberList implements Serializable {

    private static final long serialVersionUID = -3833576721974782197L;

	List<String> billingAccountNumberList = new ArrayList<String>();
	
}

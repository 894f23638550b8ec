/*
 * Prepaid catalog: a map from a string key to a RechargeMatrix. It is created empty, so a lookup
 * for a missing key returns null rather than throwing.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PrepaidCatalog implements Serializable {

    private static final long serialVersionUID = 3068320561336275149L;
    
    private Map<String, RechargeMatrix> catalogMap = new HashMap<String, RechargeMatrix>();

}

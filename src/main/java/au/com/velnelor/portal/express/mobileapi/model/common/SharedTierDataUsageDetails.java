/*
 * Extends SharedTierDataUsage with a list of SharedDataUsage entries for other devices. The list
 * is created empty, so it is never null on a fresh object.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import au.com.velnelor.portal.express.mobileapi.model.usage.SharedDataUsage;
import au.com.velnelor.portal.express.mobileapi.model.usage.SharedTierDataUsage;

import java.util.ArrayList;
import java.util.List;

public class SharedTierDataUsageDetails extends SharedTierDataUsage {
    
    private static final long serialVersionUID = -8497489262696384805L;
    
    private List<SharedDataUsage> otherDevices = new ArrayList<SharedDataUsage>();


}

/*
 * Serializable result holding bill summaries keyed by string, a flag for further accounts, and a
 * list of billing accounts that are not supported.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillSummaryList implements Serializable {

    private static final long serialVersionUID = -3833576721974782197L;

    private boolean hasMoreAccounts;

    /**
     * Both collections start empty rather than null.
     */
    private Map<String, BillSummary> billSummaryMap = new HashMap<String, BillSummary>();

    private List<String> billingAccNotSupported = new ArrayList<>();
    
}

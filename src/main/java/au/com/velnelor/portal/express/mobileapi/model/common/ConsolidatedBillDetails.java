/*
 * Serializable consolidated bill holding the invoice identity, billing period and amount strings,
 * from balance brought forward to total due, together with a list of per-service details.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConsolidatedBillDetails implements Serializable {

	private static final long serialVersionUID = 8609035782556455746L;
	private Integer invoiceNumber;
	private Date invoiceDate;
	private Date billStartDate;
	private Date billEndDate;
	private String billingAccountNumber;

	private String balanceBroughtFwd;
	private String subTotal;
	private String tax;
	private String totalForThisBill;
	private String totalAmountDue;
	private String accountCharges;

    /**
     * Starts as an empty ArrayList, so the per-service list is never null on a new object.
     */
    private List<ConsolidatedServiceDetails> serviceDetails = new ArrayList<>();
}

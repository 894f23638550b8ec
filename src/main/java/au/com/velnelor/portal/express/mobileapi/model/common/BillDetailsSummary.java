/*
 * Serializable bill summary holding the invoice number, issue date, billing period, subtotal,
 * taxes, total and account charges as strings, together with a list of BillPlans.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import au.com.velnelor.portal.express.mobileapi.model.billing.BillPlans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BillDetailsSummary implements Serializable {

	private static final long serialVersionUID = -4888118509265353186L;

	private Integer invoiceNumber;
	private Date issueDate;
	private Date billStartDate;
	private Date billEndDate;
	private String subTotal;
	private String taxes;
	private String total;
	private String billingAccountNumber;
	private String accountCharges;
	/**
	 * Starts as an empty ArrayList, so a new object never holds a null plan list.
	 */
	private List<BillPlans> billPlansList = new ArrayList<BillPlans>();

}

/*
 * Serializable summary of one billing account's amounts, due date, payment method and status
 * flags, together with the account's current bills.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import au.com.velnelor.portal.express.mobileapi.model.usage.PaymentMethod;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

public class BillSummary implements Serializable {

	private static final long serialVersionUID = -7272360711476184939L;

	private String currentAmountDue;

	private String currentOverdueAmount;

	private String totalAmountDue;

	private String accountCharges;
	
	private String billingAccountNumber;
	
	private String totalCharges;
	
	private String adjustments;
	
	private Date dueDate;
	
	private String amountDue;
	
	private boolean overDue;
	
	private PaymentMethod paymentMethod;
	
	private String daysRemaining;
	
	private boolean dueDateExpired;
	
	private boolean billPaid;
	
	private boolean inCredit;
	
	/**
	 * The TreeSet keeps bills ordered by CurrentBills.compareTo, with the newest bill date first
	 * and, within the same date, the highest bill number first. Two bills that compare as 0 are
	 * kept only once.
	 */
	private Set<CurrentBills> currentBillsList = new TreeSet<CurrentBills>();
	
}

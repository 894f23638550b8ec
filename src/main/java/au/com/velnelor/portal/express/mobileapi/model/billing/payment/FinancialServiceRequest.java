/*
 * Serializable request for financial service calls: billing account, confirmation email and mobile
 * number, session id, receipt reference and three optional flags.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing.payment;

import java.io.Serializable;

/**
 * Request object used for Financial service invocations
 * 
 */
public class FinancialServiceRequest implements Serializable {

	protected String billingAccountNumber;
	protected String confirmationEmailAddress;
	protected String confirmationMobileNumber;
	protected String sessionId;
	/**
	 * Boolean wrappers let each flag be true, false or null when unset; toString prints null in
	 * that case.
	 */
	protected Boolean acceptExtension;
	protected Boolean fullPayment;
	protected Boolean restoreService;
	protected String receiptReference;

	@Override
	public String toString() {
		return "FinancialServiceRequest [billingAccountNumber="
				+ billingAccountNumber + ", confirmationEmailAddress="
				+ confirmationEmailAddress + ", confirmationMobileNumber="
				+ confirmationMobileNumber + ", sessionId=" + sessionId
				+ ", acceptExtension=" + acceptExtension + ", fullPayment="
				+ fullPayment + ", restoreService=" + restoreService
				+ ", receiptReference=" + receiptReference + "]";
	}
}

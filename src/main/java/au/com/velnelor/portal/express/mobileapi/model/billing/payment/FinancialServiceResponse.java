/*
 * Serializable response from a financial service call, holding a message id and an extension date;
 * toString prints both.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing.payment;

import java.io.Serializable;
import java.util.Date;

public class FinancialServiceResponse implements Serializable {

	protected String messageId;
	protected Date extensionDate;

	@Override
	public String toString() {
		return "FinancialServiceResponse [messageId=" + messageId
				+ ", extensionDate=" + extensionDate + "]";
	}
}

/*
 * Serializable result of confirming a transaction: trace id, receipt number and date, and a result
 * code, all held as text.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing.payment;

import java.io.Serializable;

public class ConfirmTransactionResponse implements Serializable {
	private static final long serialVersionUID = 9212536313051515531L;

	private String traceId;
	private String receiptNumber;
	private String resultCode;
	private String receiptDate;

	@Override
	public String toString() {
		// Each value is wrapped in single quotes, so a traceId of T1 prints as traceId='T1' and a
		// null prints as 'null'.
		final StringBuffer sb = new StringBuffer();
		sb.append("ConfirmTransactionResponse");
		sb.append("{traceId='").append(traceId).append('\'');
		sb.append(", receiptNumber='").append(receiptNumber).append('\'');
		sb.append(", resultCode='").append(resultCode).append('\'');
		sb.append(", receiptDate='").append(receiptDate).append('\'');
		sb.append('}');
		return sb.toString();
	}
}

/*
 * Serializable result of setting up a transaction: trace id, masked card number, result code, and
 * the auto recharge status, next date and amount, interval and email.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing.payment;

import java.io.Serializable;

public class SetupTransactionResponse implements Serializable {
	private static final long serialVersionUID = 8364390369292706704L;

	private String traceId;
	private String maskedPan;
	private String resultCode;
	private String autoRechargeStatus;
	private String nextRechargeDate;
	private Integer nextRechargeAmount;
	private Integer autoRechargeInterval;
	private String emailAddress;

	@Override
	public String toString() {
		// Text fields print inside single quotes and Integer fields print bare, so an amount of 20
		// with a null email prints nextRechargeAmount=20 and emailAddress='null'.
		final StringBuilder sb = new StringBuilder("SetupTransactionResponse{");
		sb.append("traceId='").append(traceId).append('\'');
		sb.append(", maskedPan='").append(maskedPan).append('\'');
		sb.append(", resultCode='").append(resultCode).append('\'');
		sb.append(", autoRechargeStatus='").append(autoRechargeStatus).append('\'');
		sb.append(", nextRechargeDate='").append(nextRechargeDate).append('\'');
		sb.append(", nextRechargeAmount=").append(nextRechargeAmount);
		sb.append(", autoRechargeInterval=").append(autoRechargeInterval);
		sb.append(", emailAddress='").append(emailAddress).append('\'');
		sb.append('}');
		return sb.toString();
	}
}

/*
 * Serializable result of starting a transaction: trace id, token flags, count and expiry, masked
 * card number, result code, and the current auto recharge status with its options, interval and
 * email.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing.payment;

import java.io.Serializable;
import java.util.Arrays;

public class StartTransactionResponse implements Serializable {
	private static final long serialVersionUID = -5233734001863716950L;

	private String traceId;
	private boolean tokenExists;
	private String tokenCount;
	private String tokenExpiry;
	private String maskedPan;
	private boolean tokenAuth;
	private String resultCode;
	private String autoRechargeStatus;
	private String nextRechargeDate;
	private Integer nextRechargeAmount;
	/**
	 * A plain long array of any length; it is not initialized, so it is null until set.
	 */
	private long[] autoRechargeOptions;
	private Integer autoRechargeInterval;
	private String emailAddress;

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("StartTransactionResponse{");
		sb.append("traceId='").append(traceId).append('\'');
		sb.append(", tokenExists=").append(tokenExists);
		sb.append(", tokenCount='").append(tokenCount).append('\'');
		sb.append(", tokenExpiry='").append(tokenExpiry).append('\'');
		sb.append(", maskedPan='").append(maskedPan).append('\'');
		sb.append(", tokenAuth=").append(tokenAuth);
		sb.append(", resultCode='").append(resultCode).append('\'');
		sb.append(", autoRechargeStatus='").append(autoRechargeStatus).append('\'');
		sb.append(", nextRechargeDate='").append(nextRechargeDate).append('\'');
		sb.append(", nextRechargeAmount=").append(nextRechargeAmount);
		// Arrays.toString renders the options, so {10, 20} prints as [10, 20] and a null array
		// prints as null instead of an array identity string.
		sb.append(", autoRechargeOptions=").append(Arrays.toString(autoRechargeOptions));
		sb.append(", autoRechargeInterval=").append(autoRechargeInterval);
		sb.append(", emailAddress='").append(emailAddress).append('\'');
		sb.append('}');
		return sb.toString();
	}
}

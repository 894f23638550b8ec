/*
 * Serializable snapshot of a prepaid auto recharge setup: status, next date and amount, interval,
 * email and a result code. equals and hashCode use the same six fields, so equal objects always
 * get equal hashes and can serve as set members or map keys.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing.payment;

import java.io.Serializable;

public class PrepaidAutoRechargeStatus implements Serializable {
	private static final long serialVersionUID = -5237440518617573950L;
	private String autoRechargeStatus;
	private String nextRechargeDate;
	/**
	 * Integer rather than int, so the amount and interval can be null; equals treats two nulls as
	 * a match.
	 */
	private Integer nextRechargeAmount;
	private Integer autoRechargeInterval;
	private String emailAddress;
	private int resultCode;

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if ((o == null) || (getClass() != o.getClass())) {
			return false;
		}

		PrepaidAutoRechargeStatus that;

		that = (PrepaidAutoRechargeStatus) o;

		// The int result code is compared directly. Each nullable field below matches only when
		// both sides are null or when equals returns true.
		if (resultCode != that.resultCode) {
			return false;
		}
		if (autoRechargeStatus != null ?
			!autoRechargeStatus.equals(that.autoRechargeStatus) :
			that.autoRechargeStatus != null) {
			return false;
		}
		if (nextRechargeDate != null ?
			!nextRechargeDate.equals(that.nextRechargeDate) :
			that.nextRechargeDate != null) {
			return false;
		}
		if (nextRechargeAmount != null ?
			!nextRechargeAmount.equals(that.nextRechargeAmount) :
			that.nextRechargeAmount != null) {
			return false;
		}
		if (autoRechargeInterval != null ?
			!autoRechargeInterval.equals(that.autoRechargeInterval) :
			that.autoRechargeInterval != null) {
			return false;
		}
		return emailAddress != null ? emailAddress.equals(that.emailAddress) : that.emailAddress == null;
	}

	@Override
	public int hashCode() {
		int result;
		// A null field adds 0. Each step multiplies by 31 and adds the next hash, wrapping
		// silently on int overflow. With all five object fields null and resultCode 7, the result
		// is 7.
		result = autoRechargeStatus != null ? autoRechargeStatus.hashCode() : 0;
		result = (31 * result) + (nextRechargeDate != null ? nextRechargeDate.hashCode() : 0);
		result = (31 * result) + (nextRechargeAmount != null ? nextRechargeAmount.hashCode() : 0);
		result = (31 * result) + (autoRechargeInterval != null ? autoRechargeInterval.hashCode() : 0);
		result = (31 * result) + (emailAddress != null ? emailAddress.hashCode() : 0);
		result = (31 * result) + resultCode;
		return result;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("PrepaidAutoRechargeStatus{");
		sb.append("autoRechargeStatus='").append(autoRechargeStatus).append('\'');
		sb.append(", nextRechargeDate='").append(nextRechargeDate).append('\'');
		sb.append(", nextRechargeAmount=").append(nextRechargeAmount);
		sb.append(", autoRechargeInterval=").append(autoRechargeInterval);
		sb.append(", emailAddress='").append(emailAddress).append('\'');
		sb.append(", resultCode=").append(resultCode);
		sb.append('}');
		return sb.toString();
	}
}

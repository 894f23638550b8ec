/*
 * Serializable request confirming a recharge: trace id, owner and recharge service ids, voucher
 * code, float amount, email, auto recharge interval and next date, and owner UID.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing.payment;

import java.io.Serializable;

public class TouchConfirmRequest implements Serializable {

	private static final long serialVersionUID = 7997239003235805917L;

	private String traceId;
	private String ownerServiceId;
	private String rechargeServiceId;
	private String voucherCode;
	private float amount;
	private String emailAddress;
	private int autoRechargeInterval;
	private String nextRechargeDate;
	private String ownerUID;
}

/*
 * Serializable request that carries the owner, service, amount, uplift, campaign and voucher
 * values for a payment. The amount appears twice, once as the float amount and once as the string
 * paymentAmount, and this class does not relate the two.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing.payment;

import java.io.Serializable;

/**
 * <h1>TouchStartRequest</h1>
 */
public class TouchStartRequest implements Serializable {

    private static final long serialVersionUID = -4435456866525393969L;

    private String ownerUID;

    private String applicationUID;

    private String ownerServiceId;

    private float amount;

    private String paymentAmount;

    private String upliftType;

    private String upliftValue;

    private String upliftPartition;

    private String upliftExpiry;

    private String campaignId;

    private String rechargeServiceId;

    private String voucherCode;
} // end - TouchStartRequest

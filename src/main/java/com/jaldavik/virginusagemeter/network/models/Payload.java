/*
 * Contract details: the end date as text, the outstanding payout, the remaining time and its unit,
 * a service type code, a rate plan, and flags for upgrade and payment-waiver eligibility.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Payload implements Serializable {
    @SerializedName("contract_end_date")
    private String contractEndDate;
    @SerializedName("outstanding_payout")
    private double outstandingPayout;
    private int remaining_time_on_contract;
    @SerializedName("remaining_time_unit")
    private String remainingTimeUnit;
    @SerializedName("service_type")
    private int serviceType;
    @SerializedName("is_eligible_for_upgrade")
    private boolean isEligibleForUpgrade;
    @SerializedName("is_eligible_for_payment_waiver")
    private boolean isEligibleForPaymentWaiver;
    @SerializedName("rate_plan")
    private String ratePlan;

    public Payload() {
    }

    public boolean isEligibleForPaymentWaiver() {
        return isEligibleForPaymentWaiver;
    }

    public boolean isEligibleForUpgrade() {
        return isEligibleForUpgrade;
    }
}

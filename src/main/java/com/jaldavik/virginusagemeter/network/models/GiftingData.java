/*
 * Gifting limits in kilobytes (the giftable total, a warning threshold and a safety net) plus a
 * custom data key, all read from snake_case keys and all settable. The boxed Integer fields are
 * null when their keys are missing, so comparisons against them need a null check first.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiftingData implements Serializable {
    @SerializedName("total_giftable_kb")
    private Integer totalGiftableKb;
    @SerializedName("warning_threshold_kb")
    private Integer warningThresholdKb;
    @SerializedName("safety_net_kb")
    private Integer safetyNetKb;
    @SerializedName("custom_data_key")
    private String customDataKey;
    private int daysLeftInBillCycle;

    public GiftingData() {
    }

    public String getCustomDataKey() {
        return customDataKey;
    }

    public void setCustomDataKey(String customDataKey) {
        this.customDataKey = customDataKey;
    }

    public Integer getSafetyNetKb() {
        return safetyNetKb;
    }

    public void setSafetyNetKb(Integer safetyNetKb) {
        this.safetyNetKb = safetyNetKb;
    }

    public Integer getTotalGiftableKb() {
        return totalGiftableKb;
    }

    public void setTotalGiftableKb(Integer totalGiftableKb) {
        this.totalGiftableKb = totalGiftableKb;
    }

    public Integer getWarningThresholdKb() {
        return warningThresholdKb;
    }

    public void setWarningThresholdKb(Integer warningThresholdKb) {
        this.warningThresholdKb = warningThresholdKb;
    }

    public int getDaysLeftInBillCycle() {
        return daysLeftInBillCycle;
    }

    public void setDaysLeftInBillCycle(int daysLeftInBillCycle) {
        this.daysLeftInBillCycle = daysLeftInBillCycle;
    }
}

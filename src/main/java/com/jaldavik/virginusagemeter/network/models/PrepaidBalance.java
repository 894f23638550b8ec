/*
 * Prepaid balances, each paired with an expiry: main, extra and bonus credit in dollars, bonus
 * voice minutes and texts, and plan, included and bonus data amounts. Values are set only by
 * deserialization and read through getters.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrepaidBalance implements Serializable {
    @SerializedName("credit_dollar")
    private double creditDollar;
    /**
     * Expiry fields are primitive longs, so a balance whose expiry key is absent reports 0.
     */
    @SerializedName("credit_expiry")
    private long creditExpiry;
    @SerializedName("extra_credit_dollar")
    private double extraCreditDollar;
    @SerializedName("extra_credit_expiry")
    private long extraCreditExpiry;
    @SerializedName("bonus_credit_dollar")
    private double bonusCreditDollar;
    @SerializedName("bonus_credit_expiry")
    private long bonusCreditExpiry;
    /**
     * Counts and data amounts are boxed Integers, unlike the dollar doubles. A missing count
     * returns null, while a missing dollar field returns 0.0.
     */
    @SerializedName("bonus_voice_minutes")
    private Integer bonusVoiceMinutes;
    @SerializedName("bonus_voice_expiry")
    private long bonusVoiceExpiry;
    @SerializedName("bonus_text_sms")
    private Integer bonusTextSms;
    @SerializedName("bonus_text_expiry")
    private long bonusTextExpiry;
    @SerializedName("data_plan_kb")
    private Integer dataPlanKb;
    @SerializedName("data_plan_expiry")
    private long dataPlanExpiry;
    @SerializedName("included_data_kb")
    private Integer includedData;
    @SerializedName("included_data_expiry")
    private long includedDataExpiry;
    @SerializedName("bonus_data_kb")
    private Integer bonusDataKb;
    @SerializedName("bonus_data_expiry")
    private long bonusDataExpiry;

    public double getCreditDollar() {
        return creditDollar;
    }

    public long getCreditExpiry() {
        return creditExpiry;
    }

    public double getExtraCreditDollar() {
        return extraCreditDollar;
    }

    public long getExtraCreditExpiry() {
        return extraCreditExpiry;
    }

    public double getBonusCreditDollar() {
        return bonusCreditDollar;
    }

    public long getBonusCreditExpiry() {
        return bonusCreditExpiry;
    }

    public Integer getBonusVoiceMinutes() {
        return bonusVoiceMinutes;
    }

    public long getBonusVoiceExpiry() {
        return bonusVoiceExpiry;
    }

    public Integer getBonusTextSms() {
        return bonusTextSms;
    }

    public long getBonusTextExpiry() {
        return bonusTextExpiry;
    }

    public Integer getDataPlanKb() {
        return dataPlanKb;
    }

    public long getDataPlanExpiry() {
        return dataPlanExpiry;
    }

    public Integer getIncludedData() {
        return includedData;
    }

    public long getIncludedDataExpiry() {
        return includedDataExpiry;
    }

    public Integer getBonusDataKb() {
        return bonusDataKb;
    }

    public long getBonusDataExpiry() {
        return bonusDataExpiry;
    }
}

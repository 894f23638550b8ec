/*
 * One data-pack entry: a key read from "dva_key", relationship and eligibility codes, and nested
 * benefit and pricing objects. The boxed Integer fields and the nested objects are null when their
 * keys are absent.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataPackPayload implements Serializable {
    @SerializedName("dva_key")
    private String dvaKey;
    private Integer relationship;
    private DataPackBenefit benefit;
    private Integer eligibility;
    private DataPackPricing pricing;

    public String getDvaKey() {
        return dvaKey;
    }

    public DataPackBenefit getBenefit() {
        return benefit;
    }

    public DataPackPricing getPricing() {
        return pricing;
    }

    public Integer getRelationship() {
        return relationship;
    }
}

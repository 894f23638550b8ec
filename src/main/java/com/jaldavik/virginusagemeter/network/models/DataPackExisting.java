/*
 * Gson-mapped description of one data pack, keyed by dva_key, grouping its benefit and pricing
 * with integer relationship and eligibility codes; the key, benefit and pricing have getters, the
 * two codes none.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataPackExisting implements Serializable {

    @SerializedName(value = "dva_key")
    private String dvaKey;

    private DataPackBenefit benefit;

    private DataPackPricing pricing;

    private Integer relationship;

    private Integer eligibility;

    /**
     * @return dvaKey
     */
    public String getDvaKey(){

        return dvaKey;
    }

    /**
     * @return Benefit
     */
    public DataPackBenefit getBenefit(){

        return benefit;
    }

    /**
     * @return Pricing
     */
    public DataPackPricing getPricing(){

        return pricing;
    }
}

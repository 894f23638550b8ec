/*
 * Pricing of a data pack, mapped from snake_case JSON keys through @SerializedName. Only the term,
 * the term type and the term dollar amount have getters.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataPackPricing implements Serializable {

    private String description;
    private Integer term;

    @SerializedName("term_dollar")
    private Double termDollar;

    @SerializedName("term_type")
    private Integer termType;

    @SerializedName("min_term")
    private Integer minTerm;

    @SerializedName("min_term_type")
    private Integer minTermType;

    @SerializedName("min_total_cost_dollar")
    private Double minTotalCostDollar;

    @SerializedName("display_name")
    private String displayName;


    public Integer getTerm() {
        return term;
    }

    public Integer getTermType() {
        return termType;
    }

    public Double getTermDollar() {
        return termDollar;
    }


}

/*
 * Roaming charges not covered by the plan: a total plus its detail lines. The detail list starts
 * empty, so an absent key yields an empty list. setExcludedUsageDetails stores the given list by
 * reference, and a null passed to it or a JSON null is kept as null.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoamingExcludedUsage  implements Serializable {
    @SerializedName("roaming_excluded_usage_total")
    private double roamingExcludedUsageTotal;
    @SerializedName("roaming_excluded_usage_details")
    private List<ExcludedUsageDetail> excludedUsageDetails = new ArrayList<>();

    public double getRoamingExcludedUsageTotal() {
        return roamingExcludedUsageTotal;
    }

    public void setRoamingExcludedUsageTotal(double roamingExcludedUsageTotal) {
        this.roamingExcludedUsageTotal = roamingExcludedUsageTotal;
    }

    public List<ExcludedUsageDetail> getExcludedUsageDetails() {
        return excludedUsageDetails;
    }

    public void setExcludedUsageDetails(List<ExcludedUsageDetail> excludedUsageDetails) {
        this.excludedUsageDetails = excludedUsageDetails;
    }
}

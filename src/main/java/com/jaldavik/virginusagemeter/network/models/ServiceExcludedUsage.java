/*
 * Service charges outside the plan: a total and its detail lines. It is shaped like the roaming
 * version but read from "service_excluded_usage_total" and "service_excluded_usage_details". The
 * constructor starts the detail list empty, and the setter stores the given list by reference,
 * including null.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceExcludedUsage implements Serializable {

    @SerializedName("service_excluded_usage_total")
    private double excludedUsageTotal;
    @SerializedName("service_excluded_usage_details")
    private List<ExcludedUsageDetail> excludedUsageDetails;

    public ServiceExcludedUsage() {
        excludedUsageDetails = new ArrayList<>();
    }

    public double getExcludedUsageTotal() {
        return excludedUsageTotal;
    }

    public void setExcludedUsageTotal(double excludedUsageTotal) {
        this.excludedUsageTotal = excludedUsageTotal;
    }

    public List<ExcludedUsageDetail> getExcludedUsageDetails() {
        return excludedUsageDetails;
    }

    public void setExcludedUsageDetails(List<ExcludedUsageDetail> excludedUsageDetails) {
        this.excludedUsageDetails = excludedUsageDetails;
    }
}

/*
 * Usage for one period: start and end dates as primitive longs, plus nested blocks for actual
 * usage, commitment, included credit and data. The nested blocks are null when their keys are
 * missing. A chained call such as getServiceUsageActual().getIncluded() therefore needs a null
 * check on the first step.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceUsage implements Serializable {
    @SerializedName("start_date")
    private long startDate;
    @SerializedName("end_date")
    private long endDate;
    @SerializedName("service_usage_actual")
    private ServiceUsageActual serviceUsageActual;
    @SerializedName("service_usage_commitment")
    private ServiceUsageCommitment serviceUsageCommitment;
    @SerializedName("service_usage_credit_included")
    private ServiceUsageCreditIncluded serviceUsageCreditIncluded;
    @SerializedName("service_usage_data")
    private ServiceUsageData serviceUsageData;

    public ServiceUsage() {
    }

    public long getEndDate() {
        return endDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public ServiceUsageActual getServiceUsageActual() {
        return serviceUsageActual;
    }

    public ServiceUsageCreditIncluded getServiceUsageCreditIncluded() {
        return serviceUsageCreditIncluded;
    }

    public ServiceUsageData getServiceUsageData() {
        return serviceUsageData;
    }
}

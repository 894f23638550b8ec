/*
 * Maps the JSON payload of a daily breakdown with Gson, using the names in its SerializedName
 * annotations, and only exposes the values that were read.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The payload of a daily breakdown: the usage of each day of one bill period.
 */
public class DataBreakDownBillPeriod implements Serializable {

    @SerializedName("start_date")
    private long startDate;

    @SerializedName("end_date")
    private long endDate;

    /**
     * Filled from maximum_usage_kb, so it is in KB even though the field name does not say so.
     */
    @SerializedName("maximum_usage_kb")
    private long maxUsage;

    /**
     * Starts as an empty list, so a payload without data_usage still gives an empty list rather
     * than null.
     */
    @SerializedName("data_usage")
    private List<DataBreakDownDataUsage> dataUsages = new ArrayList<>();

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public long getMaxUsage() {
        return maxUsage;
    }

    public List<DataBreakDownDataUsage> getDataUsages() {
        return dataUsages;
    }
}

package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The payload of a category breakdown: the categories' usage over one bill period.
 */
public class DataBreakDownCategoryBillPeriod implements Serializable {

    @SerializedName("data_usage")
    private List<DataBreakDownCategoryDataUsage> dataUsages = new ArrayList<>();

    public List<DataBreakDownCategoryDataUsage> getDataUsages() {
        return dataUsages;
    }
}

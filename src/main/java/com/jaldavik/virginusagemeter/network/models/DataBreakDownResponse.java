package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The daily data usage of one bill period.
 */
public class DataBreakDownResponse implements Serializable {

    @SerializedName(value = "payload")
    private DataBreakDownBillPeriod dataBreakDownBillPeriod;

    private boolean success;

    public DataBreakDownBillPeriod getDataBreakDownBillPeriod() {
        return dataBreakDownBillPeriod;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * @return true when the call succeeded and holds a bill period to show
     */
    public boolean isAvailable() {
        return success && dataBreakDownBillPeriod != null;
    }
}

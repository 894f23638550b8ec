/*
 * Gson-mapped benefit of a data pack: the included allowance in KB and the per-KB excess charge in
 * dollars, of which only the included allowance has a getter.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataPackBenefit implements Serializable {

    @SerializedName(value = "included_usage_kb")
    private long includedUsageKb;

    @SerializedName(value = "excess_per_kb_dollars")
    private double excessPerKbDollars;

    /**
     * @return Included usage in KB
     */
    public long getIncludedUsageKb() {
        try {
            return this.includedUsageKb;
        } catch (Exception e) {
            throw e;
        }
    }
}

/*
 * Data usage figures for a service. It holds kilobyte amounts for the rate plan and for excess
 * usage, an excess rate per kilobyte, and nested value-add groups for rollover, value-add,
 * purchased, rewards and gifts sent and received. It also holds a list of value-add components.
 * The class has no setters, so values come only from deserialization.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataUsage implements Serializable {
    @SerializedName("excess_data_per_kb")
    private Double excessDataPerKb;
    @SerializedName("rate_plan_actual_kb")
    private Integer ratePlanActualKb;
    @SerializedName("rate_plan_included_kb")
    private Integer ratePlanIncludedKb;
    @SerializedName("total_excess_volume")
    private Integer totalExcessVolume;
    @SerializedName("rollover")
    private ValueAdd rollOver;
    @SerializedName("value_add")
    private ValueAdd valueAdd;
    @SerializedName("value_add_purchased")
    private ValueAdd valueAddPurchased;
    @SerializedName("value_add_rewards")
    private ValueAdd valueAddRewards;
    @SerializedName("value_add_gifts_received")
    private ValueAdd giftReceived;
    @SerializedName("value_add_gifts_sent")
    private ValueAdd giftSent;
    @SerializedName("value_adds")
    private List<ValueAddSubComponents> valueAdds = new ArrayList<>();

    public Double getExcessDataPerKb() {
        return excessDataPerKb;
    }

    public Integer getRatePlanActualKb() {
        return ratePlanActualKb;
    }

    public Integer getRatePlanIncludedKb() {
        return ratePlanIncludedKb;
    }

    public Integer getTotalExcessVolume() {
        return totalExcessVolume;
    }

    public ValueAdd getRollOver() {
        return rollOver;
    }

    public ValueAdd getValueAdd() {
        return valueAdd;
    }

    public ValueAdd getValueAddPurchased() {
        return valueAddPurchased;
    }

    public ValueAdd getValueAddRewards() {
        return valueAddRewards;
    }

    public ValueAdd getGiftReceived() {
        return giftReceived;
    }

    public ValueAdd getGiftSent() {
        return giftSent;
    }

    public List<ValueAddSubComponents> getValueAdds() {
        return valueAdds;
    }
}
